/*
 * Wraps a row layout with a RelativeLayout root and one TextView label. bind needs only list_label
 * to be present; without it, a NullPointerException naming that id is thrown.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class CountryStateRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listLabel;

  private CountryStateRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView listLabel) {
    this.rootView = rootView;
    this.listLabel = listLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryStateRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout parameters from a parent are applied to the row
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryStateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_state_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryStateRowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.list_label;
      TextView listLabel = rootView.findViewById(id);
      if (listLabel == null) {
        break missingId;
      }

      // With a single lookup, id at the throw below can only be list_label. This cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new CountryStateRowBinding((RelativeLayout) rootView, listLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
