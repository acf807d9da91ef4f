/*
 * Wraps the delete-request dialog layout, a LinearLayout root holding a title, a message, a
 * divider-like View and two tappable text views, in one object with a typed field per child. Both
 * inflate methods funnel into bind, which looks each child up by id and builds the binding only
 * when every lookup succeeds. Because the fields are final and set once in the private
 * constructor, a binding always points at the view tree it was built from.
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

public final class DialogAlertDeleteRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeleteAccountNo;

  @NonNull
  public final TextView tvDeleteAccountYes;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view;

  private DialogAlertDeleteRequestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeleteAccountNo, @NonNull TextView tvDeleteAccountYes,
      @NonNull TextView txtMessage, @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.tvDeleteAccountNo = tvDeleteAccountNo;
    this.tvDeleteAccountYes = tvDeleteAccountYes;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertDeleteRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller adds it to a dialog or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertDeleteRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent supply layout params without
    // adding the view yet. Attaching is done by the explicit addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert_delete_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertDeleteRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding exactly the id that
    // came back null. Lookups run in field order, so when several views are absent only the first
    // one is reported.
    missingId: {
      id = R.id.tv_delete_account_no;
      TextView tvDeleteAccountNo = rootView.findViewById(id);
      if (tvDeleteAccountNo == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_yes;
      TextView tvDeleteAccountYes = rootView.findViewById(id);
      if (tvDeleteAccountYes == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type makes this cast throw a
      // ClassCastException instead of the missing-view error.
      return new DialogAlertDeleteRequestBinding((LinearLayout) rootView, tvDeleteAccountNo,
          tvDeleteAccountYes, txtMessage, txtTitle, view);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view,
    // for example tv_delete_account_yes when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
