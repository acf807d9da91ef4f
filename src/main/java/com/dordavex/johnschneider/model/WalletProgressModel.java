package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the wallet transaction progress poll; code 1 ends it.
 */
public class WalletProgressModel {

    /**
     * Gson leaves this at 0 when the reply has no "code", and 0 never ends the poll.
     */
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("msg")
    @Expose
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
