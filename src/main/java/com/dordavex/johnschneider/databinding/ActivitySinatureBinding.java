/*
 * Binds the activity_sinature layout, whose children are a clear button, an OK button, an InkView
 * from the com.simplify.ink library and a LinearLayout. The inflate overloads inflate the layout
 * and pass its root to bind, which looks up the four IDs in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;
import com.simplify.ink.InkView;

public final class ActivitySinatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnOk;

  /**
   * ink is typed as the library's InkView, so the layout element with ID ink must be that class or
   * bind fails on the assignment.
   */
  @NonNull
  public final InkView ink;

  @NonNull
  public final LinearLayout llBtn;

  private ActivitySinatureBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnOk, @NonNull InkView ink, @NonNull LinearLayout llBtn) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnOk = btnOk;
    this.ink = ink;
    this.llBtn = llBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySinatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySinatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root, which bind casts to
    // RelativeLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sinature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySinatureBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnClear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ink;
      InkView ink = rootView.findViewById(id);
      if (ink == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivitySinatureBinding((RelativeLayout) rootView, btnClear, btnOk, ink, llBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
