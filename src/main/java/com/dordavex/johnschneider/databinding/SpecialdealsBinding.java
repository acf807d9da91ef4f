/*
 * Binds the views of the specialdeals layout, whose root is a DrawerLayout, to final public fields
 * so callers reach each child without repeated lookups. Both inflate overloads build the layout
 * and hand its root to bind. bind looks up each required child by ID in a fixed order and wraps
 * the header include in its own SubheaderBinding. It then either builds the instance or throws an
 * exception naming the first ID it could not find. Fields are set once in the constructor and not
 * reassigned.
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
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class SpecialdealsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout bodycontainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so both
   * references point at one DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds a nested binding for the included header layout rather than a raw View; the header's own
   * children are reached through it.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final ImageView refershArrow;

  @NonNull
  public final RefreshableListView specialdealsList;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CustomFontTextView tvBack;

  private SpecialdealsBinding(@NonNull DrawerLayout rootView, @NonNull RelativeLayout bodycontainer,
      @NonNull FrameLayout container, @NonNull LinearLayout dashboardTopContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull SubheaderBinding header,
      @NonNull ImageView refershArrow, @NonNull RefreshableListView specialdealsList,
      @NonNull TextView textTitle, @NonNull RelativeLayout toolbar,
      @NonNull CustomFontTextView tvBack) {
    this.rootView = rootView;
    this.bodycontainer = bodycontainer;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.refershArrow = refershArrow;
    this.specialdealsList = specialdealsList;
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
  public static SpecialdealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container and
    // the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialdealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned View is the layout's own root,
    // which bind needs; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.specialdeals, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent is dereferenced only in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialdealsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a failed lookup the break leaves it set to
    // that ID, which the error message below reports.
    int id;
    // Labeled block: every break jumps past the return to the throw, so the first missing view
    // ends binding and later IDs are not checked.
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

      // No lookup here: the root view itself serves as drawerLayout, so id is not updated, and the
      // cast throws ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      // Found as a plain View because it is the root of an included layout that is passed whole to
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

      id = R.id.specialdeals_list;
      RefreshableListView specialdealsList = rootView.findViewById(id);
      if (specialdealsList == null) {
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

      // Reached only after all nine lookups succeed; rootView is passed twice, once as the root
      // and once as drawerLayout.
      return new SpecialdealsBinding((DrawerLayout) rootView, bodycontainer, container,
          dashboardTopContainer, drawerLayout, binding_header, refershArrow, specialdealsList,
          textTitle, toolbar, tvBack);
    }
    // getResourceName turns the saved numeric ID into its package:type/entry name, so the message
    // names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
