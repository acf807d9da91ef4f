/*
 * Wraps the activity_player layout in one object with typed fields for an audio title, album art,
 * position and duration labels, a play button, a SeekBar, header views and their containers.
 * Either inflate overload creates the tree and passes its root to bind. bind looks up twelve child
 * IDs one after another. The first ID it cannot find makes it throw a NullPointerException naming
 * that ID. Any returned instance therefore has all twelve fields filled. One field, tvBack, uses
 * the project's CustomFontTextView type rather than a platform widget.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field name starts with a capital letter because it mirrors the AudioName ID in the layout.
   */
  @NonNull
  public final TextView AudioName;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final TextView audioCurrentPosition;

  @NonNull
  public final TextView audioDuration;

  @NonNull
  public final ImageView buttonPlay;

  @NonNull
  public final RelativeLayout durationLayout;

  @NonNull
  public final LinearLayout playerBg;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout seekParent;

  @NonNull
  public final SeekBar seekbarAudio;

  /**
   * The view with this ID must be a CustomFontTextView. The lookup result is cast on assignment,
   * so a plain TextView there would throw ClassCastException.
   */
  @NonNull
  public final CustomFontTextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; the arguments follow the same order as the lookups.
   */
  private ActivityPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView AudioName,
      @NonNull ImageView albumArt, @NonNull TextView audioCurrentPosition,
      @NonNull TextView audioDuration, @NonNull ImageView buttonPlay,
      @NonNull RelativeLayout durationLayout, @NonNull LinearLayout playerBg,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout seekParent,
      @NonNull SeekBar seekbarAudio, @NonNull CustomFontTextView tvBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.AudioName = AudioName;
    this.albumArt = albumArt;
    this.audioCurrentPosition = audioCurrentPosition;
    this.audioDuration = audioDuration;
    this.buttonPlay = buttonPlay;
    this.durationLayout = durationLayout;
    this.playerBg = playerBg;
    this.rlHeader = rlHeader;
    this.seekParent = seekParent;
    this.seekbarAudio = seekbarAudio;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's LinearLayout root, not
    // the parent; attaching, when asked, is done separately.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // A true flag with a null parent fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, when a lookup returns null and breaks out, the code
    // after the block knows which view was missing.
    missingId: {
      id = R.id.AudioName;
      TextView AudioName = rootView.findViewById(R.id.AudioName);
      if (AudioName == null) {
        break missingId;
      }

      id = R.id.albumArt;
      ImageView albumArt = rootView.findViewById(R.id.albumArt);
      if (albumArt == null) {
        break missingId;
      }

      // The ID uses mixed case (audio_currentPosition) while the field is camel case; both must
      // match the layout's resource names.
      id = R.id.audio_currentPosition;
      TextView audioCurrentPosition = rootView.findViewById(R.id.audio_currentPosition);
      if (audioCurrentPosition == null) {
        break missingId;
      }

      id = R.id.audio_duration;
      TextView audioDuration = rootView.findViewById(R.id.audio_duration);
      if (audioDuration == null) {
        break missingId;
      }

      id = R.id.button_play;
      ImageView buttonPlay = rootView.findViewById(R.id.button_play);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      RelativeLayout durationLayout = rootView.findViewById(R.id.duration_layout);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.player_bg;
      LinearLayout playerBg = rootView.findViewById(R.id.player_bg);
      if (playerBg == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(R.id.rlHeader);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.seek_parent;
      RelativeLayout seekParent = rootView.findViewById(R.id.seek_parent);
      if (seekParent == null) {
        break missingId;
      }

      // Each lookup is checked before the next one runs. Example: a layout without seekbar_audio
      // gets through nine searches, and the exception then names seekbar_audio.
      id = R.id.seekbar_audio;
      SeekBar seekbarAudio = rootView.findViewById(R.id.seekbar_audio);
      if (seekbarAudio == null) {
        break missingId;
      }

      id = R.id.tvBack;
      CustomFontTextView tvBack = rootView.findViewById(R.id.tvBack);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root itself must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ActivityPlayerBinding((LinearLayout) rootView, AudioName, albumArt,
          audioCurrentPosition, audioDuration, buttonPlay, durationLayout, playerBg, rlHeader,
          seekParent, seekbarAudio, tvBack, tvTitle);
    }
    // The resource name includes the package and type, giving a message such as "Missing required
    // view with ID: " followed by the full name of the absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
