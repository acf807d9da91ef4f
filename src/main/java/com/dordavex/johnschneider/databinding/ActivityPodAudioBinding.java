/*
 * Wraps the activity_pod_audio layout in one object with typed fields for a search box, a
 * ListView, a header container, a Switch, a back label of the project's CustomFontTextView type
 * and a title. Both inflate overloads inflate the layout without attaching it and pass the root to
 * bind. bind checks six IDs in a fixed order and throws at the first one absent. An instance is
 * built only when all six are present. The root must be a LinearLayout.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class ActivityPodAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Platform Switch widget. The layout's view with this ID must be that type, or the cast on
   * assignment in bind fails.
   */
  @NonNull
  public final Switch themeSwitcher;

  @NonNull
  public final CustomFontTextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes only views that passed their null check.
   */
  private ActivityPodAudioBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull ListView list, @NonNull RelativeLayout rlHeader, @NonNull Switch themeSwitcher,
      @NonNull CustomFontTextView tvBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.list = list;
    this.rlHeader = rlHeader;
    this.themeSwitcher = themeSwitcher;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so it hands back the layout's own root, which is what
    // bind casts and searches.
    View root = inflater.inflate(R.layout.activity_pod_audio, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each failed search breaks out of this block; id then holds the last searched ID, which the
    // error path turns into a name.
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = rootView.findViewById(R.id.edtSearch);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(R.id.rlHeader);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.themeSwitcher;
      Switch themeSwitcher = rootView.findViewById(R.id.themeSwitcher);
      if (themeSwitcher == null) {
        break missingId;
      }

      id = R.id.tvBack;
      // findViewById returns the first match in the tree. If several views in this layout share an
      // ID, the field gets the first one found.
      CustomFontTextView tvBack = rootView.findViewById(R.id.tvBack);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child search succeeded, so a missing child is reported
      // before a wrong root type would be.
      return new ActivityPodAudioBinding((LinearLayout) rootView, edtSearch, list, rlHeader,
          themeSwitcher, tvBack, tvTitle);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
