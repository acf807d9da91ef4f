/*
 * Holds nine strings: three text fields and three bg fields suffixed r, g and b, a hex string for
 * each group, and a type. No accessor converts or checks anything, so the numeric components stay
 * as text and nothing keeps them consistent with the hex values.
 */
package com.dordavex.johnschneider.model;

public class Setting {
    private String textb;

    private String bgg;

    private String textr;

    private String texthex;

    private String bghex;

    private String bgb;

    /**
     * The type field is free text; nothing here restricts its values.
     */
    private String type;

    private String bgr;

    private String textg;

    public String getTextb ()
    {
        return textb;
    }

    public void setTextb (String textb)
    {
        this.textb = textb;
    }

    public String getBgg ()
    {
        return bgg;
    }

    public void setBgg (String bgg)
    {
        this.bgg = bgg;
    }

    public String getTextr ()
    {
        return textr;
    }

    public void setTextr (String textr)
    {
        this.textr = textr;
    }

    public String getTexthex ()
    {
        return texthex;
    }

    public void setTexthex (String texthex)
    {
        this.texthex = texthex;
    }

    public String getBghex ()
    {
        return bghex;
    }

    public void setBghex (String bghex)
    {
        this.bghex = bghex;
    }

    public String getBgb ()
    {
        return bgb;
    }

    public void setBgb (String bgb)
    {
        this.bgb = bgb;
    }

    public String getType ()
    {
        return type;
    }

    public void setType (String type)
    {
        this.type = type;
    }

    public String getBgr ()
    {
        return bgr;
    }

    public void setBgr (String bgr)
    {
        this.bgr = bgr;
    }

    public String getTextg ()
    {
        return textg;
    }

    public void setTextg (String textg)
    {
        this.textg = textg;
    }

    @Override
    public String toString() {
        return "ClassPojo [textb = "+textb+", bgg = "+bgg+", textr = "+textr+", texthex = "+texthex+", bghex = "+bghex+", bgb = "+bgb+", type = "+type+", bgr = "+bgr+", textg = "+textg+"]";
    }
}
