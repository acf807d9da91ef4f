package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tap region of a "multi" tile, placed by left/top with the tile's width/height.
 */
public class HomeScreenSubModel extends HomeScreenModel {

    /**
     * Positions come as strings, like the inherited width and height.
     */
    @SerializedName("left")
    @Expose
    private String left;
    @SerializedName("top")
    @Expose
    private String top;

    public String getLeft() {
        return left;
    }

    public String getTop() {
        return top;
    }
}
