/*
 * Holds a request body naming a doctor and a slot date-time; the caller sets both fields and Gson
 * writes them under the keys doctorId and slotDateTime, and with default Gson settings a field
 * left null is left out of the JSON.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineConsultationSlotRequestBean {
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("slotDateTime")
    @Expose
    private String slotDateTime;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSlotDateTime() {
        return slotDateTime;
    }

    public void setSlotDateTime(String slotDateTime) {
        this.slotDateTime = slotDateTime;
    }
}
