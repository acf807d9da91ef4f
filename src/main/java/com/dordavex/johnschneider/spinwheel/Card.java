/*
 * Describes one spin-wheel card as read from JSON: image names and URLs for the back, frame,
 * center and Android-specific layers, the card's text strings, and the list of Prize entries on
 * the wheel. Each field is bound to its JSON key by @SerializedName, and @Expose marks it for
 * inclusion when Gson is built to honour only exposed fields. Gson fills the fields by reflection,
 * and callers then read them through the getters, while the setters only overwrite a field.
 */
package com.dordavex.johnschneider.spinwheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Card {

    /**
     * Image values come in pairs under separate keys: a bare name such as backimage and a matching
     * url key such as backimageurl. The two are stored independently, and nothing here checks that
     * they agree.
     */
    @SerializedName("backimage")
    @Expose
    private String backimage;
    @SerializedName("backimageurl")
    @Expose
    private String backimageurl;
    @SerializedName("frame")
    @Expose
    private String frame;
    @SerializedName("frameimage")
    @Expose
    private String frameimage;
    @SerializedName("frameimageurl")
    @Expose
    private String frameimageurl;
    @SerializedName("centerimage")
    @Expose
    private String centerimage;
    @SerializedName("centerimageurl")
    @Expose
    private String centerimageurl;
    /**
     * The text fields from cardtitle to share use the same names as the scratch-card Card model,
     * but the two classes are unrelated types in different packages.
     */
    @SerializedName("cardtitle")
    @Expose
    private String cardtitle;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("termsncondition")
    @Expose
    private String termsncondition;
    @SerializedName("completeprofile")
    @Expose
    private String completeprofile;
    @SerializedName("claimtext")
    @Expose
    private String claimtext;
    @SerializedName("sharetext")
    @Expose
    private String sharetext;
    @SerializedName("share")
    @Expose
    private String share;
    /**
     * java.util.List is written out in full because the class named List in this package would
     * otherwise be used. The field starts null, and Gson leaves it null when the prizes key is
     * absent, so callers must check it before iterating.
     */
    @SerializedName("prizes")
    @Expose
    private java.util.List<Prize> prizes = null;
    /**
     * These two URLs come from their own keys, separate from frameimageurl and the other image
     * fields, and are never derived from them.
     */
    @SerializedName("androidnotchimageurl")
    @Expose
    private String androidnotchimageurl;
    @SerializedName("androidframeimageurl")
    @Expose
    private String androidframeimageurl;

    public String getBackimage() {
        return backimage;
    }

    public void setBackimage(String backimage) {
        this.backimage = backimage;
    }

    public String getBackimageurl() {
        return backimageurl;
    }

    public void setBackimageurl(String backimageurl) {
        this.backimageurl = backimageurl;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getFrameimage() {
        return frameimage;
    }

    public void setFrameimage(String frameimage) {
        this.frameimage = frameimage;
    }

    public String getFrameimageurl() {
        return frameimageurl;
    }

    public void setFrameimageurl(String frameimageurl) {
        this.frameimageurl = frameimageurl;
    }

    public String getCenterimage() {
        return centerimage;
    }

    public void setCenterimage(String centerimage) {
        this.centerimage = centerimage;
    }

    public String getCenterimageurl() {
        return centerimageurl;
    }

    public void setCenterimageurl(String centerimageurl) {
        this.centerimageurl = centerimageurl;
    }

    public String getCardtitle() {
        return cardtitle;
    }

    public void setCardtitle(String cardtitle) {
        this.cardtitle = cardtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTermsncondition() {
        return termsncondition;
    }

    public void setTermsncondition(String termsncondition) {
        this.termsncondition = termsncondition;
    }

    public String getCompleteprofile() {
        return completeprofile;
    }

    public void setCompleteprofile(String completeprofile) {
        this.completeprofile = completeprofile;
    }

    public String getClaimtext() {
        return claimtext;
    }

    public void setClaimtext(String claimtext) {
        this.claimtext = claimtext;
    }

    public String getSharetext() {
        return sharetext;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public java.util.List<Prize> getPrizes() {
        return prizes;
    }

    public void setPrizes(java.util.List<Prize> prizes) {
        this.prizes = prizes;
    }

    public String getAndroidnotchimageurl() {
        return androidnotchimageurl;
    }

    public void setAndroidnotchimageurl(String androidnotchimageurl) {
        this.androidnotchimageurl = androidnotchimageurl;
    }

    public String getAndroidframeimageurl() {
        return androidframeimageurl;
    }

    public void setAndroidframeimageurl(String androidframeimageurl) {
        this.androidframeimageurl = androidframeimageurl;
    }

}
