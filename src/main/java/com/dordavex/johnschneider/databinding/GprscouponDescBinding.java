/*
 * Binds a coupon description layout whose LinearLayout root holds an image, a lock message text
 * and an included subheader. bind checks the image, the text and the subheader container by id in
 * that order. It then builds a nested SubheaderBinding from the subheader container, so the outer
 * binding reaches the inner views through one field.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class GprscouponDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, because the layout's top container is the root
   * itself.
   */
  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final ImageView gpraCpImage;

  @NonNull
  public final TextView lockMess;

  @NonNull
  public final SubheaderBinding subheader;

  private GprscouponDescBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardTopContainer, @NonNull ImageView gpraCpImage,
      @NonNull TextView lockMess, @NonNull SubheaderBinding subheader) {
    this.rootView = rootView;
    this.dashboardTopContainer = dashboardTopContainer;
    this.gpraCpImage = gpraCpImage;
    this.lockMess = lockMess;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GprscouponDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GprscouponDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; if attaching is asked for, the addView below does it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gprscoupon_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GprscouponDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by cast instead of by id, so id is not set and no missing-view check
      // applies, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.gpra_cp_image;
      ImageView gpraCpImage = rootView.findViewById(id);
      if (gpraCpImage == null) {
        break missingId;
      }

      id = R.id.lock_mess;
      TextView lockMess = rootView.findViewById(id);
      if (lockMess == null) {
        break missingId;
      }

      id = R.id.subheader;
      View subheader = rootView.findViewById(id);
      if (subheader == null) {
        break missingId;
      }
      // Runs only after the subheader container has been found, so the nested bind never receives
      // null.
      SubheaderBinding binding_subheader = SubheaderBinding.bind(subheader);

      return new GprscouponDescBinding((LinearLayout) rootView, dashboardTopContainer, gpraCpImage,
          lockMess, binding_subheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
