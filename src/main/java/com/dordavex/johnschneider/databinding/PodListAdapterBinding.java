/*
 * Binds the pod_list_adapter row layout: a LinearLayout root with title, album and duration text
 * views and two image views. inflate creates the tree, and bind finds the five children by id,
 * treating the root itself as songTab. It then builds the binding or throws naming the first
 * missing id.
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

public final class PodListAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowAlbum;

  @NonNull
  public final TextView rowDuration;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final ImageView rowOptionsButton;

  @NonNull
  public final TextView rowTitle;

  /**
   * The root object again, exposed under its layout name; bind casts it rather than finding it.
   */
  @NonNull
  public final LinearLayout songTab;

  private PodListAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView rowAlbum,
      @NonNull TextView rowDuration, @NonNull ImageView rowIcon,
      @NonNull ImageView rowOptionsButton, @NonNull TextView rowTitle,
      @NonNull LinearLayout songTab) {
    this.rootView = rootView;
    this.rowAlbum = rowAlbum;
    this.rowDuration = rowDuration;
    this.rowIcon = rowIcon;
    this.rowOptionsButton = rowOptionsButton;
    this.rowTitle = rowTitle;
    this.songTab = songTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the returned view is the row root. The parent only supplies
    // layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.pod_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodListAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Five id lookups run in order, each setting id first. The first null, say row_icon after
    // row_album and row_duration were found, exits with id naming that view.
    missingId: {
      id = R.id.row_album;
      TextView rowAlbum = rootView.findViewById(id);
      if (rowAlbum == null) {
        break missingId;
      }

      id = R.id.row_duration;
      TextView rowDuration = rootView.findViewById(id);
      if (rowDuration == null) {
        break missingId;
      }

      id = R.id.row_icon;
      ImageView rowIcon = rootView.findViewById(id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.row_options_button;
      ImageView rowOptionsButton = rootView.findViewById(id);
      if (rowOptionsButton == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView rowTitle = rootView.findViewById(id);
      if (rowTitle == null) {
        break missingId;
      }

      // Comes after the lookups and sets no id, so it can never be the one reported missing. A
      // root of the wrong type throws ClassCastException.
      LinearLayout songTab = (LinearLayout) rootView;

      return new PodListAdapterBinding((LinearLayout) rootView, rowAlbum, rowDuration, rowIcon,
          rowOptionsButton, rowTitle, songTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
