/*
 * Binds the notification layout to final public fields. Its DrawerLayout root holds a toolbar,
 * title text, back image and text, two buttons, a background image, an included header and a
 * RefreshableListView. inflate builds the layout and calls bind, which resolves thirteen child ids
 * in a fixed order, wraps the header in a nested SubheaderBinding and reuses the root as
 * drawerLayout. If any lookup fails, no instance is created and a NullPointerException names the
 * first missing id.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RefreshableListView;
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnClearall;

  @NonNull
  public final Button btnHome;

  /**
   * A RelativeLayout here, unlike the FrameLayout under the same id in MyredeemBinding; each
   * binding casts to whatever its own layout declares.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  /**
   * The same DrawerLayout instance that getRoot returns; no separate drawer view is looked up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageView imgNotificationScrBg;

  @NonNull
  public final LinearLayout linerScrContainer;

  @NonNull
  public final RefreshableListView notilistview;

  @NonNull
  public final ImageView refershArrow;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * CustomFontTextView from the project's custom_font package; bind assigns the tvBack view to
   * that type, so a plain TextView there would throw ClassCastException.
   */
  @NonNull
  public final CustomFontTextView tvBack;

  private NotificationBinding(@NonNull DrawerLayout rootView, @NonNull Button btnClearall,
      @NonNull Button btnHome, @NonNull RelativeLayout container,
      @NonNull LinearLayout dashboardTopContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull SubheaderBinding header, @NonNull ImageView imgBackButton,
      @NonNull ImageView imgNotificationScrBg, @NonNull LinearLayout linerScrContainer,
      @NonNull RefreshableListView notilistview, @NonNull ImageView refershArrow,
      @NonNull TextView textTitle, @NonNull RelativeLayout toolbar,
      @NonNull CustomFontTextView tvBack) {
    this.rootView = rootView;
    this.btnClearall = btnClearall;
    this.btnHome = btnHome;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.imgBackButton = imgBackButton;
    this.imgNotificationScrBg = imgNotificationScrBg;
    this.linerScrContainer = linerScrContainer;
    this.notilistview = notilistview;
    this.refershArrow = refershArrow;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Ids are checked alphabetically by field name; if several views are missing, only the first
      // in this order is reported.
      id = R.id.btn_clearall;
      Button btnClearall = rootView.findViewById(id);
      if (btnClearall == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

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

      // No lookup and no break here; a root that is not a DrawerLayout throws ClassCastException
      // instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Built only after the header view is confirmed non-null, so a missing header is reported
      // under header rather than reaching SubheaderBinding.bind.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.img_back_button;
      ImageView imgBackButton = rootView.findViewById(id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.img_notification_scr_bg;
      ImageView imgNotificationScrBg = rootView.findViewById(id);
      if (imgNotificationScrBg == null) {
        break missingId;
      }

      id = R.id.liner_scr_container;
      LinearLayout linerScrContainer = rootView.findViewById(id);
      if (linerScrContainer == null) {
        break missingId;
      }

      id = R.id.notilistview;
      RefreshableListView notilistview = rootView.findViewById(id);
      if (notilistview == null) {
        break missingId;
      }

      id = R.id.refersh_arrow;
      ImageView refershArrow = rootView.findViewById(id);
      if (refershArrow == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      CustomFontTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // The first argument and drawerLayout are the same cast root, so the binding stores it under
      // two names.
      return new NotificationBinding((DrawerLayout) rootView, btnClearall, btnHome, container,
          dashboardTopContainer, drawerLayout, binding_header, imgBackButton, imgNotificationScrBg,
          linerScrContainer, notilistview, refershArrow, textTitle, toolbar, tvBack);
    }
    // id is the last lookup tried; for a layout lacking only tvBack it is tvBack's id, which
    // getResourceName turns into a name ending in id/tvBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
