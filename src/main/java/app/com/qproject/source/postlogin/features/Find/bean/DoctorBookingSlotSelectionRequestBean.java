/*
 * Pairs a slot date, held as UTC-midnight text, with a parent booking queue id as request data for
 * slot selection; both are null until set, and nothing here checks their format.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class DoctorBookingSlotSelectionRequestBean implements Serializable {

    private String bookingDailySlotDatePerUTCMidnight;
    private String parentBookingQueueId;

    public String getBookingDailySlotDatePerUTCMidnight() {
        return bookingDailySlotDatePerUTCMidnight;
    }

    public void setBookingDailySlotDatePerUTCMidnight(String bookingDailySlotDatePerUTCMidnight) {
        this.bookingDailySlotDatePerUTCMidnight = bookingDailySlotDatePerUTCMidnight;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }
}
