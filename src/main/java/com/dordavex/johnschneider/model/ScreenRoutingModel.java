/*
 * Gson target naming the screen to route to, by cName, together with its title, an extra value and
 * a backbutton value kept as a string. Each value is returned unchanged by its getter, and
 * getCName keeps the capital N of the key.
 */
package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Screen the home screen redirects to once after loading.
 */
public class ScreenRoutingModel {

    @SerializedName("cName")
    @Expose
    private String cName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("xtra")
    @Expose
    private String xtra;
    @SerializedName("backbutton")
    @Expose
    private String backbutton;

    public String getCName() {
        return cName;
    }

    public String getTitle() {
        return title;
    }

    public String getXtra() {
        return xtra;
    }

    public String getBackbutton() {
        return backbutton;
    }
}
