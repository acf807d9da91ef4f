/*
 * Gson-filled reply holding a single code string, read through getCode; it has no setter.
 */
package com.dordavex.johnschneider.scratchimage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the scratch percentage call.
 */
public class ScratchPercentModel {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
