/*
 * Holds one form field as Gson reads it from JSON: each @SerializedName key maps to a private
 * field, and every value, flags and order included, is kept as a String. Result carries no Gson
 * annotations and is the one member not tied to a JSON key. Implementing Serializable lets an
 * instance travel inside an Intent or Bundle.
 */
package com.dordavex.johnschneider.multi_tab_option.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FieldModel implements Serializable {

    @SerializedName("field_id")
    @Expose
    private String field_id;

    @SerializedName("field_type")
    @Expose
    private String field_type;

    /**
     * Kept as text, not boolean, so callers compare the string themselves.
     */
    @SerializedName("required")
    @Expose
    private String required;

    /**
     * All options arrive as one string; no splitting happens here.
     */
    @SerializedName("list_options")
    @Expose
    private String list_options;

    @SerializedName("placeholder")
    @Expose
    private String placeholder;

    @SerializedName("instruction")
    @Expose
    private String instruction;

    /**
     * Also text, so ordering fields by it needs a numeric parse first; comparing the strings puts
     * "10" before "9".
     */
    @SerializedName("field_order")
    @Expose
    private String field_order;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("predefined")
    @Expose
    private String predefined;

    @SerializedName("user_interaction")
    @Expose
    private String userInteraction;

    private String Result;

    public String getUserInteraction() {
        return userInteraction;
    }

    public void setUserInteraction(String userInteraction) {
        this.userInteraction = userInteraction;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getFieldId() {
        return field_id;
    }

    public void setFieldId(String field_id) {
        this.field_id = field_id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFieldType() {
        return field_type;
    }

    public void setFieldType(String field_type) {
        this.field_type = field_type;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getListOptions() {
        return list_options;
    }

    public void setListOptions(String list_options) {
        this.list_options = list_options;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getFieldOrder() {
        return field_order;
    }

    public void setFieldOrder(String field_order) {
        this.field_order = field_order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPredefined() {
        return predefined;
    }

    public void setPredefined(String predefined) {
        this.predefined = predefined;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

}
