package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A phone contact (no, title) of a "Contact Us" tile's xtraarray. side_menu.Xtra and
 * multi_tab_option.model.ContactModel are the same entry.
 */
public class Xtraarray {

    /**
     * Kept as the text sent. Nothing here checks or normalises the number.
     */
    @SerializedName("no")
    @Expose
    private String no;
    @SerializedName("title")
    @Expose
    private String title;

    public String getNo() {
        return no;
    }

    /**
     * The setters let entries be built in code as well as filled by Gson.
     */
    public void setNo(String no) {
        this.no = no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
