/*
 * Binds a screen with a LinearLayout root holding a ListView and a header wrapped in
 * SubheaderBinding. bind finds the list, then the header, binds the header and returns. A missing
 * view at any step ends in a NullPointerException that names it.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class CountryStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryStateList;

  @NonNull
  public final SubheaderBinding header;

  private CountryStateBinding(@NonNull LinearLayout rootView, @NonNull ListView countryStateList,
      @NonNull SubheaderBinding header) {
    this.rootView = rootView;
    this.countryStateList = countryStateList;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.country_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryStateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.country_state_list;
      ListView countryStateList = rootView.findViewById(id);
      if (countryStateList == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // This runs only after the list check passes, so an absent list is reported before any
      // header problem; SubheaderBinding.bind may throw for the header's own children.
      SubheaderBinding headerBinding = SubheaderBinding.bind(header);

      // The root must be a LinearLayout; this cast is only reached after all lookups succeed.
      return new CountryStateBinding((LinearLayout) rootView, countryStateList, headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
