// Stand-in for com.google.android.exoplayer2 2.8 (not served by Maven Central), for this app's build: creates the MediaPlayer-backed SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        // The track selector is ignored, unlike ExoPlayer, which picks tracks with it.
        return new SimpleExoPlayer(context);
    }
}
