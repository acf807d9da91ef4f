/*
 * Binds the refer-to-friend screen, whose root is a DrawerLayout, to typed fields for its
 * containers, friend list, search box, side bar and an included subheader. bind looks up each
 * child in field order and reuses the root itself as the drawerLayout field. It wraps the included
 * header view in its own SubheaderBinding, so the header's views are reached through header rather
 * than directly. inflate only builds the tree and delegates to bind.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.ContactListSideBar;
import com.dordavex.johnschneider.R;

public final class RefertofriendBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout bodycontainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView friendlist;

  @NonNull
  public final SearchView friendserach;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final RelativeLayout searchbar;

  @NonNull
  public final ContactListSideBar sideBar;

  private RefertofriendBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout bodycontainer, @NonNull FrameLayout container,
      @NonNull LinearLayout dashboardTopContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView friendlist, @NonNull SearchView friendserach,
      @NonNull SubheaderBinding header, @NonNull RelativeLayout searchbar,
      @NonNull ContactListSideBar sideBar) {
    this.rootView = rootView;
    this.bodycontainer = bodycontainer;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.friendlist = friendlist;
    this.friendserach = friendserach;
    this.header = header;
    this.searchbar = searchbar;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefertofriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefertofriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, never by the inflater; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.refertofriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefertofriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a null result breaks out with id naming that
    // view. Only the first missing child in field order is reported.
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
      LinearLayout dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      // drawerLayout is the root itself, cast rather than looked up, so it needs no null check and
      // does not change id. The field therefore refers to the same object getRoot returns.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.friendlist;
      ListView friendlist = rootView.findViewById(id);
      if (friendlist == null) {
        break missingId;
      }

      id = R.id.friendserach;
      SearchView friendserach = rootView.findViewById(id);
      if (friendserach == null) {
        break missingId;
      }

      // The header is looked up as a plain View and checked for null before it is handed to
      // SubheaderBinding.bind, so a missing include is reported here under the header id.
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.searchbar;
      RelativeLayout searchbar = rootView.findViewById(id);
      if (searchbar == null) {
        break missingId;
      }

      id = R.id.sideBar;
      // Typed as ContactListSideBar, so the sideBar element must be that view type or this
      // assignment throws ClassCastException.
      ContactListSideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout a second time here; both casts yield the same object.
      return new RefertofriendBinding((DrawerLayout) rootView, bodycontainer, container,
          dashboardTopContainer, drawerLayout, friendlist, friendserach, binding_header, searchbar,
          sideBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
