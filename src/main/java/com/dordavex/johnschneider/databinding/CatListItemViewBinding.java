/*
 * Wraps a list item layout whose LinearLayout root holds an image and a name label. inflate builds
 * the view and passes it to bind, which reads the two children by id and throws if either is
 * absent.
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

public final class CatListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout catItemViewLiner;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private CatListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout catItemViewLiner, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.catItemViewLiner = catItemViewLiner;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cat_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatListItemViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // catItemViewLiner is the root itself, cast rather than looked up, so it and getRoot return
      // the same object. If the root is another layout type, this cast throws ClassCastException
      // before any id check.
      LinearLayout catItemViewLiner = (LinearLayout) rootView;

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new CatListItemViewBinding((LinearLayout) rootView, catItemViewLiner, image, name);
    }
    // id here is whichever lookup came back null; if both views are gone it is image, since image
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
