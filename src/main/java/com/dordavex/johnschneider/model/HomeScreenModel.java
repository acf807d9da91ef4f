/*
 * Gson target for one home tile: screen name, title, extra value and extra list, type, image,
 * description, size, video attributes and nested tap regions. The JSON key class cannot be a Java
 * field name, so it maps to _class and is read through getClass_. That name also avoids a clash
 * with the final Object.getClass. HomeScreenSubModel extends this class, so each region carries
 * the same fields plus its position.
 */
package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One home (or side menu image) tile; a "multi" tile carries its tap regions in list.
 */
public class HomeScreenModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("cName")
    @Expose
    private String cName;
    @SerializedName("class")
    @Expose
    private String _class;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("xtra")
    @Expose
    private String xtra;
    /**
     * Holds a list of Xtraarray objects alongside the single xtra string.
     */
    @SerializedName("xtraarray")
    @Expose
    private List<Xtraarray> xtraarray;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * Width and height are strings and need parsing before use as sizes.
     */
    @SerializedName("width")
    @Expose
    private String width;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("videoattributes")
    @Expose
    private String videoattributes;
    @SerializedName("list")
    @Expose
    private List<HomeScreenSubModel> list;

    public String getId() {
        return id;
    }

    public String getCName() {
        return cName;
    }

    public String getClass_() {
        return _class;
    }

    public String getTitle() {
        return title;
    }

    public String getXtra() {
        return xtra;
    }

    public List<Xtraarray> getXtraarray() {
        return xtraarray;
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getVideoattributes() {
        return videoattributes;
    }

    public List<HomeScreenSubModel> getList() {
        return list;
    }
}
