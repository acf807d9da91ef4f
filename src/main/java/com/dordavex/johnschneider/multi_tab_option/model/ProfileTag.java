package com.dordavex.johnschneider.multi_tab_option.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the tags call: a comma-separated tag list.
 */
public class ProfileTag {

    @SerializedName("code")
    @Expose
    private int code;
    /**
     * Split on commas, "a,b,,c" gives four tags including an empty one, while "a,b," gives two.
     */
    @SerializedName("taglist")
    @Expose
    private String taglist;

    public int getCode() {
        return code;
    }

    public String getTaglist() {
        return taglist;
    }
}
