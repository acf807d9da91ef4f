/*
 * Gson fills a status code; the title, message and button texts; a FormSetting; the ConfirmModel
 * dialog texts; and the form as a list of FormModel tabs. One class serves both the form reply and
 * the submit reply, so keys a given reply leaves out stay null, or 0 for code.
 */
package com.dordavex.johnschneider.multi_tab_option.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the form and form submit calls.
 */
public class FormData {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("button")
    @Expose
    private String button;
    @SerializedName("formSetting")
    @Expose
    private FormSetting formSetting;
    @SerializedName("confirm")
    @Expose
    private ConfirmModel confirm;
    @SerializedName("form")
    @Expose
    private ArrayList<FormModel> form;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButton() {
        return button;
    }

    public FormSetting getFormSetting() {
        return formSetting;
    }

    public ConfirmModel getConfirm() {
        return confirm;
    }

    public ArrayList<FormModel> getForm() {
        return form;
    }
}
