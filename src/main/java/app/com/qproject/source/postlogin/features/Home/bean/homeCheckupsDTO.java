/*
 * Bundles three string values, an app id, a parent patient id and a mobile number, into one
 * Serializable object with getter and setter pairs.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

public class homeCheckupsDTO implements Serializable {
    /**
     * These fields have package access, so classes in this package can read or change them
     * directly without the setters.
     */
    String indiClinicAppId;
    String parentPatientId;
    String patientMobileNumber;

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public String getPatientMobileNumber() {
        return patientMobileNumber;
    }

    public void setPatientMobileNumber(String patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
    }
}
