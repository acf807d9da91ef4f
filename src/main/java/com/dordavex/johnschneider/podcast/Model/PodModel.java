/*
 * Root object of the podcast list response, holding a dark and a light palette, three plain
 * strings and an array of PodList episodes. PodAudioActivity reads the palettes and the episode
 * list from it once per response.
 */
package com.dordavex.johnschneider.podcast.Model;

import java.util.ArrayList;
import java.util.Collections;

public class PodModel {
    private Colordark colordark;

    private Colorlight colorlight;

    private String code;

    private String nos;

    private String source;

    private PodList[] list;

    public Colordark getColordark() {
        return colordark;
    }

    public void setColordark(Colordark colordark) {
        this.colordark = colordark;
    }

    public Colorlight getColorlight() {
        return colorlight;
    }

    public void setColorlight(Colorlight colorlight) {
        this.colorlight = colorlight;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNos() {
        return nos;
    }

    public void setNos(String nos) {
        this.nos = nos;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Copies the array into a fresh ArrayList on each call, so clearing or adding to the result
     * leaves the array untouched, though the PodList objects are shared. A null array makes
     * Collections.addAll throw NullPointerException.
     */
    public ArrayList<PodList> getList() {
        ArrayList  aList = new ArrayList( );
        Collections. addAll(aList, list);
        return aList;
    }

    public void setList(PodList[] list) {
        this.list = list;
    }

    /**
     * The array prints as its type and hash, not its entries.
     */
    @Override
    public String toString() {
        return "ClassPojo [colordark = " + colordark + ", colorlight = " + colorlight + ", code = " + code + ", nos = " + nos + ", source = " + source + ", list = " + list + "]";
    }
}
