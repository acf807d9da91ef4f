/*
 * Binds the social layout: a DrawerLayout root holding two containers, a LinearLayout, an included
 * header bound as a SubheaderBinding, an ImageView, a RefreshableListView, a TextView and a
 * RelativeLayout. Both inflate overloads hand the root to bind. bind resolves the ids in a fixed
 * order and throws a NullPointerException naming the first one that is not found. The drawerLayout
 * field and getRoot return the same root object.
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

public final class SocialBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout bodycontainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  /**
   * This is the root cast to DrawerLayout, not a child found by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final ImageView refershArrow;

  /**
   * The view at social_list must be a RefreshableListView or a subclass of it; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RefreshableListView socialList;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  private SocialBinding(@NonNull DrawerLayout rootView, @NonNull RelativeLayout bodycontainer,
      @NonNull FrameLayout container, @NonNull LinearLayout dashboardTopContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull SubheaderBinding header,
      @NonNull ImageView refershArrow, @NonNull RefreshableListView socialList,
      @NonNull TextView textTitle, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.bodycontainer = bodycontainer;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.refershArrow = refershArrow;
    this.socialList = socialList;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created without parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so root is the layout's own root. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in this order: bodycontainer, container, dashboard_top_container, header,
    // refersh_arrow, social_list, text_title, toolbar. For example, with both header and toolbar
    // missing, the message names header.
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

      // There is no id check here; a root that is not a DrawerLayout throws ClassCastException at
      // this cast.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The nested header binding is built before the later lookups, so its own failures surface
      // first.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.refersh_arrow;
      ImageView refershArrow = rootView.findViewById(id);
      if (refershArrow == null) {
        break missingId;
      }

      id = R.id.social_list;
      RefreshableListView socialList = rootView.findViewById(id);
      if (socialList == null) {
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

      return new SocialBinding((DrawerLayout) rootView, bodycontainer, container,
          dashboardTopContainer, drawerLayout, binding_header, refershArrow, socialList, textTitle,
          toolbar);
    }
    // id still holds the id whose lookup returned null, because each break directly follows its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
