/*
 * Binds the store_locator layout, rooted in a DrawerLayout, to final public fields. It has the
 * same containers, header binding, refresh arrow, title and toolbar as SpecialdealsBinding, with a
 * RefreshableListView at store_list and no tvBack. inflate creates the layout and passes its root
 * to bind. bind looks up each required ID in a fixed order, wraps the header include in a
 * SubheaderBinding, and throws naming the first ID it cannot find.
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

public final class StoreLocatorBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout bodycontainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  /**
   * The same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A nested binding for the included header layout rather than a plain View.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final ImageView refershArrow;

  @NonNull
  public final RefreshableListView storeList;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  private StoreLocatorBinding(@NonNull DrawerLayout rootView, @NonNull RelativeLayout bodycontainer,
      @NonNull FrameLayout container, @NonNull LinearLayout dashboardTopContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull SubheaderBinding header,
      @NonNull ImageView refershArrow, @NonNull RefreshableListView storeList,
      @NonNull TextView textTitle, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.bodycontainer = bodycontainer;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.refershArrow = refershArrow;
    this.storeList = storeList;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this layout's root, which bind requires;
    // the optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.store_locator, parent, false);
    if (attachToParent) {
      // parent is touched only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLocatorBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress for the error message if that lookup returns null.
    int id;
    // Labeled block: each break skips the remaining lookups and the return and falls through to
    // the throw.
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

      // The root doubles as drawerLayout without a lookup; the cast throws ClassCastException if
      // the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      // Looked up as a plain View because it is an include whose root is handed to
      // SubheaderBinding.bind.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.refersh_arrow;
      ImageView refershArrow = rootView.findViewById(id);
      if (refershArrow == null) {
        break missingId;
      }

      id = R.id.store_list;
      RefreshableListView storeList = rootView.findViewById(id);
      if (storeList == null) {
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

      // Reached only after all eight lookups succeed; rootView is passed as both the root and
      // drawerLayout.
      return new StoreLocatorBinding((DrawerLayout) rootView, bodycontainer, container,
          dashboardTopContainer, drawerLayout, binding_header, refershArrow, storeList, textTitle,
          toolbar);
    }
    // getResourceName converts the saved ID into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
