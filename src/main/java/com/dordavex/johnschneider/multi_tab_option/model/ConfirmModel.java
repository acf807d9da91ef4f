/*
 * Gson fills the four strings of the pre-submit dialog: body text, title, and the labels of its
 * submit and cancel buttons. The class has only getters, and any key missing from the reply leaves
 * its field null.
 */
package com.dordavex.johnschneider.multi_tab_option.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Confirmation dialog texts shown before a single form is submitted.
 */
public class ConfirmModel {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("submitbutton")
    @Expose
    private String submitbutton;
    @SerializedName("cancelbutton")
    @Expose
    private String cancelbutton;

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getSubmitbutton() {
        return submitbutton;
    }

    public String getCancelbutton() {
        return cancelbutton;
    }
}
