/*
 * Binds the loyality_grid_row layout, a RelativeLayout root holding one image view. inflate
 * creates the layout and hands its root to bind. bind finds the image by id and throws if it is
 * missing. The binding exposes that image view and the root.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class LoyalityGridRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id loyalty_gallery_img, so the view with that id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView loyaltyGalleryImg;

  private LoyalityGridRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loyaltyGalleryImg) {
    this.rootView = rootView;
    this.loyaltyGalleryImg = loyaltyGalleryImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyalityGridRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyalityGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyality_grid_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyalityGridRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // There is a single lookup, so a failure always names loyalty_gallery_img, in the form
    // package:id/loyalty_gallery_img.
    missingId: {
      id = R.id.loyalty_gallery_img;
      ImageView loyaltyGalleryImg = rootView.findViewById(id);
      if (loyaltyGalleryImg == null) {
        break missingId;
      }

      // The root is cast only after the image is found. A root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view message.
      return new LoyalityGridRowBinding((RelativeLayout) rootView, loyaltyGalleryImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
