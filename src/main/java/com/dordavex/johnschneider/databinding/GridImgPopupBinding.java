/*
 * Binds a popup layout that shows an enlarged image with a title and a description. inflate builds
 * the layout, adds it to a parent when asked, and passes the root to bind. bind finds the two text
 * views and the image by id and stores them with the RelativeLayout root.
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

public final class GridImgPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expandedDesc;

  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final TextView expandedTitle;

  /**
   * Stores views that bind has already checked; callers get instances only through bind or
   * inflate.
   */
  private GridImgPopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView expandedDesc,
      @NonNull ImageView expandedImage, @NonNull TextView expandedTitle) {
    this.rootView = rootView;
    this.expandedDesc = expandedDesc;
    this.expandedImage = expandedImage;
    this.expandedTitle = expandedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridImgPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridImgPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params at this point; with
    // attachToParent false, the caller must attach the returned root.
    View root = inflater.inflate(R.layout.grid_img_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridImgPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run expanded_desc, expanded_image, expanded_title, and only the first missing view is
    // reported because the break skips the rest.
    missingId: {
      id = R.id.expanded_desc;
      TextView expandedDesc = rootView.findViewById(id);
      if (expandedDesc == null) {
        break missingId;
      }

      id = R.id.expanded_image;
      ImageView expandedImage = rootView.findViewById(id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.expanded_title;
      TextView expandedTitle = rootView.findViewById(id);
      if (expandedTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though all three
      // views were found.
      return new GridImgPopupBinding((RelativeLayout) rootView, expandedDesc, expandedImage,
          expandedTitle);
    }
    // The entry name is package, type and entry, for example
    // com.dordavex.johnschneider:id/expanded_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
