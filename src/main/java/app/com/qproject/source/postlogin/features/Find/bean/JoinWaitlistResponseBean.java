package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * Reply to joining a waiting list: the id of the new waiting-list entry.
 */
public class JoinWaitlistResponseBean implements Serializable {

    private String waitlistRequestId;

    public String getWaitlistRequestId() {
        return waitlistRequestId;
    }
}
