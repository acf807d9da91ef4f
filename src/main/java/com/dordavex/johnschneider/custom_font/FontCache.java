/*
 * Caches typefaces by asset path, so each font file is read from assets once per process and later
 * calls return the same Typeface object; the context is used only on the first load.
 */
package com.dordavex.johnschneider.custom_font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache {

    private static final Map<String, Typeface> sCachedFonts = new HashMap<>();

    public static Typeface getTypeface(String fontname, Context context) {
        if (!sCachedFonts.containsKey(fontname)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontname);
            sCachedFonts.put(fontname, typeface);
        }
        return sCachedFonts.get(fontname);
    }
}
