/*
 * Caches one row's views so getView looks them up only when a row is inflated.
 */
package com.dordavex.johnschneider.podcast;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class VideoHolder {
     TextView titel,album,duration;
     ImageView imageview;
    LinearLayout songTab;
}
