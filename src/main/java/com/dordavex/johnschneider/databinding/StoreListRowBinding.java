/*
 * Binds the three child views of the store_list_row layout, an ImageView and two TextViews under a
 * LinearLayout root, to final public fields. inflate creates the row and passes its root to bind.
 * bind looks each child up by ID in a fixed order and either builds the instance or throws naming
 * the first missing ID.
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

public final class StoreListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlace;

  @NonNull
  public final TextView kilometerText;

  @NonNull
  public final TextView storeNameText;

  private StoreListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlace,
      @NonNull TextView kilometerText, @NonNull TextView storeNameText) {
    this.rootView = rootView;
    this.imgPlace = imgPlace;
    this.kilometerText = kilometerText;
    this.storeNameText = storeNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the row root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the row's own root; attaching, when requested, is done
    // afterward with addView.
    View root = inflater.inflate(R.layout.store_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListRowBinding bind(@NonNull View rootView) {
    // Remembers the ID of the current lookup so the throw can report which one failed.
    int id;
    // Any null lookup breaks to the throw below, so the first missing ID stops the remaining
    // lookups.
    missingId: {
      id = R.id.img_place;
      ImageView imgPlace = rootView.findViewById(id);
      if (imgPlace == null) {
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

      // The root is cast to LinearLayout only after all three lookups succeed; another root type
      // fails here with ClassCastException.
      return new StoreListRowBinding((LinearLayout) rootView, imgPlace, kilometerText,
          storeNameText);
    }
    // Turns the saved ID into its resource name; for example, a row lacking kilometer_text yields
    // a message ending in that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
