/*
 * Holds a booking record as plain mutable state, mixing long, boolean and String fields. Each
 * field has a getter that returns it as stored and a setter that replaces it. The class keeps no
 * static state and needs no call order. Primitive fields read 0 or false when never set, while
 * String fields read null, so an unset position cannot be told apart from a real 0.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * No serial version is declared, so it is computed from the class structure; adding, removing or
 * retyping a field breaks reading earlier serialized instances.
 */
public class CancelBookingResponseBean implements Serializable{
    /**
     * The positions are plain longs with no range check; zero or negative values are stored as
     * given.
     */
    private long bookPosition;
    /**
     * Because this number is held as a long, a digit string that starts with 0 loses that digit
     * once converted, and an unset value reads 0.
     */
    private long bookedFamilyMemberMobileNumber;
    private long currentPosition;
    /**
     * Held as a long while currentBookedTimeSecsFromMidnight is a String, so comparing the two
     * means parsing the String first. Long.parseLong("36000") gives 36000, and a null value throws
     * NumberFormatException.
     */
    private long originalBookedTimeSecsFromMidnight;
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberLastName;
    private String bookingInitiatedThrough;
    /**
     * The formatted and per-UTC slot dates are separate Strings, and nothing keeps them in step.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String bookingSlotDatePerUTC;
    /**
     * The status and its display name are set independently; changing one does not change the
     * other.
     */
    private String bookingStatus;
    private String bookingStatusDisplayName;
    /**
     * The check-in and check-out times are text with no format enforced here, and either may stay
     * null.
     */
    private String checkInTime;
    private String checkOutTime;
    private String currentBookedTimeSecsFromMidnight;
    private String doctorFullName;
    private String entityName;
    /**
     * Declared among the String fields, but its accessors sit at the end of the class; it defaults
     * to false.
     */
    private boolean dummyPatient;
    private String patientBookingRequestId;
    private String queueName;
    private String queueWithType;
    private String relationName;

    public long getBookPosition() {
        return bookPosition;
    }

    public void setBookPosition(long bookPosition) {
        this.bookPosition = bookPosition;
    }

    public long getBookedFamilyMemberMobileNumber() {
        return bookedFamilyMemberMobileNumber;
    }

    public void setBookedFamilyMemberMobileNumber(long bookedFamilyMemberMobileNumber) {
        this.bookedFamilyMemberMobileNumber = bookedFamilyMemberMobileNumber;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getOriginalBookedTimeSecsFromMidnight() {
        return originalBookedTimeSecsFromMidnight;
    }

    public void setOriginalBookedTimeSecsFromMidnight(long originalBookedTimeSecsFromMidnight) {
        this.originalBookedTimeSecsFromMidnight = originalBookedTimeSecsFromMidnight;
    }

    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
        this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

    public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
        this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
    }

    public String getBookingInitiatedThrough() {
        return bookingInitiatedThrough;
    }

    public void setBookingInitiatedThrough(String bookingInitiatedThrough) {
        this.bookingInitiatedThrough = bookingInitiatedThrough;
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

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getCurrentBookedTimeSecsFromMidnight() {
        return currentBookedTimeSecsFromMidnight;
    }

    public void setCurrentBookedTimeSecsFromMidnight(String currentBookedTimeSecsFromMidnight) {
        this.currentBookedTimeSecsFromMidnight = currentBookedTimeSecsFromMidnight;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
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

    /**
     * Uses the is- prefix for a boolean and reads false on any instance where setDummyPatient was
     * never called.
     */
    public boolean isDummyPatient() {
        return dummyPatient;
    }

    public void setDummyPatient(boolean dummyPatient) {
        this.dummyPatient = dummyPatient;
    }
}
