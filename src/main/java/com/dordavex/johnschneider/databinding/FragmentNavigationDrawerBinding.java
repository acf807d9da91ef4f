/*
 * Binds the navigation drawer fragment layout: a LinearLayout root holding a header image, an
 * inner LinearLayout and a ListView for the drawer entries. bind finds three children by id and
 * reuses the root as llParent, throwing a NullPointerException naming the first missing id. The
 * binding keeps only these references; filling the list is done elsewhere.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class FragmentNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavHeader;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSubParent;

  @NonNull
  public final ListView mDrawerListView;

  private FragmentNavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNavHeader, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llSubParent, @NonNull ListView mDrawerListView) {
    this.rootView = rootView;
    this.ivNavHeader = ivNavHeader;
    this.llParent = llParent;
    this.llSubParent = llSubParent;
    this.mDrawerListView = mDrawerListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so leaving the block by break reports the exact view that
    // was not found; llParent is skipped because it needs no lookup.
    int id;
    missingId: {
      id = R.id.ivNavHeader;
      ImageView ivNavHeader = rootView.findViewById(id);
      if (ivNavHeader == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, so the layout's top element must be a
      // LinearLayout or this throws a ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.llSubParent;
      LinearLayout llSubParent = rootView.findViewById(id);
      if (llSubParent == null) {
        break missingId;
      }

      id = R.id.mDrawerListView;
      ListView mDrawerListView = rootView.findViewById(id);
      if (mDrawerListView == null) {
        break missingId;
      }

      // rootView and llParent are passed as one reference, so both fields of the binding point at
      // the same view.
      return new FragmentNavigationDrawerBinding((LinearLayout) rootView, ivNavHeader, llParent,
          llSubParent, mDrawerListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
