/*
 * Holds seven string values describing one push notification registration, each behind a plain
 * getter and setter pair with no validation. It declares no serialized-name annotations, so any
 * mapping that relies on field names uses them exactly as written. Serializable lets the object
 * pass through Java serialization, since every field is a String.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

public class NotificationResponseBean implements Serializable {

    /**
     * Every field starts as null and stays so until its setter is called; the bean never derives
     * one field from another.
     */
    private String pushNotificationRegistrationId;
    private String mappedAppUserId;
    private String deviceToken;
    private String notificationRegistrationSource;
    private String registeredRole;
    /**
     * The language id and name are independent fields, so setting one leaves the other unchanged.
     */
    private String preferredLanguageId;
    private String preferredLangaugeName;

    public String getPushNotificationRegistrationId() {
        return pushNotificationRegistrationId;
    }

    public void setPushNotificationRegistrationId(String pushNotificationRegistrationId) {
        this.pushNotificationRegistrationId = pushNotificationRegistrationId;
    }

    public String getMappedAppUserId() {
        return mappedAppUserId;
    }

    public void setMappedAppUserId(String mappedAppUserId) {
        this.mappedAppUserId = mappedAppUserId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getNotificationRegistrationSource() {
        return notificationRegistrationSource;
    }

    public void setNotificationRegistrationSource(String notificationRegistrationSource) {
        this.notificationRegistrationSource = notificationRegistrationSource;
    }

    public String getRegisteredRole() {
        return registeredRole;
    }

    public void setRegisteredRole(String registeredRole) {
        this.registeredRole = registeredRole;
    }

    public String getPreferredLanguageId() {
        return preferredLanguageId;
    }

    public void setPreferredLanguageId(String preferredLanguageId) {
        this.preferredLanguageId = preferredLanguageId;
    }

    public String getPreferredLangaugeName() {
        return preferredLangaugeName;
    }

    public void setPreferredLangaugeName(String preferredLangaugeName) {
        this.preferredLangaugeName = preferredLangaugeName;
    }
}
