/*
 * Holds typed references to the views of the item_side_menu layout, whose root is a
 * RelativeLayout. The inflate overloads create the layout and pass its root to bind. bind looks up
 * two image views, a LinearLayout and a text view by id, in that order, and builds the binding
 * only if all four are found. relParent is not looked up: it is the root itself, so relParent and
 * getRoot return the same object.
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

public final class ItemSideMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconMenuscreen;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout relParent;

  @NonNull
  public final TextView tvTab;

  private ItemSideMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconMenuscreen, @NonNull ImageView ivTab, @NonNull LinearLayout ll,
      @NonNull RelativeLayout relParent, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.iconMenuscreen = iconMenuscreen;
    this.ivTab = ivTab;
    this.ll = ll;
    this.relParent = relParent;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root as the layout's own
    // view, even when it joins parent.
    View root = inflater.inflate(R.layout.item_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // For example, if icon_menuscreen and ivTab exist but ll does not, the message names ll and
    // tvTab is never searched.
    missingId: {
      id = R.id.icon_menuscreen;
      ImageView iconMenuscreen = rootView.findViewById(id);
      if (iconMenuscreen == null) {
        break missingId;
      }

      id = R.id.ivTab;
      ImageView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // This cast runs only after the first three lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      RelativeLayout relParent = (RelativeLayout) rootView;

      id = R.id.tvTab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      return new ItemSideMenuBinding((RelativeLayout) rootView, iconMenuscreen, ivTab, ll,
          relParent, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
