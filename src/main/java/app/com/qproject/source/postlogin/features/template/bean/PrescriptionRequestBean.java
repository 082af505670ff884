/*
 * Serializable holder of a family member id and an app id; it has no Gson annotations, so Gson
 * would use the Java field names as JSON keys, and unset fields stay null.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import java.io.Serializable;

public class PrescriptionRequestBean implements Serializable {

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public String getIndiAppId() {
        return indiAppId;
    }

    public void setIndiAppId(String indiAppId) {
        this.indiAppId = indiAppId;
    }

    private String familyMemberId;
    private String indiAppId;
}
