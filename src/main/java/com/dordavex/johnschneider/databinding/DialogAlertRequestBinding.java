/*
 * Holds typed references to the request dialog's children, a title, a message and two text views
 * used as buttons, under a CardView root. Callers inflate the layout or pass an existing root to
 * bind. Every path ends in bind, which resolves all four children by id before the private
 * constructor runs. The binding keeps no state beyond these final references.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class DialogAlertRequestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnRequestAccess;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private DialogAlertRequestBinding(@NonNull CardView rootView, @NonNull TextView btnOk,
      @NonNull TextView btnRequestAccess, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnRequestAccess = btnRequestAccess;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so parent only supplies layout params. The real attach
    // happens here when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_alert_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertRequestBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found. Later lookups are skipped once one fails.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_request_access;
      TextView btnRequestAccess = rootView.findViewById(id);
      if (btnRequestAccess == null) {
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

      // The root is cast rather than looked up, so the layout's top element must be a CardView or
      // this cast throws a ClassCastException.
      return new DialogAlertRequestBinding((CardView) rootView, btnOk, btnRequestAccess,
          txtMessage, txtTitle);
    }
    // Reached only through a break; the thrown NullPointerException carries the resource name of
    // the first missing id, such as btn_request_access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
