/*
 * Carries the access and refresh tokens from the token endpoint; the field names follow the
 * snake_case keys of that answer.
 */
package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * The tokens issued for a valid OTP.
 */
public class OtpSubmitResponseBean implements Serializable {

    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
