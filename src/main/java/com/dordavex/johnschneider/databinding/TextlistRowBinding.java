/*
 * Binds a text list row with a RelativeLayout root, an image, an inner LinearLayout and a text
 * view. The field linearlayout is the root itself, taken by a cast in bind rather than looked up,
 * so it and getRoot return the same object. inflate creates the row detached, optionally adds it
 * to a parent, and then binds it.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class TextlistRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview;

  /**
   * The same object as rootView; no separate lookup backs it.
   */
  @NonNull
  public final RelativeLayout linearlayout;

  @NonNull
  public final LinearLayout linearlayout1;

  @NonNull
  public final TextView textview;

  private TextlistRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageview,
      @NonNull RelativeLayout linearlayout, @NonNull LinearLayout linearlayout1,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.linearlayout = linearlayout;
    this.linearlayout1 = linearlayout1;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextlistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row's own root; attachToParent true with a null parent would make the addView
    // below fail.
    View root = inflater.inflate(R.layout.textlist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextlistRowBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of any other type. id still holds the
      // imageview id here, but it only matters if a later lookup fails.
      RelativeLayout linearlayout = (RelativeLayout) rootView;

      // Later lookups go on overwriting id, so a failure below reports the id of the view that is
      // actually missing.
      id = R.id.linearlayout_1;
      LinearLayout linearlayout1 = rootView.findViewById(id);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      return new TextlistRowBinding((RelativeLayout) rootView, imageview, linearlayout,
          linearlayout1, textview);
    }
    // The id left from the failed lookup becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
