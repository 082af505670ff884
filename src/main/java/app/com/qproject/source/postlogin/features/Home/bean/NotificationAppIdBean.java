/*
 * Carries two string identifiers for Gson, which maps each field to the JSON key named in its
 * SerializedName annotation. Expose keeps the fields included when Gson is set to handle only
 * exposed fields.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationAppIdBean {

    @Expose
    @SerializedName("individualAppId")
    private String individualAppId;
    @Expose
    @SerializedName("mappedAppUserId")
    private String mappedAppUserId;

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
}
