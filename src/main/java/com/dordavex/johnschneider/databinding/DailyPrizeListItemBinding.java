/*
 * Binds a list item layout holding an image, a main RelativeLayout, a no-data text view and three
 * numbered text views. The inflate methods produce the root view and call bind, which looks up all
 * six children by id in a fixed order. The binding is built only when each child is found.
 * mainLayout is found by its own id, so it is a different view from rootView.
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

public final class DailyPrizeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView txtNodata;

  @NonNull
  public final TextView txtView1;

  @NonNull
  public final TextView txtView2;

  @NonNull
  public final TextView txtView3;

  private DailyPrizeListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout mainLayout, @NonNull TextView txtNodata, @NonNull TextView txtView1,
      @NonNull TextView txtView2, @NonNull TextView txtView3) {
    this.rootView = rootView;
    this.img = img;
    this.mainLayout = mainLayout;
    this.txtNodata = txtNodata;
    this.txtView1 = txtView1;
    this.txtView2 = txtView2;
    this.txtView3 = txtView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyPrizeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyPrizeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true the root is added to parent afterward, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.daily_prize_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyPrizeListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Checks run img, main_layout, txt_nodata, txtView1, txtView2, txtView3. For example, with
    // txtView2 and img both missing, the message names img because its break comes first.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.txt_nodata;
      TextView txtNodata = rootView.findViewById(id);
      if (txtNodata == null) {
        break missingId;
      }

      id = R.id.txtView1;
      TextView txtView1 = rootView.findViewById(id);
      if (txtView1 == null) {
        break missingId;
      }

      id = R.id.txtView2;
      TextView txtView2 = rootView.findViewById(id);
      if (txtView2 == null) {
        break missingId;
      }

      id = R.id.txtView3;
      TextView txtView3 = rootView.findViewById(id);
      if (txtView3 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has passed; a different
      // root type throws ClassCastException rather than the missing-view error.
      return new DailyPrizeListItemBinding((RelativeLayout) rootView, img, mainLayout, txtNodata,
          txtView1, txtView2, txtView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
