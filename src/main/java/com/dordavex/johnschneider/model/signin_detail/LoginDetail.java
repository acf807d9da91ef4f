/*
 * Gson fills a status code and a Setting from this package. The class has only getters, and code
 * reads 0 when the key is absent.
 */
package com.dordavex.johnschneider.model.signin_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login page detail call.
 */
public class LoginDetail {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("setting")
    @Expose
    private Setting setting;

    public int getCode() {
        return code;
    }

    public Setting getSetting() {
        return setting;
    }
}
