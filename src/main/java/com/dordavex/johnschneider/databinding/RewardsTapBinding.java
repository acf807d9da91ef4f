/*
 * Binds the rewards tap layout: a LinearLayout root exposed both as rootView and as lnReward, plus
 * the rewards TextView. inflate builds it and passes it to bind, which only has to find that one
 * text view.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class RewardsTapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnReward;

  @NonNull
  public final TextView rewards;

  private RewardsTapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnReward,
      @NonNull TextView rewards) {
    this.rootView = rootView;
    this.lnReward = lnReward;
    this.rewards = rewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rewards_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsTapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // lnReward is the root itself, cast rather than found, so it needs no null check and does
      // not set id; a non-LinearLayout root throws ClassCastException here.
      LinearLayout lnReward = (LinearLayout) rootView;

      id = R.id.rewards;
      TextView rewards = rootView.findViewById(id);
      if (rewards == null) {
        break missingId;
      }

      return new RewardsTapBinding((LinearLayout) rootView, lnReward, rewards);
    }
    // Only the rewards lookup can break out, so id is always R.id.rewards here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
