/*
 * Carries the data the booking landing screen loads with: doctor name fields, entity and parent
 * queue ids, slot status text, and the slot date and times. Each value is held in the form it
 * arrives in, with no conversion between them.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * Data holding POJO for the booking landing screen
 */

public class BookingLandingLoadingBean implements Serializable {

    private String doctorFullname;
    private String entityId;
    private String opdSlotStatusDisplayName;
    /**
     * Kept as an unparsed string.
     */
    private String bookingSlotOnlineBookingStartDateTimePerUTC;
    /**
     * A long here, so the String-typed bookingSlotDatePerUTC in
     * AggregateEntityDataResponse.SelectedQueueSlotData must be converted before it can be stored.
     */
    private long bookingSlotDatePerUTC;
    /**
     * The field is capitalized and its setter parameter is lowercase, so the setter assigns
     * without this.; renaming the parameter to the exact field name would turn that line into a
     * self-assignment and lose the value. It is kept as a String, unlike the int fields of the
     * same name in SlotDetails.
     */
    private String OpdStartTimeSecsFromMidnight;
    private String BookingSlotDateAsFormattedStringPerIST;
    /**
     * doctorname and doctorFullname are independent fields; setting one does not fill the other.
     */
    private String doctorname;
    private String parentBookingQueueId;

    public String getBookingSlotOnlineBookingStartDateTimePerUTC() {
        return bookingSlotOnlineBookingStartDateTimePerUTC;
    }

    public void setBookingSlotOnlineBookingStartDateTimePerUTC(String bookingSlotOnlineBookingStartDateTimePerUTC) {
        this.bookingSlotOnlineBookingStartDateTimePerUTC = bookingSlotOnlineBookingStartDateTimePerUTC;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getOpdSlotStatusDisplayName() {
        return opdSlotStatusDisplayName;
    }

    public void setOpdSlotStatusDisplayName(String opdSlotStatusDisplayName) {
        this.opdSlotStatusDisplayName = opdSlotStatusDisplayName;
    }

    public String getBookingSlotDateAsFormattedStringPerIST() {
        return BookingSlotDateAsFormattedStringPerIST;
    }

    public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
        BookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
    }

    public long getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    public void setBookingSlotDatePerUTC(long bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getOpdStartTimeSecsFromMidnight() {
        return OpdStartTimeSecsFromMidnight;
    }

    public void setOpdStartTimeSecsFromMidnight(String opdStartTimeSecsFromMidnight) {
        OpdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
    }

    public String getDoctorFullname() {
        return doctorFullname;
    }

    public void setDoctorFullname(String doctorFullname) {
        this.doctorFullname = doctorFullname;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }
}
