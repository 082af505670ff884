/*
 * Holds one slot record as plain mutable state. Each field has a getter that returns it as stored
 * and a setter that replaces it, with no validation, parsing or derived values. The class keeps no
 * static state, so instances are independent and no call order is needed. Unset String and array
 * fields read as null. Every field, including the isexpanded flag, is part of the serialized form.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * No serial version is declared, so it is computed from the class structure; adding, removing or
 * retyping a field makes earlier serialized instances unreadable.
 */
public class BookingOPdSlotResponse implements Serializable{

    private String bookingDailySlotId;
    private String bookingQueueSlotName;
    /**
     * Held as a long, unlike the String time fields beside it, so it reads 0 rather than null when
     * never set. The status and cancel beans in this package keep a field of the same name as a
     * String.
     */
    private long bookingSlotDatePerUTC;
    private String dailySlotSummaryId;
    private String doctorFullName;
    private String doctorId;
    private String doctorLastNameWithPrefix;
    private String entityId;
    /**
     * The time-of-day fields are Strings, so comparison or arithmetic needs parsing first.
     * Long.parseLong("36000") gives 36000, while parsing an unset null value throws
     * NumberFormatException.
     */
    private String opdEndTimeSecsFromMidnight;
    private String onlineBookingStartTimeSecsFromMidnight;
    private String opdSlotStatus;
    private String opdSlotStatusDisplayName;
    private String opdStartTimeSecsFromMidnight;
    private String opdTimeAllocatedAsSecsFromMidnight;
    private String parentBookingQueueId;
    private String parentBookingQueueSlotScheduleId;
    /**
     * Both phone-number arrays may be null or empty. The getters return the stored array itself,
     * so writing into an element changes this object.
     */
    private String[] entityLandlineNumber;
    private String[] entityMobileNumber;
    private String mSlotSubriptionTopic;
    /**
     * The only field with an initializer: it starts false and changes only through setIsexpanded.
     * It is not transient, so its value travels with the object when serialized.
     */
    private  boolean isexpanded=false;


    public boolean isIsexpanded() {
        return isexpanded;
    }

    public void setIsexpanded(boolean isexpanded) {
        this.isexpanded = isexpanded;
    }

    /**
     * Returns the stored value unchanged; it stays null until setmSlotSubriptionTopic is called.
     */
    public String getmSlotSubriptionTopic() {
        return mSlotSubriptionTopic;
    }

    public void setmSlotSubriptionTopic(String mSlotSubriptionTopic) {
        this.mSlotSubriptionTopic = mSlotSubriptionTopic;
    }

    public String getBookingQueueSlotName() {
        return bookingQueueSlotName;
    }

    public void setBookingQueueSlotName(String bookingQueueSlotName) {
        this.bookingQueueSlotName = bookingQueueSlotName;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public String getDoctorLastNameWithPrefix() {
        return doctorLastNameWithPrefix;
    }

    public void setDoctorLastNameWithPrefix(String doctorLastNameWithPrefix) {
        this.doctorLastNameWithPrefix = doctorLastNameWithPrefix;
    }

    public String getOpdStartTimeSecsFromMidnight() {
        return opdStartTimeSecsFromMidnight;
    }

    public void setOpdStartTimeSecsFromMidnight(String opdStartTimeSecsFromMidnight) {
        this.opdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
    }

    public String getOpdEndTimeSecsFromMidnight() {
        return opdEndTimeSecsFromMidnight;
    }

    public void setOpdEndTimeSecsFromMidnight(String opdEndTimeSecsFromMidnight) {
        this.opdEndTimeSecsFromMidnight = opdEndTimeSecsFromMidnight;
    }

    public String getOpdTimeAllocatedAsSecsFromMidnight() {
        return opdTimeAllocatedAsSecsFromMidnight;
    }

    public void setOpdTimeAllocatedAsSecsFromMidnight(String opdTimeAllocatedAsSecsFromMidnight) {
        this.opdTimeAllocatedAsSecsFromMidnight = opdTimeAllocatedAsSecsFromMidnight;
    }

    public String getOnlineBookingStartTimeSecsFromMidnight() {
        return onlineBookingStartTimeSecsFromMidnight;
    }

    public void setOnlineBookingStartTimeSecsFromMidnight(String onlineBookingStartTimeSecsFromMidnight) {
        this.onlineBookingStartTimeSecsFromMidnight = onlineBookingStartTimeSecsFromMidnight;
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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getDailySlotSummaryId() {
        return dailySlotSummaryId;
    }

    public void setDailySlotSummaryId(String dailySlotSummaryId) {
        this.dailySlotSummaryId = dailySlotSummaryId;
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

    public String getBookingDailySlotId() {
        return bookingDailySlotId;
    }

    public void setBookingDailySlotId(String bookingDailySlotId) {
        this.bookingDailySlotId = bookingDailySlotId;
    }

    /**
     * Returns 0 for a slot whose date was never set, which callers cannot tell apart from an
     * explicitly set 0.
     */
    public long getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    public void setBookingSlotDatePerUTC(long bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    public String[] getEntityLandlineNumber() {
        return entityLandlineNumber;
    }

    /**
     * Keeps the caller's array by reference, so later changes the caller makes to it show through
     * this object.
     */
    public void setEntityLandlineNumber(String[] entityLandlineNumber) {
        this.entityLandlineNumber = entityLandlineNumber;
    }

    public String[] getEntityMobileNumber() {
        return entityMobileNumber;
    }

    public void setEntityMobileNumber(String[] entityMobileNumber) {
        this.entityMobileNumber = entityMobileNumber;
    }
}
