/*
 * Wraps the activity_pdf_viwer layout, whose root LinearLayout is the only view exposed. bind
 * performs no child lookups. It rejects a null root and stores the root cast as a LinearLayout in
 * both fields. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent when asked, and call bind.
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

public final class ActivityPdfViwerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as getRoot; no separate child is searched for.
   */
  @NonNull
  public final LinearLayout remotePdfRoot;

  private ActivityPdfViwerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout remotePdfRoot) {
    this.rootView = rootView;
    this.remotePdfRoot = remotePdfRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViwerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViwerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_viwer, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViwerBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the null results that lookups give the other
    // bindings, and it fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException here if the layout's root is not a LinearLayout.
    LinearLayout remotePdfRoot = (LinearLayout) rootView;

    return new ActivityPdfViwerBinding((LinearLayout) rootView, remotePdfRoot);
  }
}
