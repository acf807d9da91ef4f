/*
 * Gson model pairing one date string with its events, read from the JSON keys "date" and "event".
 * It has getters only, so it is filled by parsing alone.
 */
package com.dordavex.johnschneider.calender.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The events of one date.
 */
public class EventDateList {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("event")
    @Expose
    private List<EventModel> event;

    public String getDate() {
        return date;
    }

    public List<EventModel> getEvent() {
        return event;
    }
}
