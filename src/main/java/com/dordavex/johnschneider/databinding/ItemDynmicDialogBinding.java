/*
 * Binds the item_dynmic_dialog layout, a LinearLayout root holding buttons, text fields, image
 * views, a spinner and many nested layouts. The inflate overloads build the tree from
 * R.layout.item_dynmic_dialog and pass its root to bind. bind performs 39 lookups by id in a fixed
 * order and stops at the first miss with a NullPointerException naming that id. It also takes the
 * root itself as llGrandParend. When every lookup succeeds, all 40 views plus the root go to the
 * private constructor in one call, and the fields never change afterwards.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

/**
 * Every public field is final and non-null once constructed; none is optional, so a layout variant
 * lacking any one of these ids cannot be bound by this class at all.
 */
public final class ItemDynmicDialogBinding implements ViewBinding {
  /**
   * Same object as llGrandParend, because bind passes the root for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain references only: this class attaches no listeners or adapters to these buttons or to any
   * other view.
   */
  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final EditText etGps;

  @NonNull
  public final EditText etMultiLine;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSingleLine;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPicSignature;

  @NonNull
  public final ImageView ivSignClick;

  @NonNull
  public final ImageView ivUploadPic;

  @NonNull
  public final LinearLayout llAudioBtnParent;

  @NonNull
  public final LinearLayout llAudioParent;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llGps;

  /**
   * The only field not found by id; bind assigns the root itself, so it can never be the reported
   * missing view.
   */
  @NonNull
  public final LinearLayout llGrandParend;

  @NonNull
  public final LinearLayout llMultiLine;

  /**
   * Found by id like the remaining layouts; only llGrandParend comes from the root directly.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout llSignature;

  @NonNull
  public final LinearLayout llSingleLine;

  @NonNull
  public final LinearLayout llSpinner;

  @NonNull
  public final LinearLayout llparagraph;

  /**
   * Typed as Spinner, so a view with this id of another class fails the cast in bind with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvAudioInstraction;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvMultiLine;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPicInstraction;

  @NonNull
  public final TextView tvSigInstraction;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvSingleLine;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TextView tvTitleAudio;

  @NonNull
  public final TextView tvTitlePic;

  @NonNull
  public final TextView tvparagraph;

  @NonNull
  public final TextView tvparagraphLabel;

  /**
   * Parameter order must match the argument order in bind's return statement; many parameters
   * share a type, so swapping two TextViews or LinearLayouts still compiles but silently binds the
   * wrong views.
   */
  private ItemDynmicDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlay,
      @NonNull Button btnStart, @NonNull Button btnStop, @NonNull EditText etGps,
      @NonNull EditText etMultiLine, @NonNull EditText etPhone, @NonNull EditText etSingleLine,
      @NonNull ImageView ivPic, @NonNull ImageView ivPicSignature, @NonNull ImageView ivSignClick,
      @NonNull ImageView ivUploadPic, @NonNull LinearLayout llAudioBtnParent,
      @NonNull LinearLayout llAudioParent, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llGps, @NonNull LinearLayout llGrandParend,
      @NonNull LinearLayout llMultiLine, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llPic,
      @NonNull LinearLayout llSignature, @NonNull LinearLayout llSingleLine,
      @NonNull LinearLayout llSpinner, @NonNull LinearLayout llparagraph, @NonNull Spinner spinner,
      @NonNull TextView tvAudioInstraction, @NonNull TextView tvDate,
      @NonNull TextView tvDateLabel, @NonNull TextView tvGps, @NonNull TextView tvMultiLine,
      @NonNull TextView tvPhone, @NonNull TextView tvPicInstraction,
      @NonNull TextView tvSigInstraction, @NonNull TextView tvSignature,
      @NonNull TextView tvSingleLine, @NonNull TextView tvSpinner, @NonNull TextView tvTitleAudio,
      @NonNull TextView tvTitlePic, @NonNull TextView tvparagraph,
      @NonNull TextView tvparagraphLabel) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.etGps = etGps;
    this.etMultiLine = etMultiLine;
    this.etPhone = etPhone;
    this.etSingleLine = etSingleLine;
    this.ivPic = ivPic;
    this.ivPicSignature = ivPicSignature;
    this.ivSignClick = ivSignClick;
    this.ivUploadPic = ivUploadPic;
    this.llAudioBtnParent = llAudioBtnParent;
    this.llAudioParent = llAudioParent;
    this.llDate = llDate;
    this.llGps = llGps;
    this.llGrandParend = llGrandParend;
    this.llMultiLine = llMultiLine;
    this.llParent = llParent;
    this.llPhone = llPhone;
    this.llPic = llPic;
    this.llSignature = llSignature;
    this.llSingleLine = llSingleLine;
    this.llSpinner = llSpinner;
    this.llparagraph = llparagraph;
    this.spinner = spinner;
    this.tvAudioInstraction = tvAudioInstraction;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvGps = tvGps;
    this.tvMultiLine = tvMultiLine;
    this.tvPhone = tvPhone;
    this.tvPicInstraction = tvPicInstraction;
    this.tvSigInstraction = tvSigInstraction;
    this.tvSignature = tvSignature;
    this.tvSingleLine = tvSingleLine;
    this.tvSpinner = tvSpinner;
    this.tvTitleAudio = tvTitleAudio;
    this.tvTitlePic = tvTitlePic;
    this.tvparagraph = tvparagraph;
    this.tvparagraphLabel = tvparagraphLabel;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynmicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynmicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.item_dynmic_dialog, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynmicDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before searching, so a break leaves id naming the first absent view; if
    // both tvGps and tvPhone were missing, tvGps comes first and is the one reported.
    missingId: {
      id = R.id.btnPlay;
      // findViewById searches the root and all descendants, so each view may sit at any depth.
      Button btnPlay = (Button) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = (Button) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = (Button) rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.etGps;
      EditText etGps = (EditText) rootView.findViewById(id);
      if (etGps == null) {
        break missingId;
      }

      id = R.id.etMultiLine;
      EditText etMultiLine = (EditText) rootView.findViewById(id);
      if (etMultiLine == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etSingleLine;
      EditText etSingleLine = (EditText) rootView.findViewById(id);
      if (etSingleLine == null) {
        break missingId;
      }

      // From here the four image views are checked in turn; a miss at any of them ends binding
      // before the layouts are looked up.
      id = R.id.ivPic;
      ImageView ivPic = (ImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivPicSignature;
      ImageView ivPicSignature = (ImageView) rootView.findViewById(id);
      if (ivPicSignature == null) {
        break missingId;
      }

      id = R.id.ivSignClick;
      ImageView ivSignClick = (ImageView) rootView.findViewById(id);
      if (ivSignClick == null) {
        break missingId;
      }

      id = R.id.ivUploadPic;
      ImageView ivUploadPic = (ImageView) rootView.findViewById(id);
      if (ivUploadPic == null) {
        break missingId;
      }

      // The layouts are looked up in the same order as the fields are declared, which keeps the
      // reported id predictable.
      id = R.id.llAudioBtnParent;
      LinearLayout llAudioBtnParent = (LinearLayout) rootView.findViewById(id);
      if (llAudioBtnParent == null) {
        break missingId;
      }

      id = R.id.llAudioParent;
      LinearLayout llAudioParent = (LinearLayout) rootView.findViewById(id);
      if (llAudioParent == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = (LinearLayout) rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llGps;
      LinearLayout llGps = (LinearLayout) rootView.findViewById(id);
      if (llGps == null) {
        break missingId;
      }

      // No lookup and no id change here: id still holds R.id.llGps, but since no break can follow
      // this step that value is never read.
      LinearLayout llGrandParend = (LinearLayout) rootView;

      id = R.id.llMultiLine;
      LinearLayout llMultiLine = (LinearLayout) rootView.findViewById(id);
      if (llMultiLine == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = (LinearLayout) rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = (LinearLayout) rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llPic;
      LinearLayout llPic = (LinearLayout) rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.llSignature;
      LinearLayout llSignature = (LinearLayout) rootView.findViewById(id);
      if (llSignature == null) {
        break missingId;
      }

      id = R.id.llSingleLine;
      LinearLayout llSingleLine = (LinearLayout) rootView.findViewById(id);
      if (llSingleLine == null) {
        break missingId;
      }

      id = R.id.llSpinner;
      LinearLayout llSpinner = (LinearLayout) rootView.findViewById(id);
      if (llSpinner == null) {
        break missingId;
      }

      id = R.id.llparagraph;
      LinearLayout llparagraph = (LinearLayout) rootView.findViewById(id);
      if (llparagraph == null) {
        break missingId;
      }

      // The cast runs before the null check, so a wrong view class fails here even though a view
      // was found.
      id = R.id.spinner;
      Spinner spinner = (Spinner) rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // The text views come last, so a missing text view is reported only when every button,
      // field, image and layout before it was found.
      id = R.id.tvAudioInstraction;
      TextView tvAudioInstraction = (TextView) rootView.findViewById(id);
      if (tvAudioInstraction == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = (TextView) rootView.findViewById(id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvGps;
      TextView tvGps = (TextView) rootView.findViewById(id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tvMultiLine;
      TextView tvMultiLine = (TextView) rootView.findViewById(id);
      if (tvMultiLine == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPicInstraction;
      TextView tvPicInstraction = (TextView) rootView.findViewById(id);
      if (tvPicInstraction == null) {
        break missingId;
      }

      id = R.id.tvSigInstraction;
      TextView tvSigInstraction = (TextView) rootView.findViewById(id);
      if (tvSigInstraction == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = (TextView) rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvSingleLine;
      TextView tvSingleLine = (TextView) rootView.findViewById(id);
      if (tvSingleLine == null) {
        break missingId;
      }

      id = R.id.tvSpinner;
      TextView tvSpinner = (TextView) rootView.findViewById(id);
      if (tvSpinner == null) {
        break missingId;
      }

      id = R.id.tvTitleAudio;
      TextView tvTitleAudio = (TextView) rootView.findViewById(id);
      if (tvTitleAudio == null) {
        break missingId;
      }

      id = R.id.tvTitlePic;
      TextView tvTitlePic = (TextView) rootView.findViewById(id);
      if (tvTitlePic == null) {
        break missingId;
      }

      id = R.id.tvparagraph;
      TextView tvparagraph = (TextView) rootView.findViewById(id);
      if (tvparagraph == null) {
        break missingId;
      }

      // Passing this check means all 39 lookups found a view and binding cannot fail any more.
      id = R.id.tvparagraphLabel;
      TextView tvparagraphLabel = (TextView) rootView.findViewById(id);
      if (tvparagraphLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice in effect, once here and once as llGrandParend, so
      // both refer to the same object.
      return new ItemDynmicDialogBinding((LinearLayout) rootView, btnPlay, btnStart, btnStop, etGps,
          etMultiLine, etPhone, etSingleLine, ivPic, ivPicSignature, ivSignClick, ivUploadPic,
          llAudioBtnParent, llAudioParent, llDate, llGps, llGrandParend, llMultiLine, llParent,
          llPhone, llPic, llSignature, llSingleLine, llSpinner, llparagraph, spinner,
          tvAudioInstraction, tvDate, tvDateLabel, tvGps, tvMultiLine, tvPhone, tvPicInstraction,
          tvSigInstraction, tvSignature, tvSingleLine, tvSpinner, tvTitleAudio, tvTitlePic,
          tvparagraph, tvparagraphLabel);
    }
    // Converts the stored id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a half-filled binding whose null fields would fail
    // later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
