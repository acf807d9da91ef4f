// Stand-in for com.google.android.exoplayer2 2.8 (not served by Maven Central), for this app's build: a media source is just the Uri to play.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /**
     * ExoPlayer's MediaSource has no getUri; here the Uri is the whole source.
     */
    Uri getUri();
}
