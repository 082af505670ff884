package app.com.qproject.source.postlogin.features.more.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether the clinic offers the health trackers. Handed to the tracker screen under "payload".
 */
public class HealthTrackerMappingBean implements Serializable {

    @SerializedName("enableHealthTracker")
    @Expose
    private boolean enableHealthTracker;

    public boolean getEnableHealthTracker() {
        return enableHealthTracker;
    }
}
