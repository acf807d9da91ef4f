/*
 * Wraps the views of the information_row layout, a RelativeLayout holding two image views. The
 * inflate overloads build the tree and delegate to bind, which finds imageview and then
 * imageview_main by id. The root itself is stored as both rootView and linearlayout. Any absent
 * child stops binding with a NullPointerException that names its resource id.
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

/**
 * Every field is non-null and final, because the constructor is reached only after both lookups
 * succeed.
 */
public final class InformationRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewMain;

  /**
   * Despite the name this is the RelativeLayout root, the same object as rootView, not a child
   * found by id.
   */
  @NonNull
  public final RelativeLayout linearlayout;

  private InformationRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView imageviewMain, @NonNull RelativeLayout linearlayout) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewMain = imageviewMain;
    this.linearlayout = linearlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row's own root instead of parent, while parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.information_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set just before each search, so after a break it names the first missing view;
    // imageview is checked before imageview_main.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = (ImageView) rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_main;
      ImageView imageviewMain = (ImageView) rootView.findViewById(id);
      if (imageviewMain == null) {
        break missingId;
      }

      // Cast of the root, which cannot be missing; a root of another type fails here with
      // ClassCastException before the constructor runs.
      RelativeLayout linearlayout = (RelativeLayout) rootView;

      return new InformationRowBinding((RelativeLayout) rootView, imageview, imageviewMain,
          linearlayout);
    }
    // Converts the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
