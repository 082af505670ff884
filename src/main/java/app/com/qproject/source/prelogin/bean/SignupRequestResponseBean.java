/*
 * Carries five strings of a signup request. First and last name have both getter and setter, while
 * mobile number, preferred language and requested role can only be set here.
 */
package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * A new patient: sent to sign up, and returned as created.
 */
public class SignupRequestResponseBean implements Serializable {

    private String firstName;
    private String mobileNumber;
    private String lastName;
    private String preferredLanguageId;
    private String requestedRole;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Setters without a matching getter fill private fields that leave the object only through
     * serialization or reflection.
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPreferredLanguageId(String preferredLanguageId) {
        this.preferredLanguageId = preferredLanguageId;
    }

    public void setRequestedRole(String requestedRole) {
        this.requestedRole = requestedRole;
    }
}
