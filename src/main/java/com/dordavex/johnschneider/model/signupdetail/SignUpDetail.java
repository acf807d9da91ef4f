/*
 * Gson fills a status code, a Setting from this package and the list of Fields entries. The class
 * has only getters, and fields stays null when the reply leaves it out.
 */
package com.dordavex.johnschneider.model.signupdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the sign-up fields call.
 */
public class SignUpDetail {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("setting")
    @Expose
    private Setting setting;
    @SerializedName("fields")
    @Expose
    private List<Fields> fields;

    public int getCode() {
        return code;
    }

    public Setting getSetting() {
        return setting;
    }

    public List<Fields> getFields() {
        return fields;
    }
}
