/*
 * Binds the list_item_section layout, whose root is a LinearLayout around one text view. inflate
 * creates the layout and passes its root to bind. bind casts the root, finds the text view by id,
 * and fails if it is absent. dateHeader is the root itself, so dateHeader and getRoot return the
 * same object.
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

public final class ListItemSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind assigns the root here, so changes made through dateHeader apply to the
   * whole item.
   */
  @NonNull
  public final LinearLayout dateHeader;

  @NonNull
  public final TextView listItemSectionText;

  private ListItemSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateHeader, @NonNull TextView listItemSectionText) {
    this.rootView = rootView;
    this.dateHeader = dateHeader;
    this.listItemSectionText = listItemSectionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not parent, reaches bind; addView attaches it afterward
    // when asked.
    View root = inflater.inflate(R.layout.list_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    LinearLayout dateHeader = (LinearLayout) rootView;

    // Only one id is checked. If list_item_section_text is absent, the exception message names it,
    // in the form package:id/list_item_section_text from getResourceName.
    int id;
    missingId: {
      id = R.id.list_item_section_text;
      TextView listItemSectionText = rootView.findViewById(id);
      if (listItemSectionText == null) {
        break missingId;
      }

      return new ListItemSectionBinding((LinearLayout) rootView, dateHeader, listItemSectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
