/*
 * Binds the mynotifications layout: a LinearLayout root holding a RelativeLayout body container
 * and an included header. The header's own views are reached through a nested SubheaderBinding.
 * inflate builds the layout and calls bind, which resolves both ids and composes the nested
 * binding.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class MynotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bodycontainer;

  /**
   * Nested binding for the included header, so its children are reached through that object's
   * fields rather than looked up from this root.
   */
  @NonNull
  public final SubheaderBinding header;

  private MynotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bodycontainer, @NonNull SubheaderBinding header) {
    this.rootView = rootView;
    this.bodycontainer = bodycontainer;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MynotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MynotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mynotifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MynotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bodycontainer;
      RelativeLayout bodycontainer = rootView.findViewById(id);
      if (bodycontainer == null) {
        break missingId;
      }

      id = R.id.header;
      // A missing header is reported under its own id here, before SubheaderBinding.bind is
      // reached.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      return new MynotificationsBinding((LinearLayout) rootView, bodycontainer, binding_header);
    }
    // id is left at whichever lookup failed, bodycontainer or header, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
