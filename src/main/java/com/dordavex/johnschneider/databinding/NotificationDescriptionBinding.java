/*
 * Binds the notification_description layout: a LinearLayout root holding a RelativeLayout
 * container, an included header wrapped in a nested SubheaderBinding, and a WebView. inflate
 * builds the layout and calls bind, which resolves three ids and reuses the root as
 * dashboardTopContainer.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class NotificationDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Not a separate child: bind sets this to the root, so it is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final SubheaderBinding header;

  /**
   * A WebView rather than a TextView, unlike noti_desc in MynotificationListrowBinding; each
   * binding casts to the type its own layout declares for the id.
   */
  @NonNull
  public final WebView notiDesc;

  private NotificationDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout dashboardTopContainer,
      @NonNull SubheaderBinding header, @NonNull WebView notiDesc) {
    this.rootView = rootView;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.header = header;
    this.notiDesc = notiDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDescriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root by cast instead of findViewById, so this step never breaks to the
      // missing-id path; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.noti_desc;
      WebView notiDesc = rootView.findViewById(id);
      if (notiDesc == null) {
        break missingId;
      }

      return new NotificationDescriptionBinding((LinearLayout) rootView, container,
          dashboardTopContainer, binding_header, notiDesc);
    }
    // id names whichever of container, header or noti_desc failed, converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
