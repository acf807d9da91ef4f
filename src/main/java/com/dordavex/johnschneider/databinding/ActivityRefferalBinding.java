/*
 * Binds the views of the activity_refferal layout: a referral code field, skip text, submit button
 * and view1, found by ID under a RelativeLayout root. inflate inflates the layout and hands its
 * root to bind; bind checks each required ID in turn and throws naming the first one not found.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityRefferalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText referralCode;

  @NonNull
  public final TextView skip;

  @NonNull
  public final Button submit;

  @NonNull
  public final RelativeLayout tempBg;

  @NonNull
  public final View view1;

  private ActivityRefferalBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText referralCode, @NonNull TextView skip, @NonNull Button submit,
      @NonNull RelativeLayout tempBg, @NonNull View view1) {
    this.rootView = rootView;
    this.referralCode = referralCode;
    this.skip = skip;
    this.submit = submit;
    this.tempBg = tempBg;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefferalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefferalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the layout root rather than parent, so
    // bind receives the right tree; attaching is done by hand below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_refferal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefferalBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // Check order is referral_code, skip, submit, view1; for example, if both skip and view1 are
    // absent, only skip appears in the exception message.
    missingId: {
      id = R.id.referral_code;
      EditText referralCode = rootView.findViewById(id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // tempBg is the root view itself, so it needs no lookup and cannot be missing; tempBg and
      // getRoot() return the same object.
      RelativeLayout tempBg = (RelativeLayout) rootView;

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      return new ActivityRefferalBinding((RelativeLayout) rootView, referralCode, skip, submit,
          tempBg, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
