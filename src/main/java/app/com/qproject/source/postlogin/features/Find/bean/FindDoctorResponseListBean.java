/*
 * Holds one doctor listing row that combines doctor profile data, clinic location, app-mapping
 * flags and the current booking slot's status, limits and times as a mutable Serializable bean.
 * Most values are Strings, including the opd times and booking limits that are ints in the slot
 * bean elsewhere in this package, while bookingSlotDatePerUTC is a long here rather than a String.
 * Apart from getTimeDetails, every method only reads or writes one field. getTimeDetails hands the
 * two opd time Strings to Utils and returns whatever that call produces, recomputing it on every
 * call.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import app.com.qproject.framework.Utils.Utils;

import java.io.Serializable;

/**
 * Fields are declared both before and after the methods; Java resolves members regardless of where
 * they appear, so this order has no effect on behaviour.
 */
public class FindDoctorResponseListBean implements Serializable {
    private String doctorId;
    private String registrationYear;
    private String registrationMonth;
    /**
     * This is false until it is set, so a row that was never given a value reads as not accepting
     * online bookings.
     */
    private boolean acceptsOnlineBooking;
    private String doctorFullName;
    private String entityId;
    private String entityName;
    private String faceImageUrl;
    private String allSpecialityNames;
    private String entityCity;
    private String entityArea;
    private String entityFullAddress;
    private boolean entityMappedToIndividualApp;
    private String allDegreeNames;
    private String primaryDegreeName;
    private String s3DoctorPhotoPath;
    private String expInYears;
    private String primarySpecialityName;
    private String doctorLastNameWithPrefix;
    private String favouriteCount;
    private String yesRecommendation;
    /**
     * Stored and returned by reference, with no defensive copy in either direction.
     */
    private AccoladeSet[] doctorAccoladesSet;
    private String individualCliniAppId;
    private String individualClinicAppURL;
    private String noOfAdditionalClinics;

    /**
     * Returns a String, not an int, so a caller cannot do arithmetic on the result without parsing
     * it first.
     */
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

    /**
     * This is a primitive long, so an unset value reads as 0 rather than null, and callers cannot
     * tell "missing" apart from zero.
     */
    public long getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    public void setBookingSlotDatePerUTC(long bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    public String getBookingSlotOnlineBookingStartDateTimePerUTC() {
        return bookingSlotOnlineBookingStartDateTimePerUTC;
    }

    public void setBookingSlotOnlineBookingStartDateTimePerUTC(String bookingSlotOnlineBookingStartDateTimePerUTC) {
        this.bookingSlotOnlineBookingStartDateTimePerUTC = bookingSlotOnlineBookingStartDateTimePerUTC;
    }

    private String opdSlotStatus;
    private String opdSlotStatusDisplayName;
    /**
     * Both booking limits are Strings here, so a comparison such as "10" against "9" done as text
     * gives the opposite result to the numeric one.
     */
    private String noOfOnlineBookingsAllowed;
    private String totalNoOfBookingsAllowed;
    /**
     * These two Strings are the only inputs to getTimeDetails; both are null until set.
     */
    private String opdStartTimeSecsFromMidnight;
    private String opdEndTimeSecsFromMidnight;
    private long bookingSlotDatePerUTC;
    private String bookingSlotOnlineBookingStartDateTimePerUTC;
    private String parentBookingQueueId;
    private String parentBookingQueueSlotScheduleId;
    private String queueWithType;
    private String bookingSlotDateAsFormattedStringPerIST;
    private String dailyBookingSlotId;

    public String getOpdSlotstatusReason() {
        return opdSlotstatusReason;
    }

    public void setOpdSlotstatusReason(String opdSlotstatusReason) {
        this.opdSlotstatusReason = opdSlotstatusReason;
    }

    /**
     * This field is declared after its getter and setter, which is legal because member order does
     * not matter for access within a class.
     */
    private String opdSlotstatusReason;

    public String getSelectedOpdStartDateTime() {
        return selectedOpdStartDateTime;
    }

    public void setSelectedOpdStartDateTime(String selectedOpdStartDateTime) {
        this.selectedOpdStartDateTime = selectedOpdStartDateTime;
    }

    /**
     * Set and read only through the accessors above; nothing in this class derives it from the
     * other date fields.
     */
    private String selectedOpdStartDateTime;

    public boolean isAcceptsOnlineBooking() {
        return acceptsOnlineBooking;
    }

    public void setAcceptsOnlineBooking(boolean acceptsOnlineBooking) {
        this.acceptsOnlineBooking = acceptsOnlineBooking;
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

    public String getEntityCity() {
        return entityCity;
    }

    public void setEntityCity(String entityCity) {
        this.entityCity = entityCity;
    }

    public String getEntityFullAddress() {
        return entityFullAddress;
    }

    public void setEntityFullAddress(String entityFullAddress) {
        this.entityFullAddress = entityFullAddress;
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

    public String getFavouriteCount() {
        return favouriteCount;
    }

    public void setFavouriteCount(String favouriteCount) {
        this.favouriteCount = favouriteCount;
    }

    public String getNoOfAdditionalClinics() {
        return noOfAdditionalClinics;
    }

    public void setNoOfAdditionalClinics(String noOfAdditionalClinics) {
        this.noOfAdditionalClinics = noOfAdditionalClinics;
    }

    /**
     * Returns the raw text, so null means never set and an empty String is passed through
     * unchanged.
     */
    public String getNoOfOnlineBookingsAllowed() {
        return noOfOnlineBookingsAllowed;
    }

    public void setNoOfOnlineBookingsAllowed(String noOfOnlineBookingsAllowed) {
        this.noOfOnlineBookingsAllowed = noOfOnlineBookingsAllowed;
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

    public String getPrimaryDegreeName() {
        return primaryDegreeName;
    }

    public void setPrimaryDegreeName(String primaryDegreeName) {
        this.primaryDegreeName = primaryDegreeName;
    }

    public String getPrimarySpecialityName() {
        return primarySpecialityName;
    }

    public void setPrimarySpecialityName(String primarySpecialityName) {
        this.primarySpecialityName = primarySpecialityName;
    }

    public String getQueueWithType() {
        return queueWithType;
    }

    public void setQueueWithType(String queueWithType) {
        this.queueWithType = queueWithType;
    }

    public String getRegistrationMonth() {
        return registrationMonth;
    }

    public void setRegistrationMonth(String registrationMonth) {
        this.registrationMonth = registrationMonth;
    }

    public String getRegistrationYear() {
        return registrationYear;
    }

    public void setRegistrationYear(String registrationYear) {
        this.registrationYear = registrationYear;
    }

    public String getS3DoctorPhotoPath() {
        return s3DoctorPhotoPath;
    }

    public void setS3DoctorPhotoPath(String s3DoctorPhotoPath) {
        this.s3DoctorPhotoPath = s3DoctorPhotoPath;
    }

    public String getTotalNoOfBookingsAllowed() {
        return totalNoOfBookingsAllowed;
    }

    public void setTotalNoOfBookingsAllowed(String totalNoOfBookingsAllowed) {
        this.totalNoOfBookingsAllowed = totalNoOfBookingsAllowed;
    }

    public String getYesRecommendation() {
        return yesRecommendation;
    }

    public void setYesRecommendation(String yesRecommendation) {
        this.yesRecommendation = yesRecommendation;
    }

    /**
     * Gives back the very array the setter received, so changing an element alters what every
     * other holder of this bean sees.
     */
    public AccoladeSet[] getDoctorAccoladesSet() {
        return doctorAccoladesSet;
    }

    public void setDoctorAccoladesSet(AccoladeSet[] doctorAccoladesSet) {
        this.doctorAccoladesSet = doctorAccoladesSet;
    }

    public String getFaceImageUrl() {
        return faceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }

    public String getBookingSlotDateAsFormattedStringPerIST() {
        return bookingSlotDateAsFormattedStringPerIST;
    }

    /**
     * Stores the formatted date text as given; it is not checked against bookingSlotDatePerUTC.
     */
    public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {

        this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
    }

    public String getExpInYears() {
        return expInYears;
    }

    public void setExpInYears(String expInYears) {
        this.expInYears = expInYears;
    }

    public String getAllDegreeNames() {
        return allDegreeNames;
    }

    public void setAllDegreeNames(String allDegreeNames) {
        this.allDegreeNames = allDegreeNames;
    }

    public String getDoctorLastNameWithPrefix() {
        return doctorLastNameWithPrefix;
    }

    public void setDoctorLastNameWithPrefix(String doctorLastNameWithPrefix) {
        this.doctorLastNameWithPrefix = doctorLastNameWithPrefix;
    }

    public String getAllSpecialityNames() {
        return allSpecialityNames;
    }

    public void setAllSpecialityNames(String allSpecialityNames) {
        this.allSpecialityNames = allSpecialityNames;
    }

    /**
     * Non-static inner class: creating one needs an enclosing FindDoctorResponseListBean, and
     * serializing an accolade also writes that enclosing bean. It has the same shape as the
     * AccoladeSet in the by-name result bean, but it is a separate type, so arrays of one cannot
     * be assigned to the other.
     */
    public class AccoladeSet implements Serializable {
        private String accoladeType;
        private String notes;

        public String getAccoladeType() {
            return accoladeType;
        }

        public void setAccoladeType(String accoladeType) {
            this.accoladeType = accoladeType;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }


    public String getIndividualClinicAppURL() {
        return individualClinicAppURL;
    }

    public void setIndividualClinicAppURL(String individualClinicAppURL) {
        this.individualClinicAppURL = individualClinicAppURL;
    }

    /**
     * The accessor keeps the field's exact spelling, so a rename has to change the field, the
     * getter and the setter together.
     */
    public String getIndividualCliniAppId() {
        return individualCliniAppId;
    }

    public void setIndividualCliniAppId(String individualCliniAppId) {
        this.individualCliniAppId = individualCliniAppId;
    }

    /**
     * Reads false until set, like the other boolean flag in this class.
     */
    public boolean isEntityMappedToIndividualApp() {
        return entityMappedToIndividualApp;
    }

    public void setEntityMappedToIndividualApp(boolean entityMappedToIndividualApp) {
        this.entityMappedToIndividualApp = entityMappedToIndividualApp;
    }

    /**
     * Recomputes the string on each call with no caching, so a change to either opd time through
     * its setter is reflected the next time this is called.
     */
    public String getTimeDetails() {
        // The start time goes first and the end time second; both are passed as the raw Strings
        // held here, or as null if they were never set.
        String timeString = Utils.getTimeDetails(opdStartTimeSecsFromMidnight, opdEndTimeSecsFromMidnight);
        return timeString;
    }

}
