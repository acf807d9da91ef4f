/*
 * A plain holder set by hand rather than by Gson: id, tag text, a selected flag and the CheckBox
 * shown for the tag. The checkbox has a setter but no getter, and select is stored apart from the
 * checkbox's own checked state.
 */
package com.dordavex.johnschneider.multi_tab_option.model;

import android.widget.CheckBox;

/**
 * One profile tag with its checkbox; the id equals the checkbox id.
 */
public class ProfileTagItem {

    private int id;
    private String tagText;
    private boolean select;
    private CheckBox checkBox;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
