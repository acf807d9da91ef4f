/*
 * Holds typed, final references to the views of the subheader layout, so callers can reach them
 * without doing their own lookups. inflate adds the layout's views under a required parent and
 * then binds against that parent. bind works on any view that already holds the layout's ids. The
 * other bindings in this document call bind on an included view to nest a SubheaderBinding. Each
 * reference is filled once, in the private constructor, after all six lookups have succeeded.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class SubheaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final RelativeLayout subheader;

  @NonNull
  public final CustomFontTextView tvBack;

  @NonNull
  public final TextView tvBackTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private SubheaderBinding(@NonNull View rootView, @NonNull ImageView imgBackButton,
      @NonNull TextView label, @NonNull Button rightBtn, @NonNull RelativeLayout subheader,
      @NonNull CustomFontTextView tvBack, @NonNull TextView tvBackTitle) {
    this.rootView = rootView;
    this.imgBackButton = imgBackButton;
    this.label = label;
    this.rightBtn = rightBtn;
    this.subheader = subheader;
    this.tvBack = tvBack;
    this.tvBackTitle = tvBackTitle;
  }

  /**
   * Returns the view that bind was given; after inflate that is the parent passed in, not a
   * separate subheader root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is the argument's name,
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a root and no attach flag, LayoutInflater attaches the inflated views to parent, so
    // the lookups that follow search parent and parent becomes the binding's root.
    inflater.inflate(R.layout.subheader, parent);
    return bind(parent);
  }

  @NonNull
  public static SubheaderBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id. Success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.img_back_button;
      ImageView imgBackButton = rootView.findViewById(id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.subheader;
      RelativeLayout subheader = rootView.findViewById(id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.tvBack;
      CustomFontTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBackTitle;
      TextView tvBackTitle = rootView.findViewById(id);
      if (tvBackTitle == null) {
        break missingId;
      }

      return new SubheaderBinding(rootView, imgBackButton, label, rightBtn, subheader, tvBack,
          tvBackTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
