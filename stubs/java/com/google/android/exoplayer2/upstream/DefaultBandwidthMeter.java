// Stand-in for com.google.android.exoplayer2 2.8 (not served by Maven Central), for this app's build: a bandwidth meter that measures nothing.
package com.google.android.exoplayer2.upstream;

/**
 * Has no getBitrateEstimate(), which ExoPlayer's class provides.
 */
public class DefaultBandwidthMeter implements BandwidthMeter {
}
