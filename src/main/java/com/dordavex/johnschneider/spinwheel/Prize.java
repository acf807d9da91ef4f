/*
 * Describes one prize slot on the spin wheel as read from JSON and carried in Card's prizes list.
 * It holds the win-chance id, the prize text, an image name and URL, and several background-image
 * values, all as Strings bound to their keys through @SerializedName with @Expose.
 */
package com.dordavex.johnschneider.spinwheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prize {

    /**
     * The same spin_winchance_id key is also read into Data and List.
     */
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
    /**
     * Background image values arrive under six separate keys, from bgimage to android3bgimageurl.
     * Each is stored as given and none is derived from another, so a caller picking an Android
     * variant must choose among them and handle any that are null.
     */
    @SerializedName("bgimage")
    @Expose
    private String bgimage;
    @SerializedName("bgimagename")
    @Expose
    private String bgimagename;
    @SerializedName("bgimageurl")
    @Expose
    private String bgimageurl;
    /**
     * These keep their exact key spelling, digits included, so androidbgimageurl,
     * android2bgimageurl and android3bgimageurl stay distinct.
     */
    @SerializedName("androidbgimageurl")
    @Expose
    private String androidbgimageurl;
    @SerializedName("android2bgimageurl")
    @Expose
    private String android2bgimageurl;
    @SerializedName("android3bgimageurl")
    @Expose
    private String android3bgimageurl;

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

    public String getBgimage() {
        return bgimage;
    }

    public void setBgimage(String bgimage) {
        this.bgimage = bgimage;
    }

    public String getBgimagename() {
        return bgimagename;
    }

    public void setBgimagename(String bgimagename) {
        this.bgimagename = bgimagename;
    }

    public String getBgimageurl() {
        return bgimageurl;
    }

    public void setBgimageurl(String bgimageurl) {
        this.bgimageurl = bgimageurl;
    }

    public String getAndroidbgimageurl() {
        return androidbgimageurl;
    }

    public void setAndroidbgimageurl(String androidbgimageurl) {
        this.androidbgimageurl = androidbgimageurl;
    }

    public String getAndroid2bgimageurl() {
        return android2bgimageurl;
    }

    public void setAndroid2bgimageurl(String android2bgimageurl) {
        this.android2bgimageurl = android2bgimageurl;
    }

    public String getAndroid3bgimageurl() {
        return android3bgimageurl;
    }

    public void setAndroid3bgimageurl(String android3bgimageurl) {
        this.android3bgimageurl = android3bgimageurl;
    }

}
