/*
 * Serializable carrier for three strings of a push message (its text, a screen name and a key for
 * the data to show) plus an enum naming two navigation targets; the class only stores and returns
 * values and checks none of them.
 */
package app.com.qproject.framework.Fragments;

import java.io.Serializable;

public class FireBaseMessagingBean implements Serializable {
    private String message;
    private String screenToOpen;
    private String primayKeyToShowData;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getScreenToOpen() {
        return screenToOpen;
    }

    public void setScreenToOpen(String screenToOpen) {
        this.screenToOpen = screenToOpen;
    }

    public String getPrimayKeyToShowData() {
        return primayKeyToShowData;
    }

    public void setPrimayKeyToShowData(String primayKeyToShowData) {
        this.primayKeyToShowData = primayKeyToShowData;
    }
    public enum NAVIGATIONS {
        TIMER, WAITLIST
    }
}
