/*
 * Gson request body with four string fields, each written under the JSON key in its
 * @SerializedName. @Expose marks the field for Gson setups that include only exposed fields.
 * Fields that are never set stay null, and Gson by default leaves them out of the JSON.
 */
package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPrescriptionRequestBean {


    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    @SerializedName("appRole")
    @Expose
    private String appRole;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("documentType")
    @Expose
    private String documentType;

    public String getAppRole() {
        return appRole;
    }

    public void setAppRole(String appRole) {
        this.appRole = appRole;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }
}
