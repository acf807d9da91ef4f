package com.dordavex.johnschneider.multi_tab_option.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the gallery category call (and of the mobile verification calls).
 */
public class MetaModel {

    /**
     * Stays 0 when the reply lacks "code".
     */
    @SerializedName("code")
    @Expose
    private int code;
    /**
     * Null, not an empty list, when "data" is missing.
     */
    @SerializedName("data")
    @Expose
    private List<DataModel> data;

    public int getCode() {
        return code;
    }

    public List<DataModel> getData() {
        return data;
    }
}
