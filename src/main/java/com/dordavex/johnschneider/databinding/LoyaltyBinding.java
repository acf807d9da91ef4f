/*
 * Holds typed references to every child of the loyalty layout, so callers reach each view without
 * their own lookups. Either inflate overload builds the tree from R.layout.loyalty and passes its
 * root to bind, or a caller passes an inflated root straight to bind. bind looks up each child by
 * id in a fixed order and throws at the first one that is absent; otherwise it calls the private
 * constructor once with all of them.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class LoyaltyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CardView cardAvailableDoller;

  @NonNull
  public final Button countButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final GridView gridView;

  /**
   * Stores the SubheaderBinding built over the view with id header, not that view itself.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final TextView lDesc;

  @NonNull
  public final TextView lMess;

  @NonNull
  public final TextView lTitle;

  @NonNull
  public final LinearLayout linRefDialog;

  @NonNull
  public final LinearLayout llRedeemed;

  /**
   * Same object as the root, not a separate child; bind takes it from the root without a lookup.
   */
  @NonNull
  public final ScrollView scrLoyalty;

  @NonNull
  public final Button stampCard;

  @NonNull
  public final View upperBox;

  private LoyaltyBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout bottomLayout,
      @NonNull CardView cardAvailableDoller, @NonNull Button countButton,
      @NonNull TextView countText, @NonNull LinearLayout dashboardTopContainer,
      @NonNull GridView gridView, @NonNull SubheaderBinding header, @NonNull TextView lDesc,
      @NonNull TextView lMess, @NonNull TextView lTitle, @NonNull LinearLayout linRefDialog,
      @NonNull LinearLayout llRedeemed, @NonNull ScrollView scrLoyalty, @NonNull Button stampCard,
      @NonNull View upperBox) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cardAvailableDoller = cardAvailableDoller;
    this.countButton = countButton;
    this.countText = countText;
    this.dashboardTopContainer = dashboardTopContainer;
    this.gridView = gridView;
    this.header = header;
    this.lDesc = lDesc;
    this.lMess = lMess;
    this.lTitle = lTitle;
    this.linRefDialog = linRefDialog;
    this.llRedeemed = llRedeemed;
    this.scrLoyalty = scrLoyalty;
    this.stampCard = stampCard;
    this.upperBox = upperBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gets no container to build layout parameters from, and the root
   * is attached nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes in with attachToRoot false so it can still supply layout parameters, while
    // attaching is left to the explicit addView; this keeps the view handed to bind the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ScrollView, and each view found by id must have the type it is cast
   * to here, or a ClassCastException ends the call.
   */
  @NonNull
  public static LoyaltyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before testing, so a break leaves id naming the absent view; only falling
    // through every check reaches the return inside the block.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card_available_doller;
      CardView cardAvailableDoller = (CardView) rootView.findViewById(id);
      if (cardAvailableDoller == null) {
        break missingId;
      }

      id = R.id.count_button;
      Button countButton = (Button) rootView.findViewById(id);
      if (countButton == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = (LinearLayout) rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = (GridView) rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.l_desc;
      TextView lDesc = (TextView) rootView.findViewById(id);
      if (lDesc == null) {
        break missingId;
      }

      id = R.id.l_mess;
      TextView lMess = (TextView) rootView.findViewById(id);
      if (lMess == null) {
        break missingId;
      }

      id = R.id.l_title;
      TextView lTitle = (TextView) rootView.findViewById(id);
      if (lTitle == null) {
        break missingId;
      }

      id = R.id.lin_ref_dialog;
      LinearLayout linRefDialog = (LinearLayout) rootView.findViewById(id);
      if (linRefDialog == null) {
        break missingId;
      }

      id = R.id.llRedeemed;
      LinearLayout llRedeemed = (LinearLayout) rootView.findViewById(id);
      if (llRedeemed == null) {
        break missingId;
      }

      // This needs no null check, but the cast runs only after all lookups above it succeed, so a
      // missing earlier view is reported before a wrongly typed root.
      ScrollView scrLoyalty = (ScrollView) rootView;

      id = R.id.stamp_card;
      Button stampCard = (Button) rootView.findViewById(id);
      if (stampCard == null) {
        break missingId;
      }

      id = R.id.upper_box;
      View upperBox = rootView.findViewById(id);
      if (upperBox == null) {
        break missingId;
      }

      return new LoyaltyBinding((ScrollView) rootView, bottomLayout, cardAvailableDoller,
          countButton, countText, dashboardTopContainer, gridView, binding_header, lDesc, lMess,
          lTitle, linRefDialog, llRedeemed, scrLoyalty, stampCard, upperBox);
    }
    // Checks run in a fixed order, and only the first gap is named: if both count_text and
    // gridView are absent, the block stops at count_text. getResourceName yields the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
