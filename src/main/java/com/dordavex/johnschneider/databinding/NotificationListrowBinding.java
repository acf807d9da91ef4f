/*
 * Wraps one inflated notification_listrow layout and holds typed references to its six child
 * views, so callers can reach them without repeated lookups. Both inflate overloads create the
 * view tree and pass its root to bind. bind finds each child by id and either builds the binding
 * or throws, naming the first id it could not find. Instances come only from bind, so every public
 * field is non-null once construction succeeds.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class NotificationListrowBinding implements ViewBinding {
  /**
   * Outermost view of the row, handed out by getRoot; every other field is a descendant found
   * under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkNotification;

  @NonNull
  public final Button delete;

  @NonNull
  public final ImageView next;

  @NonNull
  public final LinearLayout notiContainLl;

  @NonNull
  public final TextView notiDay;

  @NonNull
  public final TextView notiTitle;

  private NotificationListrowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkNotification, @NonNull Button delete, @NonNull ImageView next,
      @NonNull LinearLayout notiContainLl, @NonNull TextView notiDay,
      @NonNull TextView notiTitle) {
    this.rootView = rootView;
    this.chkNotification = chkNotification;
    this.delete = delete;
    this.next = next;
    this.notiContainLl = notiContainLl;
    this.notiDay = notiDay;
    this.notiTitle = notiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListrowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which bind needs.
    // Attaching happens on the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListrowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order and the first null one ends the block. For example, if
    // chk_notification is found but delete is not, id still holds R.id.delete when the break
    // lands, and that is the name reported.
    missingId: {
      id = R.id.chk_notification;
      CheckBox chkNotification = rootView.findViewById(id);
      if (chkNotification == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.noti_contain_ll;
      LinearLayout notiContainLl = rootView.findViewById(id);
      if (notiContainLl == null) {
        break missingId;
      }

      id = R.id.noti_day;
      TextView notiDay = rootView.findViewById(id);
      if (notiDay == null) {
        break missingId;
      }

      id = R.id.noti_title;
      TextView notiTitle = rootView.findViewById(id);
      if (notiTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new NotificationListrowBinding((RelativeLayout) rootView, chkNotification, delete,
          next, notiContainLl, notiDay, notiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
