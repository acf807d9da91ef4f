/*
 * Gives typed access to the radio dialog layout: a RelativeLayout root wrapping a CardView, a
 * LinearLayout for the radio rows, title and done text views and a plain View. Inflating and
 * binding both end in bind, which looks up five children by id and fails with a
 * NullPointerException naming the first one missing. rlParent is not looked up at all; it is the
 * root itself, so two fields share one object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class DialogCustomRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final LinearLayout llRadio;

  /**
   * Always the same object that getRoot returns, because bind fills it from the root rather than
   * from a lookup.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private DialogCustomRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardParent, @NonNull LinearLayout llRadio, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvDone, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.llRadio = llRadio;
    this.rlParent = rlParent;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups set id first so a break hands the missing id to the error path below.
      id = R.id.card_parent;
      CardView cardParent = rootView.findViewById(id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.llRadio;
      LinearLayout llRadio = rootView.findViewById(id);
      if (llRadio == null) {
        break missingId;
      }

      // No id lookup and no null check here: the root doubles as rlParent, which means the
      // layout's top element carries that id and must be a RelativeLayout or this cast throws.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tvDone;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView and rlParent are passed as the same reference, so changing one through either
      // field changes the other.
      return new DialogCustomRadioBinding((RelativeLayout) rootView, cardParent, llRadio, rlParent,
          tvDone, tvTitle, view);
    }
    // Resolves the failing id to its resource name so the exception names the view, such as
    // llRadio, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
