/*
 * Binds social_item_row, a RelativeLayout root holding two ImageViews, a TextView and a
 * CustomFontTextView. Both inflate overloads pass the inflated root to bind. bind finds each child
 * by id and throws a NullPointerException naming the first one that is absent, so a returned
 * instance always has every field set.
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
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class SocialItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ImageView socialImage;

  @NonNull
  public final TextView socialTitle;

  /**
   * The view at tvArrow must be a CustomFontTextView or a subclass; another type makes the lookup
   * in bind throw ClassCastException.
   */
  @NonNull
  public final CustomFontTextView tvArrow;

  private SocialItemRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView right,
      @NonNull ImageView socialImage, @NonNull TextView socialTitle,
      @NonNull CustomFontTextView tvArrow) {
    this.rootView = rootView;
    this.right = right;
    this.socialImage = socialImage;
    this.socialTitle = socialTitle;
    this.tvArrow = tvArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added manually. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.social_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go right, social_image, social_title, then tvArrow, and the first null one decides
    // the reported id.
    missingId: {
      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.social_image;
      ImageView socialImage = rootView.findViewById(id);
      if (socialImage == null) {
        break missingId;
      }

      id = R.id.social_title;
      TextView socialTitle = rootView.findViewById(id);
      if (socialTitle == null) {
        break missingId;
      }

      id = R.id.tvArrow;
      CustomFontTextView tvArrow = rootView.findViewById(id);
      if (tvArrow == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a non-RelativeLayout root
      // fails with ClassCastException at this point.
      return new SocialItemRowBinding((RelativeLayout) rootView, right, socialImage, socialTitle,
          tvArrow);
    }
    // Each break follows an assignment to id, so this names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
