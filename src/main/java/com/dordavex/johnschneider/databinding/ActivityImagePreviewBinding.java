/*
 * Gives typed access to the activity_image_preview layout: a top container, an ImageView for the
 * preview, and a subheader wrapped in a SubheaderBinding. inflate builds the tree from that layout
 * and passes it to bind. bind finds the three children by id and throws, naming the first one
 * missing.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final ImageView ivPreview;

  /**
   * A nested binding, not a view. bind builds it from the view under R.id.title.
   */
  @NonNull
  public final SubheaderBinding title;

  private ActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dashboardTopContainer, @NonNull ImageView ivPreview,
      @NonNull SubheaderBinding title) {
    this.rootView = rootView;
    this.dashboardTopContainer = dashboardTopContainer;
    this.ivPreview = ivPreview;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that parent only shapes the layout params. Attaching happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its id below.
    int id;
    // id is assigned before each search, so a break carries the id that was not found down to the
    // error message.
    missingId: {
      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The view found under R.id.title goes to SubheaderBinding.bind. Anything that call throws
      // leaves this method unchanged.
      SubheaderBinding binding_title = SubheaderBinding.bind(title);

      // Runs only after all three lookups succeeded. The RelativeLayout cast here throws
      // ClassCastException for a root of another type.
      return new ActivityImagePreviewBinding((RelativeLayout) rootView, dashboardTopContainer,
          ivPreview, binding_title);
    }
    // getResourceName gives the readable package:type/name of the failing id. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
