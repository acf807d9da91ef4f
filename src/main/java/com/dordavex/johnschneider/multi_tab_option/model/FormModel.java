package com.dordavex.johnschneider.multi_tab_option.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tab of a form with its fields; passed as a Serializable extra.
 */
public class FormModel implements Serializable {

    @SerializedName("tabName")
    @Expose
    private String tabName;
    /**
     * Being passed as a Serializable extra requires FieldModel to be Serializable too. Otherwise
     * writing the extra throws NotSerializableException.
     */
    @SerializedName("fields")
    @Expose
    private ArrayList<FieldModel> fields;

    public String getTabName() {
        return tabName;
    }

    public ArrayList<FieldModel> getFields() {
        return fields;
    }
}
