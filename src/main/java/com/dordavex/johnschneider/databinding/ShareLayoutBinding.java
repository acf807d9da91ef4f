/*
 * Binds share_layout, a LinearLayout root holding an included header, an EditText, an ImageView
 * and a TextView. bind reads the ids in order and throws a NullPointerException naming the first
 * one that is missing. dashboardTopContainer is the root itself rather than a looked-up child, so
 * it and getRoot return the same object.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, taken from the root by a cast, not by id.
   */
  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final EditText mess;

  @NonNull
  public final ImageView shareimg;

  @NonNull
  public final TextView tweetLimit;

  private ShareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardTopContainer, @NonNull SubheaderBinding header,
      @NonNull EditText mess, @NonNull ImageView shareimg, @NonNull TextView tweetLimit) {
    this.rootView = rootView;
    this.dashboardTopContainer = dashboardTopContainer;
    this.header = header;
    this.mess = mess;
    this.shareimg = shareimg;
    this.tweetLimit = tweetLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches by hand when asked. Passing true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No id is assigned before this cast, so a root of the wrong type throws ClassCastException
      // instead of the missing-view error. Every break below follows an assignment to id, so the
      // error path always has the id that failed.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header's nested binding is built before mess, shareimg and tweet_limit are checked, so
      // a failure inside it is reported first.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.mess;
      EditText mess = rootView.findViewById(id);
      if (mess == null) {
        break missingId;
      }

      id = R.id.shareimg;
      ImageView shareimg = rootView.findViewById(id);
      if (shareimg == null) {
        break missingId;
      }

      // tweet_limit is the last lookup; if it alone is missing, the message names it after every
      // earlier step has succeeded.
      id = R.id.tweet_limit;
      TextView tweetLimit = rootView.findViewById(id);
      if (tweetLimit == null) {
        break missingId;
      }

      return new ShareLayoutBinding((LinearLayout) rootView, dashboardTopContainer,
          binding_header, mess, shareimg, tweetLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
