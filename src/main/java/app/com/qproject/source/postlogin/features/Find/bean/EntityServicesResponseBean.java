/*
 * Holds one booking-slot record for an entity's queue as a mutable Serializable bean. Each private
 * field has one getter and one setter, with no logic between them. Dates and date-times are kept
 * as Strings, the opd start/end times and booking limits as ints, and customBooking as a boolean,
 * so nothing is parsed, validated or converted here. Until a setter runs, a read returns null for
 * a String field, 0 for an int field and false for the boolean.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * Every field type is a String or a primitive, so Java serialization can write the whole object
 * with no extra work.
 */
public class EntityServicesResponseBean implements Serializable {
    private String dailyBookingSlotId;
    private String bookingQueueName;
    private String bookingSlotOnlineBookingStartDateTimePerUTC;
    /**
     * The IST-formatted date and the UTC date are set independently, so the bean does nothing to
     * keep them describing the same day.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String entityId;
    private String entityCity;
    private String entityArea;
    /**
     * The two parent identifiers are plain strings, so an id and a schedule id from different
     * queues can be stored together without any check.
     */
    private String parentBookingQueueId;
    private String parentBookingQueueSlotScheduleId;
    /**
     * These are plain int counts with no conversion: a value of 34200 set here is read back as
     * 34200, and turning it into a clock time is left outside this class.
     */
    private int opdStartTimeSecsFromMidnight;
    private int opdEndTimeSecsFromMidnight;
    private String bookingSlotDatePerUTC;
    /**
     * The setters enforce no relation between the total and the online limit, so the online figure
     * can exceed the total, and a limit that was never set reads as 0.
     */
    private int totalNoOfBookingsAllowed;
    private int noOfOnlineBookingsAllowed;
    private String entityQueueTypeId;
    private String queueWithType;
    /**
     * Read through isCustomBooking rather than a get-prefixed method, following the JavaBeans rule
     * for boolean properties.
     */
    private boolean customBooking;
    private String selectedOpdStartDateTime;
    private String conductedBy;
    private String notes;
    private String opdSlotStatusDisplayName;
    private String opdSlotStatus;
    /**
     * The lower-case s in opdSlotstatusReason is repeated in its getter and setter, so renaming
     * this property means changing all three together.
     */
    private String opdSlotstatusReason;

    /**
     * Returns false until setCustomBooking(true) has been called, because that is the default for
     * a boolean field.
     */
    public boolean isCustomBooking() {
        return customBooking;
    }

    public void setCustomBooking(boolean customBooking) {
        this.customBooking = customBooking;
    }

    public String getBookingQueueName() {
        return bookingQueueName;
    }

    public void setBookingQueueName(String bookingQueueName) {
        this.bookingQueueName = bookingQueueName;
    }

    public String getBookingSlotDateAsFormattedStringPerIST() {
        return bookingSlotDateAsFormattedStringPerIST;
    }

    public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
        this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
    }

    public String getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    public void setBookingSlotDatePerUTC(String bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    /**
     * Returns the stored text unchanged; no date parsing happens, so a malformed value comes back
     * exactly as it was set.
     */
    public String getBookingSlotOnlineBookingStartDateTimePerUTC() {
        return bookingSlotOnlineBookingStartDateTimePerUTC;
    }

    public void setBookingSlotOnlineBookingStartDateTimePerUTC(String bookingSlotOnlineBookingStartDateTimePerUTC) {
        this.bookingSlotOnlineBookingStartDateTimePerUTC = bookingSlotOnlineBookingStartDateTimePerUTC;
    }

    public String getConductedBy() {
        return conductedBy;
    }

    public void setConductedBy(String conductedBy) {
        this.conductedBy = conductedBy;
    }

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
    }

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    public String getEntityArea() {
        return entityArea;
    }

    public void setEntityArea(String entityArea) {
        this.entityArea = entityArea;
    }

    public String getEntityCity() {
        return entityCity;
    }

    public void setEntityCity(String entityCity) {
        this.entityCity = entityCity;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityQueueTypeId() {
        return entityQueueTypeId;
    }

    public void setEntityQueueTypeId(String entityQueueTypeId) {
        this.entityQueueTypeId = entityQueueTypeId;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getOpdSlotStatus() {
        return opdSlotStatus;
    }

    public void setOpdSlotStatus(String opdSlotStatus) {
        this.opdSlotStatus = opdSlotStatus;
    }

    public String getOpdSlotStatusDisplayName() {
        return opdSlotStatusDisplayName;
    }

    public void setOpdSlotStatusDisplayName(String opdSlotStatusDisplayName) {
        this.opdSlotStatusDisplayName = opdSlotStatusDisplayName;
    }

    public String getOpdSlotstatusReason() {
        return opdSlotstatusReason;
    }

    public void setOpdSlotstatusReason(String opdSlotstatusReason) {
        this.opdSlotstatusReason = opdSlotstatusReason;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }

    public String getParentBookingQueueSlotScheduleId() {
        return parentBookingQueueSlotScheduleId;
    }

    public void setParentBookingQueueSlotScheduleId(String parentBookingQueueSlotScheduleId) {
        this.parentBookingQueueSlotScheduleId = parentBookingQueueSlotScheduleId;
    }

    public String getQueueWithType() {
        return queueWithType;
    }

    public void setQueueWithType(String queueWithType) {
        this.queueWithType = queueWithType;
    }

    public String getSelectedOpdStartDateTime() {
        return selectedOpdStartDateTime;
    }

    public void setSelectedOpdStartDateTime(String selectedOpdStartDateTime) {
        this.selectedOpdStartDateTime = selectedOpdStartDateTime;
    }

    public int getNoOfOnlineBookingsAllowed() {
        return noOfOnlineBookingsAllowed;
    }

    public void setNoOfOnlineBookingsAllowed(int noOfOnlineBookingsAllowed) {
        this.noOfOnlineBookingsAllowed = noOfOnlineBookingsAllowed;
    }

    /**
     * Returns the raw int, which can be less than the start time if it was set that way, since
     * neither setter compares the two.
     */
    public int getOpdEndTimeSecsFromMidnight() {
        return opdEndTimeSecsFromMidnight;
    }

    public void setOpdEndTimeSecsFromMidnight(int opdEndTimeSecsFromMidnight) {
        this.opdEndTimeSecsFromMidnight = opdEndTimeSecsFromMidnight;
    }

    public int getOpdStartTimeSecsFromMidnight() {
        return opdStartTimeSecsFromMidnight;
    }

    /**
     * Accepts any int, including negative values or values beyond one day's worth of seconds;
     * nothing is clamped or checked.
     */
    public void setOpdStartTimeSecsFromMidnight(int opdStartTimeSecsFromMidnight) {
        this.opdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
    }

    public int getTotalNoOfBookingsAllowed() {
        return totalNoOfBookingsAllowed;
    }

    /**
     * Stores the value as given; a negative total is kept as is.
     */
    public void setTotalNoOfBookingsAllowed(int totalNoOfBookingsAllowed) {
        this.totalNoOfBookingsAllowed = totalNoOfBookingsAllowed;
    }
}
