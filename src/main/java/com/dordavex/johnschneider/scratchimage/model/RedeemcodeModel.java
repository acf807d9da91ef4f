package com.dordavex.johnschneider.scratchimage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying a code and a message (claim, spin steps, receipt upload).
 */
public class RedeemcodeModel {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    /**
     * Only code has a setter. message holds whatever the reply carried.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
}
