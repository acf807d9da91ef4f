// Stand-in for com.bluehomestudio.luckywheel (not served by Maven Central), for this app's build: one sector of the wheel.
package com.bluehomestudio.luckywheel;

import android.graphics.Bitmap;

public class WheelItem {
    final int color;
    /** Drawn in the middle of the sector; may be null. */
    final Bitmap bitmap;
    /** Fills the sector behind the colour's place; may be null. */
    final Bitmap background;

    public WheelItem(int color, Bitmap bitmap) {
        this(color, bitmap, null);
    }

    public WheelItem(int color, Bitmap bitmap, Bitmap background) {
        this.color = color;
        this.bitmap = bitmap;
        this.background = background;
    }
}
