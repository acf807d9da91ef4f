/*
 * Binds the dynamic form fragment layout: a RelativeLayout root with an OK button, a LinearLayout
 * container, a RecyclerView and a header pulled in as a nested SubheaderBinding. bind resolves the
 * children by id, wraps the header view in its own binding and reuses the root as tvParent. A
 * NullPointerException naming the missing id is thrown when any of the four lookups fails.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class FragmentDynamicFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final RecyclerView listView;

  /**
   * A nested binding, not a view, built by handing the header view to SubheaderBinding.bind, so
   * its own children are reached through this field.
   */
  @NonNull
  public final SubheaderBinding title;

  @NonNull
  public final RelativeLayout tvParent;

  private FragmentDynamicFormBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout dashboardTopContainer, @NonNull RecyclerView listView,
      @NonNull SubheaderBinding title, @NonNull RelativeLayout tvParent) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dashboardTopContainer = dashboardTopContainer;
    this.listView = listView;
    this.title = title;
    this.tvParent = tvParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      // The header is first found as a plain View by its id; only the existence of that view is
      // checked here, before it is wrapped below.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Any exception raised inside SubheaderBinding.bind propagates out of this bind unchanged,
      // bypassing the missing-id message built further down.
      SubheaderBinding binding_title = SubheaderBinding.bind(title);

      // tvParent is the root itself rather than a looked-up child, so the root must be a
      // RelativeLayout and tvParent and getRoot return the same object.
      RelativeLayout tvParent = (RelativeLayout) rootView;

      return new FragmentDynamicFormBinding((RelativeLayout) rootView, btnOk, dashboardTopContainer,
          listView, binding_title, tvParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
