/*
 * Holds one scratch-card entry, such as a prize the user has won, as String properties with plain
 * getters and setters. The fields parallel those of the spin-wheel List class but carry no
 * serialization annotations.
 */
package com.dordavex.johnschneider.scratchimage.model;

public class List1 {
    private String prize;

    private String image;
    private String imageurl;
    private String status;
    private String claimoption;
    /**
     * Kept as text like every other field, so a caller that needs the percentage as a number must
     * parse it and handle a null or non-numeric value itself.
     */
    private String scratchpercentage;
    private String prizeexpires;
    private String scratchtime;
    /**
     * The underscore name is used as is in the field, getter and setter, and renaming any of them
     * changes the accessor name that callers use.
     */
    private String scratch_attemp_id;

    public String getScratch_attemp_id() {
        return scratch_attemp_id;
    }

    public void setScratch_attemp_id(String scratch_attemp_id) {
        this.scratch_attemp_id = scratch_attemp_id;
    }

    public String getPrizeexpires() {
        return prizeexpires;
    }

    public void setPrizeexpires(String prizeexpires) {
        this.prizeexpires = prizeexpires;
    }

    public String getScratchtime() {
        return scratchtime;
    }

    public void setScratchtime(String scratchtime) {
        this.scratchtime = scratchtime;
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

    public String getScratchpercentage() {
        return scratchpercentage;
    }

    public void setScratchpercentage(String scratchpercentage) {
        this.scratchpercentage = scratchpercentage;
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
