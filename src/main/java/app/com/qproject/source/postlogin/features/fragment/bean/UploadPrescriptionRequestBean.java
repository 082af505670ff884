/*
 * Gson request body describing one uploaded document: who uploaded it, for which patient, family
 * member and entity, with which doctor, on what date, of what document type, and whether it is
 * shared with the patient. Each field is written under its @SerializedName key, and fields left
 * null are omitted by Gson's default settings.
 */
package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadPrescriptionRequestBean {

    @SerializedName("uploadedBy")
    @Expose
    private String uploadedBy;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("entityId")
    @Expose
    private String entityId;
    /**
     * Held as a Long, so it is sent as a JSON number, and a number entered with leading zeros
     * loses them.
     */
    @SerializedName("mobileNumber")
    @Expose
    private Long mobileNumber;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    /**
     * Plain string; no date format is checked or applied here.
     */
    @SerializedName("prescriptionDate")
    @Expose
    private String prescriptionDate;
    /**
     * Boxed Boolean, so an unset value is left out of the JSON instead of being sent as false.
     */
    @SerializedName("shareToPatient")
    @Expose
    private Boolean shareToPatient;
    /**
     * The Java name differs from the JSON key: getType and setType read and write the
     * "documentType" value.
     */
    @SerializedName("documentType")
    @Expose
    private String type;
    /**
     * Sits beside doctorId and doctorName; nothing here requires either pair, so the caller
     * decides which to fill.
     */
    @SerializedName("unRegisteredDoctorName")
    @Expose
    private String unRegisteredDoctorName;
    @SerializedName("unRegisteredDoctorId")
    @Expose
    private String unRegisteredDoctorId;

    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;

    public String getUnRegisteredDoctorName() {
        return unRegisteredDoctorName;
    }

    public void setUnRegisteredDoctorName(String unRegisteredDoctorName) {
        this.unRegisteredDoctorName = unRegisteredDoctorName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public Long getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(Long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPrescriptionDate() {
        return prescriptionDate;
    }

    public void setPrescriptionDate(String prescriptionDate) {
        this.prescriptionDate = prescriptionDate;
    }

    public Boolean getShareToPatient() {
        return shareToPatient;
    }

    public void setShareToPatient(Boolean shareToPatient) {
        this.shareToPatient = shareToPatient;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnRegisteredDoctorId() {
        return unRegisteredDoctorId;
    }

    public void setUnRegisteredDoctorId(String unRegisteredDoctorId) {
        this.unRegisteredDoctorId = unRegisteredDoctorId;
    }

}
