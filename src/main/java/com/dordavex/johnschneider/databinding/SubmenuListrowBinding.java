/*
 * Binds the three child views of a submenu list row, whose root is a RelativeLayout, into final
 * fields. The one-argument inflate delegates with no parent. The three-argument form inflates
 * without attaching, adds the root to parent on request, and passes the root to bind. bind looks
 * up count, next and the text view in that order and throws on the first one missing.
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

public final class SubmenuListrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView submenuListText;

  private SubmenuListrowBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull ImageView next, @NonNull TextView submenuListText) {
    this.rootView = rootView;
    this.count = count;
    this.next = next;
    this.submenuListText = submenuListText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no container is available to turn the root's layout attributes into
   * LayoutParams.
   */
  @NonNull
  public static SubmenuListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams. Attaching is done
    // by the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.submenu_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuListrowBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.submenu_list_text;
      TextView submenuListText = rootView.findViewById(id);
      if (submenuListText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout.
      return new SubmenuListrowBinding((RelativeLayout) rootView, count, next, submenuListText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
