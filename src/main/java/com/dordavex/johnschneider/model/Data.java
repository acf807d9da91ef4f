/*
 * Gson target for one information page entry. Its eight String fields map to the reply's keys by
 * the exact names sent, such as word_id. It implements Serializable and all its fields are
 * Strings, so the whole object can be serialized without extra code.
 */
package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the information pages (wordinfo); passed between screens as a Serializable extra.
 */
public class Data implements Serializable {

    @SerializedName("word_id")
    @Expose
    private String word_id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * child is a plain string as sent, not a nested list of entries.
     */
    @SerializedName("child")
    @Expose
    private String child;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * bgcolor stays text, and the reader parses it into a colour.
     */
    @SerializedName("bgcolor")
    @Expose
    private String bgcolor;
    @SerializedName("headerimageurl")
    @Expose
    private String headerimageurl;

    public String getWord_id() {
        return word_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getType() {
        return type;
    }

    public String getChild() {
        return child;
    }

    public String getDescription() {
        return description;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getHeaderimageurl() {
        return headerimageurl;
    }
}
