/*
 * Carries the server's JSON description of a single online consultation booking: Gson writes each
 * private field from the key named in its @SerializedName, and the app reads the values back
 * through the getters. No accessor converts, validates or derives anything, so every value comes
 * out exactly as the JSON supplied it, and any key missing from the reply leaves its field null.
 * The checkUpType field reuses the CheckUpType type nested in OnlineConsultationSlotSummaryBean,
 * so both replies share one JSON shape for the check-up details.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineConsultationBookingStatusResponseBean {
    /**
     * Every field is a reference type, so a key absent from the reply or sent as JSON null leaves
     * the field null rather than an empty string, zero or false.
     */
    @SerializedName("bookedFamilyMemberFirstName")
    @Expose
    private String bookedFamilyMemberFirstName;
    @SerializedName("bookedFamilyMemberId")
    @Expose
    private String bookedFamilyMemberId;
    @SerializedName("bookedFamilyMemberLastName")
    @Expose
    private String bookedFamilyMemberLastName;
    /**
     * A Long rather than an Integer because a ten-digit value such as 9000000000 exceeds
     * Integer.MAX_VALUE (2147483647); as a number it also cannot keep a leading zero or a plus
     * sign.
     */
    @SerializedName("bookedFamilyMemberMobileNumber")
    @Expose
    private Long bookedFamilyMemberMobileNumber;
    @SerializedName("bookingInitiatedThrough")
    @Expose
    private String bookingInitiatedThrough;
    @SerializedName("bookingPosition")
    @Expose
    private Integer bookingPosition;
    /**
     * The slot date arrives twice, as a preformatted string labelled IST and as a UTC string; this
     * class never converts one into the other, so changing one with its setter leaves the other as
     * it was.
     */
    @SerializedName("bookingSlotDateAsFormattedStringPerIST")
    @Expose
    private String bookingSlotDateAsFormattedStringPerIST;
    @SerializedName("bookingSlotDatePerUTC")
    @Expose
    private String bookingSlotDatePerUTC;
    @SerializedName("bookingStatus")
    @Expose
    private String bookingStatus;
    /**
     * CheckUpType is an inner (non-static) class of OnlineConsultationSlotSummaryBean, so code
     * that builds one itself with new needs an enclosing instance, as in summary.new
     * CheckUpType().
     */
    @SerializedName("checkUpType")
    @Expose
    private OnlineConsultationSlotSummaryBean.CheckUpType checkUpType;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("doctorFullName")
    @Expose
    private String doctorFullName;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    /**
     * startTime and endTime are boxed Integers: compare them with equals or after unboxing,
     * because == on two Integer objects holding, say, 34200 compares identity, and values outside
     * -128..127 are usually separate objects.
     */
    @SerializedName("endTime")
    @Expose
    private Integer endTime;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("indiClinicAppId")
    @Expose
    private String indiClinicAppId;
    @SerializedName("lastModified")
    @Expose
    private String lastModified;
    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("parentPatientId")
    @Expose
    private String parentPatientId;
    @SerializedName("parentPatientMobileNumber")
    @Expose
    private Long parentPatientMobileNumber;
    /**
     * Boxed Boolean here, whereas OnlineBookingRequest in the slot summary uses a primitive
     * boolean; in this class a missing key gives null, not false.
     */
    @SerializedName("slotFilled")
    @Expose
    private Boolean slotFilled;
    @SerializedName("startTime")
    @Expose
    private Integer startTime;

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

    /**
     * Returns the stored Long as is; assigning it to a primitive long when the key was absent
     * throws NullPointerException on unboxing.
     */
    public Long getBookedFamilyMemberMobileNumber() {
        return bookedFamilyMemberMobileNumber;
    }

    public void setBookedFamilyMemberMobileNumber(Long bookedFamilyMemberMobileNumber) {
        this.bookedFamilyMemberMobileNumber = bookedFamilyMemberMobileNumber;
    }

    public String getBookingInitiatedThrough() {
        return bookingInitiatedThrough;
    }

    public void setBookingInitiatedThrough(String bookingInitiatedThrough) {
        this.bookingInitiatedThrough = bookingInitiatedThrough;
    }

    public Integer getBookingPosition() {
        return bookingPosition;
    }

    public void setBookingPosition(Integer bookingPosition) {
        this.bookingPosition = bookingPosition;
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

    public OnlineConsultationSlotSummaryBean.CheckUpType getCheckUpType() {
        return checkUpType;
    }

    public void setCheckUpType(OnlineConsultationSlotSummaryBean.CheckUpType checkUpType) {
        this.checkUpType = checkUpType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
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

    public Integer getEndTime() {
        return endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public Long getParentPatientMobileNumber() {
        return parentPatientMobileNumber;
    }

    public void setParentPatientMobileNumber(Long parentPatientMobileNumber) {
        this.parentPatientMobileNumber = parentPatientMobileNumber;
    }

    /**
     * May return null as well as true or false, so a direct if (getSlotFilled()) throws
     * NullPointerException when the reply lacked slotFilled; Boolean.TRUE.equals(...) treats null
     * as false.
     */
    public Boolean getSlotFilled() {
        return slotFilled;
    }

    public void setSlotFilled(Boolean slotFilled) {
        this.slotFilled = slotFilled;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }
}
