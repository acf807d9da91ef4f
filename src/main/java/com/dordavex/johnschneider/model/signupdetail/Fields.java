/*
 * Gson maps each field entry of the sign-up reply onto read-only values. required and noneditable
 * arrive as ints rather than booleans, so any flag test on them is numeric. position is kept as a
 * String rather than a number. options is a list of strings that stays null when the key is
 * missing.
 */
package com.dordavex.johnschneider.model.signupdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One form field of the sign-up and profile screens, ordered by position.
 */
public class Fields {

    @SerializedName("field")
    @Expose
    private String field;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("required")
    @Expose
    private int required;
    @SerializedName("noneditable")
    @Expose
    private int noneditable;
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("options")
    @Expose
    private List<String> options;

    public String getField() {
        return field;
    }

    public String getLabel() {
        return label;
    }

    public int getRequired() {
        return required;
    }

    public int getNoneditable() {
        return noneditable;
    }

    public String getPosition() {
        return position;
    }

    public List<String> getOptions() {
        return options;
    }
}
