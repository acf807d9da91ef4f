/*
 * A TextView that sets its typeface from a custom XML attribute during inflation, loading the font
 * asset through FontCache. Both constructors call applyCustomFont. It reads the font name from the
 * view's styleable and the standard android textStyle attribute, then passes both to
 * selectTypeface.
 */
package com.dordavex.johnschneider.custom_font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordavex.johnschneider.R;

public class CustomFontTextView extends TextView {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Index 0 is the first attribute of the CustomFontTextView styleable; it must be set,
        // because selectTypeface calls contentEquals on it.
        String customFont = arr.getString(0);
        // Read straight from the android namespace; it defaults to Typeface.NORMAL when the XML
        // has no textStyle.
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        setTypeface(selectTypeface(context, customFont, textStyle));
        arr.recycle();
    }

    private Typeface selectTypeface(Context context, String fontFamily, int typefaceStyle) {
        Typeface result = null;
        if (fontFamily.contentEquals(context.getString(R.string.font_name_fontawesome))) {
            result = FontCache.getTypeface("fonts/fontawesome-webfont.ttf", context);
        } else if (fontFamily.contentEquals(context.getString(R.string.font_name_ionic))) {
            // Every case loads the same ionicons file, so textStyle does not change the result.
            switch (typefaceStyle) {
                case Typeface.BOLD_ITALIC:
                    result = FontCache.getTypeface("fonts/ionicons.ttf", context);
                    break;
                case Typeface.BOLD:
                    result = FontCache.getTypeface("fonts/ionicons.ttf", context);
                    break;
                case Typeface.ITALIC:
                    result = FontCache.getTypeface("fonts/ionicons.ttf", context);
                    break;
                default:
                    result = FontCache.getTypeface("fonts/ionicons.ttf", context);
                    break;
            }
        }
        // Null when the name matches neither font string, and that null is what setTypeface
        // receives.
        return result;
    }
}
