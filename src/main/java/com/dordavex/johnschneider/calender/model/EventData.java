/*
 * Gson model for a calendar response, holding an integer code and a list of EventDateList entries
 * read from the code and dateobj keys.
 */
package com.dordavex.johnschneider.calender.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventData {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("dateobj")
    @Expose
    private List<EventDateList> dateobj = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<EventDateList> getDateobj() {
        return dateobj;
    }

    public void setDateobj(List<EventDateList> dateobj) {
        this.dateobj = dateobj;
    }

}
