/*
 * Response envelope with an integer status code and, under the JSON key list, a single
 * StoreDetailModel object rather than a collection; code is boxed, so it is null when absent.
 */
package com.dordavex.johnschneider.multi_tab_option.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreDetailData {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("list")
    @Expose
    private StoreDetailModel list;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public StoreDetailModel getList() {
        return list;
    }

    public void setList(StoreDetailModel list) {
        this.list = list;
    }

}
