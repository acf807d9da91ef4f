/*
 * Holds one calendar event read from JSON with Gson: each field is filled from the JSON key named
 * in its SerializedName, and the class has no setters, so its values come only from
 * deserialization. A key missing from the JSON leaves its field null.
 */
package com.dordavex.johnschneider.calender.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventModel {

    @SerializedName("eventTitle")
    @Expose
    private String eventTitle;
    @SerializedName("eventDescription")
    @Expose
    private String eventDescription;
    @SerializedName("displayEventTime")
    @Expose
    private String displayEventTime;
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * The JSON key and the getter both keep the underscore of source_id.
     */
    @SerializedName("source_id")
    @Expose
    private String source_id;

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public String getDisplayEventTime() {
        return displayEventTime;
    }

    public String getSource() {
        return source;
    }

    public String getSource_id() {
        return source_id;
    }
}
