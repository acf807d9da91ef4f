/*
 * Gson maps id, title and imageurl, all kept as strings, so a numeric id sent by the server is
 * read as text. Absent keys leave null.
 */
package com.dordavex.johnschneider.multi_tab_option.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gallery category (also the element of MetaModel's data).
 */
public class DataModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }
}
