/*
 * Gson target for one place entry: name, description, distance, image, link, opening information
 * and coordinates. Every value is kept as the string sent. RestaurantsItem extends it to read the
 * same fields under another list key.
 */
package com.dordavex.johnschneider.model.AltHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantsData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The distance is text as received; it is not computed here from the coordinates.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("openon")
    @Expose
    private String openon;
    @SerializedName("openstatus")
    @Expose
    private String openstatus;
    /**
     * The coordinates are strings and must be parsed before any numeric use.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getOpenon() {
        return openon;
    }

    public String getOpenstatus() {
        return openstatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
