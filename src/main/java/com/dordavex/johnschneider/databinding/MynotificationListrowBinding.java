/*
 * Binds the mynotification_listrow layout to final public fields so callers fill a row without
 * repeated lookups; the layout is a RelativeLayout root with two ImageViews and three TextViews.
 * inflate builds the layout and delegates to bind. bind checks the five ids in a fixed order and
 * either builds the binding or throws, naming the first absent view.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class MynotificationListrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView notiBtn;

  @NonNull
  public final TextView notiDesc;

  @NonNull
  public final TextView notiTime;

  @NonNull
  public final TextView notiTitle;

  private MynotificationListrowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView next,
      @NonNull ImageView notiBtn, @NonNull TextView notiDesc, @NonNull TextView notiTime,
      @NonNull TextView notiTitle) {
    this.rootView = rootView;
    this.next = next;
    this.notiBtn = notiBtn;
    this.notiDesc = notiDesc;
    this.notiTime = notiTime;
    this.notiTitle = notiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MynotificationListrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MynotificationListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is; attachment is done explicitly
    // below, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.mynotification_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MynotificationListrowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if both next and noti_title are absent, only next is
      // reported.
      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.noti_btn;
      ImageView notiBtn = rootView.findViewById(id);
      if (notiBtn == null) {
        break missingId;
      }

      id = R.id.noti_desc;
      TextView notiDesc = rootView.findViewById(id);
      if (notiDesc == null) {
        break missingId;
      }

      id = R.id.noti_time;
      TextView notiTime = rootView.findViewById(id);
      if (notiTime == null) {
        break missingId;
      }

      id = R.id.noti_title;
      TextView notiTitle = rootView.findViewById(id);
      if (notiTitle == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a layout whose root is not a RelativeLayout fails
      // here with ClassCastException even when every child was found.
      return new MynotificationListrowBinding((RelativeLayout) rootView, next, notiBtn, notiDesc,
          notiTime, notiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
