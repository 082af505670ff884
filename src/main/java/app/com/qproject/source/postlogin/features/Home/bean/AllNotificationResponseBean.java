package app.com.qproject.source.postlogin.features.Home.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's notifications. The notifications sit under "_embedded" and the paging
 * data under "page", read as the other paged beans read it (PatientTemplateBean.Page).
 */
public class AllNotificationResponseBean implements Serializable {

    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    @SerializedName("page")
    @Expose
    private PatientTemplateBean.Page page;

    public Embedded getEmbedded() {
        return embedded;
    }

    public PatientTemplateBean.Page getPage() {
        return page;
    }

    /**
     * The notifications of the page.
     */
    public static class Embedded implements Serializable {

        @SerializedName("notificationForPatientResourceList")
        @Expose
        private List<NotificationItem> notificationForPatientResourceList;

        public List<NotificationItem> getNotificationForPatientResourceList() {
            return notificationForPatientResourceList;
        }
    }

    /**
     * One notification sent to the user: its category, text, time (epoch milliseconds) and whether
     * it has been read.
     */
    public static class NotificationItem implements Serializable {

        @SerializedName("notificationForPatientId")
        @Expose
        private String notificationForPatientId;
        @SerializedName("notificationType")
        @Expose
        private String notificationType;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("createdDate")
        @Expose
        private Long createdDate;
        @SerializedName("read")
        @Expose
        private boolean read;

        public String getNotificationForPatientId() {
            return notificationForPatientId;
        }

        public String getNotificationType() {
            return notificationType;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public Long getCreatedDate() {
            return createdDate;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
