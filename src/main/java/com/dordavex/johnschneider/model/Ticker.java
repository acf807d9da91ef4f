package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ticker web view of the home screen: display "2" puts it at the bottom.
 */
public class Ticker {

    /**
     * This is a string, so compare it with "2" as text. A missing key leaves it null.
     */
    @SerializedName("display")
    @Expose
    private String display;
    /**
     * The height is also text.
     */
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("url")
    @Expose
    private String url;

    public String getDisplay() {
        return display;
    }

    public String getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }
}
