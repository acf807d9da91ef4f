/*
 * Binds the views of the spin_wheel_activity layout, rooted in a RelativeLayout, to final public
 * fields, including a LuckyWheel and four included sub-layouts. Those sub-layouts are exposed as
 * ReedemCouponBinding, RetryBinding, ActionsheetBinding and TermsDialogBinding. inflate creates
 * the layout and passes its root to bind. bind looks up each required ID in a fixed order and
 * wraps each include by calling its binding's bind on the view it found. It throws an exception
 * naming the first missing ID; fields are assigned only in the constructor.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.dordavex.johnschneider.R;

public final class SpinWheelActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnTerms;

  @NonNull
  public final ImageView imgViewCentre;

  @NonNull
  public final TextView label;

  /**
   * layoutRedeem, layoutRetry, layoutShare and termsDialog hold nested bindings for included
   * layouts, not raw views, so their children are reached through those bindings.
   */
  @NonNull
  public final ReedemCouponBinding layoutRedeem;

  @NonNull
  public final RetryBinding layoutRetry;

  @NonNull
  public final ActionsheetBinding layoutShare;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LuckyWheel lwv;

  @NonNull
  public final RelativeLayout relLayBackSpinWheel;

  @NonNull
  public final RelativeLayout relLayHeaderSpinWheel;

  /**
   * The root view itself, the same object that getRoot returns, since bind uses the root here
   * instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout relLayMainSpinWheel;

  @NonNull
  public final RelativeLayout relLaySpinWheel;

  @NonNull
  public final TermsDialogBinding termsDialog;

  private SpinWheelActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPrevious,
      @NonNull Button btnTerms, @NonNull ImageView imgViewCentre, @NonNull TextView label,
      @NonNull ReedemCouponBinding layoutRedeem, @NonNull RetryBinding layoutRetry,
      @NonNull ActionsheetBinding layoutShare, @NonNull ListView listview,
      @NonNull LinearLayout llBottom, @NonNull LuckyWheel lwv,
      @NonNull RelativeLayout relLayBackSpinWheel, @NonNull RelativeLayout relLayHeaderSpinWheel,
      @NonNull RelativeLayout relLayMainSpinWheel, @NonNull RelativeLayout relLaySpinWheel,
      @NonNull TermsDialogBinding termsDialog) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnTerms = btnTerms;
    this.imgViewCentre = imgViewCentre;
    this.label = label;
    this.layoutRedeem = layoutRedeem;
    this.layoutRetry = layoutRetry;
    this.layoutShare = layoutShare;
    this.listview = listview;
    this.llBottom = llBottom;
    this.lwv = lwv;
    this.relLayBackSpinWheel = relLayBackSpinWheel;
    this.relLayHeaderSpinWheel = relLayHeaderSpinWheel;
    this.relLayMainSpinWheel = relLayMainSpinWheel;
    this.relLaySpinWheel = relLaySpinWheel;
    this.termsDialog = termsDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinWheelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinWheelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind; attaching is a separate
    // addView step below, run only when attachToParent is true.
    View root = inflater.inflate(R.layout.spin_wheel_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinWheelActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the exception after the block can name the one that
    // failed.
    int id;
    // Labeled block: any null lookup breaks straight to the throw, skipping the remaining lookups
    // and the return.
    missingId: {
      id = R.id.btnPrevious;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      Button btnTerms = rootView.findViewById(id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.imgViewCentre;
      ImageView imgViewCentre = rootView.findViewById(id);
      if (imgViewCentre == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.layoutRedeem;
      // Found as a plain View; its nested binding is built only after the null check, so a missing
      // include exits before ReedemCouponBinding.bind runs.
      View layoutRedeem = rootView.findViewById(id);
      if (layoutRedeem == null) {
        break missingId;
      }
      // The nested bind runs inside the block, so any exception it throws propagates as is instead
      // of producing this method's message.
      ReedemCouponBinding binding_layoutRedeem = ReedemCouponBinding.bind(layoutRedeem);

      id = R.id.layoutRetry;
      View layoutRetry = rootView.findViewById(id);
      if (layoutRetry == null) {
        break missingId;
      }
      RetryBinding binding_layoutRetry = RetryBinding.bind(layoutRetry);

      id = R.id.layoutShare;
      View layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }
      ActionsheetBinding binding_layoutShare = ActionsheetBinding.bind(layoutShare);

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.lwv;
      LuckyWheel lwv = rootView.findViewById(id);
      if (lwv == null) {
        break missingId;
      }

      id = R.id.relLayBackSpinWheel;
      RelativeLayout relLayBackSpinWheel = rootView.findViewById(id);
      if (relLayBackSpinWheel == null) {
        break missingId;
      }

      id = R.id.relLayHeaderSpinWheel;
      RelativeLayout relLayHeaderSpinWheel = rootView.findViewById(id);
      if (relLayHeaderSpinWheel == null) {
        break missingId;
      }

      // No lookup: the root is used as relLayMainSpinWheel, so id keeps relLayHeaderSpinWheel's
      // value, but the next lookup reassigns it before any break can occur.
      RelativeLayout relLayMainSpinWheel = (RelativeLayout) rootView;

      id = R.id.relLaySpinWheel;
      RelativeLayout relLaySpinWheel = rootView.findViewById(id);
      if (relLaySpinWheel == null) {
        break missingId;
      }

      id = R.id.terms_dialog;
      View termsDialog = rootView.findViewById(id);
      if (termsDialog == null) {
        break missingId;
      }
      // The last nested binding is built only after its included root is found, like the three
      // earlier includes.
      TermsDialogBinding binding_termsDialog = TermsDialogBinding.bind(termsDialog);

      // Reached only after all fourteen lookups succeed; rootView is passed both as the root and
      // as relLayMainSpinWheel.
      return new SpinWheelActivityBinding((RelativeLayout) rootView, btnPrevious, btnTerms,
          imgViewCentre, label, binding_layoutRedeem, binding_layoutRetry, binding_layoutShare,
          listview, llBottom, lwv, relLayBackSpinWheel, relLayHeaderSpinWheel, relLayMainSpinWheel,
          relLaySpinWheel, binding_termsDialog);
    }
    // getResourceName maps the saved ID to its package:type/entry name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
