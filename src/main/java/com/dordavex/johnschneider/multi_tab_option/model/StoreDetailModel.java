/*
 * Gson maps one store's map id, place, email, descriptive text and coordinates. Every field,
 * latitude and longitude included, is a String, so a reader has to parse the coordinates before
 * using them as numbers.
 */
package com.dordavex.johnschneider.multi_tab_option.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There are only getters, so every value comes from deserialization, and absent keys stay null.
 */
public class StoreDetailModel {

    @SerializedName("mapId")
    @Expose
    private String mapId;
    @SerializedName("place")
    @Expose
    private String place;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("descriptionwithinfo")
    @Expose
    private String descriptionwithinfo;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getMapId() {
        return mapId;
    }

    public String getPlace() {
        return place;
    }

    public String getEmail() {
        return email;
    }

    public String getDescriptionwithinfo() {
        return descriptionwithinfo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
