package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * A doctor's profile: the medical and non-medical achievements, one line each.
 */
public class DoctorProfileDetailResponseBean implements Serializable {

    private String[] medicalAchievements;
    private String[] nonMedicalAchievements;

    public String[] getMedicalAchievements() {
        return medicalAchievements;
    }

    public String[] getNonMedicalAchievements() {
        return nonMedicalAchievements;
    }
}
