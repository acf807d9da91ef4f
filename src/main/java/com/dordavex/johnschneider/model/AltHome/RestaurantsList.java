/*
 * Maps a JSON response holding a string code and two separate lists, keyed data and items, each
 * with its own element type. The accessors only store and return the references.
 */
package com.dordavex.johnschneider.model.AltHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestaurantsList {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("data")
    @Expose
    private List<RestaurantsData> data = null;
    @SerializedName("items")
    @Expose
    private List<RestaurantsItem> items = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<RestaurantsData> getData() {
        return data;
    }

    public void setData(List<RestaurantsData> data) {
        this.data = data;
    }

    public List<RestaurantsItem> getItems() {
        return items;
    }

    public void setItems(List<RestaurantsItem> items) {
        this.items = items;
    }
}
