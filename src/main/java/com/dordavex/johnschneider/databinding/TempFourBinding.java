/*
 * Binds a LinearLayout-rooted screen holding a description text, an image, two image buttons, an
 * image container, a list and an included subheader. inflate builds the root without attaching it,
 * optionally adds it to the given parent, then hands it to bind. bind checks each id in turn. For
 * the subheader it finds the included view and delegates to SubheaderBinding.bind, so a view
 * missing inside the subheader surfaces as that class's exception.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class TempFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView i;

  @NonNull
  public final ImageButton img1;

  @NonNull
  public final ImageButton img12;

  @NonNull
  public final LinearLayout imgContainer;

  @NonNull
  public final ListView list;

  /**
   * A nested binding over the view with id title; the subheader's back button, label and right
   * button are reached through its fields.
   */
  @NonNull
  public final SubheaderBinding title;

  private TempFourBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView i, @NonNull ImageButton img1, @NonNull ImageButton img12,
      @NonNull LinearLayout imgContainer, @NonNull ListView list, @NonNull SubheaderBinding title) {
    this.rootView = rootView;
    this.desc = desc;
    this.i = i;
    this.img1 = img1;
    this.img12 = img12;
    this.imgContainer = imgContainer;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, not the parent, so bind
    // receives the LinearLayout it casts to.
    View root = inflater.inflate(R.layout.temp_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempFourBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and only the first missing id is reported. For example, if both
    // img1 and list are absent, the message names img1.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.i;
      ImageView i = rootView.findViewById(id);
      if (i == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageButton img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img12;
      ImageButton img12 = rootView.findViewById(id);
      if (img12 == null) {
        break missingId;
      }

      id = R.id.img_container;
      LinearLayout imgContainer = rootView.findViewById(id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because only the nested binding needs its children.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // If the title view lacks one of the subheader ids, SubheaderBinding.bind throws with that
      // inner id instead of returning here.
      SubheaderBinding binding_title = SubheaderBinding.bind(title);

      return new TempFourBinding((LinearLayout) rootView, desc, i, img1, img12, imgContainer, list,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
