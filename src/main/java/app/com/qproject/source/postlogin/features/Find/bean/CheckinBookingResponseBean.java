/*
 * Holds one check-in booking record as plain data. The record covers who was booked (family member
 * name, relation, mobile number), where (entity, doctor, queue) and when (slot date in two forms,
 * check-in and check-out times), plus status and queue positions. There is no logic beyond getters
 * and setters, so each value is exactly what the last setter or deserializer wrote. Unset object
 * fields stay null, the long fields 0 and the boolean false, so an absent position reads the same
 * as position 0. It is Serializable with no declared serialVersionUID, so its stream identity
 * comes from the class shape, and adding or removing fields stops older serialized instances from
 * being read.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class CheckinBookingResponseBean implements Serializable {

    /**
     * bookPosition and currentPosition are separate longs and nothing here links them, so any
     * difference between them has to be computed by the caller, e.g. 12 and 5 give 7.
     */
    private long bookPosition;
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberLastName;
    /**
     * Numeric type, so it holds digits only; any prefix or separators have to be added when the
     * number is shown as text.
     */
    private long bookedFamilyMemberMobileNumber;
    private String bookingInitiatedThrough;
    /**
     * Two forms of the slot date sit side by side, one already formatted and one per UTC; neither
     * is derived from the other here, so setting one leaves the other unchanged.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String bookingSlotDatePerUTC;
    private String bookingStatus;
    private String bookingStatusDisplayName;
    private String checkInTime;
    private String checkOutTime;
    /**
     * Held as text, unlike the long originalBookedTimeSecsFromMidnight, so comparing the two needs
     * a parse first; read as seconds, "37800" against 36000 is a shift of 1800 seconds, or 30
     * minutes.
     */
    private String currentBookedTimeSecsFromMidnight;
    private long currentPosition;
    private String doctorFullName;
    private String entityName;
    private long originalBookedTimeSecsFromMidnight;
    private String patientBookingRequestId;
    private String queueName;
    private String queueWithType;
    private String relationName;
    /**
     * False when the source omits it; it is read through isDummyPatient and written through
     * setDummyPatient.
     */
    private boolean dummyPatient;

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

    public boolean isDummyPatient() {
        return dummyPatient;
    }

    public void setDummyPatient(boolean dummyPatient) {
        this.dummyPatient = dummyPatient;
    }
}
