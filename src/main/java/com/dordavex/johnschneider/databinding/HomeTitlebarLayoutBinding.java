/*
 * Binds a title bar layout whose only required child is an image. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up the image by id and wraps it with the
 * RelativeLayout root, throwing when the image is absent.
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

public final class HomeTitlebarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titleBarImage;

  private HomeTitlebarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView titleBarImage) {
    this.rootView = rootView;
    this.titleBarImage = titleBarImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout params here; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_titlebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTitlebarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup the labeled block has one exit: a miss leaves id at
    // R.id.title_bar_image, which the exception then names.
    missingId: {
      id = R.id.title_bar_image;
      ImageView titleBarImage = rootView.findViewById(id);
      if (titleBarImage == null) {
        break missingId;
      }

      return new HomeTitlebarLayoutBinding((RelativeLayout) rootView, titleBarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
