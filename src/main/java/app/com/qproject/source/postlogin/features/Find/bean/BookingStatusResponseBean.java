/*
 * Holds one booking-status record as plain mutable state. Every field is a String or String array,
 * with a getter that returns it as stored and a setter that replaces it, with no validation or
 * derived values. There is no static state, so instances are independent and no call order is
 * needed, and any field not set reads as null. Dates and times are kept as text, so callers parse
 * them before doing any arithmetic.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * No serial version is declared, so it is computed from the class structure; changing the field
 * set makes previously serialized instances unreadable.
 */
public class BookingStatusResponseBean implements Serializable{
    private String displayNotes;
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberId;
    private String bookedFamilyMemberLastName;
    /**
     * Two forms of the slot date are kept side by side, one formatted and one per-UTC. Nothing
     * here keeps them consistent, so setting one leaves the other unchanged.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    /**
     * A String here, while the slot response bean holds a field of the same name as a long, so
     * copying between them needs conversion such as Long.parseLong or String.valueOf.
     */
    private String bookingSlotDatePerUTC;
    /**
     * The status and its display name are separate fields; setting bookingStatus does not update
     * bookingStatusDisplayName.
     */
    private String bookingStatus;
    private String bookingStatusDisplayName;
    /**
     * Likewise, businessSideOPDSlotStatus and slotBusinessSideStatusDisplayName are set
     * independently of each other.
     */
    private String businessSideOPDSlotStatus;
    /**
     * Kept as text. Long.parseLong on a value such as "36000" gives 36000, but on an unset null
     * value it throws NumberFormatException.
     */
    private String currentBookedTimeSecsFromMidnight;
    private String dailyBookingSlotId;
    private String doctorFullName;
    private String doctorId;
    private String entityId;
    private String entityName;
    /**
     * Stored as received text with no format enforced here, so it must be parsed before any date
     * comparison.
     */
    private String lastUpdatedOn;
    private String parentPatientId;
    private String patientBookingRequestId;
    private String queueName;
    private String queueWithType;
    private String relationName;
    private String slotBusinessSideStatusDisplayName;
    /**
     * The phone-number arrays may be null. Their getters return the stored array itself and the
     * setters keep the caller's array, so element changes on either side are shared.
     */
    private String[] entityMobileNumber;
    private String[] entityLandlineNumber;

 

    public String getDisplayNotes() {
        return displayNotes;
    }

    public void setDisplayNotes(String displayNotes) {
        this.displayNotes = displayNotes;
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

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getBookingStatusDisplayName() {
        return bookingStatusDisplayName;
    }

    public void setBookingStatusDisplayName(String bookingStatusDisplayName) {
        this.bookingStatusDisplayName = bookingStatusDisplayName;
    }

    public String getBusinessSideOPDSlotStatus() {
        return businessSideOPDSlotStatus;
    }

    public void setBusinessSideOPDSlotStatus(String businessSideOPDSlotStatus) {
        this.businessSideOPDSlotStatus = businessSideOPDSlotStatus;
    }

    public String getCurrentBookedTimeSecsFromMidnight() {
        return currentBookedTimeSecsFromMidnight;
    }

    public void setCurrentBookedTimeSecsFromMidnight(String currentBookedTimeSecsFromMidnight) {
        this.currentBookedTimeSecsFromMidnight = currentBookedTimeSecsFromMidnight;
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

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public String getPatientBookingRequestId() {
        return patientBookingRequestId;
    }

    public void setPatientBookingRequestId(String patientBookingRequestId) {
        this.patientBookingRequestId = patientBookingRequestId;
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

    public String getSlotBusinessSideStatusDisplayName() {
        return slotBusinessSideStatusDisplayName;
    }

    public void setSlotBusinessSideStatusDisplayName(String slotBusinessSideStatusDisplayName) {
        this.slotBusinessSideStatusDisplayName = slotBusinessSideStatusDisplayName;
    }

    

    public String[] getEntityMobileNumber() {
        return entityMobileNumber;
    }

    public void setEntityMobileNumber(String[] entityMobileNumber) {
        this.entityMobileNumber = entityMobileNumber;
    }

    public String[] getEntityLandlineNumber() {
        return entityLandlineNumber;
    }

    public void setEntityLandlineNumber(String[] entityLandlineNumber) {
        this.entityLandlineNumber = entityLandlineNumber;
    }
}
