// Stand-in for com.google.android.exoplayer2 2.8 (not served by Maven Central), for this app's build: the data source factory type; MediaPlayer does its own loading here.
package com.google.android.exoplayer2.upstream;

/**
 * Declares no methods, unlike ExoPlayer's open, read, getUri and close.
 */
public interface DataSource {

    interface Factory {
    }
}
