/*
 * Gives typed access to the activity_information2 layout: a submit Button, a top container, a
 * RecyclerView, and a subheader wrapped in a SubheaderBinding. inflate builds the tree from that
 * layout and passes it to bind. bind finds the four children by id, in field order, and throws,
 * naming the first one missing. A returned instance therefore always has every field set.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityInformation2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final RecyclerView listView;

  /**
   * Nested binding built by bind from the view under R.id.title, rather than the view itself.
   */
  @NonNull
  public final SubheaderBinding title;

  private ActivityInformation2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout dashboardTopContainer, @NonNull RecyclerView listView,
      @NonNull SubheaderBinding title) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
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
  public static ActivityInformation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. parent gives the root its layout params, and the
    // addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_information2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformation2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its id below.
    int id;
    // btnSubmit is searched first, then the container, list and title, and id is set before each
    // search. A break therefore reports, for example, R.id.listView when only the list is absent.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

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
      // The view under R.id.title is passed to SubheaderBinding.bind, and any exception from it
      // propagates out of this method.
      SubheaderBinding binding_title = SubheaderBinding.bind(title);

      // The root cast to RelativeLayout happens here, after every lookup, and throws
      // ClassCastException for any other root type.
      return new ActivityInformation2Binding((RelativeLayout) rootView, btnSubmit,
          dashboardTopContainer, listView, binding_title);
    }
    // Converts the failing id into its resource name for the NullPointerException message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
