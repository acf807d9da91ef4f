/*
 * Binds single_row, a RelativeLayout root holding an ImageView and two TextViews. bind looks up
 * each child by id and throws a NullPointerException naming the first missing one. listbg is the
 * root itself, so listbg and getRoot refer to the same RelativeLayout.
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

public final class SingleRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView gridText;

  @NonNull
  public final TextView label;

  /**
   * Not looked up by id: this is the root view cast to RelativeLayout, identical to rootView.
   */
  @NonNull
  public final RelativeLayout listbg;

  private SingleRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gridImage,
      @NonNull TextView gridText, @NonNull TextView label, @NonNull RelativeLayout listbg) {
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.gridText = gridText;
    this.label = label;
    this.listbg = listbg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added manually, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.single_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: grid_image, grid_text, then label. The first null result ends the block and
    // goes to the error path.
    missingId: {
      id = R.id.grid_image;
      ImageView gridImage = rootView.findViewById(id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.grid_text;
      TextView gridText = rootView.findViewById(id);
      if (gridText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The root cast comes only after all three child lookups succeed, so a wrong root type is
      // reported as ClassCastException only when every child exists.
      RelativeLayout listbg = (RelativeLayout) rootView;

      return new SingleRowBinding((RelativeLayout) rootView, gridImage, gridText, label, listbg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
