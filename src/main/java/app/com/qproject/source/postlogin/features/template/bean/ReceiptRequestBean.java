/*
 * Request holder for a clinic id, a doctor id and a patient mobile number, with setters that store
 * values as given.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptRequestBean {

    @SerializedName("indiClinicId")
    private String indiClinicId;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("patientMobileNumber")
    @Expose
    private Long patientMobileNumber;

    public String getIndiClinicId() {
        return indiClinicId;
    }

    public void setIndiClinicId(String indiClinicId) {
        this.indiClinicId = indiClinicId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public Long getPatientMobileNumber() {
        return patientMobileNumber;
    }

    public void setPatientMobileNumber(Long patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
    }

}
