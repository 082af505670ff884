package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

/**
 * How many of the user's notifications are still unread, over all categories.
 */
public class UnReadNotificationResponseBean implements Serializable {

    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
