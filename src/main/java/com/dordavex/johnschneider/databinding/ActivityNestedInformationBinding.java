/*
 * Wraps the activity_nested_information layout in one object with typed fields for its button, two
 * linear containers, a CustomScrollView and a nested title section. Both inflate overloads lead to
 * bind. bind searches under the root for btnOk, dashboard_top_container, llMain, scroll and title,
 * in that order. The first ID not found ends the search with a NullPointerException naming it. The
 * title view is then bound again through SubheaderBinding, so its inner views are reached through
 * that object rather than through fields here.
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
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.multi_tab_option.CustomScrollView;

public final class ActivityNestedInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final CustomScrollView scroll;

  /**
   * This field holds a child binding rather than a raw View, so the header's own views are reached
   * as title's fields.
   */
  @NonNull
  public final SubheaderBinding title;

  private ActivityNestedInformationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout dashboardTopContainer, @NonNull LinearLayout llMain,
      @NonNull CustomScrollView scroll, @NonNull SubheaderBinding title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dashboardTopContainer = dashboardTopContainer;
    this.llMain = llMain;
    this.scroll = scroll;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNestedInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNestedInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, so the returned view is this layout's root
    // even when a parent is given; attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_nested_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNestedInformationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the error path after the block always names the view
    // whose search failed.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(R.id.btnOk);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = rootView.findViewById(R.id.dashboard_top_container);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = rootView.findViewById(R.id.llMain);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.scroll;
      CustomScrollView scroll = rootView.findViewById(R.id.scroll);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      // Only the title view's presence is checked here. SubheaderBinding.bind then searches inside
      // it and can throw for its own missing children.
      View title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      SubheaderBinding binding_title = SubheaderBinding.bind(title);

      // The root must be a RelativeLayout; if it is not, this cast throws ClassCastException even
      // when every child was found.
      return new ActivityNestedInformationBinding((RelativeLayout) rootView, btnOk,
          dashboardTopContainer, llMain, scroll, binding_title);
    }
    // The lookup failed, so the numeric id is turned into its resource name to make the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
