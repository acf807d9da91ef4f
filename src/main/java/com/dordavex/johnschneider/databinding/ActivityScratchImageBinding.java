/*
 * Binds the activity_scratch_image layout: buttons, two images, a list view, header and bottom
 * containers, and four included sub-layouts, each wrapped in its own binding class rather than
 * exposed as a plain View. inflate inflates the layout without attaching, optionally adds it to
 * the parent, then calls bind. bind looks up fourteen IDs in declaration order and stops at the
 * first null, turning its ID into a resource name for a NullPointerException. A returned instance
 * therefore has every field non-null, and the root must be a RelativeLayout or the final cast
 * fails.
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

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class ActivityScratchImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnTerms;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imgScratch;

  @NonNull
  public final ReedemCouponBinding layoutRedeem;

  @NonNull
  public final RetryBinding layoutRetry;

  @NonNull
  public final ActionsheetBinding layoutShare;

  @NonNull
  public final RelativeLayout layoutheadertitle;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llScratch;

  @NonNull
  public final TermsDialogBinding termsDialog;

  @NonNull
  public final CustomFontTextView tvBack;

  @NonNull
  public final TextView txtHeader;

  private ActivityScratchImageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPrevious,
      @NonNull Button btnTerms, @NonNull ImageView imageBack, @NonNull ImageView imgScratch,
      @NonNull ReedemCouponBinding layoutRedeem, @NonNull RetryBinding layoutRetry,
      @NonNull ActionsheetBinding layoutShare, @NonNull RelativeLayout layoutheadertitle,
      @NonNull ListView listview, @NonNull LinearLayout llBottom, @NonNull LinearLayout llScratch,
      @NonNull TermsDialogBinding termsDialog, @NonNull CustomFontTextView tvBack,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnTerms = btnTerms;
    this.imageBack = imageBack;
    this.imgScratch = imgScratch;
    this.layoutRedeem = layoutRedeem;
    this.layoutRetry = layoutRetry;
    this.layoutShare = layoutShare;
    this.layoutheadertitle = layoutheadertitle;
    this.listview = listview;
    this.llBottom = llBottom;
    this.llScratch = llScratch;
    this.termsDialog = termsDialog;
    this.tvBack = tvBack;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScratchImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScratchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root itself; with
    // attachToRoot true it would return parent instead. parent is still passed for layout params,
    // and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scratch_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScratchImageBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // id is reassigned before every lookup, so after a break it identifies exactly the view that
    // was missing; none of the later IDs are checked.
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

      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.img_scratch;
      ImageView imgScratch = rootView.findViewById(id);
      if (imgScratch == null) {
        break missingId;
      }

      id = R.id.layoutRedeem;
      // Included layouts are found by the ID given on their include tag and are first checked as
      // plain Views; only then is ReedemCouponBinding.bind given the subtree, so a missing include
      // is reported under layoutRedeem.
      View layoutRedeem = rootView.findViewById(id);
      if (layoutRedeem == null) {
        break missingId;
      }
      ReedemCouponBinding binding_layoutRedeem = ReedemCouponBinding.bind(layoutRedeem);

      id = R.id.layoutRetry;
      View layoutRetry = rootView.findViewById(id);
      if (layoutRetry == null) {
        break missingId;
      }
      // Same pattern as layoutRedeem: the included retry layout is wrapped in RetryBinding once
      // its View is known to exist.
      RetryBinding binding_layoutRetry = RetryBinding.bind(layoutRetry);

      id = R.id.layoutShare;
      View layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }
      ActionsheetBinding binding_layoutShare = ActionsheetBinding.bind(layoutShare);

      id = R.id.layoutheadertitle;
      RelativeLayout layoutheadertitle = rootView.findViewById(id);
      if (layoutheadertitle == null) {
        break missingId;
      }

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

      id = R.id.ll_scratch;
      LinearLayout llScratch = rootView.findViewById(id);
      if (llScratch == null) {
        break missingId;
      }

      id = R.id.terms_dialog;
      View termsDialog = rootView.findViewById(id);
      if (termsDialog == null) {
        break missingId;
      }
      // terms_dialog is bound through TermsDialogBinding, so the field exposes that binding and
      // its children rather than the View found here.
      TermsDialogBinding binding_termsDialog = TermsDialogBinding.bind(termsDialog);

      id = R.id.tvBack;
      // tvBack must resolve to the project's CustomFontTextView; the assignment from the generic
      // findViewById inserts a cast, so a different view class at this ID fails with
      // ClassCastException.
      CustomFontTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = rootView.findViewById(id);
      if (txtHeader == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the passed view is the layout root; binding any other
      // view type throws ClassCastException here.
      return new ActivityScratchImageBinding((RelativeLayout) rootView, btnPrevious, btnTerms,
          imageBack, imgScratch, binding_layoutRedeem, binding_layoutRetry, binding_layoutShare,
          layoutheadertitle, listview, llBottom, llScratch, binding_termsDialog, tvBack, txtHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
