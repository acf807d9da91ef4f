/*
 * Binds the deal_detail layout, exposing a RelativeLayout body container, the text views e_date
 * and s_date, and an image view, all under a LinearLayout root. inflate creates the root and hands
 * it to bind, which finds the four children by id. bind returns a binding only if all four are
 * present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class DealDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bodycontainer;

  @NonNull
  public final TextView eDate;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView sDate;

  private DealDetailBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bodycontainer,
      @NonNull TextView eDate, @NonNull ImageView imageView1, @NonNull TextView sDate) {
    this.rootView = rootView;
    this.bodycontainer = bodycontainer;
    this.eDate = eDate;
    this.imageView1 = imageView1;
    this.sDate = sDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent-based layout parameters to the root and
    // attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run bodycontainer, e_date, imageView1, s_date. For example, if imageView1 and s_date
    // are both missing, imageView1 is reported.
    missingId: {
      id = R.id.bodycontainer;
      RelativeLayout bodycontainer = rootView.findViewById(id);
      if (bodycontainer == null) {
        break missingId;
      }

      id = R.id.e_date;
      TextView eDate = rootView.findViewById(id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.s_date;
      TextView sDate = rootView.findViewById(id);
      if (sDate == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast here throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new DealDetailBinding((LinearLayout) rootView, bodycontainer, eDate, imageView1, sDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
