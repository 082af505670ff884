/*
 * Holds the live state of one booking as plain data. That state covers patient and family-member
 * identity, doctor and entity, queue, slot date, booking, check-in and OPD statuses, positions,
 * booked times, display notes and a token number. Compared with CheckinBookingResponseBean it
 * carries more ids and status fields, and it uses other types for shared names: positions are
 * Strings here, and both booked-time fields are doubles. There is no logic beyond getters and
 * setters, so values are whatever the last setter or deserializer wrote, and object fields stay
 * null until set.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import app.com.qproject.source.postlogin.features.checkups.bean.TimerMqttResponseBean;

import java.io.Serializable;

public class CustomTimerBookingResponseBean implements Serializable {

    /**
     * A String here, while CheckinBookingResponseBean holds the same name as a long, so copying
     * between the two needs a parse, e.g. "7" to 7L; Long.parseLong throws NumberFormatException
     * on null or non-numeric text.
     */
    private String bookPosition;
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberId;
    private String bookedFamilyMemberLastName;
    private String bookingSlotDateAsFormattedStringPerIST;
    private String bookingSlotDatePerUTC;
    private String bookingStatus;
    private String bookingStatusDisplayName;
    /**
     * The business-side slot status, its display name in slotBusinessSideStatusDisplayName,
     * opdStatus and checkInStatus are all separate Strings, and nothing here keeps them in
     * agreement.
     */
    private String businessSideOPDSlotStatus;
    private String checkInStatus;
    /**
     * A double, whereas CheckinBookingResponseBean keeps this as a String and the original time as
     * a long; read as seconds from midnight, 37800.0 against an original 36000.0 gives a gap of
     * 1800.0, or 30 minutes.
     */
    private double currentBookedTimeSecsFromMidnight;
    private String currentPosition;
    private String customDisplayNote;
    private String dailyBookingSlotId;
    /**
     * displayNotes and customDisplayNote are two independent text fields, and this bean does not
     * choose between them.
     */
    private String displayNotes;
    private String doctorFullName;
    private String doctorId;
    private String entityArea;
    private String entityId;
    private String entityName;
    /**
     * lastUpdate and lastUpdatedOn are distinct fields with their own accessors; setting one does
     * not touch the other.
     */
    private String lastUpdate;
    private String lastUpdatedOn;
    private String opdStatus;
    private double originalBookedTimeSecsFromMidnight;
    /**
     * A String, as is the same-named field in DoctorBookingSlotSelectionRequestBean, so the value
     * can be copied into that request unchanged.
     */
    private String parentBookingQueueId;
    private String parentPatientId;
    private String patientBookingRequestId;
    /**
     * False unless set; it is read through isPrimeBooking.
     */
    private boolean primeBooking;
    private String queueName;
    private String queueWithType;
    private String relationName;
    private String slotBusinessSideStatusDisplayName;
    /**
     * An int count, unlike the String positions above, so it defaults to 0 when absent, which
     * reads the same as nobody ahead.
     */
    private int patientsAheadOfYou;
    /**
     * Explicitly set to false, matching the default. Mapping by field name sees
     * isDoctorRunningLate, while mapping by accessor sees doctorRunningLate, because the accessors
     * drop the is from the field name.
     */
    private boolean isDoctorRunningLate = false;
    private String noteEventName;
    /**
     * Typed by a nested class of TimerMqttResponseBean. When this field is non-null, Java
     * serialization of this bean works only if that nested class is itself Serializable; otherwise
     * writing throws NotSerializableException.
     */
    private TimerMqttResponseBean.AdditionlInfo additionalInfo;
    /**
     * Kept as text, so a token such as "007" keeps its leading zeros.
     */
    private String tokenNo;

    public String getTokenNo() {
        return tokenNo;
    }

    public void setTokenNo(String tokenNo) {
        this.tokenNo = tokenNo;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getOpdStatus() {
        return opdStatus;
    }

    public void setOpdStatus(String opdStatus) {
        this.opdStatus = opdStatus;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public String getBookPosition() {
        return bookPosition;
    }

    public void setBookPosition(String bookPosition) {
        this.bookPosition = bookPosition;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getCustomDisplayNote() {
        return customDisplayNote;
    }

    public void setCustomDisplayNote(String customDisplayNote) {
        this.customDisplayNote = customDisplayNote;
    }

    public int getPatientsAheadOfYou() {
        return patientsAheadOfYou;
    }

    public void setPatientsAheadOfYou(int patientsAheadOfYou) {
        this.patientsAheadOfYou = patientsAheadOfYou;
    }

    public boolean isDoctorRunningLate() {
        return isDoctorRunningLate;
    }

    public void setDoctorRunningLate(boolean doctorRunningLate) {
        isDoctorRunningLate = doctorRunningLate;
    }

    public String getNoteEventName() {
        return noteEventName;
    }

    public void setNoteEventName(String noteEventName) {
        this.noteEventName = noteEventName;
    }

    public TimerMqttResponseBean.AdditionlInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(TimerMqttResponseBean.AdditionlInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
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

    public double getCurrentBookedTimeSecsFromMidnight() {
        return currentBookedTimeSecsFromMidnight;
    }

    public void setCurrentBookedTimeSecsFromMidnight(double currentBookedTimeSecsFromMidnight) {
        this.currentBookedTimeSecsFromMidnight = currentBookedTimeSecsFromMidnight;
    }

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
    }

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    public String getDisplayNotes() {
        return displayNotes;
    }

    public void setDisplayNotes(String displayNotes) {
        this.displayNotes = displayNotes;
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

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public double getOriginalBookedTimeSecsFromMidnight() {
        return originalBookedTimeSecsFromMidnight;
    }

    public void setOriginalBookedTimeSecsFromMidnight(double originalBookedTimeSecsFromMidnight) {
        this.originalBookedTimeSecsFromMidnight = originalBookedTimeSecsFromMidnight;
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

    public String getPatientBookingRequestId() {
        return patientBookingRequestId;
    }

    public void setPatientBookingRequestId(String patientBookingRequestId) {
        this.patientBookingRequestId = patientBookingRequestId;
    }

    public boolean isPrimeBooking() {
        return primeBooking;
    }

    public void setPrimeBooking(boolean primeBooking) {
        this.primeBooking = primeBooking;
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
}
