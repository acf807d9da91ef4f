/*
 * Binds a row layout holding an image and two text views, one for a store name and one for a
 * kilometer figure. inflate creates the row, adds it to a parent if asked, and hands it to bind,
 * which resolves the three views by id and returns them with the RelativeLayout root.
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

public final class GprsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView detail;

  @NonNull
  public final TextView kilometerText;

  @NonNull
  public final TextView storeNameText;

  private GprsRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView detail,
      @NonNull TextView kilometerText, @NonNull TextView storeNameText) {
    this.rootView = rootView;
    this.detail = detail;
    this.kilometerText = kilometerText;
    this.storeNameText = storeNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout params are not resolved against any container and the row
   * is not attached.
   */
  @NonNull
  public static GprsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GprsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gprs_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GprsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run detail, kilometer_text, store_name_text; if kilometer_text is missing, for
    // example, the break leaves id at R.id.kilometer_text and that name goes into the exception
    // message.
    missingId: {
      id = R.id.detail;
      ImageView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.kilometer_text;
      TextView kilometerText = rootView.findViewById(id);
      if (kilometerText == null) {
        break missingId;
      }

      id = R.id.store_name_text;
      TextView storeNameText = rootView.findViewById(id);
      if (storeNameText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException.
      return new GprsRowBinding((RelativeLayout) rootView, detail, kilometerText, storeNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
