/*
 * Pairs a doctor id with a patient app user id in one serializable object; both are plain String
 * fields set and read without checks, so either may stay null.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class RecommendDoctorRequest implements Serializable {

    private String doctorId;
    private String patientAppUserId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPatientAppUserId() {
        return patientAppUserId;
    }

    public void setPatientAppUserId(String patientAppUserId) {
        this.patientAppUserId = patientAppUserId;
    }
}
