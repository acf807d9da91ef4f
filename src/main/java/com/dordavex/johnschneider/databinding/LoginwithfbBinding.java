/*
 * Wraps the loginwithfb layout, whose root is a LinearLayout. bind looks up no children by id, so
 * the binding exposes only the root, through getRoot.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class LoginwithfbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoginwithfbBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginwithfbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginwithfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the return value. addView attaches it
    // afterward if attachToParent is true.
    View root = inflater.inflate(R.layout.loginwithfb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginwithfbBinding bind(@NonNull View rootView) {
    // With no id lookups to dereference rootView, this is the only null check. Without it, casting
    // null would succeed and a binding with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LoginwithfbBinding((LinearLayout) rootView);
  }
}
