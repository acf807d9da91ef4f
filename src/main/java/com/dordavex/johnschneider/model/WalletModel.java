/*
 * Gson copies the scan reply's msg and transactionid keys into read-only fields. transactionid is
 * a boxed Integer, so it stays null when the key is absent.
 */
package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the wallet scan (paying with points).
 */
public class WalletModel {

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("transactionid")
    @Expose
    private Integer transactionid;

    public String getMsg() {
        return msg;
    }

    public Integer getTransactionid() {
        return transactionid;
    }
}
