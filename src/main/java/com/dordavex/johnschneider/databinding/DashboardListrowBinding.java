/*
 * Binds a list row layout with an icon, a text view, a label and an image named right under a
 * RelativeLayout root. bind looks up those four children by id and stores the root as listbg. A
 * missing child stops it with a NullPointerException that names the id.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class DashboardListrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dListIcon;

  @NonNull
  public final TextView dListText;

  @NonNull
  public final TextView label;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout listbg;

  @NonNull
  public final ImageView right;

  private DashboardListrowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dListIcon,
      @NonNull TextView dListText, @NonNull TextView label, @NonNull RelativeLayout listbg,
      @NonNull ImageView right) {
    this.rootView = rootView;
    this.dListIcon = dListIcon;
    this.dListText = dListText;
    this.label = label;
    this.listbg = listbg;
    this.right = right;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it decides below whether addView is called,
    // and that call then needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardListrowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.d_list_icon;
      ImageView dListIcon = rootView.findViewById(id);
      if (dListIcon == null) {
        break missingId;
      }

      id = R.id.d_list_text;
      TextView dListText = rootView.findViewById(id);
      if (dListText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The cast runs after d_list_icon, d_list_text and label are found and before right is
      // looked up, so a wrong root type surfaces here as a ClassCastException.
      RelativeLayout listbg = (RelativeLayout) rootView;

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      return new DashboardListrowBinding((RelativeLayout) rootView, dListIcon, dListText, label,
          listbg, right);
    }
    // id names the first failed lookup in the order d_list_icon, d_list_text, label, right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
