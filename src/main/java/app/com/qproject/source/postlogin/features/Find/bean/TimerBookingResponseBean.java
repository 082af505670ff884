/*
 * Holds the state of one patient booking: who was booked, for which doctor and entity, slot dates,
 * booking and slot statuses, queue names, token and positions, booked times, and extra info typed
 * by TimerMqttResponseBean.AdditionlInfo. It has no logic beyond getters, setters and toString, so
 * each field is set on its own and no field is checked against another. Primitive fields start at
 * 0.0 or false when never set, while String and object fields start as null.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import app.com.qproject.source.postlogin.features.checkups.bean.TimerMqttResponseBean;

import java.io.Serializable;

@SuppressWarnings("unused")
public class TimerBookingResponseBean implements Serializable {

    /**
     * lastUpdate and lastUpdatedOn are separate String fields; setting one leaves the other
     * unchanged, and both appear in toString.
     */
    private String lastUpdate;

    /**
     * Status values are free-form Strings; nothing in this class limits them to a fixed set, so
     * comparisons must match the exact text that callers store.
     */
    private String opdStatus;

    private String checkInStatus;

    /**
     * The booked member's first name, id and last name are separate fields, so any full name has
     * to be joined by the caller.
     */
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberId;
    private String bookedFamilyMemberLastName;
    /**
     * The slot date is kept twice, as a formatted String and as a UTC String; the two are set
     * independently, so nothing keeps them consistent.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String bookingSlotDatePerUTC;
    /**
     * bookingStatus and bookingStatusDisplayName are independent; nothing derives the display name
     * from the status.
     */
    private String bookingStatus;
    private String bookingStatusDisplayName;
    private String businessSideOPDSlotStatus;
    /**
     * Booked times are doubles, so a whole value such as 36000 prints as 36000.0 in toString; the
     * unset value is 0.0, which cannot be told apart from a stored zero.
     */
    private double currentBookedTimeSecsFromMidnight;
    private String dailyBookingSlotId;
    private String displayNotes;
    private String doctorFullName;
    private String doctorId;
    private String entityArea;
    private String entityId;
    private String entityName;
    private String lastUpdatedOn;
    /**
     * Held separately from currentBookedTimeSecsFromMidnight; the class never derives one from the
     * other, so any difference between them comes only from what callers set.
     */
    private double originalBookedTimeSecsFromMidnight;
    private String parentBookingQueueId;
    private String parentPatientId;
    /**
     * MqttResponseBean and WaitListMqttResponseBean.Additionalinfo have a field with this same
     * name; this class does not link to them, so any matching happens in callers.
     */
    private String patientBookingRequestId;
    /**
     * A primitive boolean, so a value that was never set reads as false.
     */
    private boolean primeBooking;
    private String queueName;

    private String queueWithType;

    private String relationName;
    /**
     * Pairs with businessSideOPDSlotStatus only by name; each is set on its own.
     */
    private String slotBusinessSideStatusDisplayName;


    /**
     * Kept as a String, so a value such as "007" keeps its leading zeros; toString does not print
     * this field.
     */
    private String tokenNo;

    /**
     * A String, so callers must parse it: Integer.parseInt("15") gives 15 but throws
     * NumberFormatException on null or non-numeric text. It is independent of isDoctorRunningLate,
     * and setting one does not change the other.
     */
    private String runningLateByMinutes;

    /**
     * Separate from displayNotes; like tokenNo and runningLateByMinutes, it is left out of
     * toString.
     */
    private String customDisplayNote;

    public String getTokenNo()
    {
        return tokenNo;
    }

    public void setTokenNo(String tokenNo)
    {
        this.tokenNo=tokenNo;
    }

    public String getRunningLateByMinutes() {
        return runningLateByMinutes;
    }

    public void setRunningLateByMinutes(String runningLateByMinutes) {
        this.runningLateByMinutes = runningLateByMinutes;
    }

    public String getCustomDisplayNote() {
        return customDisplayNote;
    }

    public void setCustomDisplayNote(String customDisplayNote) {
        this.customDisplayNote = customDisplayNote;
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



    /**
     * Positions are Strings, so comparing them as text puts numbers out of order:
     * "10".compareTo("9") is negative. Parse both values before comparing.
     */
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

    /**
     * Under JavaBeans naming, this getter and setDoctorRunningLate describe a property called
     * doctorRunningLate, while the field is named isDoctorRunningLate, so tools that map by field
     * name and tools that use accessors see different names.
     */
    public boolean isDoctorRunningLate() {
        return isDoctorRunningLate;
    }

    public void setDoctorRunningLate(boolean doctorRunningLate) {
        isDoctorRunningLate = doctorRunningLate;
    }

    /**
     * These fields are declared after the accessors that use them; Java allows this, because the
     * order of fields in a class does not affect access from methods.
     */
    private String bookPosition;
    private String currentPosition;
    /**
     * Set to false explicitly, which is the same as the default a boolean field already gets.
     */
    private boolean isDoctorRunningLate=false;

    public String getNoteEventName() {
        return noteEventName;
    }

    public void setNoteEventName(String noteEventName) {
        this.noteEventName = noteEventName;
    }

    private String noteEventName;

    /**
     * Returns the stored reference itself, so changes a caller makes through it alter this bean's
     * additionalInfo.
     */
    public TimerMqttResponseBean.AdditionlInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(TimerMqttResponseBean.AdditionlInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * Serializing this bean while this field is non-null also needs AdditionlInfo to be
     * Serializable, otherwise Java serialization throws NotSerializableException.
     */
    private TimerMqttResponseBean.AdditionlInfo additionalInfo;
    /**
     * @return The bookedFamilyMemberFirstName
     */
    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    /**
     * @param bookedFamilyMemberFirstName The bookedFamilyMemberFirstName
     */
    public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
        this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
    }

    /**
     * @return The bookedFamilyMemberId
     */
    public String getBookedFamilyMemberId() {
        return bookedFamilyMemberId;
    }

    /**
     * @param bookedFamilyMemberId The bookedFamilyMemberId
     */
    public void setBookedFamilyMemberId(String bookedFamilyMemberId) {
        this.bookedFamilyMemberId = bookedFamilyMemberId;
    }

    /**
     * @return The bookedFamilyMemberLastName
     */
    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

    /**
     * @param bookedFamilyMemberLastName The bookedFamilyMemberLastName
     */
    public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
        this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
    }

    /**
     * @return The bookingSlotDateAsFormattedStringPerIST
     */
    public String getBookingSlotDateAsFormattedStringPerIST() {
        return bookingSlotDateAsFormattedStringPerIST;
    }

    /**
     * @param bookingSlotDateAsFormattedStringPerIST The bookingSlotDateAsFormattedStringPerIST
     */
    public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
        this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
    }

    /**
     * @return The bookingSlotDatePerUTC
     */
    public String getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    /**
     * @param bookingSlotDatePerUTC The bookingSlotDatePerUTC
     */
    public void setBookingSlotDatePerUTC(String bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    /**
     * @return The bookingStatus
     */
    public String getBookingStatus() {
        return bookingStatus;
    }

    /**
     * @param bookingStatus The bookingStatus
     */
    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    /**
     * @return The bookingStatusDisplayName
     */
    public String getBookingStatusDisplayName() {
        return bookingStatusDisplayName;
    }

    /**
     * @param bookingStatusDisplayName The bookingStatusDisplayName
     */
    public void setBookingStatusDisplayName(String bookingStatusDisplayName) {
        this.bookingStatusDisplayName = bookingStatusDisplayName;
    }

    /**
     * @return The businessSideOPDSlotStatus
     */
    public String getBusinessSideOPDSlotStatus() {
        return businessSideOPDSlotStatus;
    }

    /**
     * @param businessSideOPDSlotStatus The businessSideOPDSlotStatus
     */
    public void setBusinessSideOPDSlotStatus(String businessSideOPDSlotStatus) {
        this.businessSideOPDSlotStatus = businessSideOPDSlotStatus;
    }

    /**
     * @return The currentBookedTimeSecsFromMidnight
     */
    public double getCurrentBookedTimeSecsFromMidnight() {
        return currentBookedTimeSecsFromMidnight;
    }

    /**
     * @param currentBookedTimeSecsFromMidnight The currentBookedTimeSecsFromMidnight
     */
    public void setCurrentBookedTimeSecsFromMidnight(double currentBookedTimeSecsFromMidnight) {
        this.currentBookedTimeSecsFromMidnight = currentBookedTimeSecsFromMidnight;
    }

    /**
     * @return The dailyBookingSlotId
     */
    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
    }

    /**
     * @param dailyBookingSlotId The dailyBookingSlotId
     */
    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    /**
     * @return The displayNotes
     */
    public String getDisplayNotes() {
        return displayNotes;
    }

    /**
     * @param displayNotes The displayNotes
     */
    public void setDisplayNotes(String displayNotes) {
        this.displayNotes = displayNotes;
    }

    /**
     * @return The doctorFullName
     */
    public String getDoctorFullName() {
        return doctorFullName;
    }

    /**
     * @param doctorFullName The doctorFullName
     */
    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    /**
     * @return The doctorId
     */
    public String getDoctorId() {
        return doctorId;
    }

    /**
     * @param doctorId The doctorId
     */
    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * @return The entityArea
     */
    public String getEntityArea() {
        return entityArea;
    }

    /**
     * @param entityArea The entityArea
     */
    public void setEntityArea(String entityArea) {
        this.entityArea = entityArea;
    }

    /**
     * @return The entityId
     */
    public String getEntityId() {
        return entityId;
    }

    /**
     * @param entityId The entityId
     */
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * @return The entityName
     */
    public String getEntityName() {
        return entityName;
    }

    /**
     * @param entityName The entityName
     */
    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    /**
     * @return The lastUpdatedOn
     */
    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    /**
     * @param lastUpdatedOn The lastUpdatedOn
     */
    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    /**
     * @return The originalBookedTimeSecsFromMidnight
     */
    public double getOriginalBookedTimeSecsFromMidnight() {
        return originalBookedTimeSecsFromMidnight;
    }

    /**
     * @param originalBookedTimeSecsFromMidnight The originalBookedTimeSecsFromMidnight
     */
    public void setOriginalBookedTimeSecsFromMidnight(double originalBookedTimeSecsFromMidnight) {
        this.originalBookedTimeSecsFromMidnight = originalBookedTimeSecsFromMidnight;
    }

    /**
     * @return The parentBookingQueueId
     */
    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    /**
     * @param parentBookingQueueId The parentBookingQueueId
     */
    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }

    /**
     * @return The parentPatientId
     */
    public String getParentPatientId() {
        return parentPatientId;
    }

    /**
     * @param parentPatientId The parentPatientId
     */
    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    /**
     * @return The patientBookingRequestId
     */
    public String getPatientBookingRequestId() {
        return patientBookingRequestId;
    }

    /**
     * @param patientBookingRequestId The patientBookingRequestId
     */
    public void setPatientBookingRequestId(String patientBookingRequestId) {
        this.patientBookingRequestId = patientBookingRequestId;
    }

    /**
     * @return The primeBooking
     */
    public boolean isPrimeBooking() {
        return primeBooking;
    }

    /**
     * @param primeBooking The primeBooking
     */
    public void setPrimeBooking(boolean primeBooking) {
        this.primeBooking = primeBooking;
    }



    /**
     * @return The queueName
     */
    public String getQueueName() {
        return queueName;
    }

    /**
     * @param queueName The queueName
     */
    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueWithType() {
        return queueWithType;
    }

    public void setQueueWithType(String queueWithType) {
        this.queueWithType = queueWithType;
    }

    /**
     * @return The relationName
     */
    public String getRelationName() {
        return relationName;
    }

    /**
     * @param relationName The relationName
     */
    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    /**
     * @return The slotBusinessSideStatusDisplayName
     */
    public String getSlotBusinessSideStatusDisplayName() {
        return slotBusinessSideStatusDisplayName;
    }

    /**
     * @param slotBusinessSideStatusDisplayName The slotBusinessSideStatusDisplayName
     */
    public void setSlotBusinessSideStatusDisplayName(String slotBusinessSideStatusDisplayName) {
        this.slotBusinessSideStatusDisplayName = slotBusinessSideStatusDisplayName;
    }

    /**
     * Builds a one-line dump by string concatenation. String fields are quoted, so an unset one
     * prints as lastUpdate='null', while doubles, booleans and additionalInfo print unquoted, the
     * last through its own toString or as null. It covers every field except tokenNo,
     * runningLateByMinutes and customDisplayNote.
     */
    @Override
    public String toString() {
        return "TimerBookingResponseBean{" +
                "lastUpdate='" + lastUpdate + '\'' +
                ", opdStatus='" + opdStatus + '\'' +
                ", checkInStatus='" + checkInStatus + '\'' +
                ", bookedFamilyMemberFirstName='" + bookedFamilyMemberFirstName + '\'' +
                ", bookedFamilyMemberId='" + bookedFamilyMemberId + '\'' +
                ", bookedFamilyMemberLastName='" + bookedFamilyMemberLastName + '\'' +
                ", bookingSlotDateAsFormattedStringPerIST='" + bookingSlotDateAsFormattedStringPerIST + '\'' +
                ", bookingSlotDatePerUTC='" + bookingSlotDatePerUTC + '\'' +
                ", bookingStatus='" + bookingStatus + '\'' +
                ", bookingStatusDisplayName='" + bookingStatusDisplayName + '\'' +
                ", businessSideOPDSlotStatus='" + businessSideOPDSlotStatus + '\'' +
                ", currentBookedTimeSecsFromMidnight=" + currentBookedTimeSecsFromMidnight +
                ", dailyBookingSlotId='" + dailyBookingSlotId + '\'' +
                ", displayNotes='" + displayNotes + '\'' +
                ", doctorFullName='" + doctorFullName + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", entityArea='" + entityArea + '\'' +
                ", entityId='" + entityId + '\'' +
                ", entityName='" + entityName + '\'' +
                ", lastUpdatedOn='" + lastUpdatedOn + '\'' +
                ", originalBookedTimeSecsFromMidnight=" + originalBookedTimeSecsFromMidnight +
                ", parentBookingQueueId='" + parentBookingQueueId + '\'' +
                ", parentPatientId='" + parentPatientId + '\'' +
                ", patientBookingRequestId='" + patientBookingRequestId + '\'' +
                ", primeBooking=" + primeBooking +
                ", isDoctorRunningLate=" + isDoctorRunningLate +
                ", queueName='" + queueName + '\'' +
                ", queueWithType='" + queueWithType + '\'' +
                ", relationName='" + relationName + '\'' +
                ", slotBusinessSideStatusDisplayName='" + slotBusinessSideStatusDisplayName + '\'' +
                ", noteEventName='" + noteEventName + '\'' +
                ", bookPosition='" + bookPosition + '\'' +
                ", currentPosition='" + currentPosition + '\'' +
                ", additionalInfo=" + additionalInfo +
                '}';
    }
}
