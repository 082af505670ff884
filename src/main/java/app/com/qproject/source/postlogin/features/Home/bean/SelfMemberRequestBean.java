package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

/**
 * Request that makes the signed-in user a member of their own family ("self"), with the name and
 * mobile number of the profile.
 */
public class SelfMemberRequestBean implements Serializable {

    private String firstName;
    private String lastName;
    private String mobileNumber;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
