package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A doctor the user added by hand (one not registered with the clinic): the body that registers
 * one, and an entry of the user's list of them. Unset fields are left out of the JSON.
 */
public class SelectRegisterDoctorBean implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    /**
     * The mobile number of the user who added the doctor.
     */
    @SerializedName("addedBy")
    @Expose
    private Long addedBy;
    @SerializedName("doctorMobileNumber")
    @Expose
    private Long doctorMobileNumber;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("hospitalName")
    @Expose
    private String hospitalName;

    public String getId() {
        return id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setAddedBy(Long addedBy) {
        this.addedBy = addedBy;
    }

    public void setDoctorMobileNumber(Long doctorMobileNumber) {
        this.doctorMobileNumber = doctorMobileNumber;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
}
