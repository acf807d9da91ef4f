/*
 * Wraps the activity_new_punch layout, whose root view is itself the ViewPager. No child lookups
 * are needed. bind checks that the root is not null and casts it once for each field. The inflate
 * overloads create the tree and then call bind.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dordavex.johnschneider.R;

public final class ActivityNewPunchBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  /**
   * Always the same object as the root; bind fills both from one cast.
   */
  @NonNull
  public final ViewPager pager;

  private ActivityNewPunchBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the ViewPager itself, which bind
    // requires; the parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.activity_new_punch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPunchBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root, and it throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ViewPager, or this cast throws ClassCastException.
    ViewPager pager = (ViewPager) rootView;

    return new ActivityNewPunchBinding((ViewPager) rootView, pager);
  }
}
