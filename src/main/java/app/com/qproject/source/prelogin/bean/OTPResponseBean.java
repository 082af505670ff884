package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * The reply to a resent OTP.
 */
public class OTPResponseBean implements Serializable {

    private String message;
}
