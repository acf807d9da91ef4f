/*
 * Binds the myredeem layout, whose DrawerLayout root holds a toolbar, a title, a refresh arrow, an
 * included header and a RefreshableListView. inflate builds the layout and calls bind. bind
 * resolves six child ids, wraps the header in a nested SubheaderBinding and reuses the root itself
 * as the drawerLayout field. Each view field is set once, and bind throws before construction if
 * any lookup fails, so no partly filled instance exists.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RefreshableListView;

public final class MyredeemBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  /**
   * The same DrawerLayout instance that getRoot returns; no separate drawer view is looked up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SubheaderBinding header;

  /**
   * RefreshableListView is this project's own class, so the view declared under mydenimdollerlist
   * must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RefreshableListView mydenimdollerlist;

  @NonNull
  public final ImageView refershArrow;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  private MyredeemBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout dashboardTopContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull SubheaderBinding header, @NonNull RefreshableListView mydenimdollerlist,
      @NonNull ImageView refershArrow, @NonNull TextView textTitle,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.mydenimdollerlist = mydenimdollerlist;
    this.refershArrow = refershArrow;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyredeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the DrawerLayout root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyredeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added with
    // addView afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.myredeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyredeemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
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

      // The drawer is the root itself, so nothing is looked up and no missing-id break can happen
      // at this step; a root that is not a DrawerLayout throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Built only once the header view is known to be non-null, so a missing header never reaches
      // the nested bind.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.mydenimdollerlist;
      RefreshableListView mydenimdollerlist = rootView.findViewById(id);
      if (mydenimdollerlist == null) {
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

      return new MyredeemBinding((DrawerLayout) rootView, container, dashboardTopContainer,
          drawerLayout, binding_header, mydenimdollerlist, refershArrow, textTitle, toolbar);
    }
    // getResourceName maps the failing id to its package:type/name form, so the message names, for
    // instance, toolbar rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
