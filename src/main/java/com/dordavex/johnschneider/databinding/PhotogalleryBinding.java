/*
 * Binds the photogallery screen: a DrawerLayout root with a GridView, toolbar, title and two
 * nested bindings for the header and subheader views. inflate creates the tree and passes the root
 * to bind. bind checks each id in sequence, wraps the header and subheader views in their own
 * binding types, and throws naming the first id that is absent. drawerLayout is the root itself
 * rather than a found child.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class PhotogalleryBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final GridView gridView;

  /**
   * A nested binding built from the header view, held instead of the raw view, as subheader is
   * below.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final SubheaderBinding subheader;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  private PhotogalleryBinding(@NonNull DrawerLayout rootView, @NonNull RelativeLayout container,
      @NonNull LinearLayout dashboardTopContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull GridView gridView, @NonNull HeaderBinding header,
      @NonNull SubheaderBinding subheader, @NonNull TextView textTitle,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.gridView = gridView;
    this.header = header;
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
  public static PhotogalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotogalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the DrawerLayout root. The manual addView below
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.photogallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotogalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // All seven lookups must succeed, in this order, before anything is returned. The first null
    // breaks out with id still holding that lookup's id.
    missingId: {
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

      // Taken from the root by cast instead of findViewById, so it has no id check. It fails only
      // with ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Called only after the null check, so HeaderBinding.bind gets the found header view; the
      // same pattern follows for subheader.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.subheader;
      View subheader = rootView.findViewById(id);
      if (subheader == null) {
        break missingId;
      }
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

      return new PhotogalleryBinding((DrawerLayout) rootView, container, dashboardTopContainer,
          drawerLayout, gridView, binding_header, binding_subheader, textTitle, toolbar);
    }
    // The integer id becomes a resource name so the NullPointerException says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
