/*
 * Gathers seven string values into one Serializable object: an app id, a parent patient id, a
 * family member's id, mobile number and relation name, and a start and an end date. Each value is
 * set and read through its own accessor pair, with no checks or conversion.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

public class OtherCheckupRequestBean implements Serializable {

    private String indiClinicAppId;
    private String parentPatientId;
    private String familyMemberMobileNumber;
    /**
     * Both dates are plain strings; the class neither parses them nor checks their order, leaving
     * format and ordering to whoever fills the bean.
     */
    private String endDate;
    private String startDate;
    private String familyMemberId;
    private String relationName;

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public String getFamilyMemberMobileNumber() {
        return familyMemberMobileNumber;
    }

    public void setFamilyMemberMobileNumber(String familyMemberMobileNumber) {
        this.familyMemberMobileNumber = familyMemberMobileNumber;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }
}
