/*
 * Gson model of a patient's appointment request to a doctor at a clinic. It holds the request side
 * (patient name, mobile number, parent patient id, request id, date and status) and the response
 * side (response status, date and message), plus a list of Link objects. JSON keys match the field
 * names, and @Expose marks each field for Gson when exposure filtering is turned on. The class
 * holds values only and checks nothing.
 */
package app.com.qproject.source.postlogin.features.request_appointment.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientRequestAppointmentBean {

    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("indiClinicId")
    @Expose
    private String indiClinicId;
    @SerializedName("parentPatientId")
    @Expose
    private String parentPatientId;
    /**
     * Boxed Long, so a missing key stays null; unboxing it into a long throws
     * NullPointerException.
     */
    @SerializedName("patientMobileNumber")
    @Expose
    private Long patientMobileNumber;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    @SerializedName("requestAppointmentId")
    @Expose
    private String requestAppointmentId;
    /**
     * Boxed Long, like responseDate, so a request with no date stays null instead of becoming 0.
     */
    @SerializedName("requestDate")
    @Expose
    private Long requestDate;
    @SerializedName("requestResponseStatus")
    @Expose
    private String requestResponseStatus;
    @SerializedName("requestStatus")
    @Expose
    private String requestStatus;
    @SerializedName("responseDate")
    @Expose
    private Long responseDate;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Stays null rather than empty when the JSON has no links key, so callers must check for null
     * before iterating.
     */
    @SerializedName("links")
    @Expose
    private List<Link> links = null;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getIndiClinicId() {
        return indiClinicId;
    }

    public void setIndiClinicId(String indiClinicId) {
        this.indiClinicId = indiClinicId;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public Long getPatientMobileNumber() {
        return patientMobileNumber;
    }

    public void setPatientMobileNumber(Long patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getRequestAppointmentId() {
        return requestAppointmentId;
    }

    public void setRequestAppointmentId(String requestAppointmentId) {
        this.requestAppointmentId = requestAppointmentId;
    }

    public Long getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Long requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestResponseStatus() {
        return requestResponseStatus;
    }

    public void setRequestResponseStatus(String requestResponseStatus) {
        this.requestResponseStatus = requestResponseStatus;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public Long getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(Long responseDate) {
        this.responseDate = responseDate;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

}
