/*
 * Binds one refer-friend list row: a LinearLayout root holding the rf_text TextView and a section
 * LinearLayout. inflate produces the row and passes it to bind, which finds both children or
 * throws naming the first one absent.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ReferfriendListrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rfText;

  @NonNull
  public final LinearLayout section;

  private ReferfriendListrowBinding(@NonNull LinearLayout rootView, @NonNull TextView rfText,
      @NonNull LinearLayout section) {
    this.rootView = rootView;
    this.rfText = rfText;
    this.section = section;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferfriendListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferfriendListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The row is added to it only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.referfriend_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferfriendListrowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // rf_text is checked before section, so if both are absent the exception names rf_text.
      id = R.id.rf_text;
      TextView rfText = rootView.findViewById(id);
      if (rfText == null) {
        break missingId;
      }

      id = R.id.section;
      LinearLayout section = rootView.findViewById(id);
      if (section == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ReferfriendListrowBinding((LinearLayout) rootView, rfText, section);
    }
    // Only reached through a break, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
