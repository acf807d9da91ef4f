/*
 * Holds ten string settings with a plain getter and setter for each: eight named as hex colors and
 * two named as URLs. Nothing is parsed or validated, so whatever string a caller sets is returned
 * unchanged, and every field stays null until its setter runs. No field carries a serialization
 * annotation, so if this is read with Gson's default naming, the keys must match the field names
 * exactly.
 */
package com.dordavex.johnschneider.model;

public class ScreenSetting {

    /**
     * Values are kept as raw strings, so turning one into a usable color, and handling a null or
     * malformed value, falls to whoever reads it.
     */
    private String backgroundhex;
    private String topbackgroundhex;
    private String boxcolorhex;
    private String buttontexthex;
    private String buttonbghex;
    private String labeltexthex;
    private String fieldtexthex;
    private String fieldbghex;

    /**
     * The two URL fields are likewise unchecked strings.
     */
    private String userurl;
    private String pointpurchaseurl;

    public String getFieldtexthex() {
        return fieldtexthex;
    }

    public String getUserurl() {
        return userurl;
    }

    public String getPointpurchaseurl() {
        return pointpurchaseurl;
    }

    public void setPointpurchaseurl(String pointpurchaseurl) {
        this.pointpurchaseurl = pointpurchaseurl;
    }

    public void setUserurl(String userurl) {
        this.userurl = userurl;
    }

    public void setFieldtexthex(String fieldtexthex) {
        this.fieldtexthex = fieldtexthex;
    }

    public String getFieldbghex() {
        return fieldbghex;
    }

    public void setFieldbghex(String fieldbghex) {
        this.fieldbghex = fieldbghex;
    }

    public String getButtontexthex() {
        return buttontexthex;
    }

    public void setButtontexthex(String buttontexthex) {
        this.buttontexthex = buttontexthex;
    }

    public String getButtonbghex() {
        return buttonbghex;
    }

    public void setButtonbghex(String buttonbghex) {
        this.buttonbghex = buttonbghex;
    }

    public String getLabeltexthex() {
        return labeltexthex;
    }

    public void setLabeltexthex(String labeltexthex) {
        this.labeltexthex = labeltexthex;
    }

    public String getBackgroundhex() {
        return backgroundhex;
    }

    public void setBackgroundhex(String backgroundhex) {
        this.backgroundhex = backgroundhex;
    }

    public String getTopbackgroundhex() {
        return topbackgroundhex;
    }

    public void setTopbackgroundhex(String topbackgroundhex) {
        this.topbackgroundhex = topbackgroundhex;
    }

    public String getBoxcolorhex() {
        return boxcolorhex;
    }

    public void setBoxcolorhex(String boxcolorhex) {
        this.boxcolorhex = boxcolorhex;
    }
}
