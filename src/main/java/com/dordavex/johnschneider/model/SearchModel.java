/*
 * Maps one search entry from JSON: a numeric code plus three strings read from the keys xtra,
 * label and cname.
 */
package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchModel {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("xtra")
    @Expose
    private String xtra;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("cname")
    @Expose
    private String cname;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getXtra() {
        return xtra;
    }

    public void setXtra(String xtra) {
        this.xtra = xtra;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

}
