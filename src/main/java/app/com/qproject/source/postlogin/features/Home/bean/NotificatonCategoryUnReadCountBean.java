package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

/**
 * One notification category (a tab of the notifications screen) with the number of its unread
 * notifications.
 */
public class NotificatonCategoryUnReadCountBean implements Serializable {

    private String notificationType;
    private int unreadCount;

    public String getNotificationType() {
        return notificationType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
