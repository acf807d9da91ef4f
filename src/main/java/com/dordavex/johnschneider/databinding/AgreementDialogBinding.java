/*
 * Holds the agreement dialog layout's two buttons and three text views as final fields, so the
 * dialog's views can be wired once. Either inflate method inflates R.layout.agreement_dialog and
 * hands the root to bind. bind finds each view by id in turn and throws a NullPointerException
 * naming the first one that is absent, so a returned binding has no null fields.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class AgreementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonagree;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtTitle;

  private AgreementDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonagree, @NonNull TextView txtDescription, @NonNull TextView txtPrivacy,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonagree = buttonagree;
    this.txtDescription = txtDescription;
    this.txtPrivacy = txtPrivacy;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here and applied through addView below; a true flag with a null
    // parent ends in a NullPointerException from that call.
    View root = inflater.inflate(R.layout.agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A break from any failed lookup jumps past the return to the throw below, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonagree;
      Button buttonagree = rootView.findViewById(id);
      if (buttonagree == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtPrivacy;
      TextView txtPrivacy = rootView.findViewById(id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException, even when every child was found.
      return new AgreementDialogBinding((LinearLayout) rootView, buttonCancel, buttonagree,
          txtDescription, txtPrivacy, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
