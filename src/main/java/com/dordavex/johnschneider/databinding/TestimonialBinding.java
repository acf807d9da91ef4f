/*
 * Binds a screen whose root is a DrawerLayout holding a container, a top container, a list view
 * and an included subheader. The root is exposed twice, through getRoot and as drawerLayout,
 * because bind takes drawerLayout by casting the root instead of looking it up. inflate creates
 * the root detached, optionally adds it to a parent, and passes it to bind. bind checks the
 * remaining ids in order and nests a SubheaderBinding for the title.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class TestimonialBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  /**
   * The same object as rootView, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView testimoniallistview;

  @NonNull
  public final SubheaderBinding title;

  private TestimonialBinding(@NonNull DrawerLayout rootView, @NonNull RelativeLayout container,
      @NonNull LinearLayout dashboardTopContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView testimoniallistview, @NonNull SubheaderBinding title) {
    this.rootView = rootView;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.testimoniallistview = testimoniallistview;
    this.title = title;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestimonialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestimonialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.testimonial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestimonialBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      // No id check here: the cast needs the root to be a DrawerLayout and throws
      // ClassCastException otherwise, so the missing-id message is never reached.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.testimoniallistview;
      ListView testimoniallistview = rootView.findViewById(id);
      if (testimoniallistview == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Delegates the subheader's own six lookups; a failure inside throws from SubheaderBinding
      // with the inner id.
      SubheaderBinding binding_title = SubheaderBinding.bind(title);

      return new TestimonialBinding((DrawerLayout) rootView, container, dashboardTopContainer,
          drawerLayout, testimoniallistview, binding_title);
    }
    // Reached only through a break, and id then holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
