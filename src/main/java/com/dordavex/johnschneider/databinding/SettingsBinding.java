/*
 * Binds the settings layout, whose root is a DrawerLayout, to sixteen typed view fields plus a
 * nested SubheaderBinding for the included header. Every path to an instance goes through bind,
 * because the constructor is private. bind resolves the ids in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names it. The root is used twice:
 * getRoot returns it, and the drawerLayout field holds the same object.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout bodycontainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView dashboardTopContainer;

  /**
   * This is the root view itself rather than a looked-up child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ToggleButton fbtoggle;

  /**
   * The header's own child views are reached through this nested binding, which bind builds from
   * the view found at R.id.header.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final ToggleButton pushFlagToggal;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlvDelete;

  @NonNull
  public final RelativeLayout rlvPush;

  @NonNull
  public final ListView settingList;

  @NonNull
  public final TextView textRefferal;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvFacebookShare;

  @NonNull
  public final TextView tvPushFlag;

  /**
   * view1 and view2 are looked up only as plain View, so using them as a subclass needs an
   * explicit cast by the caller.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private SettingsBinding(@NonNull DrawerLayout rootView, @NonNull RelativeLayout bodycontainer,
      @NonNull FrameLayout container, @NonNull ImageView dashboardTopContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull ToggleButton fbtoggle,
      @NonNull SubheaderBinding header, @NonNull ToggleButton pushFlagToggal,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlvDelete,
      @NonNull RelativeLayout rlvPush, @NonNull ListView settingList,
      @NonNull TextView textRefferal, @NonNull TextView tvDeleteAccount,
      @NonNull TextView tvFacebookShare, @NonNull TextView tvPushFlag, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bodycontainer = bodycontainer;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.fbtoggle = fbtoggle;
    this.header = header;
    this.pushFlagToggal = pushFlagToggal;
    this.relativeLayout = relativeLayout;
    this.rlvDelete = rlvDelete;
    this.rlvPush = rlvPush;
    this.settingList = settingList;
    this.textRefferal = textRefferal;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvFacebookShare = tvFacebookShare;
    this.tvPushFlag = tvPushFlag;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the same attached result as inflating
    // with true, but it keeps root pointing at the layout's root. With attachToParent true and
    // parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order written, and the first missing one decides the error. For
    // example, if both fbtoggle and view2 are absent, the message names fbtoggle, because its
    // check comes earlier.
    missingId: {
      id = R.id.bodycontainer;
      RelativeLayout bodycontainer = rootView.findViewById(id);
      if (bodycontainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      ImageView dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      // No id check is made for this field: it is the root cast to DrawerLayout, and the cast
      // throws ClassCastException if the root is another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fbtoggle;
      ToggleButton fbtoggle = rootView.findViewById(id);
      if (fbtoggle == null) {
        break missingId;
      }

      id = R.id.header;
      // The header lookup only needs a View, since its typed children are resolved by
      // SubheaderBinding.bind on the next step.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside the header's own
      // binding surfaces before the later ids here are checked.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.push_flag_toggal;
      ToggleButton pushFlagToggal = rootView.findViewById(id);
      if (pushFlagToggal == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlvDelete;
      RelativeLayout rlvDelete = rootView.findViewById(id);
      if (rlvDelete == null) {
        break missingId;
      }

      id = R.id.rlvPush;
      RelativeLayout rlvPush = rootView.findViewById(id);
      if (rlvPush == null) {
        break missingId;
      }

      id = R.id.setting_list;
      // The generic findViewById infers ListView from the assignment, so a view of another type at
      // this id throws ClassCastException rather than going to the missing-view path.
      ListView settingList = rootView.findViewById(id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.text_refferal;
      TextView textRefferal = rootView.findViewById(id);
      if (textRefferal == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = rootView.findViewById(id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_facebook_share;
      TextView tvFacebookShare = rootView.findViewById(id);
      if (tvFacebookShare == null) {
        break missingId;
      }

      id = R.id.tv_push_flag;
      TextView tvPushFlag = rootView.findViewById(id);
      if (tvPushFlag == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new SettingsBinding((DrawerLayout) rootView, bodycontainer, container,
          dashboardTopContainer, drawerLayout, fbtoggle, binding_header, pushFlagToggal,
          relativeLayout, rlvDelete, rlvPush, settingList, textRefferal, tvDeleteAccount,
          tvFacebookShare, tvPushFlag, view1, view2);
    }
    // Because each break follows an assignment to id, id here is always the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
