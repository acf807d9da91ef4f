/*
 * Binds the no_of_punch_dialog layout, a RelativeLayout root with an EditText, a title TextView
 * and two Buttons, so callers reach the input and buttons through typed fields. inflate builds the
 * layout and calls bind, which checks the four ids in order and throws, naming the first absent
 * one.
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

public final class NoOfPunchDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  /**
   * Typed as EditText, so the layout must declare an EditText or a subclass under input, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final Button scan;

  @NonNull
  public final TextView textTitle;

  private NoOfPunchDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull EditText input, @NonNull Button scan, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.input = input;
    this.scan = scan;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoOfPunchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoOfPunchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless; attachToParent true then adds the root via addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.no_of_punch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoOfPunchDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.scan;
      Button scan = rootView.findViewById(id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new NoOfPunchDialogBinding((RelativeLayout) rootView, cancel, input, scan, textTitle);
    }
    // Reached only through a break, with id left at the lookup that failed, such as textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
