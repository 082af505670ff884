package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * The role the user signs in for.
 */
public class SignInRequestBean implements Serializable {

    private String requestedRole;

    public SignInRequestBean(String requestedRole) {
        this.requestedRole = requestedRole;
    }
}
