/*
 * Serializable request carrying an app user id, a doctor id and an entity id, each a plain string
 * stored as given; all three stay null until set.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class AggregateDoctorRequestBean implements Serializable {

    private String appUserId;
    private String doctorId;
    private String entityId;

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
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
}
