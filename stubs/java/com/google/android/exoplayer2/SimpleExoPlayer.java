// Stand-in for com.google.android.exoplayer2 2.8 (not served by Maven Central), for this app's build: plays the source's Uri with android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements Player {
    private static final String TAG = "SimpleExoPlayer";

    private final Context context;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private boolean prepared;
    private boolean looping;
    private boolean released;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts loading the source, replacing whatever was loaded before. Errors are logged, not thrown. */
    public void prepare(MediaSource mediaSource) {
        if (released) {
            Log.w(TAG, "prepare after release ignored");
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        prepared = false;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setLooping(looping);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                if (playWhenReady) {
                    mp.start();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Errors only go to the log; ExoPlayer hands playback errors to listeners added
                // with addListener, which this stub does not offer, so callers never learn that a
                // clip failed.
                Log.e(TAG, "playback error " + what + "/" + extra);
                return true;
            }
        });
        try {
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setDataSource(context, mediaSource.getUri());
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + mediaSource.getUri(), e);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** REPEAT_MODE_OFF stops at the end; the other modes loop the clip. */
    public void setRepeatMode(int repeatMode) {
        looping = repeatMode != REPEAT_MODE_OFF;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /** Video is drawn to this holder's surface (called by SimpleExoPlayerView). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(holder);
            } catch (IllegalStateException e) {
                Log.e(TAG, "setDisplay", e);
            }
        }
    }

    /** Stops drawing to the holder if it is the current one. */
    public void clearVideoSurfaceHolder(SurfaceHolder holder) {
        if (holder != null && holder == surfaceHolder) {
            setVideoSurfaceHolder(null);
        }
    }

    public void release() {
        released = true;
        prepared = false;
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
