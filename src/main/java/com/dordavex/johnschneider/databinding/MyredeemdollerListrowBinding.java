/*
 * Binds the myredeemdoller_listrow layout to final public fields. The RelativeLayout root holds
 * three RelativeLayout containers, a Button, three TextViews and an ImageView. inflate builds the
 * layout and delegates to bind, which checks all eight ids in turn and either builds the binding
 * or throws, naming the first absent view. Callers then read and update the row through these
 * fields.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class MyredeemdollerListrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView denimdollerText;

  /**
   * Typed as RelativeLayout, not LinearLayout; bind assigns the found view to that type, so the
   * layout must declare a RelativeLayout for this id.
   */
  @NonNull
  public final RelativeLayout linearLayoutTransfer;

  @NonNull
  public final Button myButton;

  @NonNull
  public final TextView mydendolleramtDate;

  @NonNull
  public final TextView mydendolleramtText;

  @NonNull
  public final ImageView rarrow;

  @NonNull
  public final RelativeLayout relativeLayoutFrst;

  @NonNull
  public final RelativeLayout relativeLayoutSecond;

  private MyredeemdollerListrowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView denimdollerText, @NonNull RelativeLayout linearLayoutTransfer,
      @NonNull Button myButton, @NonNull TextView mydendolleramtDate,
      @NonNull TextView mydendolleramtText, @NonNull ImageView rarrow,
      @NonNull RelativeLayout relativeLayoutFrst, @NonNull RelativeLayout relativeLayoutSecond) {
    this.rootView = rootView;
    this.denimdollerText = denimdollerText;
    this.linearLayoutTransfer = linearLayoutTransfer;
    this.myButton = myButton;
    this.mydendolleramtDate = mydendolleramtDate;
    this.mydendolleramtText = mydendolleramtText;
    this.rarrow = rarrow;
    this.relativeLayoutFrst = relativeLayoutFrst;
    this.relativeLayoutSecond = relativeLayoutSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyredeemdollerListrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyredeemdollerListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached in every case; attachToParent true then adds it to parent
    // explicitly, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.myredeemdoller_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyredeemdollerListrowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookup order follows the field names alphabetically, which decides which id is reported
      // when more than one view is missing.
      id = R.id.denimdoller_text;
      TextView denimdollerText = rootView.findViewById(id);
      if (denimdollerText == null) {
        break missingId;
      }

      id = R.id.linear_layout_transfer;
      RelativeLayout linearLayoutTransfer = rootView.findViewById(id);
      if (linearLayoutTransfer == null) {
        break missingId;
      }

      id = R.id.my_button;
      // The result is cast to Button at this assignment, so a different widget type under
      // my_button throws ClassCastException rather than taking the missing-id path.
      Button myButton = rootView.findViewById(id);
      if (myButton == null) {
        break missingId;
      }

      id = R.id.mydendolleramt_date;
      TextView mydendolleramtDate = rootView.findViewById(id);
      if (mydendolleramtDate == null) {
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

      id = R.id.relativeLayout_frst;
      RelativeLayout relativeLayoutFrst = rootView.findViewById(id);
      if (relativeLayoutFrst == null) {
        break missingId;
      }

      id = R.id.relativeLayout_second;
      RelativeLayout relativeLayoutSecond = rootView.findViewById(id);
      if (relativeLayoutSecond == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root; all eight children were confirmed non-null
      // before this point.
      return new MyredeemdollerListrowBinding((RelativeLayout) rootView, denimdollerText,
          linearLayoutTransfer, myButton, mydendolleramtDate, mydendolleramtText, rarrow,
          relativeLayoutFrst, relativeLayoutSecond);
    }
    // id holds the failed lookup, for example mydendolleramt_date if only that view is absent, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
