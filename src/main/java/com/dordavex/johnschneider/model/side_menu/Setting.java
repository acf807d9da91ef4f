/*
 * Maps a JSON block of display settings. It holds three color groups named bg, mbg and text, each
 * stored as r, g and b Integer fields plus a hex string. It also holds two image names with their
 * URLs, a layout string and a tab icon height. The class only stores values: nothing converts
 * between the numeric components and the hex strings or keeps them in agreement, so a reader must
 * choose which form to trust. The accessors return fields exactly as stored.
 */
package com.dordavex.johnschneider.model.side_menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Setting {

    /**
     * The components are boxed Integers, so a missing key leaves null, and unboxing such a value
     * into an int throws NullPointerException.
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
    @SerializedName("texthex")
    @Expose
    private String texthex;
    /**
     * The image and imageurl fields are separate, as are menuimage and menuimageurl; neither field
     * of a pair is derived from the other.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("menuimage")
    @Expose
    private String menuimage;
    @SerializedName("menuimageurl")
    @Expose
    private String menuimageurl;
    /**
     * The layout field is stored as free text; no set of values is enforced here.
     */
    @SerializedName("layout")
    @Expose
    private String layout;

    /**
     * The mbg group mirrors the bg group field for field, but it is filled independently from its
     * own keys.
     */
    @SerializedName("mbgr")
    @Expose
    private Integer mbgr;

    @SerializedName("mbgg")
    @Expose
    private Integer mbgg;

    @SerializedName("mbgb")
    @Expose
    private Integer mbgb;

    @SerializedName("mbghex")
    @Expose
    private String mbghex;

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



    public Integer getMbgr() {
        return mbgr;
    }

    public void setMbgr(Integer mbgr) {
        this.mbgr = mbgr;
    }

    public Integer getMbgg() {
        return mbgg;
    }

    public void setMbgg(Integer mbgg) {
        this.mbgg = mbgg;
    }

    public Integer getMbgb() {
        return mbgb;
    }

    public void setMbgb(Integer mbgb) {
        this.mbgb = mbgb;
    }

    public String getMbghex() {
        return mbghex;
    }

    public void setMbghex(String mbghex) {
        this.mbghex = mbghex;
    }

    /**
     * This field is declared among the methods, yet it is mapped like the others, since Gson does
     * not depend on declaration order. Unlike the Integer components, it is a String, so any
     * numeric use needs parsing and can fail on malformed text.
     */
    @SerializedName("tabiconheight")
    @Expose
    private String tabiconheight;

    public String getTabiconheight() {
        return tabiconheight;
    }

    public void setTabiconheight(String tabiconheight) {
        this.tabiconheight = tabiconheight;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getMenuimage() {
        return menuimage;
    }

    public void setMenuimage(String menuimage) {
        this.menuimage = menuimage;
    }

    public String getMenuimageurl() {
        return menuimageurl;
    }

    public void setMenuimageurl(String menuimageurl) {
        this.menuimageurl = menuimageurl;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

}
