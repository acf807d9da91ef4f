/*
 * Binds the redeem_detail layout: label and value TextViews for amount, date and invoice, a
 * bodycontainer and an included header, all under a LinearLayout root. inflate produces the root
 * and passes it to bind. bind resolves each id in a fixed order and either returns a complete
 * binding or throws a NullPointerException for the first absent view. The root is also published
 * as dashboardTopContainer, and getRoot returns that same object.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class RedeemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so the view with id bodycontainer must be that class or a subclass;
   * otherwise bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final RelativeLayout bodycontainer;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textAmountVal;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDateVal;

  /**
   * Each label field pairs with a Val field, and bind checks the label first, so a layout missing
   * both reports the label's id.
   */
  @NonNull
  public final TextView textInvoive;

  @NonNull
  public final TextView textInvoiveVal;

  private RedeemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bodycontainer, @NonNull LinearLayout dashboardTopContainer,
      @NonNull SubheaderBinding header, @NonNull TextView textAmount,
      @NonNull TextView textAmountVal, @NonNull TextView textDate, @NonNull TextView textDateVal,
      @NonNull TextView textInvoive, @NonNull TextView textInvoiveVal) {
    this.rootView = rootView;
    this.bodycontainer = bodycontainer;
    this.dashboardTopContainer = dashboardTopContainer;
    this.header = header;
    this.textAmount = textAmount;
    this.textAmountVal = textAmountVal;
    this.textDate = textDate;
    this.textDateVal = textDateVal;
    this.textInvoive = textInvoive;
    this.textInvoiveVal = textInvoiveVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so that the returned view is the layout root bind needs. parent, if
    // given, only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.redeem_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used for the error message.
    int id;
    missingId: {
      id = R.id.bodycontainer;
      RelativeLayout bodycontainer = rootView.findViewById(id);
      if (bodycontainer == null) {
        break missingId;
      }

      // Taken by cast between two lookups without changing id, so no null check is needed; a root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header lookup only proves the included view exists; that view, not rootView, is what
      // SubheaderBinding.bind receives.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.text_amount;
      TextView textAmount = rootView.findViewById(id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_amount_val;
      TextView textAmountVal = rootView.findViewById(id);
      if (textAmountVal == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_date_val;
      TextView textDateVal = rootView.findViewById(id);
      if (textDateVal == null) {
        break missingId;
      }

      id = R.id.text_invoive;
      TextView textInvoive = rootView.findViewById(id);
      if (textInvoive == null) {
        break missingId;
      }

      id = R.id.text_invoive_val;
      TextView textInvoiveVal = rootView.findViewById(id);
      if (textInvoiveVal == null) {
        break missingId;
      }

      return new RedeemDetailBinding((LinearLayout) rootView, bodycontainer, dashboardTopContainer,
          binding_header, textAmount, textAmountVal, textDate, textDateVal, textInvoive,
          textInvoiveVal);
    }
    // Reached only through a break with id set. For example, if text_date_val is absent, every
    // earlier view has been found and the message ends with id/text_date_val.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
