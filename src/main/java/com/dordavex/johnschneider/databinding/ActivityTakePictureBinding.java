/*
 * Binds the activity_take_picture layout: camera, cancel, crop, done and gallery buttons, an
 * ImageView and a bottom LinearLayout, all under a RelativeLayout root. inflate inflates without
 * attaching, adds the root to the parent on request, then calls bind, which checks seven IDs in
 * order. The first ID whose lookup returns null is resolved to its resource name and thrown in a
 * NullPointerException, so a returned binding never holds a null view.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityTakePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCrop;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llBottom;

  private ActivityTakePictureBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCamera,
      @NonNull Button btnCancel, @NonNull Button btnCrop, @NonNull Button btnDone,
      @NonNull Button btnGallery, @NonNull ImageView imageView, @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnCrop = btnCrop;
    this.btnDone = btnDone;
    this.btnGallery = btnGallery;
    this.imageView = imageView;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the result is a free-standing tree whose root the
    // caller gets from getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot true would return parent, not the inflated root, so false is
    // passed and attaching is done explicitly; the explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePictureBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // Lookups run btn_camera through ll_bottom; for example, a layout lacking btn_crop and
    // image_view produces a message naming only btn_crop, since the block is left at the first
    // failure.
    missingId: {
      id = R.id.btn_camera;
      Button btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_crop;
      Button btnCrop = rootView.findViewById(id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      Button btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // The rootView cast assumes the bound view is the layout's RelativeLayout root.
      return new ActivityTakePictureBinding((RelativeLayout) rootView, btnCamera, btnCancel,
          btnCrop, btnDone, btnGallery, imageView, llBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
