/*
 * Gson-filled reply that is only read after parsing; keys missing from the reply leave their
 * fields null.
 */
package com.dordavex.johnschneider.spinwheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the spin wheel call.
 */
public class Example {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("card")
    @Expose
    private Card card;
    /**
     * Written as java.util.List because List in this package names the element type itself.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list;
    @SerializedName("data")
    @Expose
    private java.util.List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Card getCard() {
        return card;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public java.util.List<Data> getData() {
        return data;
    }
}
