/*
 * Carries the same two identifiers as NotificationAppIdBean plus a notification type, all strings
 * that Gson maps to the JSON keys named in their SerializedName annotations.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationByTypeBean {

    @Expose
    @SerializedName("individualAppId")
    private String individualAppId;
    @Expose
    @SerializedName("mappedAppUserId")
    private String mappedAppUserId;
    /**
     * Held as a free string; the class accepts any value, including null, without checking it
     * against a fixed set.
     */
    @Expose
    @SerializedName("notificationType")
    private String notificationType;

    public String getIndividualAppId() {
        return individualAppId;
    }

    public void setIndividualAppId(String individualAppId) {
        this.individualAppId = individualAppId;
    }

    public String getMappedAppUserId() {
        return mappedAppUserId;
    }

    public void setMappedAppUserId(String mappedAppUserId) {
        this.mappedAppUserId = mappedAppUserId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }
}
