package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * The server's clock, as epoch milliseconds in text.
 */
public class ServerTimeResponseBean implements Serializable {

    private String currentServerTimeAtUTC;

    public String getCurrentServerTimeAtUTC() {
        return currentServerTimeAtUTC;
    }
}
