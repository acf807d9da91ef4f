/*
 * Gson target for the information pages reply: a message, a screen Setting and a list of Data
 * entries. Any key that is missing leaves its getter returning null.
 */
package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the information pages call (wordinfo).
 */
public class InformationResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("setting")
    @Expose
    private Setting setting;
    @SerializedName("data")
    @Expose
    private ArrayList<Data> data;

    public String getMessage() {
        return message;
    }

    public Setting getSetting() {
        return setting;
    }

    public ArrayList<Data> getData() {
        return data;
    }
}
