/*
 * Holds a doctor id, a patient app user id and a favourite flag, filled in one step by the
 * constructor and then readable and changeable through the accessors.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

@SuppressWarnings("unused")
public class SetDoctorFavoriteRequestBean implements Serializable {

    private String doctorId;
    private String patientAppUserId;
    private boolean markedFavourite;

    /**
     * As the only constructor, it removes Java's implicit no-argument constructor, so every
     * instance must be created with all three values; the favourite argument is stored in
     * markedFavourite, and null ids are accepted.
     */
    public SetDoctorFavoriteRequestBean(String doctorId, String patientAppUserId, boolean favourite) {
        this.doctorId = doctorId;
        this.patientAppUserId = patientAppUserId;
        markedFavourite = favourite;
    }

    /**
     * @return The doctorId
     */
    public String getDoctorId() {
        return doctorId;
    }

    /**
     * @param doctorId The doctorId
     */
    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * @return The patientAppUserId
     */
    public String getPatientAppUserId() {
        return patientAppUserId;
    }

    /**
     * @param patientAppUserId The patientAppUserId
     */
    public void setPatientAppUserId(String patientAppUserId) {
        this.patientAppUserId = patientAppUserId;
    }

    /**
     * @return The markedFavourite
     */
    public boolean isMarkedFavourite() {
        return markedFavourite;
    }

    /**
     * @param markedFavourite The markedFavourite
     */
    public void setMarkedFavourite(boolean markedFavourite) {
        this.markedFavourite = markedFavourite;
    }

}
