/*
 * Gives typed access to the activity_gallery_choice layout: a top container, a RecyclerView, and a
 * subheader exposed through its own SubheaderBinding. inflate builds the tree from that layout and
 * passes it to bind. bind finds each child by id and throws, naming the first one missing.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityGalleryChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final RecyclerView listView;

  /**
   * Not a view but a nested binding, which bind builds from the view found under R.id.title.
   */
  @NonNull
  public final SubheaderBinding title;

  private ActivityGalleryChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dashboardTopContainer, @NonNull RecyclerView listView,
      @NonNull SubheaderBinding title) {
    this.rootView = rootView;
    this.dashboardTopContainer = dashboardTopContainer;
    this.listView = listView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. parent only supplies layout params, and the
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gallery_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryChoiceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its id below.
    int id;
    // Lookups run in field order, and id is set before each one, so a break leaves the failing id
    // behind for the message.
    missingId: {
      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The view found under R.id.title is handed to SubheaderBinding.bind. Any exception from
      // that call passes straight out of this method.
      SubheaderBinding binding_title = SubheaderBinding.bind(title);

      // The root is cast to RelativeLayout only here, so a root of another type throws
      // ClassCastException after every lookup has passed.
      return new ActivityGalleryChoiceBinding((RelativeLayout) rootView, dashboardTopContainer,
          listView, binding_title);
    }
    // Turns the failing id into its resource name, so the NullPointerException message points at
    // the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
