/*
 * Binds special_deal_description, a LinearLayout root holding a RelativeLayout, an ImageView,
 * three TextViews and an included header bound as a SubheaderBinding. bind resolves the ids in
 * order and throws a NullPointerException naming the first one that is missing.
 * dashboardTopContainer is the root itself, so it and getRoot return the same LinearLayout.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class SpecialDealDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In this layout container is a RelativeLayout, while the other bindings here type the same id
   * as a FrameLayout. A mismatched view type throws ClassCastException at the lookup.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * This field is filled from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final ImageView dealImg;

  @NonNull
  public final TextView dealText;

  @NonNull
  public final TextView from;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final TextView to;

  private SpecialDealDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout dashboardTopContainer,
      @NonNull ImageView dealImg, @NonNull TextView dealText, @NonNull TextView from,
      @NonNull SubheaderBinding header, @NonNull TextView to) {
    this.rootView = rootView;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.dealImg = dealImg;
    this.dealText = dealText;
    this.from = from;
    this.header = header;
    this.to = to;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialDealDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialDealDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so root is its own root; passing true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.special_deal_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialDealDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order container, deal_img, deal_text, from, header, to. For example,
    // if from and to are both missing, the message names from.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // This cast happens after container is found but before the other lookups, so a wrong root
      // type hides any later missing view.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.deal_img;
      ImageView dealImg = rootView.findViewById(id);
      if (dealImg == null) {
        break missingId;
      }

      id = R.id.deal_text;
      TextView dealText = rootView.findViewById(id);
      if (dealText == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built before to is checked, so a failure inside the header is
      // reported before a missing to.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.to;
      TextView to = rootView.findViewById(id);
      if (to == null) {
        break missingId;
      }

      return new SpecialDealDescriptionBinding((LinearLayout) rootView, container,
          dashboardTopContainer, dealImg, dealText, from, binding_header, to);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
