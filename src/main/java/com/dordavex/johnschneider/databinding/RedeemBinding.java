/*
 * Binds the redeem layout: a LinearLayout root holding date, invoice and points inputs, a submit
 * image button and an included header. bind checks the required children in order and throws a
 * NullPointerException naming the first absent id; on success the private constructor stores the
 * views. The root is also exposed as dashboardTopContainer, so both fields hold one object.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class RedeemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final EditText date;

  /**
   * A nested binding, not a view; its children are reached through it after SubheaderBinding.bind
   * wraps the header view.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final EditText invoiceNo;

  @NonNull
  public final ImageButton redeemPointSubmit;

  @NonNull
  public final EditText redeemPoints;

  private RedeemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardTopContainer, @NonNull EditText date,
      @NonNull SubheaderBinding header, @NonNull EditText invoiceNo,
      @NonNull ImageButton redeemPointSubmit, @NonNull EditText redeemPoints) {
    this.rootView = rootView;
    this.dashboardTopContainer = dashboardTopContainer;
    this.date = date;
    this.header = header;
    this.invoiceNo = invoiceNo;
    this.redeemPointSubmit = redeemPointSubmit;
    this.redeemPoints = redeemPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so that bind searches the new layout rather than
    // parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used for the error message.
    int id;
    missingId: {
      // The first statement in the block sets no id because the root cannot be missing. It throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.date;
      EditText date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.invoice_no;
      EditText invoiceNo = rootView.findViewById(id);
      if (invoiceNo == null) {
        break missingId;
      }

      id = R.id.redeem_point_submit;
      ImageButton redeemPointSubmit = rootView.findViewById(id);
      if (redeemPointSubmit == null) {
        break missingId;
      }

      id = R.id.redeem_points;
      EditText redeemPoints = rootView.findViewById(id);
      if (redeemPoints == null) {
        break missingId;
      }

      return new RedeemBinding((LinearLayout) rootView, dashboardTopContainer, date,
          binding_header, invoiceNo, redeemPointSubmit, redeemPoints);
    }
    // id names the lookup that broke out. For example, if invoice_no is absent after date and
    // header succeed, the message names id/invoice_no and the later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
