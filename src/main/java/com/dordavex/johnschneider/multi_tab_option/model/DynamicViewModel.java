package com.dordavex.johnschneider.multi_tab_option.model;

import android.view.View;

/**
 * A form field together with the view built for it.
 */
public class DynamicViewModel {

    /**
     * Not read from any reply. Both fields are set through the setters.
     */
    private FieldModel field;
    /**
     * Holds a live view, so an instance should not outlive the screen that built it.
     */
    private View view;

    public FieldModel getField() {
        return field;
    }

    public void setField(FieldModel field) {
        this.field = field;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
