/*
 * Binds a header with an app icon and a background RelativeLayout that are inflated straight into
 * an existing parent. inflate requires that parent, lets the inflater add the layout's views to
 * it, and then binds the parent itself, so getRoot returns that parent.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final RelativeLayout headerBg;

  private HeaderBinding(@NonNull View rootView, @NonNull ImageView appIcon,
      @NonNull RelativeLayout headerBg) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.headerBg = headerBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check is needed because the annotation alone does not stop a null at runtime,
    // and a null parent would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.header, parent);
    return bind(parent);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.header_bg;
      RelativeLayout headerBg = rootView.findViewById(id);
      if (headerBg == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, since it is whatever view the caller passed.
      return new HeaderBinding(rootView, appIcon, headerBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
