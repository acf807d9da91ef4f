/*
 * Maps a JSON response holding a string code and two lists of the same element type, read from the
 * keys promodata and data. The two lists stay separate fields.
 */
package com.dordavex.johnschneider.model.AltHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlthomePromo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("promodata")
    @Expose
    private List<Promodata> promodata = null;
    @SerializedName("data")
    @Expose
    private List<Promodata> data = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Promodata> getPromodata() {
        return promodata;
    }

    public void setPromodata(List<Promodata> promodata) {
        this.promodata = promodata;
    }

    public List<Promodata> getData() {
        return data;
    }

    public void setData(List<Promodata> data) {
        this.data = data;
    }

}
