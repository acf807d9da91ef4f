// Stand-in for com.google.android.exoplayer2 2.8 (not served by Maven Central), for this app's build: a data source factory type; MediaPlayer does its own loading here.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    /**
     * All three arguments are ignored, and no DataSource is ever created.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter bandwidthMeter) {
    }
}
