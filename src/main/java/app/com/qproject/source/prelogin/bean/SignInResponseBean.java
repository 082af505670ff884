/*
 * Holds the four strings of a sign-in reply, read only through getters; nothing in this class sets
 * them, so each stays null unless something outside fills it.
 */
package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * The signed-in user as the sign-in call returns it.
 */
public class SignInResponseBean implements Serializable {

    private String currentRole;
    private String firstName;
    private String lastName;
    private String preferredLanguageId;

    public String getCurrentRole() {
        return currentRole;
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
}
