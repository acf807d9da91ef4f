/*
 * Binds the settings_next layout: a DrawerLayout root holding a FrameLayout, a LinearLayout, an
 * included header bound as a SubheaderBinding, and a WebView. Both inflate overloads end in bind,
 * which resolves the ids in order and throws a NullPointerException naming the first one that is
 * absent. getRoot and the drawerLayout field return the same root object.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class SettingsNextBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * In this layout the id dashboard_top_container is bound as a LinearLayout, while
   * SettingsBinding binds the same id as an ImageView. A view of the wrong type in the layout
   * throws ClassCastException at the lookup.
   */
  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final WebView webView1;

  private SettingsNextBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout dashboardTopContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull SubheaderBinding header, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root stays the layout's root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.settings_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      // The root is cast without an id check; a non-DrawerLayout root throws ClassCastException
      // here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header is bound before webView1 is looked up, so an error inside the header's binding
      // takes precedence over a missing WebView.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.webView1;
      WebView webView1 = rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      return new SettingsNextBinding((DrawerLayout) rootView, container, dashboardTopContainer,
          drawerLayout, binding_header, webView1);
    }
    // id holds the last id assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
