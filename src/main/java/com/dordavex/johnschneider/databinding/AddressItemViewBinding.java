/*
 * Binds the address_item_view layout, whose LinearLayout root holds a remove-address ImageView and
 * title and subtitle TextViews. Passing a parent to inflate gives the inflated root layout params
 * derived from it; bind looks up the three IDs and throws naming the first missing one.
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

public final class AddressItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView removeAddress;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private AddressItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView removeAddress, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.removeAddress = removeAddress;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the item root, and with attachToParent
    // false the caller keeps control of when it is added to parent.
    View root = inflater.inflate(R.layout.address_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // Order is remove_address, subTitle, title; only the first absent ID is named in the
    // exception.
    missingId: {
      id = R.id.remove_address;
      ImageView removeAddress = rootView.findViewById(id);
      if (removeAddress == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AddressItemViewBinding((LinearLayout) rootView, removeAddress, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
