/*
 * Maps one menu entry from JSON: six strings, a single xtra string and an xtraarray list. Two
 * fields can be reached through paired accessors, getCName and getcName, and getClass_ and
 * get_class. Each pair reads and writes the same field, so either spelling works and neither holds
 * a separate copy.
 */
package com.dordavex.johnschneider.model.side_menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuModel {

    @SerializedName("cName")
    @Expose
    private String cName;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("tabImgName")
    @Expose
    private String tabImgName;
    @SerializedName("tabUrl")
    @Expose
    private String tabUrl;
    @SerializedName("class")
    @Expose
    private String _class;
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("xtra")
    @Expose
    private String xtra;

    @SerializedName("xtraarray")
    @Expose
    private List<Xtra> xtraarray = null;


    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTabImgName() {
        return tabImgName;
    }

    public void setTabImgName(String tabImgName) {
        this.tabImgName = tabImgName;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    public void setTabUrl(String tabUrl) {
        this.tabUrl = tabUrl;
    }

    public String getClass_() {
        return _class;
    }

    public void setClass_(String _class) {
        this._class = _class;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String get_class() {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public String getXtra() {
        return xtra;
    }

    public void setXtra(String xtra) {
        this.xtra = xtra;
    }

    public List<Xtra> getXtraarray() {
        return xtraarray;
    }

    public void setXtraarray(List<Xtra> xtraarray) {
        this.xtraarray = xtraarray;
    }

    @Override
    public String toString() {
        return getCName() + " " + getClass_() +" "+getXtra()+" "+getXtraarray();
    }
}
