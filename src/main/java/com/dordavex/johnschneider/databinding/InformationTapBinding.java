/*
 * Binds the information_tap layout, a LinearLayout root with one required text view. The inflate
 * overloads build the tree and pass its root to bind. bind stores the root twice, as rootView and
 * inInfo, and looks up the text view by id. A missing text view makes bind throw a
 * NullPointerException naming the id.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class InformationTapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout itself, identical to rootView, assigned without a lookup.
   */
  @NonNull
  public final LinearLayout inInfo;

  @NonNull
  public final TextView infomation;

  private InformationTapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout inInfo,
      @NonNull TextView infomation) {
    this.rootView = rootView;
    this.inInfo = inInfo;
    this.infomation = infomation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which bind needs; attaching
    // happens only on request below.
    View root = inflater.inflate(R.layout.information_tap, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationTapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken before any lookup, so only infomation can trigger the missing-view error, and id is
      // always assigned before a break can read it.
      LinearLayout inInfo = (LinearLayout) rootView;

      id = R.id.infomation;
      TextView infomation = (TextView) rootView.findViewById(id);
      if (infomation == null) {
        break missingId;
      }

      return new InformationTapBinding((LinearLayout) rootView, inInfo, infomation);
    }
    // Builds a readable package:type/name string from the numeric id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
