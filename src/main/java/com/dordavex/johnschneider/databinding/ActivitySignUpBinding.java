/*
 * Binds the activity_sign_up layout, exposing a background image, a sign-up button, a container,
 * the view with ID dummy_view and a cancel text under a RelativeLayout root. Either inflate
 * overload funnels into bind, which resolves each ID in a fixed order and either returns a fully
 * populated instance or throws naming the first ID it could not find.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View dummyView;

  @NonNull
  public final TextView txtCancel;

  private ActivitySignUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
      @NonNull Button btnSignUp, @NonNull LinearLayout container, @NonNull View dummyView,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnSignUp = btnSignUp;
    this.container = container;
    this.dummyView = dummyView;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent; when
    // attachToParent is true the root is added explicitly, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // On a break, id holds the failing ID and getResourceName turns it into a readable
    // package:id/name string for the message; if bg_image is missing, nothing after it is looked
    // up.
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      return new ActivitySignUpBinding((RelativeLayout) rootView, bgImage, btnSignUp, container,
          dummyView, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
