/*
 * Binds a transfer form rooted at a LinearLayout: a card, two EditText fields, a submit button, an
 * inner LinearLayout, a plain view, and an included subheader under the id header.
 * dashboardTopContainer is the root itself, taken by a cast rather than a lookup, so it, getRoot
 * and rootView are one object. inflate creates the form detached, optionally adds it to a parent,
 * and then calls bind. bind checks each id in order, nesting a SubheaderBinding before it goes on
 * to the later fields.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class TransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAvailableDoller;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final EditText doller;

  /**
   * A nested binding for the included subheader; its back button, label and right button are
   * reached through this field.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final LinearLayout linRefDialog;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button transDollerSubmit;

  /**
   * Kept as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View upperBox;

  private TransferBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardAvailableDoller, @NonNull LinearLayout dashboardTopContainer,
      @NonNull EditText doller, @NonNull SubheaderBinding header,
      @NonNull LinearLayout linRefDialog, @NonNull EditText name, @NonNull Button transDollerSubmit,
      @NonNull View upperBox) {
    this.rootView = rootView;
    this.cardAvailableDoller = cardAvailableDoller;
    this.dashboardTopContainer = dashboardTopContainer;
    this.doller = doller;
    this.header = header;
    this.linRefDialog = linRefDialog;
    this.name = name;
    this.transDollerSubmit = transDollerSubmit;
    this.upperBox = upperBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the form's own root; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card_available_doller;
      CardView cardAvailableDoller = rootView.findViewById(id);
      if (cardAvailableDoller == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout; id is not updated
      // because no lookup happens here.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.doller;
      EditText doller = rootView.findViewById(id);
      if (doller == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a subheader missing one of its own ids throws from
      // SubheaderBinding.bind even if the later views here are present.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.lin_ref_dialog;
      LinearLayout linRefDialog = rootView.findViewById(id);
      if (linRefDialog == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.trans_doller_submit;
      Button transDollerSubmit = rootView.findViewById(id);
      if (transDollerSubmit == null) {
        break missingId;
      }

      id = R.id.upper_box;
      View upperBox = rootView.findViewById(id);
      if (upperBox == null) {
        break missingId;
      }

      // Reached only after all seven lookups and the subheader bind have succeeded.
      return new TransferBinding((LinearLayout) rootView, cardAvailableDoller,
          dashboardTopContainer, doller, binding_header, linRefDialog, name, transDollerSubmit,
          upperBox);
    }
    // The id holds the first id whose lookup returned null, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
