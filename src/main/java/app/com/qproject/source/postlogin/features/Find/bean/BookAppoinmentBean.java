/*
 * Collects the details sent to book an appointment: who books (the parent patient's id and
 * mobile), for whom (the family member's id, names, mobile and relation), which daily slot, how
 * the booking was started, prime-user details and an optional checkup type. The class only stores
 * values and neither validates nor requires any field, so missing entries stay null, or false for
 * activePrimeUser. The checkup type is an inner, non-static class, so it is created through a
 * booking bean (bean.new CheckupTypeRequest()) and keeps a reference to it.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class BookAppoinmentBean implements Serializable {
    private String indiClinicAppId;
    /**
     * A primitive boolean that is false when unset, the same as an explicit false;
     * primeApplicabilityForBooking is a separate free-form string and no link between the two is
     * enforced.
     */
    private boolean activePrimeUser;
    private String primeApplicabilityForBooking;
    private String bookedFamilyMemberId;
    /**
     * Named dailyBookingSlotId here, while SlotDetails names its id bookingDailySlotId, so the
     * value has to be copied across by hand under the different name.
     */
    private String dailyBookingSlotId;
    private String parentPatientId;
    private String relationName;
    private String parentPatientMobileNumber;
    /**
     * Nothing copies or compares the family member's fields with the parent patient's fields.
     */
    private String bookedFamilyMemberMobileNumber;
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberLastName;
    private String bookingInitiatedThrough;
    private CheckupTypeRequest checkUpType;

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public boolean isActivePrimeUser() {
        return activePrimeUser;
    }

    public void setActivePrimeUser(boolean activePrimeUser) {
        this.activePrimeUser = activePrimeUser;
    }

    public String getPrimeApplicabilityForBooking() {
        return primeApplicabilityForBooking;
    }

    public void setPrimeApplicabilityForBooking(String primeApplicabilityForBooking) {
        this.primeApplicabilityForBooking = primeApplicabilityForBooking;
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
     * Identifies the checkup type by id and name, alongside its average duration.
     */
    public class CheckupTypeRequest implements Serializable {
        private String checkUpTypeId;
        private String name;
        /**
         * A String rather than a number, so callers must parse it, and a non-numeric value fails
         * only at that point; for example, "900" would read as 900 seconds.
         */
        private String averageCheckUpTimeInSeconds;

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
