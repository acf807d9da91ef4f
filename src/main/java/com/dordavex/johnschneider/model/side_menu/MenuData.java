/*
 * Gson fills the side menu reply into four fields: a status code, a Setting from this package, the
 * MenuModel list and the HomeScreenModel tabs. The class has only getters, so these values come
 * from deserialization alone. A list the reply leaves out stays null, and a missing code reads as
 * 0.
 */
package com.dordavex.johnschneider.model.side_menu;

import com.dordavex.johnschneider.model.HomeScreenModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the side menu call; tabs feeds the image menu (layout "4").
 */
public class MenuData {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("setting")
    @Expose
    private Setting setting;
    @SerializedName("list")
    @Expose
    private ArrayList<MenuModel> list;
    @SerializedName("tabs")
    @Expose
    private ArrayList<HomeScreenModel> tabs;

    public int getCode() {
        return code;
    }

    public Setting getSetting() {
        return setting;
    }

    public ArrayList<MenuModel> getList() {
        return list;
    }

    public ArrayList<HomeScreenModel> getTabs() {
        return tabs;
    }
}
