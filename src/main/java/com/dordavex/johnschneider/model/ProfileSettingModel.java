package com.dordavex.johnschneider.model;

import com.dordavex.johnschneider.model.signupdetail.Fields;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the profile page detail call: the editable fields and the screen colours.
 */
public class ProfileSettingModel {

    @SerializedName("code")
    @Expose
    private int code;
    /**
     * Inside this class "Setting" means the nested class below, which adds labelposition.
     */
    @SerializedName("setting")
    @Expose
    private Setting setting;
    @SerializedName("imagedisplaytype")
    @Expose
    private String imagedisplaytype;
    /**
     * Fields come from the signupdetail package, so a change there also affects this reply.
     */
    @SerializedName("fields")
    @Expose
    private List<Fields> fields;

    public int getCode() {
        return code;
    }

    public Setting getSetting() {
        return setting;
    }

    public String getImagedisplaytype() {
        return imagedisplaytype;
    }

    public List<Fields> getFields() {
        return fields;
    }

    /**
     * The screen colours plus where field labels go ("abvField" above the field, else as hint).
     */
    public static class Setting extends ScreenSetting {

        @SerializedName("labelposition")
        @Expose
        private String labelposition;

        public String getLabelposition() {
            return labelposition;
        }
    }
}
