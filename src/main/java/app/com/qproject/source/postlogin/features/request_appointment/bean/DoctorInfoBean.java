/*
 * Gson model of a doctor together with the clinic entity's id, name, area and city and a mobile
 * number. Each JSON key matches its field name. @Expose marks every field for Gson when exposure
 * filtering is turned on. There is no logic beyond getters and setters.
 */
package app.com.qproject.source.postlogin.features.request_appointment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoctorInfoBean {

    @SerializedName("doctorFullName")
    @Expose
    private String doctorFullName;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("entityArea")
    @Expose
    private String entityArea;
    @SerializedName("entityCity")
    @Expose
    private String entityCity;
    @SerializedName("entityId")
    @Expose
    private String entityId;
    @SerializedName("entityName")
    @Expose
    private String entityName;
    /**
     * Boxed Long, so a missing key leaves null. Held as a number, so any leading zeros in the JSON
     * value are not kept, and unboxing null into a long throws NullPointerException.
     */
    @SerializedName("mobileNumber")
    @Expose
    private Long mobileNumber;

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getEntityArea() {
        return entityArea;
    }

    public void setEntityArea(String entityArea) {
        this.entityArea = entityArea;
    }

    public String getEntityCity() {
        return entityCity;
    }

    public void setEntityCity(String entityCity) {
        this.entityCity = entityCity;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Long getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(Long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
