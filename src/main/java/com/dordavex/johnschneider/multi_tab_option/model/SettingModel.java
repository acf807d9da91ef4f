/*
 * Gson mapping for colour settings that gives the background and text colours twice, as three
 * Integer channels and as a hex string. Nothing here keeps the two forms in step, so callers read
 * whichever they need.
 */
package com.dordavex.johnschneider.multi_tab_option.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingModel {

    /**
     * Boxed Integer, so a key missing from the JSON leaves null here, and unboxing it into an int
     * throws NullPointerException.
     */
    @SerializedName("bgr")
    @Expose
    private Integer bgr;
    @SerializedName("bgg")
    @Expose
    private Integer bgg;
    @SerializedName("bgb")
    @Expose
    private Integer bgb;
    /**
     * Stored as received, with no check that it is valid hex or matches bgr, bgg and bgb.
     */
    @SerializedName("bghex")
    @Expose
    private String bghex;
    @SerializedName("textr")
    @Expose
    private Integer textr;
    @SerializedName("textg")
    @Expose
    private Integer textg;
    @SerializedName("textb")
    @Expose
    private Integer textb;
    /**
     * Same as bghex, but for the text colour and textr, textg and textb.
     */
    @SerializedName("texthex")
    @Expose
    private String texthex;

    public Integer getBgr() {
        return bgr;
    }

    public void setBgr(Integer bgr) {
        this.bgr = bgr;
    }

    public Integer getBgg() {
        return bgg;
    }

    public void setBgg(Integer bgg) {
        this.bgg = bgg;
    }

    public Integer getBgb() {
        return bgb;
    }

    public void setBgb(Integer bgb) {
        this.bgb = bgb;
    }

    public String getBghex() {
        return bghex;
    }

    public void setBghex(String bghex) {
        this.bghex = bghex;
    }

    public Integer getTextr() {
        return textr;
    }

    public void setTextr(Integer textr) {
        this.textr = textr;
    }

    public Integer getTextg() {
        return textg;
    }

    public void setTextg(Integer textg) {
        this.textg = textg;
    }

    public Integer getTextb() {
        return textb;
    }

    public void setTextb(Integer textb) {
        this.textb = textb;
    }

    public String getTexthex() {
        return texthex;
    }

    public void setTexthex(String texthex) {
        this.texthex = texthex;
    }

}
