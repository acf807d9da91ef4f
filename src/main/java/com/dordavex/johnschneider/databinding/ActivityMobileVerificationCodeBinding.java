/*
 * Wraps the activity_mobile_verification_code layout in one object with a typed field for each
 * view it names, so callers avoid repeated lookups. Either inflate overload creates the view tree
 * and then hands its root to bind. Callers that already hold a root can call bind directly. bind
 * searches for the children in a fixed order and throws on the first one it cannot find, so any
 * instance it returns has every field set.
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

public final class ActivityMobileVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMobile;

  /**
   * Not a separate child: bind fills this with the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final Button tvSubmit;

  @NonNull
  public final View view1;

  private ActivityMobileVerificationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMobile, @NonNull RelativeLayout rlBg, @NonNull TextView tvLabel,
      @NonNull TextView tvResend, @NonNull Button tvSubmit, @NonNull View view1) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.rlBg = rlBg;
    this.tvLabel = tvLabel;
    this.tvResend = tvResend;
    this.tvSubmit = tvSubmit;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. That way the
    // inflater returns the layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_mobile_verification_code, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the error path below. At that point id
    // still holds the ID that was just searched for.
    missingId: {
      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(R.id.etMobile);
      if (etMobile == null) {
        break missingId;
      }

      // No search is done here, so the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(R.id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = rootView.findViewById(R.id.tvResend);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      Button tvSubmit = rootView.findViewById(R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      return new ActivityMobileVerificationCodeBinding((RelativeLayout) rootView, etMobile, rlBg,
          tvLabel, tvResend, tvSubmit, view1);
    }
    // getResourceName turns the numeric ID into its full package:id/name form. For example, a
    // missing tvResend is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
