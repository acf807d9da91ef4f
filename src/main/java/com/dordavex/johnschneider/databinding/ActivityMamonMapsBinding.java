/*
 * Gives typed access to the header of the activity_mamon_maps layout: a header container, a back
 * control in CustomFontTextView, and a title TextView. inflate builds the tree from that layout
 * and passes it to bind. bind finds the three views by id, in field order, and throws, naming the
 * first one missing. A returned instance always has all three fields set.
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
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class ActivityMamonMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlHeadermamaps;

  /**
   * Typed as CustomFontTextView, so bind's lookup only works if the layout declares that class for
   * this id. A different class fails the assignment with ClassCastException.
   */
  @NonNull
  public final CustomFontTextView tvBackmamaps;

  @NonNull
  public final TextView tvTitlemamaps;

  private ActivityMamonMapsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlHeadermamaps, @NonNull CustomFontTextView tvBackmamaps,
      @NonNull TextView tvTitlemamaps) {
    this.rootView = rootView;
    this.rlHeadermamaps = rlHeadermamaps;
    this.tvBackmamaps = tvBackmamaps;
    this.tvTitlemamaps = tvTitlemamaps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMamonMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMamonMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. parent only provides layout params, and addView
    // attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mamon_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMamonMapsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its id below.
    int id;
    // id is updated before each findViewById. When a view is absent, the break carries its id to
    // the error below. For example, a missing title reports R.id.tvTitlemamaps after the first two
    // lookups passed.
    missingId: {
      id = R.id.rlHeadermamaps;
      RelativeLayout rlHeadermamaps = rootView.findViewById(id);
      if (rlHeadermamaps == null) {
        break missingId;
      }

      id = R.id.tvBackmamaps;
      CustomFontTextView tvBackmamaps = rootView.findViewById(id);
      if (tvBackmamaps == null) {
        break missingId;
      }

      id = R.id.tvTitlemamaps;
      TextView tvTitlemamaps = rootView.findViewById(id);
      if (tvTitlemamaps == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups succeed, and throws
      // ClassCastException for another root type.
      return new ActivityMamonMapsBinding((RelativeLayout) rootView, rlHeadermamaps, tvBackmamaps,
          tvTitlemamaps);
    }
    // Turns the failing id into its package:type/name form. It throws Resources.NotFoundException
    // if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
