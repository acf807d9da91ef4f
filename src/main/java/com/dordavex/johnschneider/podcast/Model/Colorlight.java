/*
 * Plain data holder of twenty-one string fields that describe the light palette, with the same
 * field names as Colordark and no parsing or checking of its own. It arrives inside the PodModel
 * from the podcast list request and is kept in a static field of PodAudioActivity. Because that
 * activity's static darkTheme flag starts false, this palette colors the list unless the switch
 * was turned on earlier in the same process.
 */
package com.dordavex.johnschneider.podcast.Model;

public class Colorlight {
    /**
     * All fields are null until their setters run, and the setters store any string unchanged,
     * including null, empty or text that is not a color.
     */
    private String searchtextfieldtexthex;

    private String bgg;

    /**
     * Becomes the list background and every row background in light mode via Color.parseColor. A
     * value such as "FFFFFF" without '#' throws IllegalArgumentException; PodAudioActivity catches
     * and logs it, leaving the row's earlier colors in place.
     */
    private String bghex;

    private String text2b;

    private String textb;

    private String textg;

    private String text2hex;

    private String searchtextfieldbgb;

    private String searchtextfieldtextg;

    private String bgr;

    private String searchtextfieldbgg;

    private String searchtextfieldtextb;

    private String searchtextfieldbghex;

    /**
     * Read as the episode title color in light mode.
     */
    private String texthex;

    private String text2r;

    private String textr;

    private String searchtextfieldbgr;

    private String theme;

    /**
     * Colors both the publication date and the duration text in light mode. It must be a complete
     * string that parseColor accepts, for example "#666666"; a plain number such as "102" throws.
     */
    private String text2g;

    private String bgb;

    private String searchtextfieldtextr;

    public String getSearchtextfieldtexthex ()
    {
        return searchtextfieldtexthex;
    }

    public void setSearchtextfieldtexthex (String searchtextfieldtexthex)
    {
        this.searchtextfieldtexthex = searchtextfieldtexthex;
    }

    public String getBgg ()
    {
        return bgg;
    }

    public void setBgg (String bgg)
    {
        this.bgg = bgg;
    }

    public String getBghex ()
    {
        return bghex;
    }

    public void setBghex (String bghex)
    {
        this.bghex = bghex;
    }

    public String getText2b ()
    {
        return text2b;
    }

    public void setText2b (String text2b)
    {
        this.text2b = text2b;
    }

    public String getTextb ()
    {
        return textb;
    }

    public void setTextb (String textb)
    {
        this.textb = textb;
    }

    public String getTextg ()
    {
        return textg;
    }

    public void setTextg (String textg)
    {
        this.textg = textg;
    }

    public String getText2hex ()
    {
        return text2hex;
    }

    public void setText2hex (String text2hex)
    {
        this.text2hex = text2hex;
    }

    public String getSearchtextfieldbgb ()
    {
        return searchtextfieldbgb;
    }

    public void setSearchtextfieldbgb (String searchtextfieldbgb)
    {
        this.searchtextfieldbgb = searchtextfieldbgb;
    }

    public String getSearchtextfieldtextg ()
    {
        return searchtextfieldtextg;
    }

    public void setSearchtextfieldtextg (String searchtextfieldtextg)
    {
        this.searchtextfieldtextg = searchtextfieldtextg;
    }

    public String getBgr ()
    {
        return bgr;
    }

    public void setBgr (String bgr)
    {
        this.bgr = bgr;
    }

    public String getSearchtextfieldbgg ()
    {
        return searchtextfieldbgg;
    }

    public void setSearchtextfieldbgg (String searchtextfieldbgg)
    {
        this.searchtextfieldbgg = searchtextfieldbgg;
    }

    public String getSearchtextfieldtextb ()
    {
        return searchtextfieldtextb;
    }

    public void setSearchtextfieldtextb (String searchtextfieldtextb)
    {
        this.searchtextfieldtextb = searchtextfieldtextb;
    }

    public String getSearchtextfieldbghex ()
    {
        return searchtextfieldbghex;
    }

    public void setSearchtextfieldbghex (String searchtextfieldbghex)
    {
        this.searchtextfieldbghex = searchtextfieldbghex;
    }

    public String getTexthex ()
    {
        return texthex;
    }

    public void setTexthex (String texthex)
    {
        this.texthex = texthex;
    }

    public String getText2r ()
    {
        return text2r;
    }

    public void setText2r (String text2r)
    {
        this.text2r = text2r;
    }

    public String getTextr ()
    {
        return textr;
    }

    public void setTextr (String textr)
    {
        this.textr = textr;
    }

    public String getSearchtextfieldbgr ()
    {
        return searchtextfieldbgr;
    }

    public void setSearchtextfieldbgr (String searchtextfieldbgr)
    {
        this.searchtextfieldbgr = searchtextfieldbgr;
    }

    public String getTheme ()
    {
        return theme;
    }

    public void setTheme (String theme)
    {
        this.theme = theme;
    }

    public String getText2g ()
    {
        return text2g;
    }

    public void setText2g (String text2g)
    {
        this.text2g = text2g;
    }

    public String getBgb ()
    {
        return bgb;
    }

    public void setBgb (String bgb)
    {
        this.bgb = bgb;
    }

    public String getSearchtextfieldtextr ()
    {
        return searchtextfieldtextr;
    }

    public void setSearchtextfieldtextr (String searchtextfieldtextr)
    {
        this.searchtextfieldtextr = searchtextfieldtextr;
    }

    /**
     * Builds one string of every field as "name = value" in declaration order, and null prints as
     * null. The literal ClassPojo prefix is shared with Colordark, so only the values distinguish
     * the two in a log.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [searchtextfieldtexthex = "+searchtextfieldtexthex+", bgg = "+bgg+", bghex = "+bghex+", text2b = "+text2b+", textb = "+textb+", textg = "+textg+", text2hex = "+text2hex+", searchtextfieldbgb = "+searchtextfieldbgb+", searchtextfieldtextg = "+searchtextfieldtextg+", bgr = "+bgr+", searchtextfieldbgg = "+searchtextfieldbgg+", searchtextfieldtextb = "+searchtextfieldtextb+", searchtextfieldbghex = "+searchtextfieldbghex+", texthex = "+texthex+", text2r = "+text2r+", textr = "+textr+", searchtextfieldbgr = "+searchtextfieldbgr+", theme = "+theme+", text2g = "+text2g+", bgb = "+bgb+", searchtextfieldtextr = "+searchtextfieldtextr+"]";
    }
}
