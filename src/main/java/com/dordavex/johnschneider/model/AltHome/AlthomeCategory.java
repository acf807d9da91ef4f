/*
 * Maps a JSON response holding a string code and two lists, read from the keys catdata and data.
 * The accessors only store and return the list references, with no copying or checks.
 */
package com.dordavex.johnschneider.model.AltHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlthomeCategory {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("catdata")
    @Expose
    private List<CatData> catdata = null;
    @SerializedName("data")
    @Expose
    private List<HomeCategoryData> data = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CatData> getCatdata() {
        return catdata;
    }

    public void setCatdata(List<CatData> catdata) {
        this.catdata = catdata;
    }

    public List<HomeCategoryData> getData() {
        return data;
    }

    public void setData(List<HomeCategoryData> data) {
        this.data = data;
    }
}
