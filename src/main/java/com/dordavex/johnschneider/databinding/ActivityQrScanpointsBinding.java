/*
 * Wraps the activity_qr_scanpoints layout in one object with two fields: a nested header bound
 * through SubheaderBinding and a scan button. The inflate overloads create the tree and pass its
 * root to bind. bind binds the header before it looks for the button. A layout missing the button
 * therefore still runs SubheaderBinding.bind on the header before throwing. Any missing ID ends in
 * a NullPointerException naming it.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityQrScanpointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child binding for the included header, so its inner views are reached as fields of this
   * object.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final Button scan;

  private ActivityQrScanpointsBinding(@NonNull LinearLayout rootView,
      @NonNull SubheaderBinding header, @NonNull Button scan) {
    this.rootView = rootView;
    this.header = header;
    this.scan = scan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanpointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScanpointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root; attaching to the parent
    // happens below only on request.
    View root = inflater.inflate(R.layout.activity_qr_scanpoints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanpointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Only the header view itself is checked here; SubheaderBinding.bind below searches inside
      // it and can throw for its own missing views.
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      // Reached only after the header was bound; if scan is missing, that header binding is
      // discarded when the exception is thrown.
      id = R.id.scan;
      Button scan = rootView.findViewById(R.id.scan);
      if (scan == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityQrScanpointsBinding((LinearLayout) rootView, binding_header, scan);
    }
    // id holds either header or scan, whichever lookup failed, and is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
