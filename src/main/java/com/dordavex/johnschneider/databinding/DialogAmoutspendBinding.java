/*
 * Binds the layout whose LinearLayout root holds a single EditText, the only child it exposes. The
 * inflate methods and bind all end in bind, which fails with a NullPointerException naming
 * spent_amount_etxt if that child is absent.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class DialogAmoutspendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText spentAmountEtxt;

  private DialogAmoutspendBinding(@NonNull LinearLayout rootView,
      @NonNull EditText spentAmountEtxt) {
    this.rootView = rootView;
    this.spentAmountEtxt = spentAmountEtxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAmoutspendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAmoutspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached; parent, if given, only shapes its layout params. Attaching
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_amoutspend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAmoutspendBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup guards this block, so the error path can only ever report spent_amount_etxt.
    missingId: {
      id = R.id.spent_amount_etxt;
      EditText spentAmountEtxt = rootView.findViewById(id);
      if (spentAmountEtxt == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast fails before the binding exists.
      return new DialogAmoutspendBinding((LinearLayout) rootView, spentAmountEtxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
