/*
 * Gives typed access to the activity_information layout, whose root is a DrawerLayout holding a
 * frame container, a top container, a ListView and a subheader wrapped in a SubheaderBinding.
 * inflate builds the tree from that layout and passes it to bind. bind finds the children by id
 * and throws, naming the first one missing. The root itself is exposed twice: through getRoot and
 * through drawerLayout.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityInformationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  /**
   * The same object as rootView. bind takes it from the root by a cast rather than an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A nested binding that bind builds from the view under R.id.header.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final ListView listview;

  private ActivityInformationBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout dashboardTopContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull SubheaderBinding header,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.listview = listview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, with parent used only for layout params. The addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its id below.
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the message below.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      // No search here, so this step can never break out. The cast throws ClassCastException if
      // the root is not a DrawerLayout, and id keeps the previous value until the next lookup sets
      // it.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The view under R.id.header is passed to SubheaderBinding.bind, and exceptions from that
      // call propagate unchanged.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The same root object fills both the root
      // and drawerLayout arguments.
      return new ActivityInformationBinding((DrawerLayout) rootView, container,
          dashboardTopContainer, drawerLayout, binding_header, listview);
    }
    // getResourceName turns the failing id into package:type/name form. It throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
