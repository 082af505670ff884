package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * Body of the app update check: the platform, the app type, the clinic app's id and the
 * installed version.
 */
public class AppVersionUpdateRequestBean implements Serializable {

    private String appPlatform;
    private String appType;
    private String clinicAppId;
    private String currentAppVersionNo;

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setClinicAppId(String clinicAppId) {
        this.clinicAppId = clinicAppId;
    }

    public void setCurrentAppVersionNo(String currentAppVersionNo) {
        this.currentAppVersionNo = currentAppVersionNo;
    }
}
