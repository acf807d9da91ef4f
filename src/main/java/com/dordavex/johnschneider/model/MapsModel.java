/*
 * Gson target for the store coordinates reply: a status code and a list of StoreDetailModel
 * entries. code is 0 when the key is absent.
 */
package com.dordavex.johnschneider.model;

import com.dordavex.johnschneider.multi_tab_option.model.StoreDetailModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the mapcoordinates call: every store with its position.
 */
public class MapsModel {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("list")
    @Expose
    private List<StoreDetailModel> list;

    public int getCode() {
        return code;
    }

    public List<StoreDetailModel> getList() {
        return list;
    }
}
