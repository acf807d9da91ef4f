/*
 * Holds one spin-wheel entry as read from JSON, such as a prize from a past spin, with its expiry
 * marker, times, claim option, status, ids, prize text and image. DailySpinPrizeAdapter reads
 * prize, imageurl and prizeexpires from it to build each row.
 */
package com.dordavex.johnschneider.spinwheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The name List hides java.util.List throughout this package, which is why other classes here
 * write java.util.List in full.
 */
public class List {

    /**
     * DailySpinPrizeAdapter compares this value with "0", "1" and "2" to show no label, Expired or
     * Redeemed, and fails if the value is null.
     */
    @SerializedName("prizeexpires")
    @Expose
    private String prizeexpires;
    @SerializedName("spintime")
    @Expose
    private String spintime;
    @SerializedName("claimoption")
    @Expose
    private String claimoption;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * These two keys match those in Data, and spin_winchance_id also appears in Prize. Only the
     * annotation string ties each field to its key, so renaming the Java field is harmless, but
     * editing the string stops that value from being parsed.
     */
    @SerializedName("spin_attemp_id")
    @Expose
    private String spinAttempId;
    @SerializedName("spinstart")
    @Expose
    private String spinstart;
    @SerializedName("spin_winchance_id")
    @Expose
    private String spinWinchanceId;
    @SerializedName("prize")
    @Expose
    private String prize;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;

    public String getPrizeexpires() {
        return prizeexpires;
    }

    public void setPrizeexpires(String prizeexpires) {
        this.prizeexpires = prizeexpires;
    }

    public String getSpintime() {
        return spintime;
    }

    public void setSpintime(String spintime) {
        this.spintime = spintime;
    }

    public String getClaimoption() {
        return claimoption;
    }

    public void setClaimoption(String claimoption) {
        this.claimoption = claimoption;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpinAttempId() {
        return spinAttempId;
    }

    public void setSpinAttempId(String spinAttempId) {
        this.spinAttempId = spinAttempId;
    }

    public String getSpinstart() {
        return spinstart;
    }

    public void setSpinstart(String spinstart) {
        this.spinstart = spinstart;
    }

    public String getSpinWinchanceId() {
        return spinWinchanceId;
    }

    public void setSpinWinchanceId(String spinWinchanceId) {
        this.spinWinchanceId = spinWinchanceId;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

}
