/*
 * Adds nothing to ScrollView. The two constructors let it be created in code or inflated from XML,
 * where the attribute set is passed in.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll container of activity_nested_information.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
