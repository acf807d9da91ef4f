/*
 * Gives typed, final references to the views of the main layout, so screens use fields instead of
 * repeated lookups. The inflate overloads build the tree from R.layout.main and pass the root on
 * to bind; bind can also take a tree inflated elsewhere. bind resolves each id in turn, builds a
 * nested binding for the header, and throws naming the first id it cannot find. The root is a
 * LinearLayout and is exposed both through getRoot and as dashboardTopContainer.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableDollerValue;

  @NonNull
  public final CardView cardAvailableDoller;

  @NonNull
  public final CardView cardTotalEarn;

  /**
   * Not found by id: bind fills it with the root object itself, so it and getRoot() return the
   * same view.
   */
  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final TextView dollerTitle;

  /**
   * A nested binding over the included header view; bind builds it as soon as that view is found.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final LinearLayout linRefDialog;

  @NonNull
  public final TextView listDollor;

  @NonNull
  public final RelativeLayout listLenear;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final RelativeLayout subheader;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  /**
   * Declared as plain View because bind stores this lookup without a cast, so any view type with
   * that id is accepted.
   */
  @NonNull
  public final View upperBox;

  /**
   * Private, so bind is the only way in; it calls this only once every argument has been found,
   * which is what lets all fields be marked non-null.
   */
  private MainBinding(@NonNull LinearLayout rootView, @NonNull TextView availableDollerValue,
      @NonNull CardView cardAvailableDoller, @NonNull CardView cardTotalEarn,
      @NonNull LinearLayout dashboardTopContainer, @NonNull TextView dollerTitle,
      @NonNull SubheaderBinding header, @NonNull LinearLayout linRefDialog,
      @NonNull TextView listDollor, @NonNull RelativeLayout listLenear, @NonNull TextView listTitle,
      @NonNull ListView listView1, @NonNull RelativeLayout subheader, @NonNull TextView textLeft,
      @NonNull TextView textRight, @NonNull View upperBox) {
    this.rootView = rootView;
    this.availableDollerValue = availableDollerValue;
    this.cardAvailableDoller = cardAvailableDoller;
    this.cardTotalEarn = cardTotalEarn;
    this.dashboardTopContainer = dashboardTopContainer;
    this.dollerTitle = dollerTitle;
    this.header = header;
    this.linRefDialog = linRefDialog;
    this.listDollor = listDollor;
    this.listLenear = listLenear;
    this.listTitle = listTitle;
    this.listView1 = listView1;
    this.subheader = subheader;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.upperBox = upperBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach: the result is detached and gets no
   * layout parameters from a container.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout parameters; addView then
    // attaches only when asked, and bind still receives the layout root.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a LinearLayout with all the main ids somewhere in its subtree; a wrong
   * type for the root or any found view throws ClassCastException.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break carries the id last assigned, which is the one that just failed; the return inside
    // the block is reached only after every check passes.
    missingId: {
      id = R.id.available_doller_value;
      TextView availableDollerValue = (TextView) rootView.findViewById(id);
      if (availableDollerValue == null) {
        break missingId;
      }

      id = R.id.card_available_doller;
      CardView cardAvailableDoller = (CardView) rootView.findViewById(id);
      if (cardAvailableDoller == null) {
        break missingId;
      }

      id = R.id.card_total_earn;
      CardView cardTotalEarn = (CardView) rootView.findViewById(id);
      if (cardTotalEarn == null) {
        break missingId;
      }

      // The root needs no lookup or null check, but this cast runs only after the three views
      // above it are found, so a missing earlier view wins over a wrongly typed root.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.doller_title;
      TextView dollerTitle = (TextView) rootView.findViewById(id);
      if (dollerTitle == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Built before the later lookups, so anything SubheaderBinding.bind throws surfaces ahead of
      // checks for lin_ref_dialog and the ids after it.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.lin_ref_dialog;
      LinearLayout linRefDialog = (LinearLayout) rootView.findViewById(id);
      if (linRefDialog == null) {
        break missingId;
      }

      id = R.id.list_dollor;
      TextView listDollor = (TextView) rootView.findViewById(id);
      if (listDollor == null) {
        break missingId;
      }

      id = R.id.list_lenear;
      RelativeLayout listLenear = (RelativeLayout) rootView.findViewById(id);
      if (listLenear == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = (TextView) rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = (ListView) rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.subheader;
      RelativeLayout subheader = (RelativeLayout) rootView.findViewById(id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextView textLeft = (TextView) rootView.findViewById(id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = (TextView) rootView.findViewById(id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.upper_box;
      View upperBox = rootView.findViewById(id);
      if (upperBox == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, so swapping two TextViews such as
      // textLeft and textRight here would compile yet store each view in the other's field.
      return new MainBinding((LinearLayout) rootView, availableDollerValue, cardAvailableDoller,
          cardTotalEarn, dashboardTopContainer, dollerTitle, binding_header, linRefDialog,
          listDollor, listLenear, listTitle, listView1, subheader, textLeft, textRight, upperBox);
    }
    // Only the first absent id in check order is named; with both list_title and text_right
    // missing, the message names list_title. getResourceName gives the full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
