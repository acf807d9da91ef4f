/*
 * Gson target for one category entry with an id, a title and an image URL. HomeCategoryData
 * extends it to reuse these fields under another parent key.
 */
package com.dordavex.johnschneider.model.AltHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatData {

    @SerializedName("catId")
    @Expose
    private String catId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getCatId() {
        return catId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
