/*
 * Binds the dashboard layout: a RelativeLayout body container, a GridView, a ListView, a
 * TableLayout and a nested HeaderBinding for the header. Callers obtain a binding through inflate
 * or bind. bind checks the body, grid and list, stores the LinearLayout root as
 * dashboardTopContainer, then binds the header and checks the table layout. The first view it
 * cannot find stops it with a NullPointerException naming that view, so each field of a returned
 * instance is non-null.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bodycontainer;

  @NonNull
  public final GridView dashboardGrid;

  @NonNull
  public final ListView dashboardList;

  /**
   * Same view as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final LinearLayout dashboardTopContainer;

  /**
   * Built by HeaderBinding.bind over the view with id header; unlike the other screens here, this
   * is not a SubheaderBinding.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TableLayout tableLayout;

  private DashboardBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bodycontainer,
      @NonNull GridView dashboardGrid, @NonNull ListView dashboardList,
      @NonNull LinearLayout dashboardTopContainer, @NonNull HeaderBinding header,
      @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.bodycontainer = bodycontainer;
    this.dashboardGrid = dashboardGrid;
    this.dashboardList = dashboardList;
    this.dashboardTopContainer = dashboardTopContainer;
    this.header = header;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.bodycontainer;
      RelativeLayout bodycontainer = rootView.findViewById(id);
      if (bodycontainer == null) {
        break missingId;
      }

      id = R.id.dashboard_grid;
      GridView dashboardGrid = rootView.findViewById(id);
      if (dashboardGrid == null) {
        break missingId;
      }

      id = R.id.dashboard_list;
      ListView dashboardList = rootView.findViewById(id);
      if (dashboardList == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after bodycontainer, dashboard_grid and dashboard_list have been
      // found.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // A missing child of the header throws from HeaderBinding.bind before tableLayout is
      // checked.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = R.id.tableLayout;
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      return new DashboardBinding((LinearLayout) rootView, bodycontainer, dashboardGrid, dashboardList,
          dashboardTopContainer, headerBinding, tableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
