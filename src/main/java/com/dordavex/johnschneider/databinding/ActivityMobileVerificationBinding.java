/*
 * Gives typed access to the activity_mobile_verification layout: an EditText, a label, a submit
 * Button and a plain View, under a RelativeLayout root that is also exposed as rlBg. inflate
 * builds the tree from that layout and passes it to bind. bind finds the four children by id and
 * throws, naming the first one missing.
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

public final class ActivityMobileVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMobile;

  /**
   * The same object as rootView. bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final Button tvSubmit;

  /**
   * Typed only as View, so callers needing a subclass must cast it.
   */
  @NonNull
  public final View view1;

  private ActivityMobileVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMobile, @NonNull RelativeLayout rlBg, @NonNull TextView tvLabel,
      @NonNull Button tvSubmit, @NonNull View view1) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.rlBg = rlBg;
    this.tvLabel = tvLabel;
    this.tvSubmit = tvSubmit;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, with parent only supplying layout params. The addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mobile_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileVerificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its id below.
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the message.
    missingId: {
      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      // No search here, so this step cannot break out. The cast throws ClassCastException if the
      // root is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      Button tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The same root object fills both the root and rlBg arguments.
      return new ActivityMobileVerificationBinding((RelativeLayout) rootView, etMobile, rlBg, tvLabel,
          tvSubmit, view1);
    }
    // Turns the failing id into its package:type/name form for the NullPointerException message.
    // It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
