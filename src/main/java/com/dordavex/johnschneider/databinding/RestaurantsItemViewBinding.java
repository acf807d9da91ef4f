/*
 * Binds one restaurant card: a CardView root holding text views for name, description, distance,
 * opening time and status, plus an icon image. bind looks up each child in field order and throws
 * on the first absent one. resCardItemview is the root itself, so it duplicates what getRoot
 * returns. inflate builds the card and hands it to bind.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class RestaurantsItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView openonTxt;

  @NonNull
  public final TextView openstatusTxt;

  @NonNull
  public final CardView resCardItemview;

  @NonNull
  public final TextView resDescriptionTxt;

  @NonNull
  public final TextView resDistance;

  @NonNull
  public final ImageView resIconImg;

  @NonNull
  public final TextView resName;

  private RestaurantsItemViewBinding(@NonNull CardView rootView, @NonNull TextView openonTxt,
      @NonNull TextView openstatusTxt, @NonNull CardView resCardItemview,
      @NonNull TextView resDescriptionTxt, @NonNull TextView resDistance,
      @NonNull ImageView resIconImg, @NonNull TextView resName) {
    this.rootView = rootView;
    this.openonTxt = openonTxt;
    this.openstatusTxt = openstatusTxt;
    this.resCardItemview = resCardItemview;
    this.resDescriptionTxt = resDescriptionTxt;
    this.resDistance = resDistance;
    this.resIconImg = resIconImg;
    this.resName = resName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.restaurants_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that was not found.
    // If openon_txt and res_name are both absent, only openon_txt is reported.
    missingId: {
      id = R.id.openon_txt;
      TextView openonTxt = rootView.findViewById(id);
      if (openonTxt == null) {
        break missingId;
      }

      id = R.id.openstatus_txt;
      TextView openstatusTxt = rootView.findViewById(id);
      if (openstatusTxt == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so it needs no null check and leaves id
      // untouched; a non-CardView root fails here with ClassCastException.
      CardView resCardItemview = (CardView) rootView;

      id = R.id.res_description_txt;
      TextView resDescriptionTxt = rootView.findViewById(id);
      if (resDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.res_distance;
      TextView resDistance = rootView.findViewById(id);
      if (resDistance == null) {
        break missingId;
      }

      id = R.id.res_icon_img;
      ImageView resIconImg = rootView.findViewById(id);
      if (resIconImg == null) {
        break missingId;
      }

      id = R.id.res_name;
      TextView resName = rootView.findViewById(id);
      if (resName == null) {
        break missingId;
      }

      // rootView and resCardItemview end up as the same CardView object.
      return new RestaurantsItemViewBinding((CardView) rootView, openonTxt, openstatusTxt,
          resCardItemview, resDescriptionTxt, resDistance, resIconImg, resName);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
