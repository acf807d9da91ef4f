/*
 * Gson target for the alert access reply. It holds an integer code and a message, and both are
 * read only through getters.
 */
package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the alertrequestaccess call.
 */
public class AlertResponse {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("message")
    @Expose
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
