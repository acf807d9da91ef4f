/*
 * Gson target for the queue request reply: a status code, a title, a message, and form_id under
 * the server's own key name. code is 0 when it is missing from the reply.
 */
package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the queue request (quee_request).
 */
public class QueueModel {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("form_id")
    @Expose
    private String form_id;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getForm_id() {
        return form_id;
    }
}
