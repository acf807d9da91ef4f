/*
 * onCreate reads the extras, styles the screen and starts an asynchronous prepare of a
 * MediaPlayer. Only onPrepared then sets prepared, enables the play button, sizes the seek bar to
 * the duration, and starts both playback and the once-a-second progress loop. The prepared flag
 * guards the loop and user seeks, so the player's position is only queried or changed after
 * preparation. Colours are read from PodAudioActivity's static darkTheme, colordark and colorlite
 * fields. onDestroy stops the loop and releases the player.
 */
package com.dordavex.johnschneider.podcast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.TemplateHandler;

import java.util.Locale;

/**
 * Streams one podcast episode (extras "FilePath" = media URL, "SongTitle", "albumeArt" = image URL)
 * with a play/pause button and a seek bar, in the list's light or dark colours.
 */
public class AudioPlayerActivity extends Activity {

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private ImageView buttonPlay;
    private SeekBar seekbarAudio;
    private TextView audioCurrentPosition, audioDuration;
    /**
     * Bound to the main looper, so the progress runnable updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (prepared) {
                seekbarAudio.setProgress(mediaPlayer.getCurrentPosition());
                audioCurrentPosition.setText(time(mediaPlayer.getCurrentPosition()));
            }
            // The runnable reposts itself every 1000 ms, so the bar and the clock update once a
            // second until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        String filePath = getIntent().getStringExtra("FilePath");
        String songTitle = getIntent().getStringExtra("SongTitle");
        String albumArt = getIntent().getStringExtra("albumeArt");

        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvBack = findViewById(R.id.tvBack);
        TextView audioName = findViewById(R.id.AudioName);
        buttonPlay = findViewById(R.id.button_play);
        seekbarAudio = findViewById(R.id.seekbar_audio);
        audioCurrentPosition = findViewById(R.id.audio_currentPosition);
        audioDuration = findViewById(R.id.audio_duration);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        // appLang is compared ignoring case: Spanish gets a different font file, and any other
        // language keeps Bebas.
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish"))
            face = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
        tvTitle.setTypeface(face);
        tvTitle.setTextSize(18);
        tvTitle.setText(songTitle);
        audioName.setText(songTitle);
        audioCurrentPosition.setText(time(0));
        audioDuration.setText(time(0));
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing theme object or an unparsable hex string lands in the catch, and any colours
        // not yet applied keep the layout's values.
        try {
            String bg = PodAudioActivity.darkTheme ? PodAudioActivity.colordark.getBghex() : PodAudioActivity.colorlite.getBghex();
            String text = PodAudioActivity.darkTheme ? PodAudioActivity.colordark.getTexthex() : PodAudioActivity.colorlite.getTexthex();
            findViewById(R.id.player_bg).setBackgroundColor(Color.parseColor(bg));
            audioName.setTextColor(Color.parseColor(text));
            audioCurrentPosition.setTextColor(Color.parseColor(text));
            audioDuration.setTextColor(Color.parseColor(text));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(this).load(albumArt).placeholder(R.drawable.ic_launcher).into((ImageView) findViewById(R.id.albumArt));

        buttonPlay.setImageResource(R.drawable.play);
        // Disabled until onPrepared, so start cannot be called while the player is still
        // preparing.
        buttonPlay.setEnabled(false);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After playback completes, isPlaying is false, so a tap starts the episode again
                // from the beginning.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    buttonPlay.setImageResource(R.drawable.play);
                } else {
                    mediaPlayer.start();
                    buttonPlay.setImageResource(R.drawable.pause);
                }
            }
        });
        seekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // The fromUser check skips the progress loop's own setProgress calls, which would
                // otherwise seek the player to where it already is.
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(position);
                    audioCurrentPosition.setText(time(position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // The seek range and the duration text are both in milliseconds, matching
                // getCurrentPosition and seekTo.
                seekbarAudio.setMax(mp.getDuration());
                audioDuration.setText(time(mp.getDuration()));
                buttonPlay.setEnabled(true);
                mp.start();
                buttonPlay.setImageResource(R.drawable.pause);
                // post runs the first update at once instead of after a one-second delay.
                handler.post(progress);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the icon changes here; the progress loop keeps running.
                buttonPlay.setImageResource(R.drawable.play);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(AudioPlayerActivity.this, "This episode could not be played", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so the completion listener is not
                // called afterwards.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(filePath);
            // prepareAsync returns at once; onPrepared or onError follows when the stream is ready
            // or fails.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // If setting the source fails, prepared stays false and the play button stays
            // disabled.
            Toast.makeText(this, "This episode could not be played", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: 125000 ms is 125 s and shows as 02:05. Minutes are not capped at 60, so 3725000 ms
     * shows as 62:05.
     */
    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDestroy() {
        // The callback is removed before release, so the loop cannot query a released player.
        handler.removeCallbacks(progress);
        mediaPlayer.release();
        super.onDestroy();
    }
}
