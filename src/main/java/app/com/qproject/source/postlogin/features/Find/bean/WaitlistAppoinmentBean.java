/*
 * Carries the fields sent to book a waitlist appointment. These cover the booked family member and
 * the parent patient with their ids, names, mobile numbers and relation, plus the daily slot id,
 * an app id, where the booking was started, and a nested checkup type. It is a plain Serializable
 * holder: setters store values as given and getters return them with no checks, so any field left
 * unset stays null.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class WaitlistAppoinmentBean implements Serializable {

    private String indiClinicAppId;
    private String bookingInitiatedThrough;
    /**
     * Nested object rather than a flat id. Its class is an inner class of this bean, so it has to
     * be made from an existing bean instance.
     */
    private CheckupTypeRequest checkUpType;
    private String parentPatientId;
    private String bookedFamilyMemberId;
    private String bookedFamilyMemberMobileNumber;
    private String dailyBookingSlotId;
    private String parentPatientMobileNumber;
    private String relationName;
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberLastName;
    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public String getBookedFamilyMemberId() {
        return bookedFamilyMemberId;
    }

    public void setBookedFamilyMemberId(String bookedFamilyMemberId) {
        this.bookedFamilyMemberId = bookedFamilyMemberId;
    }

    public String getBookedFamilyMemberMobileNumber() {
        return bookedFamilyMemberMobileNumber;
    }

    public void setBookedFamilyMemberMobileNumber(String bookedFamilyMemberMobileNumber) {
        this.bookedFamilyMemberMobileNumber = bookedFamilyMemberMobileNumber;
    }

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
    }

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public String getParentPatientMobileNumber() {
        return parentPatientMobileNumber;
    }

    public void setParentPatientMobileNumber(String parentPatientMobileNumber) {
        this.parentPatientMobileNumber = parentPatientMobileNumber;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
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

    public CheckupTypeRequest getCheckUpType() {
        return checkUpType;
    }

    public void setCheckUpType(CheckupTypeRequest checkUpType) {
        this.checkUpType = checkUpType;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to the WaitlistAppoinmentBean
     * that created it and is made as outerBean.new CheckupTypeRequest(). Under Java serialization
     * that enclosing bean is written along with it, which works because the outer class is
     * Serializable too.
     */
    public class CheckupTypeRequest implements Serializable {

        /**
         * The average duration is held as a string of seconds, not a number. A caller that needs
         * arithmetic must parse it, e.g. "900" into 900 seconds, which is 15 minutes.
         */
        private String averageCheckUpTimeInSeconds;
        private String checkUpTypeId;
        private String name;

        public String getAverageCheckUpTimeInSeconds() {
            return averageCheckUpTimeInSeconds;
        }

        public void setAverageCheckUpTimeInSeconds(String averageCheckUpTimeInSeconds) {
            this.averageCheckUpTimeInSeconds = averageCheckUpTimeInSeconds;
        }

        public String getCheckUpTypeId() {
            return checkUpTypeId;
        }

        public void setCheckUpTypeId(String checkUpTypeId) {
            this.checkUpTypeId = checkUpTypeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
