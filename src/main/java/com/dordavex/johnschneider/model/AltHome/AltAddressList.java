/*
 * Gson wrapper whose data key holds the address list; getData returns null when the key is absent.
 */
package com.dordavex.johnschneider.model.AltHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AltAddressList {

    @SerializedName("data")
    @Expose
    private List<AltAddress> data;

    public List<AltAddress> getData() {
        return data;
    }
}
