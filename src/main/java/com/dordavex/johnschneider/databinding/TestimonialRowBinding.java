/*
 * Binds one row laid out in a RelativeLayout with three text views for date, name and text.
 * inflate creates the row detached from any parent and optionally adds it. bind then looks up the
 * three views in that order and builds the binding only when all three exist. A list adapter can
 * inflate a row once, keep the binding, and read its fields instead of repeating findViewById.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class TestimonialRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView feedbackdate;

  @NonNull
  public final TextView feedbackname;

  @NonNull
  public final TextView feedbacktext;

  private TestimonialRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedbackdate, @NonNull TextView feedbackname,
      @NonNull TextView feedbacktext) {
    this.rootView = rootView;
    this.feedbackdate = feedbackdate;
    this.feedbackname = feedbackname;
    this.feedbacktext = feedbacktext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestimonialRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestimonialRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row root. Attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.testimonial_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestimonialRowBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Only the first missing view is named. If both feedbackname and feedbacktext are absent, the
    // message reports feedbackname.
    missingId: {
      id = R.id.feedbackdate;
      TextView feedbackdate = rootView.findViewById(id);
      if (feedbackdate == null) {
        break missingId;
      }

      id = R.id.feedbackname;
      TextView feedbackname = rootView.findViewById(id);
      if (feedbackname == null) {
        break missingId;
      }

      id = R.id.feedbacktext;
      TextView feedbacktext = rootView.findViewById(id);
      if (feedbacktext == null) {
        break missingId;
      }

      return new TestimonialRowBinding((RelativeLayout) rootView, feedbackdate, feedbackname,
          feedbacktext);
    }
    // The message carries the full resource name of the id left in id when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
