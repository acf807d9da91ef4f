/*
 * Binds the photogallery_row layout, whose LinearLayout root carries a caption TextView and an
 * ImageView. bind checks the two children by id and exposes the root twice, as rootView and as
 * container.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class PhotogalleryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind casts the root into it rather than looking it up.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView imgText;

  @NonNull
  public final ImageView photoGalleryImg;

  private PhotogalleryRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView imgText, @NonNull ImageView photoGalleryImg) {
    this.rootView = rootView;
    this.container = container;
    this.imgText = imgText;
    this.photoGalleryImg = photoGalleryImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotogalleryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotogalleryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the row root itself for bind. attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.photogallery_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotogalleryRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This step sets no id, so only the two lookups below can reach the break. A root that is
      // not a LinearLayout throws ClassCastException here instead.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.img_text;
      TextView imgText = rootView.findViewById(id);
      if (imgText == null) {
        break missingId;
      }

      id = R.id.photo_gallery_img;
      ImageView photoGalleryImg = rootView.findViewById(id);
      if (photoGalleryImg == null) {
        break missingId;
      }

      return new PhotogalleryRowBinding((LinearLayout) rootView, container, imgText,
          photoGalleryImg);
    }
    // id holds img_text or photo_gallery_img, whichever was null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
