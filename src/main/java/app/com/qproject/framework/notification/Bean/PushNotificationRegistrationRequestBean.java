/*
 * Request body for the push-registration call. It is filled only through setters and serialized to
 * JSON by Retrofit's converter.
 */
package app.com.qproject.framework.notification.Bean;

import java.io.Serializable;

/**
 * The device's push token and language, sent when the device registers for notifications.
 */
public class PushNotificationRegistrationRequestBean implements Serializable {

    /**
     * Field names become the JSON keys, so renaming a field, including preferredLangaugeName as it
     * is spelled, changes what the server receives.
     */
    private String deviceToken;
    private String preferredLanguageId;
    private String preferredLangaugeName;
    private String registeredRole;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPreferredLanguageId(String preferredLanguageId) {
        this.preferredLanguageId = preferredLanguageId;
    }

    public void setPreferredLangaugeName(String preferredLangaugeName) {
        this.preferredLangaugeName = preferredLangaugeName;
    }

    public void setRegisteredRole(String registeredRole) {
        this.registeredRole = registeredRole;
    }
}
