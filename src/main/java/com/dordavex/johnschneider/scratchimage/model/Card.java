/*
 * Holds the display text and cover image for one scratch card as nine String properties, each read
 * and written through a plain getter and setter with no checks or defaults. It carries no
 * annotations, so any mapping that goes by field name, such as Gson's default, would use these
 * lowercase field names as the keys.
 */
package com.dordavex.johnschneider.scratchimage.model;

public class Card {

    /**
     * Every field starts null and stays null until its setter is called, and getters return that
     * null unchanged, so callers that show these strings must handle it.
     */
    private String coverimage;
    private String coverimageurl;
    private String cardtitle;
    private String subtitle;
    private String termsncondition;
    private String completeprofile;
    private String claimtext;
    private String share;
    private String sharetext;

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public String getCoverimageurl() {
        return coverimageurl;
    }

    public void setCoverimageurl(String coverimageurl) {
        this.coverimageurl = coverimageurl;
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

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getSharetext() {
        return sharetext;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }
    
}
