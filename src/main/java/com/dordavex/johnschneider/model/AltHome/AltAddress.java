/*
 * Gson target for one saved address: an id, a title, the address text and its coordinates.
 */
package com.dordavex.johnschneider.model.AltHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AltAddress {

    @SerializedName("addressid")
    @Expose
    private String addressid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The coordinates arrive as strings, so a caller has to parse them before using them as
     * numbers.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getAddressid() {
        return addressid;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
