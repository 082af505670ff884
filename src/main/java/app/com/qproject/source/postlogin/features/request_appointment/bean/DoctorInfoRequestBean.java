/*
 * Serializable pair of doctor id and entity id; it can travel in a Bundle or Intent, and its
 * package-private fields have plain accessors.
 */
package app.com.qproject.source.postlogin.features.request_appointment.bean;

import java.io.Serializable;

public class DoctorInfoRequestBean implements Serializable{

    String doctorId;
    String entityId;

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

}
