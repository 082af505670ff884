/*
 * Holds one waitlist entry as plain fields with getters and setters and no logic. It records who
 * was booked (the parent patient and a family member with their relation), which daily slot and
 * queue, which doctor and entity, the entry's position, its status code and display text, and a
 * cancelled flag. Every getter returns the stored value unchanged and every setter overwrites it,
 * so a value is whatever was last set or the field default. All fields are Strings or primitives,
 * so an instance goes through Java serialization whole.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class WaitListResponseBean implements Serializable {

    /**
     * Starts false, so an entry counts as not cancelled until setWaitlistCancelled(true) is
     * called. This flag is stored apart from waitlistStatus, and nothing here keeps the two in
     * step.
     */
    private boolean isWaitlistCancelled = false;
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberId;
    private String bookedFamilyMemberLastName;
    /**
     * Two forms of the slot date are held side by side as strings: this one already formatted for
     * display in IST, the next in UTC. Neither is parsed or checked here, so they agree only if
     * whoever fills the bean makes them agree.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String bookingSlotDatePerUTC;
    private String dailyBookingSlotId;
    private String doctorFullName;
    private String doctorId;
    private String entityArea;
    private String entityId;
    private String entityName;
    /**
     * Kept as a raw string; no date parsing or ordering happens in this class.
     */
    private String lastModified;
    private String parentBookingQueueId;
    private String parentPatientId;
    private String queueName;
    private String queueWithType;
    private String relationName;
    private String waitlistBookingRequestId;
    /**
     * Primitive int, so an entry whose position was never set reads as 0 rather than null. Callers
     * cannot tell an unset position from a real 0.
     */
    private int waitlistPosition;
    /**
     * Status comes in two forms: a code string here and a readable label in
     * waitlistStatusDisplayName. The bean stores both independently and never maps one to the
     * other.
     */
    private String waitlistStatus;
    private String waitlistStatusDisplayName;

    public boolean isWaitlistCancelled() {
        return isWaitlistCancelled;
    }

    public void setWaitlistCancelled(boolean waitlistCancelled) {
        isWaitlistCancelled = waitlistCancelled;
    }


    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
        this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberId() {
        return bookedFamilyMemberId;
    }

    public void setBookedFamilyMemberId(String bookedFamilyMemberId) {
        this.bookedFamilyMemberId = bookedFamilyMemberId;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

    public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
        this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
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

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
    }

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getEntityArea() {
        return entityArea;
    }

    public void setEntityArea(String entityArea) {
        this.entityArea = entityArea;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueWithType() {
        return queueWithType;
    }

    public void setQueueWithType(String queueWithType) {
        this.queueWithType = queueWithType;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getWaitlistBookingRequestId() {
        return waitlistBookingRequestId;
    }

    public void setWaitlistBookingRequestId(String waitlistBookingRequestId) {
        this.waitlistBookingRequestId = waitlistBookingRequestId;
    }

    public int getWaitlistPosition() {
        return waitlistPosition;
    }

    public void setWaitlistPosition(int waitlistPosition) {
        this.waitlistPosition = waitlistPosition;
    }

    public String getWaitlistStatus() {
        return waitlistStatus;
    }

    public void setWaitlistStatus(String waitlistStatus) {
        this.waitlistStatus = waitlistStatus;
    }

    public String getWaitlistStatusDisplayName() {
        return waitlistStatusDisplayName;
    }

    public void setWaitlistStatusDisplayName(String waitlistStatusDisplayName) {
        this.waitlistStatusDisplayName = waitlistStatusDisplayName;
    }

}
