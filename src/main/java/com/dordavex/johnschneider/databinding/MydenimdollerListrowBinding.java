/*
 * Wraps an inflated mydenimdoller_listrow layout in typed final fields: a LinearLayout root
 * holding two TextViews and an ImageView. Both inflate overloads build the layout and hand its
 * root to bind. bind finds each child by id once and constructs the instance, and it can also wrap
 * a root that was inflated elsewhere.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class MydenimdollerListrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView denimdollerText;

  @NonNull
  public final TextView mydendolleramtText;

  @NonNull
  public final ImageView rarrow;

  private MydenimdollerListrowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView denimdollerText, @NonNull TextView mydendolleramtText,
      @NonNull ImageView rarrow) {
    this.rootView = rootView;
    this.denimdollerText = denimdollerText;
    this.mydendolleramtText = mydendolleramtText;
    this.rarrow = rarrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MydenimdollerListrowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MydenimdollerListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false takes the parent's layout params but leaves
    // adding the view to the next step; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.mydenimdoller_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MydenimdollerListrowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.denimdoller_text;
      TextView denimdollerText = rootView.findViewById(id);
      if (denimdollerText == null) {
        break missingId;
      }

      id = R.id.mydendolleramt_text;
      TextView mydendolleramtText = rootView.findViewById(id);
      if (mydendolleramtText == null) {
        break missingId;
      }

      id = R.id.rarrow;
      ImageView rarrow = rootView.findViewById(id);
      if (rarrow == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new MydenimdollerListrowBinding((LinearLayout) rootView, denimdollerText,
          mydendolleramtText, rarrow);
    }
    // id still holds the id that failed, so the message names that view, for example one ending in
    // id/rarrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
