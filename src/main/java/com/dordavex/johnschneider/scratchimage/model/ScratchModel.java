/*
 * Gson fills these fields from the reply's JSON keys, and with only getters the object is read as
 * parsed. Keys missing from the reply leave the object fields null.
 */
package com.dordavex.johnschneider.scratchimage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the scratch card call.
 */
public class ScratchModel {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * An int, unlike the string fields, so a missing key reads as 0, not null.
     */
    @SerializedName("protectbypassword")
    @Expose
    private int protectbypassword;
    @SerializedName("liststatus")
    @Expose
    private String liststatus;
    @SerializedName("card")
    @Expose
    private Card card;
    /**
     * The same element type that DailyPrizeAdapter takes for its rows.
     */
    @SerializedName("list")
    @Expose
    private List<List1> list;
    @SerializedName("data")
    @Expose
    private List<Data> data;

    public String getMessage() {
        return message;
    }

    public int getProtectbypassword() {
        return protectbypassword;
    }

    public String getListstatus() {
        return liststatus;
    }

    public Card getCard() {
        return card;
    }

    public List<List1> getList() {
        return list;
    }

    public List<Data> getData() {
        return data;
    }
}
