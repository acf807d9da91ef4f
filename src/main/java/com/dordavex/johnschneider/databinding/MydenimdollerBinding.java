/*
 * Collects typed references to every view of the mydenimdoller layout, whose root is a
 * DrawerLayout, into one object built once and then read through final fields. The inflate
 * overloads build the tree from R.layout.mydenimdoller and pass its root to bind, which callers
 * may also use on a tree they inflated themselves. bind resolves each id in a fixed order, casts
 * it to the declared type, wraps the header in its own binding, and either hands everything to the
 * private constructor or throws a NullPointerException naming the first absent id. The drawer root
 * appears twice: through getRoot and as the drawerLayout field.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RefreshableListView;

/**
 * Every field is final and set only in the private constructor, which only bind calls, so a
 * returned binding's references do not change afterwards.
 */
public final class MydenimdollerBinding implements ViewBinding {
  /**
   * Private and typed as DrawerLayout; callers reach it through getRoot, which returns this same
   * object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView availableDollerValue;

  @NonNull
  public final CardView cardAvailableDoller;

  @NonNull
  public final CardView cardReferrals;

  @NonNull
  public final CardView cardReward;

  @NonNull
  public final CardView cardTotalEarn;

  @NonNull
  public final CardView cardTotalUsed;

  @NonNull
  public final CardView cardTransferIn;

  @NonNull
  public final CardView cardTransferOut;

  /**
   * Cast to FrameLayout in bind, so the view with id container must be a FrameLayout or binding
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds a SubheaderBinding built over the view with id header, not the raw view.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final LinearLayout linEarn;

  @NonNull
  public final LinearLayout linPurchase;

  @NonNull
  public final LinearLayout linRefDialog;

  @NonNull
  public final LinearLayout linRewardScr;

  @NonNull
  public final LinearLayout linTransfer;

  /**
   * Typed as the app's RefreshableListView, so the view under this id must be that class or a
   * subclass of it for the cast in bind to pass.
   */
  @NonNull
  public final RefreshableListView mydenimdollerlist;

  @NonNull
  public final ImageView pointpurchaseurl;

  @NonNull
  public final ImageView redeem;

  @NonNull
  public final ImageView refershArrow;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView transfer;

  @NonNull
  public final TextView txtRefferal;

  @NonNull
  public final TextView txtRefferalValue;

  @NonNull
  public final TextView txtReward;

  @NonNull
  public final TextView txtRewardValue;

  @NonNull
  public final TextView txtTotaEarn;

  @NonNull
  public final TextView txtTotaEarnValue;

  @NonNull
  public final TextView txtTotalUsed;

  @NonNull
  public final TextView txtTotalUsedValue;

  @NonNull
  public final TextView txtTransferIn;

  @NonNull
  public final TextView txtTransferInValue;

  @NonNull
  public final TextView txtTransferOut;

  @NonNull
  public final TextView txtTransferOutValue;

  /**
   * Declared as plain View since bind stores the lookup without a cast; any view type with the id
   * upper_box is accepted.
   */
  @NonNull
  public final View upperBox;

  /**
   * The argument list is long and positional, and many neighbours share a type; since txtReward
   * and txtRewardValue are both TextView, swapping them in the call would compile and store each
   * view in the other's field.
   */
  private MydenimdollerBinding(@NonNull DrawerLayout rootView,
      @NonNull TextView availableDollerValue, @NonNull CardView cardAvailableDoller,
      @NonNull CardView cardReferrals, @NonNull CardView cardReward, @NonNull CardView cardTotalEarn,
      @NonNull CardView cardTotalUsed, @NonNull CardView cardTransferIn,
      @NonNull CardView cardTransferOut, @NonNull FrameLayout container,
      @NonNull LinearLayout dashboardTopContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull SubheaderBinding header, @NonNull LinearLayout linEarn,
      @NonNull LinearLayout linPurchase, @NonNull LinearLayout linRefDialog,
      @NonNull LinearLayout linRewardScr, @NonNull LinearLayout linTransfer,
      @NonNull RefreshableListView mydenimdollerlist, @NonNull ImageView pointpurchaseurl,
      @NonNull ImageView redeem, @NonNull ImageView refershArrow, @NonNull TextView textTitle,
      @NonNull RelativeLayout toolbar, @NonNull ImageView transfer, @NonNull TextView txtRefferal,
      @NonNull TextView txtRefferalValue, @NonNull TextView txtReward,
      @NonNull TextView txtRewardValue, @NonNull TextView txtTotaEarn,
      @NonNull TextView txtTotaEarnValue, @NonNull TextView txtTotalUsed,
      @NonNull TextView txtTotalUsedValue, @NonNull TextView txtTransferIn,
      @NonNull TextView txtTransferInValue, @NonNull TextView txtTransferOut,
      @NonNull TextView txtTransferOutValue, @NonNull View upperBox) {
    this.rootView = rootView;
    this.availableDollerValue = availableDollerValue;
    this.cardAvailableDoller = cardAvailableDoller;
    this.cardReferrals = cardReferrals;
    this.cardReward = cardReward;
    this.cardTotalEarn = cardTotalEarn;
    this.cardTotalUsed = cardTotalUsed;
    this.cardTransferIn = cardTransferIn;
    this.cardTransferOut = cardTransferOut;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.linEarn = linEarn;
    this.linPurchase = linPurchase;
    this.linRefDialog = linRefDialog;
    this.linRewardScr = linRewardScr;
    this.linTransfer = linTransfer;
    this.mydenimdollerlist = mydenimdollerlist;
    this.pointpurchaseurl = pointpurchaseurl;
    this.redeem = redeem;
    this.refershArrow = refershArrow;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.transfer = transfer;
    this.txtRefferal = txtRefferal;
    this.txtRefferalValue = txtRefferalValue;
    this.txtReward = txtReward;
    this.txtRewardValue = txtRewardValue;
    this.txtTotaEarn = txtTotaEarn;
    this.txtTotaEarnValue = txtTotaEarnValue;
    this.txtTotalUsed = txtTotalUsed;
    this.txtTotalUsedValue = txtTotalUsedValue;
    this.txtTransferIn = txtTransferIn;
    this.txtTransferInValue = txtTransferInValue;
    this.txtTransferOut = txtTransferOut;
    this.txtTransferOutValue = txtTransferOutValue;
    this.upperBox = upperBox;
  }

  /**
   * Returns the root narrowed to DrawerLayout, the same object the drawerLayout field holds.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach: the result is detached and
   * gets no layout parameters from a container, so the caller must place getRoot() somewhere
   * itself.
   */
  @NonNull
  public static MydenimdollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MydenimdollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false, so it can shape the root's layout parameters
    // while the attach stays in the explicit addView below; bind therefore receives the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.mydenimdoller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a DrawerLayout whose subtree holds every id checked below, each with
   * the type it is cast to; a view of the wrong type throws ClassCastException, a missing one
   * NullPointerException.
   */
  @NonNull
  public static MydenimdollerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before testing, so on a break id still holds the one that failed; the
    // return inside the block is reached only after every lookup succeeds.
    missingId: {
      id = R.id.available_doller_value;
      TextView availableDollerValue = (TextView) rootView.findViewById(id);
      if (availableDollerValue == null) {
        break missingId;
      }

      id = R.id.card_available_doller;
      CardView cardAvailableDoller = (CardView) rootView.findViewById(id);
      if (cardAvailableDoller == null) {
        break missingId;
      }

      id = R.id.card_referrals;
      CardView cardReferrals = (CardView) rootView.findViewById(id);
      if (cardReferrals == null) {
        break missingId;
      }

      id = R.id.card_reward;
      CardView cardReward = (CardView) rootView.findViewById(id);
      if (cardReward == null) {
        break missingId;
      }

      id = R.id.card_total_earn;
      CardView cardTotalEarn = (CardView) rootView.findViewById(id);
      if (cardTotalEarn == null) {
        break missingId;
      }

      id = R.id.card_total_used;
      CardView cardTotalUsed = (CardView) rootView.findViewById(id);
      if (cardTotalUsed == null) {
        break missingId;
      }

      id = R.id.card_transfer_in;
      CardView cardTransferIn = (CardView) rootView.findViewById(id);
      if (cardTransferIn == null) {
        break missingId;
      }

      id = R.id.card_transfer_out;
      CardView cardTransferOut = (CardView) rootView.findViewById(id);
      if (cardTransferOut == null) {
        break missingId;
      }

      id = R.id.container;
      // findViewById searches the root and its descendants, so these ids may sit at any depth; if
      // an id occurs more than once, findViewById returns only one of those views.
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = (LinearLayout) rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      // The root needs no lookup, but this cast runs only after the ten lookups above it succeed,
      // so a missing earlier view is reported before a root that is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is made as soon as header is found, so anything SubheaderBinding.bind
      // throws surfaces before the checks for lin_earn and every id after it.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.lin_earn;
      LinearLayout linEarn = (LinearLayout) rootView.findViewById(id);
      if (linEarn == null) {
        break missingId;
      }

      id = R.id.lin_purchase;
      LinearLayout linPurchase = (LinearLayout) rootView.findViewById(id);
      if (linPurchase == null) {
        break missingId;
      }

      id = R.id.lin_ref_dialog;
      LinearLayout linRefDialog = (LinearLayout) rootView.findViewById(id);
      if (linRefDialog == null) {
        break missingId;
      }

      id = R.id.lin_reward_scr;
      LinearLayout linRewardScr = (LinearLayout) rootView.findViewById(id);
      if (linRewardScr == null) {
        break missingId;
      }

      id = R.id.lin_transfer;
      LinearLayout linTransfer = (LinearLayout) rootView.findViewById(id);
      if (linTransfer == null) {
        break missingId;
      }

      id = R.id.mydenimdollerlist;
      // The cast targets the app's own list class, so a plain list view under this id passes the
      // null check and then fails with ClassCastException.
      RefreshableListView mydenimdollerlist = (RefreshableListView) rootView.findViewById(id);
      if (mydenimdollerlist == null) {
        break missingId;
      }

      id = R.id.pointpurchaseurl;
      ImageView pointpurchaseurl = (ImageView) rootView.findViewById(id);
      if (pointpurchaseurl == null) {
        break missingId;
      }

      id = R.id.redeem;
      ImageView redeem = (ImageView) rootView.findViewById(id);
      if (redeem == null) {
        break missingId;
      }

      id = R.id.refersh_arrow;
      ImageView refershArrow = (ImageView) rootView.findViewById(id);
      if (refershArrow == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transfer;
      ImageView transfer = (ImageView) rootView.findViewById(id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.txt_refferal;
      TextView txtRefferal = (TextView) rootView.findViewById(id);
      if (txtRefferal == null) {
        break missingId;
      }

      id = R.id.txt_refferal_value;
      TextView txtRefferalValue = (TextView) rootView.findViewById(id);
      if (txtRefferalValue == null) {
        break missingId;
      }

      id = R.id.txt_reward;
      TextView txtReward = (TextView) rootView.findViewById(id);
      if (txtReward == null) {
        break missingId;
      }

      id = R.id.txt_reward_value;
      TextView txtRewardValue = (TextView) rootView.findViewById(id);
      if (txtRewardValue == null) {
        break missingId;
      }

      id = R.id.txt_tota_earn;
      TextView txtTotaEarn = (TextView) rootView.findViewById(id);
      if (txtTotaEarn == null) {
        break missingId;
      }

      id = R.id.txt_tota_earn_value;
      TextView txtTotaEarnValue = (TextView) rootView.findViewById(id);
      if (txtTotaEarnValue == null) {
        break missingId;
      }

      id = R.id.txt_total_used;
      TextView txtTotalUsed = (TextView) rootView.findViewById(id);
      if (txtTotalUsed == null) {
        break missingId;
      }

      id = R.id.txt_total_used_value;
      TextView txtTotalUsedValue = (TextView) rootView.findViewById(id);
      if (txtTotalUsedValue == null) {
        break missingId;
      }

      id = R.id.txt_transfer_in;
      TextView txtTransferIn = (TextView) rootView.findViewById(id);
      if (txtTransferIn == null) {
        break missingId;
      }

      id = R.id.txt_transfer_in_value;
      TextView txtTransferInValue = (TextView) rootView.findViewById(id);
      if (txtTransferInValue == null) {
        break missingId;
      }

      id = R.id.txt_transfer_out;
      TextView txtTransferOut = (TextView) rootView.findViewById(id);
      if (txtTransferOut == null) {
        break missingId;
      }

      id = R.id.txt_transfer_out_value;
      TextView txtTransferOutValue = (TextView) rootView.findViewById(id);
      if (txtTransferOutValue == null) {
        break missingId;
      }

      id = R.id.upper_box;
      View upperBox = rootView.findViewById(id);
      if (upperBox == null) {
        break missingId;
      }

      // The root is cast again here, which cannot fail, as the same object already passed the cast
      // to DrawerLayout above; it and drawerLayout go in as separate arguments pointing at one
      // view.
      return new MydenimdollerBinding((DrawerLayout) rootView, availableDollerValue,
          cardAvailableDoller, cardReferrals, cardReward, cardTotalEarn, cardTotalUsed,
          cardTransferIn, cardTransferOut, container, dashboardTopContainer, drawerLayout,
          binding_header, linEarn, linPurchase, linRefDialog, linRewardScr, linTransfer,
          mydenimdollerlist, pointpurchaseurl, redeem, refershArrow, textTitle, toolbar, transfer,
          txtRefferal, txtRefferalValue, txtReward, txtRewardValue, txtTotaEarn, txtTotaEarnValue,
          txtTotalUsed, txtTotalUsedValue, txtTransferIn, txtTransferInValue, txtTransferOut,
          txtTransferOutValue, upperBox);
    }
    // Only the first gap in check order is named: with both lin_earn and txt_reward absent,
    // lin_earn stops the block first and is the one reported. getResourceName returns the
    // package:type/entry form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind yields a binding only when every required view
    // exists, so callers need no null checks on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
