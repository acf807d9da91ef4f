/*
 * Binds the refer-a-friend dialog layout, rooted in a CardView, to typed fields for its cancel and
 * submit buttons and four LinearLayout sections. Either inflate overload builds the tree and
 * passes it to bind. bind may also be called on a view inflated elsewhere, and it is the only
 * place that checks all six children and builds the object.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ReferFriendDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout linEmail;

  @NonNull
  public final LinearLayout linMobileNo;

  @NonNull
  public final LinearLayout linRefDialog;

  @NonNull
  public final LinearLayout linreferralName;

  private ReferFriendDialogBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull LinearLayout linEmail, @NonNull LinearLayout linMobileNo,
      @NonNull LinearLayout linRefDialog, @NonNull LinearLayout linreferralName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.linEmail = linEmail;
    this.linMobileNo = linMobileNo;
    this.linRefDialog = linRefDialog;
    this.linreferralName = linreferralName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.refer_friend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferFriendDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, each setting id first. The first null breaks out with id naming
    // that view, so a layout missing both linEmail and linMobileNo reports only linEmail.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.linEmail;
      LinearLayout linEmail = rootView.findViewById(id);
      if (linEmail == null) {
        break missingId;
      }

      id = R.id.linMobileNo;
      LinearLayout linMobileNo = rootView.findViewById(id);
      if (linMobileNo == null) {
        break missingId;
      }

      // The field linRefDialog maps to the resource id lin_ref_dialog, unlike its neighbours,
      // whose ids match the field names.
      id = R.id.lin_ref_dialog;
      LinearLayout linRefDialog = rootView.findViewById(id);
      if (linRefDialog == null) {
        break missingId;
      }

      id = R.id.linreferralName;
      LinearLayout linreferralName = rootView.findViewById(id);
      if (linreferralName == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout's top element is
      // another type.
      return new ReferFriendDialogBinding((CardView) rootView, btnCancel, btnSubmit, linEmail,
          linMobileNo, linRefDialog, linreferralName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
