// Stand-in for com.google.android.exoplayer2 2.8 (not served by Maven Central), for this app's build: track selection types, which select nothing here.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
