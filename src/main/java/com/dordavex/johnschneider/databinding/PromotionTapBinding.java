/*
 * Binds the promotion_tap layout, whose root is a ScrollView, to typed fields. Both inflate
 * overloads route to bind, which looks up each required child by id and throws a
 * NullPointerException carrying the resource name of the first absent one. The root is stored
 * twice, as the private rootView returned by getRoot and as the public scrLoyalty field, so both
 * refer to one object.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class PromotionTapBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final GridView gridView;

  /**
   * Wraps the included header view in its own binding; callers reach its children through this
   * object rather than directly.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final TextView lDesc;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final Button rightBtn1;

  /**
   * Same instance as the root; bind takes it by cast rather than by lookup.
   */
  @NonNull
  public final ScrollView scrLoyalty;

  @NonNull
  public final ImageView upperBox;

  private PromotionTapBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout bottomLayout,
      @NonNull LinearLayout dashboardTopContainer, @NonNull GridView gridView,
      @NonNull SubheaderBinding header, @NonNull TextView lDesc, @NonNull ImageView profileIcon,
      @NonNull Button rightBtn1, @NonNull ScrollView scrLoyalty, @NonNull ImageView upperBox) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dashboardTopContainer = dashboardTopContainer;
    this.gridView = gridView;
    this.header = header;
    this.lDesc = lDesc;
    this.profileIcon = profileIcon;
    this.rightBtn1 = rightBtn1;
    this.scrLoyalty = scrLoyalty;
    this.upperBox = upperBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred because inflating with false returns the new root itself, which bind
    // needs, whereas true would return parent. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.promotion_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionTapBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used for the error message.
    int id;
    // Lookups run in field order, so if both gridView and l_desc were absent, the message would
    // name only gridView.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // SubheaderBinding.bind gets the header view, not rootView, so it works from the included
      // subtree.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.l_desc;
      TextView lDesc = rootView.findViewById(id);
      if (lDesc == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = rootView.findViewById(id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.right_btn1;
      Button rightBtn1 = rootView.findViewById(id);
      if (rightBtn1 == null) {
        break missingId;
      }

      // This step sits between lookups but needs no null check, since rootView is non-null. It
      // throws ClassCastException if the layout root is not a ScrollView.
      ScrollView scrLoyalty = (ScrollView) rootView;

      id = R.id.upper_box;
      ImageView upperBox = rootView.findViewById(id);
      if (upperBox == null) {
        break missingId;
      }

      return new PromotionTapBinding((ScrollView) rootView, bottomLayout, dashboardTopContainer,
          gridView, binding_header, lDesc, profileIcon, rightBtn1, scrLoyalty, upperBox);
    }
    // Only reached by a break, so id holds the failing lookup; e.g. a missing right_btn1 gives a
    // message ending in id/right_btn1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
