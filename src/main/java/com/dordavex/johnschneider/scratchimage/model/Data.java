/*
 * Gson-filled holder of one prize's text and image URL. It has only getters, so it is read as
 * parsed.
 */
package com.dordavex.johnschneider.scratchimage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The prize of the current scratch attempt.
 */
public class Data {

    @SerializedName("prize")
    @Expose
    private String prize;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;

    public String getPrize() {
        return prize;
    }

    public String getImageurl() {
        return imageurl;
    }
}
