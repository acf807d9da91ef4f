/*
 * Gson target for the home screen reply. It gathers the search settings, the ticker, the list
 * type, the routing target and the tab tiles. Nested objects are parsed into their own model
 * types, and any key missing from the reply makes its getter return null.
 */
package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the home screen call: the tiles with search, ticker and routing settings.
 */
public class HomeScreenData {

    @SerializedName("search")
    @Expose
    private SearchModel search;
    @SerializedName("ticker")
    @Expose
    private Ticker ticker;
    @SerializedName("listtype")
    @Expose
    private String listtype;
    @SerializedName("screenrouting")
    @Expose
    private ScreenRoutingModel screenrouting;
    @SerializedName("tabs")
    @Expose
    private ArrayList<HomeScreenModel> tabs;

    public SearchModel getSearch() {
        return search;
    }

    public Ticker getTicker() {
        return ticker;
    }

    public String getListtype() {
        return listtype;
    }

    public ScreenRoutingModel getScreenrouting() {
        return screenrouting;
    }

    public ArrayList<HomeScreenModel> getTabs() {
        return tabs;
    }
}
