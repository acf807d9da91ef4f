/*
 * Binds the header shown above a refreshable list: a LinearLayout root containing a RelativeLayout
 * with an arrow image, a progress bar and a status text. inflate builds the tree and hands it to
 * bind. bind confirms all four children exist before creating the binding, so callers can use
 * every field without null checks.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class RefreshableListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshableListArrow;

  @NonNull
  public final RelativeLayout refreshableListHeader;

  @NonNull
  public final ProgressBar refreshableListProgress;

  @NonNull
  public final TextView refreshableListText;

  private RefreshableListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView refreshableListArrow, @NonNull RelativeLayout refreshableListHeader,
      @NonNull ProgressBar refreshableListProgress, @NonNull TextView refreshableListText) {
    this.rootView = rootView;
    this.refreshableListArrow = refreshableListArrow;
    this.refreshableListHeader = refreshableListHeader;
    this.refreshableListProgress = refreshableListProgress;
    this.refreshableListText = refreshableListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the header starts detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshableListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the addView below does it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.refreshable_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are looked up in field order, arrow first. id is set before each search, so the
    // break leaves it at the first id that was not found.
    missingId: {
      id = R.id.refreshable_list_arrow;
      ImageView refreshableListArrow = rootView.findViewById(id);
      if (refreshableListArrow == null) {
        break missingId;
      }

      id = R.id.refreshable_list_header;
      RelativeLayout refreshableListHeader = rootView.findViewById(id);
      if (refreshableListHeader == null) {
        break missingId;
      }

      id = R.id.refreshable_list_progress;
      ProgressBar refreshableListProgress = rootView.findViewById(id);
      if (refreshableListProgress == null) {
        break missingId;
      }

      id = R.id.refreshable_list_text;
      TextView refreshableListText = rootView.findViewById(id);
      if (refreshableListText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new RefreshableListHeaderBinding((LinearLayout) rootView, refreshableListArrow,
          refreshableListHeader, refreshableListProgress, refreshableListText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
