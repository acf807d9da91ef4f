package com.dordavex.johnschneider.model;

/**
 * Privacy policy and user agreement texts of the outlet template, filled by TemplateHandler.
 */
public class PrivacyText {

    /**
     * There is no Gson mapping here, so values arrive only through these setters.
     */
    private String privacypolicy;
    private String useragreement;

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    public void setUseragreement(String useragreement) {
        this.useragreement = useragreement;
    }
}
