/*
 * Exposes the date picker dialog's views, a RelativeLayout root with OK and cancel buttons,
 * increment and decrement buttons for day and month, a LinearLayout holding the date, and day,
 * month and title text views. Callers inflate the layout or pass an existing root to bind; both
 * routes end in bind, which finds all ten children by id. The fields only hold references;
 * counting days or months up and down is left to whoever handles these buttons and text views.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDecDay;

  @NonNull
  public final Button btnDecMonth;

  @NonNull
  public final Button btnIncDay;

  @NonNull
  public final Button btnIncMonth;

  @NonNull
  public final Button btnOk;

  /**
   * The container found under layout_date; it is exposed separately from the day and month text
   * views, which are looked up on their own even though they may sit inside it.
   */
  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtTitle;

  private DialogDatePickerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDecDay, @NonNull Button btnDecMonth, @NonNull Button btnIncDay,
      @NonNull Button btnIncMonth, @NonNull Button btnOk, @NonNull LinearLayout layoutDate,
      @NonNull TextView txtDay, @NonNull TextView txtMonth, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDecDay = btnDecDay;
    this.btnDecMonth = btnDecMonth;
    this.btnIncDay = btnIncDay;
    this.btnIncMonth = btnIncMonth;
    this.btnOk = btnOk;
    this.layoutDate = layoutDate;
    this.txtDay = txtDay;
    this.txtMonth = txtMonth;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent can supply layout params, then attaches only when asked; with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order inside this block, each assigning id first. A failure at any
    // step skips all later ones and carries its id to the error path, so if both btn_dec_day and
    // txt_title were missing, only btn_dec_day would be reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_dec_day;
      Button btnDecDay = rootView.findViewById(id);
      if (btnDecDay == null) {
        break missingId;
      }

      id = R.id.btn_dec_month;
      Button btnDecMonth = rootView.findViewById(id);
      if (btnDecMonth == null) {
        break missingId;
      }

      id = R.id.btn_inc_day;
      Button btnIncDay = rootView.findViewById(id);
      if (btnIncDay == null) {
        break missingId;
      }

      id = R.id.btn_inc_month;
      Button btnIncMonth = rootView.findViewById(id);
      if (btnIncMonth == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout layoutDate = rootView.findViewById(id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.txt_day;
      TextView txtDay = rootView.findViewById(id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txt_month;
      TextView txtMonth = rootView.findViewById(id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the cast requires the root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown here.
      return new DialogDatePickerBinding((RelativeLayout) rootView, btnCancel, btnDecDay,
          btnDecMonth, btnIncDay, btnIncMonth, btnOk, layoutDate, txtDay, txtMonth, txtTitle);
    }
    // Converts the first missing id into its resource name for the exception message, for example
    // btn_inc_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
