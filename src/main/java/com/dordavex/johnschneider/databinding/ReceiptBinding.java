/*
 * Gives typed access to the receipt layout's input fields, buttons, containers and included
 * header, rooted at a DrawerLayout. Both inflate overloads inflate the receipt layout and hand the
 * root to bind. bind resolves every required id under it in a fixed sequence and passes the
 * results to the private constructor, which only stores them. An absent id ends the sequence with
 * a NullPointerException naming that resource, so a binding is either complete or never created.
 * The root doubles as the drawerLayout field, and the header is kept as a nested SubheaderBinding
 * rather than a view.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ReceiptBinding implements ViewBinding {
  /**
   * The root returned by getRoot as a DrawerLayout; bind passes the same object as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Typed as EditText, so callers read and set its text directly. The view with id amt must be an
   * EditText or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText amt;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardAvailableDoller;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LinearLayout linRefDialog;

  @NonNull
  public final EditText locID;

  @NonNull
  public final EditText receiptNo;

  @NonNull
  public final Button register;

  @NonNull
  public final RelativeLayout relLayImgCancelSubmit;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final EditText transDate;

  /**
   * Declared as plain View, so bind accepts any widget class for upper_box here.
   */
  @NonNull
  public final View upperBox;

  /**
   * Only bind calls this constructor, so each argument has already passed a null check; the
   * constructor only assigns fields.
   */
  private ReceiptBinding(@NonNull DrawerLayout rootView, @NonNull EditText amt,
      @NonNull Button btnCamera, @NonNull Button btnCancel, @NonNull Button btnGallery,
      @NonNull Button btnSubmit, @NonNull CardView cardAvailableDoller,
      @NonNull FrameLayout container, @NonNull LinearLayout dashboardTopContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull SubheaderBinding header,
      @NonNull ImageView imgView, @NonNull LinearLayout linRefDialog, @NonNull EditText locID,
      @NonNull EditText receiptNo, @NonNull Button register,
      @NonNull RelativeLayout relLayImgCancelSubmit, @NonNull TextView textTitle,
      @NonNull RelativeLayout toolbar, @NonNull EditText transDate, @NonNull View upperBox) {
    this.rootView = rootView;
    this.amt = amt;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnGallery = btnGallery;
    this.btnSubmit = btnSubmit;
    this.cardAvailableDoller = cardAvailableDoller;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.imgView = imgView;
    this.linRefDialog = linRefDialog;
    this.locID = locID;
    this.receiptNo = receiptNo;
    this.register = register;
    this.relLayImgCancelSubmit = relLayImgCancelSubmit;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.transDate = transDate;
    this.upperBox = upperBox;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params declared on the root in XML have no parent to
   * resolve against.
   */
  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed so that the returned view is the layout root bind expects. Attaching, when
    // asked, happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used for the error message.
    int id;
    // On success the block returns from inside, so the code after it runs only after a break. For
    // example, if amt through btnSubmit are present but card_available_doller is absent, id holds
    // R.id.card_available_doller when control leaves.
    missingId: {
      id = R.id.amt;
      EditText amt = rootView.findViewById(id);
      if (amt == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      Button btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      Button btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_available_doller;
      CardView cardAvailableDoller = rootView.findViewById(id);
      if (cardAvailableDoller == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so there is no null check; a root of another class
      // throws ClassCastException instead of producing the message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Nested binding over the header view; this method tests only that the header view is
      // present.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.lin_ref_dialog;
      LinearLayout linRefDialog = rootView.findViewById(id);
      if (linRefDialog == null) {
        break missingId;
      }

      id = R.id.locID;
      EditText locID = rootView.findViewById(id);
      if (locID == null) {
        break missingId;
      }

      id = R.id.receiptNo;
      EditText receiptNo = rootView.findViewById(id);
      if (receiptNo == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.rel_lay_img_cancel_submit;
      RelativeLayout relLayImgCancelSubmit = rootView.findViewById(id);
      if (relLayImgCancelSubmit == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transDate;
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicate transDate id in the tree yields whichever view is found first.
      EditText transDate = rootView.findViewById(id);
      if (transDate == null) {
        break missingId;
      }

      id = R.id.upper_box;
      View upperBox = rootView.findViewById(id);
      if (upperBox == null) {
        break missingId;
      }

      return new ReceiptBinding((DrawerLayout) rootView, amt, btnCamera, btnCancel, btnGallery,
          btnSubmit, cardAvailableDoller, container, dashboardTopContainer, drawerLayout,
          binding_header, imgView, linRefDialog, locID, receiptNo, register, relLayImgCancelSubmit,
          textTitle, toolbar, transDate, upperBox);
    }
    // Turns the stored id into its full resource name for the exception message; e.g. a missing
    // toolbar gives text ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
