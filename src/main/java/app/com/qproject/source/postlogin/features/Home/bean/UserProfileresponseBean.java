package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile, as the server returns it for the current token: ids, mobile
 * number, name and preferred language.
 */
public class UserProfileresponseBean implements Serializable {

    private String userId;
    private String mobileNumber;
    private String firstName;
    private String lastName;
    private String preferredLanguageId;
    private String preferredLanguageName;

    public String getUserId() {
        return userId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPreferredLanguageId() {
        return preferredLanguageId;
    }

    public String getPreferredLanguageName() {
        return preferredLanguageName;
    }
}
