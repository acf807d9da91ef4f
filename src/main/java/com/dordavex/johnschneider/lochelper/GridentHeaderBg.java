package com.dordavex.johnschneider.lochelper;

import android.graphics.drawable.GradientDrawable;

/**
 * Background of the headers and buttons: a top-to-bottom gradient of the template colours, with
 * rounded corners when a radius is given.
 */
public class GridentHeaderBg extends GradientDrawable {

    /**
     * @param colors       gradient colours from top to bottom
     * @param cornerRadius corner radius in pixels, 0 for square corners
     */
    public GridentHeaderBg(int[] colors, int cornerRadius) {
        super(Orientation.TOP_BOTTOM, colors);
        // A radius of 0 gives square corners.
        setCornerRadius(cornerRadius);
    }

    /**
     * Makes the drawable see-through by the given percentage (0 opaque, 100 invisible) and
     * returns it, ready for setBackground.
     */
    public GridentHeaderBg SetTransparency(int percent) {
        // Out-of-range values are clamped, so -5 acts as 0 and 150 as 100.
        int clamped = Math.max(0, Math.min(100, percent));
        // Integer maths: 30 percent gives 255 * 70 / 100 = 178.
        setAlpha(255 * (100 - clamped) / 100);
        return this;
    }
}
