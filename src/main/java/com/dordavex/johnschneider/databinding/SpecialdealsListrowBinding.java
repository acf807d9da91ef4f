/*
 * Binds the five child views of the specialdeals_listrow layout, rooted in a RelativeLayout, to
 * final public fields. The inflate overloads create the row and pass its root to bind. bind looks
 * up each child by ID in a fixed order and throws an exception naming the first one that is
 * absent.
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

public final class SpecialdealsListrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dealTitle;

  @NonNull
  public final TextView expDate;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView readStatus;

  @NonNull
  public final TextView shortDesc;

  private SpecialdealsListrowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dealTitle, @NonNull TextView expDate, @NonNull ImageView imgBack,
      @NonNull ImageView readStatus, @NonNull TextView shortDesc) {
    this.rootView = rootView;
    this.dealTitle = dealTitle;
    this.expDate = expDate;
    this.imgBack = imgBack;
    this.readStatus = readStatus;
    this.shortDesc = shortDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialdealsListrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the row root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialdealsListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the row root itself; attaching, when asked for,
    // happens afterward through addView.
    View root = inflater.inflate(R.layout.specialdeals_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialdealsListrowBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the throw after the block can name whichever lookup failed.
    int id;
    // Each failed lookup breaks out to the throw below with id still set to that lookup, so later
    // IDs are skipped.
    missingId: {
      id = R.id.deal_title;
      TextView dealTitle = rootView.findViewById(id);
      if (dealTitle == null) {
        break missingId;
      }

      id = R.id.exp_date;
      TextView expDate = rootView.findViewById(id);
      if (expDate == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.read_status;
      ImageView readStatus = rootView.findViewById(id);
      if (readStatus == null) {
        break missingId;
      }

      id = R.id.short_desc;
      TextView shortDesc = rootView.findViewById(id);
      if (shortDesc == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups succeed; a root of another
      // type fails here with ClassCastException.
      return new SpecialdealsListrowBinding((RelativeLayout) rootView, dealTitle, expDate, imgBack,
          readStatus, shortDesc);
    }
    // Converts the saved numeric ID into its resource name for the message; for example, a row
    // without read_status reports that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
