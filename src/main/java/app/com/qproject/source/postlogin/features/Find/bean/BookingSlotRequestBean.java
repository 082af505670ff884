/*
 * Carries the two values of a slot lookup request, supplied together through the only constructor
 * and changeable afterwards by setters.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class BookingSlotRequestBean implements Serializable{

    private String bookingDailySlotDatePerUTCMidnight;
    private String parentBookingQueueId;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance is
     * created with both values passed in; nulls are stored as given.
     */
    public BookingSlotRequestBean(String bookingDailySlotDatePerUTCMidnight, String parentBookingQueueId) {
        this.bookingDailySlotDatePerUTCMidnight = bookingDailySlotDatePerUTCMidnight;
        this.parentBookingQueueId = parentBookingQueueId;
    }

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
