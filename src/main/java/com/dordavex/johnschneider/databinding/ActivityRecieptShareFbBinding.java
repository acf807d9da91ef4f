/*
 * Holds typed references to the views of the activity_reciept_share_fb layout, built either by
 * inflating that layout or by binding an already inflated tree. Both inflate overloads end in
 * bind, which looks up each required child by ID in a fixed order, wraps the header include in a
 * SubheaderBinding, and throws if any lookup fails. A constructed instance therefore has every
 * field set, and the root is exposed only through getRoot.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityRecieptShareFbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Button rsFbCloseBtn;

  @NonNull
  public final TextView shareText;

  private ActivityRecieptShareFbBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull SubheaderBinding header, @NonNull RelativeLayout relativeLayout,
      @NonNull Button rsFbCloseBtn, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
    this.relativeLayout = relativeLayout;
    this.rsFbCloseBtn = rsFbCloseBtn;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecieptShareFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecieptShareFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which is what bind needs; parent is still passed so the root gets layout params
    // suited to it, and the addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reciept_share_fb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecieptShareFbBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // The labelled block is left by break as soon as a lookup returns null; id still holds the ID
    // that failed, so the first missing view in check order is the one reported.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rs_fb_close_btn;
      Button rsFbCloseBtn = rootView.findViewById(id);
      if (rsFbCloseBtn == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      return new ActivityRecieptShareFbBinding((RelativeLayout) rootView, button, binding_header,
          relativeLayout, rsFbCloseBtn, shareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
