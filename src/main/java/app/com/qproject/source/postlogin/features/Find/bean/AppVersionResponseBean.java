/*
 * Holds a force-update code and value exactly as received, both as strings; nothing here parses
 * them or decides whether an update is forced, so any comparison is left to callers.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class AppVersionResponseBean  implements Serializable{

    private String forceFullUpdateCode;
    private String forceFullUpdateValue;

    public String getForceFullUpdateCode() {
        return forceFullUpdateCode;
    }

    public void setForceFullUpdateCode(String forceFullUpdateCode) {
        this.forceFullUpdateCode = forceFullUpdateCode;
    }

    public String getForceFullUpdateValue() {
        return forceFullUpdateValue;
    }

    public void setForceFullUpdateValue(String forceFullUpdateValue) {
        this.forceFullUpdateValue = forceFullUpdateValue;
    }
}
