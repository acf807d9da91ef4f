/*
 * Wraps the coupon-redeem layout, whose root is a RelativeLayout, in an object exposing its redeem
 * and share buttons, the edtPwd field and the share text. inflate builds the view tree and hands
 * it to bind, which finds each required child and throws if one is absent.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ReedemCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final TextView txtShareScratchCard;

  private ReedemCouponBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRedeem,
      @NonNull Button btnShare, @NonNull EditText edtPwd, @NonNull TextView txtShareScratchCard) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.btnShare = btnShare;
    this.edtPwd = edtPwd;
    this.txtShareScratchCard = txtShareScratchCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReedemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReedemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching layout params while attachment
    // stays false, so addView below is the only place the view joins the parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.reedem_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReedemCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found, in field
    // order.
    missingId: {
      id = R.id.btnRedeem;
      Button btnRedeem = rootView.findViewById(id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.edtPwd;
      EditText edtPwd = rootView.findViewById(id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.txtShareScratchCard;
      TextView txtShareScratchCard = rootView.findViewById(id);
      if (txtShareScratchCard == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ReedemCouponBinding((RelativeLayout) rootView, btnRedeem, btnShare, edtPwd,
          txtShareScratchCard);
    }
    // Turns the numeric id into its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
