/*
 * Serializable request holding an app user id, a clinic app id, a city, a parent booking queue id
 * and a prime-user flag, with plain getters and setters. Nothing is checked or defaulted, so unset
 * strings stay null.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class AggregateBookingRequestBean implements Serializable {

    private String appUserId;
    private String indiClinicAppId;
    private String entityCity;
    private String parentBookingQueueId;
    /**
     * A primitive, so it reads false until set; its getter uses the get prefix rather than is.
     */
    private boolean activePrimeUser;

    public boolean getActivePrimeUser() {
        return activePrimeUser;
    }

    public void setActivePrimeUser(boolean activePrimeUser) {
        this.activePrimeUser = activePrimeUser;
    }

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getEntityCity() {
        return entityCity;
    }

    public void setEntityCity(String entityCity) {
        this.entityCity = entityCity;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }
}
