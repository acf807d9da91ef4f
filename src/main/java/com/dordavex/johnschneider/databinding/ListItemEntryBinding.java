/*
 * Binds the list_item_entry layout, a RelativeLayout root with a title text view and a summary
 * text view. inflate creates the layout and passes its root to bind, which finds both text views
 * by id. bind throws on the first one it cannot find, so callers get either a full binding or an
 * exception.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ListItemEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listItemEntrySummary;

  @NonNull
  public final TextView listItemEntryTitle;

  private ListItemEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listItemEntrySummary, @NonNull TextView listItemEntryTitle) {
    this.rootView = rootView;
    this.listItemEntrySummary = listItemEntrySummary;
    this.listItemEntryTitle = listItemEntryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching happens after inflation
    // so bind receives this layout's root.
    View root = inflater.inflate(R.layout.list_item_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Summary is searched before title. If both are missing, id still holds
    // list_item_entry_summary at the break, and the message names that view alone.
    missingId: {
      id = R.id.list_item_entry_summary;
      TextView listItemEntrySummary = rootView.findViewById(id);
      if (listItemEntrySummary == null) {
        break missingId;
      }

      id = R.id.list_item_entry_title;
      TextView listItemEntryTitle = rootView.findViewById(id);
      if (listItemEntryTitle == null) {
        break missingId;
      }

      // Both children exist by this point. The root is cast here, so a root that is not a
      // RelativeLayout throws ClassCastException rather than a missing-view error.
      return new ListItemEntryBinding((RelativeLayout) rootView, listItemEntrySummary,
          listItemEntryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
