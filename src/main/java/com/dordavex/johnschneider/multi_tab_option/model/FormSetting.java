/*
 * Plain holder for four colour strings (background, text, button background and button text), with
 * no Gson annotations and no parsing; callers get back exactly what they set.
 */
package com.dordavex.johnschneider.multi_tab_option.model;

public class FormSetting {
    private String bghex;
    private String buttonbghex;

    public String getButtonbghex() {
        return buttonbghex;
    }

    public void setButtonbghex(String buttonbghex) {
        this.buttonbghex = buttonbghex;
    }

    public String getButtontexthex() {
        return buttontexthex;
    }

    public void setButtontexthex(String buttontexthex) {
        this.buttontexthex = buttontexthex;
    }

    public String getTexthex() {
        return texthex;
    }

    public void setTexthex(String texthex) {
        this.texthex = texthex;
    }

    public String getBghex() {
        return bghex;
    }

    public void setBghex(String bghex) {
        this.bghex = bghex;
    }

    /**
     * Declared after the accessors; field order in Java does not affect them.
     */
    private String buttontexthex;
    private String texthex;


}
