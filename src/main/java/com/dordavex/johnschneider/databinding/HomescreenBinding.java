/*
 * Gives typed access to the views of the homescreen layout, whose root is a DrawerLayout. Either
 * inflate overload builds the tree from R.layout.homescreen and hands its root to bind. bind looks
 * up each required child by id and passes them all to the private constructor. A caller that
 * inflated the tree some other way can call bind directly. The object keeps only final references
 * taken at bind time and never searches the tree again.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

/**
 * Instances come only from bind, which throws before construction if any lookup fails, so every
 * public field is non-null once a caller holds a binding.
 */
public final class HomescreenBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the root cast to DrawerLayout both
   * here and as drawerLayout, so the two fields hold the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Not found by id: bind assigns the root itself, so this field can never cause the missing-view
   * error, but a root of another type fails with ClassCastException.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ListView homescreenList;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final WebView webViewTicker;

  @NonNull
  public final WebView webViewTickerBottom;

  /**
   * Private so that the only way in is through bind's checks.
   */
  private HomescreenBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText etSearch, @NonNull ListView homescreenList,
      @NonNull LinearLayout llSearch, @NonNull RelativeLayout rlSearch,
      @NonNull WebView webViewTicker, @NonNull WebView webViewTickerBottom) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.etSearch = etSearch;
    this.homescreenList = homescreenList;
    this.llSearch = llSearch;
    this.rlSearch = rlSearch;
    this.webViewTicker = webViewTicker;
    this.webViewTickerBottom = webViewTickerBottom;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomescreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomescreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, and false makes
    // inflate return the layout's own root rather than the parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.homescreen, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomescreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first one not
    // found; the order is fixed, so if both etSearch and rlSearch are absent the message names
    // etSearch.
    missingId: {
      id = R.id.container;
      // findViewById matches the root itself or any descendant, so the view may sit at any depth,
      // and a view of the wrong class fails the cast with ClassCastException rather than with the
      // missing-view message.
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.etSearch;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.homescreen_list;
      ListView homescreenList = (ListView) rootView.findViewById(id);
      if (homescreenList == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = (RelativeLayout) rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.webViewTicker;
      WebView webViewTicker = (WebView) rootView.findViewById(id);
      if (webViewTicker == null) {
        break missingId;
      }

      id = R.id.webViewTickerBottom;
      WebView webViewTickerBottom = (WebView) rootView.findViewById(id);
      if (webViewTickerBottom == null) {
        break missingId;
      }

      return new HomescreenBinding((DrawerLayout) rootView, container, drawerLayout, etSearch,
          homescreenList, llSearch, rlSearch, webViewTicker, webViewTickerBottom);
    }
    // getResourceName turns the integer id into its full package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
