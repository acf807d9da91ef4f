/*
 * Binds the ourteam screen layout, whose root is a DrawerLayout, to typed fields for its toolbar,
 * title, list and containers. The inflate overloads create the tree and hand its root to bind.
 * bind looks up each required child in turn, wraps the subheader view in a SubheaderBinding, and
 * throws naming the first missing id. drawerLayout and the root are the same object, so they
 * always agree.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class OurteamBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  /**
   * The same object as rootView, exposed under its layout name; it needs no lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView ourteamlist;

  /**
   * A nested binding built by SubheaderBinding.bind from the subheader view, held instead of the
   * raw view.
   */
  @NonNull
  public final SubheaderBinding subheader;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  private OurteamBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout dashboardTopContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView ourteamlist, @NonNull SubheaderBinding subheader,
      @NonNull TextView textTitle, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.ourteamlist = ourteamlist;
    this.subheader = subheader;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OurteamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OurteamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps inflate returning the DrawerLayout root itself. When attachToParent is true the
    // root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ourteam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OurteamBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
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

      // The root stands for this id, so it is cast rather than searched and needs no null check. A
      // root of another type fails here with ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ourteamlist;
      ListView ourteamlist = rootView.findViewById(id);
      if (ourteamlist == null) {
        break missingId;
      }

      id = R.id.subheader;
      View subheader = rootView.findViewById(id);
      if (subheader == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a view that was
      // found.
      SubheaderBinding binding_subheader = SubheaderBinding.bind(subheader);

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

      return new OurteamBinding((DrawerLayout) rootView, container, dashboardTopContainer,
          drawerLayout, ourteamlist, binding_subheader, textTitle, toolbar);
    }
    // Reached only by a break, with id set to the lookup that came back null. getResourceName
    // turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
