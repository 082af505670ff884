/*
 * Serializable holder for a boolean result, a patient app user id and a String[] field named
 * String, each reached through a plain getter and setter. setString stores the given array
 * reference as is, not a copy.
 */
package app.com.qproject.source.postlogin.features.favorites.bean;

import java.io.Serializable;

public class FavoriteStatusSetResponseBean implements Serializable {
    private boolean result;
    String patientAppUserId;
    String[] String;
    public String getPatientAppUserId() {
        return patientAppUserId;
    }

    public void setPatientAppUserId(String patientAppUserId) {
        this.patientAppUserId = patientAppUserId;
    }

    public String[] getString() {
        return String;
    }

    public void setString(String[] string) {
        this.String = string;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
