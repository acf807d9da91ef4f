/*
 * Gson target for one punch card. It holds the card's texts, counts kept as strings, timing and
 * status integers, colours, and a nested Images object with stamp and header picture URLs. Every
 * field is read-only after parsing except punchingstatus, which setPunchingstatus can change.
 * Integer fields become 0 when their key is missing, while strings and images become null.
 */
package com.dordavex.johnschneider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the punch card detail call.
 */
public class PunchDetailModel {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("instruction")
    @Expose
    private String instruction;
    /**
     * validno and activeno are strings, so any counting with them needs parsing first.
     */
    @SerializedName("validno")
    @Expose
    private String validno;
    @SerializedName("activeno")
    @Expose
    private String activeno;
    @SerializedName("qrstatus")
    @Expose
    private String qrstatus;
    /**
     * timebetween and punchingstatus are parsed directly into ints, so a non-numeric value in the
     * reply makes Gson fail the whole parse.
     */
    @SerializedName("timebetween")
    @Expose
    private int timebetween;
    @SerializedName("punchingstatus")
    @Expose
    private int punchingstatus;
    @SerializedName("punched")
    @Expose
    private String punched;
    @SerializedName("redeemed")
    @Expose
    private String redeemed;
    /**
     * The colours arrive as text, and the reader has to parse them.
     */
    @SerializedName("backgroundcolor")
    @Expose
    private String backgroundcolor;
    @SerializedName("textcolor")
    @Expose
    private String textcolor;
    @SerializedName("images")
    @Expose
    private Images images;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getValidno() {
        return validno;
    }

    public String getActiveno() {
        return activeno;
    }

    public String getQrstatus() {
        return qrstatus;
    }

    public int getTimebetween() {
        return timebetween;
    }

    public int getPunchingstatus() {
        return punchingstatus;
    }

    /**
     * The only setter in the class; it changes the state on this parsed object alone.
     */
    public void setPunchingstatus(int punchingstatus) {
        this.punchingstatus = punchingstatus;
    }

    public String getPunched() {
        return punched;
    }

    public String getRedeemed() {
        return redeemed;
    }

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public Images getImages() {
        return images;
    }

    /**
     * Nested Gson type for the images key, holding two stamp image URLs and two header image URLs
     * as sent.
     */
    public static class Images {

        @SerializedName("stampImageUrl")
        @Expose
        private String stampImageUrl;
        @SerializedName("stampDeImageUrl")
        @Expose
        private String stampDeImageUrl;
        @SerializedName("headerimg_url")
        @Expose
        private String headerimg_url;
        @SerializedName("headerimgsm_url")
        @Expose
        private String headerimgsm_url;

        public String getStampImageUrl() {
            return stampImageUrl;
        }

        public String getStampDeImageUrl() {
            return stampDeImageUrl;
        }

        public String getHeaderimg_url() {
            return headerimg_url;
        }

        public String getHeaderimgsm_url() {
            return headerimgsm_url;
        }
    }
}
