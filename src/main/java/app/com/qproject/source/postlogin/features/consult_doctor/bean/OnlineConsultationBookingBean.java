/*
 * Describes one request to book a consultation slot for a patient or a family member, mapped to
 * JSON by Gson. The booking is identified by several ids: the request, the time slot, the main
 * slot and the slot summary, plus the doctor and the clinic app. The parent patient and the booked
 * family member each have their own id and mobile number. The member also carries a first name, a
 * last name and a relation name. The check-up type reuses the enum nested in
 * OnlineConsultationSlotSummaryBean, and every value is kept as set, with no checks.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineConsultationBookingBean {
	/**
	 * Written under the key indiClinicAppId, while InitiateChatPaymentRequestBean writes its
	 * clinic app id under individualClinicAppId. Gson will not match one key to the other, so a
	 * value moved between the two classes is copied in code.
	 */
	@SerializedName("indiClinicAppId")
	@Expose
	private String indiClinicAppId;
	@SerializedName("patientBookingRequestId")
	@Expose
	private String patientBookingRequestId;
	@SerializedName("timeSlotId")
	@Expose
	private String timeSlotId;
	@SerializedName("mainSlotId")
	@Expose
	private String mainSlotId;
	/**
	 * Kept apart from bookedFamilyMemberId and never filled from it, so a caller sets each one
	 * separately.
	 */
	@SerializedName("parentPatientId")
	@Expose
	private String parentPatientId;
	/**
	 * The key is slotSummaryId, whereas OnlineConsultationBookingStatusBean uses summarySlotId.
	 * Moving this value between the two classes is done by hand, not by Gson.
	 */
	@SerializedName("slotSummaryId")
	@Expose
	private String slotSummaryId;
	@SerializedName("checkUpType")
	@Expose
	private OnlineConsultationSlotSummaryBean.CheckUpType checkUpType;
	@SerializedName("bookedFamilyMemberId")
	@Expose
	private String bookedFamilyMemberId;
	@SerializedName("doctorId")
	@Expose
	private String doctorId;
	/**
	 * Free-form string with no format enforced here.
	 */
	@SerializedName("location")
	@Expose
	private String location;

	/**
	 * Free-form string; this class enforces no set of allowed values.
	 */
	@SerializedName("bookingInitiatedThrough")
	@Expose
	private String bookingInitiatedThrough;
	/**
	 * Long, like bookedFamilyMemberMobileNumber: a ten-digit number such as 9876543210 is above
	 * the Integer limit of 2,147,483,647.
	 */
	@SerializedName("parentPatientMobileNumber")
	@Expose
	private Long parentPatientMobileNumber;
	@SerializedName("doctorFullName")
	@Expose
	private String doctorFullName;
	@SerializedName("bookedFamilyMemberMobileNumber")
	@Expose
	private Long bookedFamilyMemberMobileNumber;
	/**
	 * Kept as separate first and last names; no full name is built from them here.
	 */
	@SerializedName("bookedFamilyMemberFirstName")
	@Expose
	private String bookedFamilyMemberFirstName;
	@SerializedName("bookedFamilyMemberLastName")
	@Expose
	private String bookedFamilyMemberLastName;
	/**
	 * Boxed Boolean with three states. It is null when not sent, so testing it directly in an if
	 * throws a NullPointerException on unboxing unless it is checked first.
	 */
	@SerializedName("lastDailySlotRequest")
	@Expose
	private Boolean lastDailySlotRequest;
	/**
	 * Plain string, stored and returned unchanged.
	 */
	@SerializedName("relationName")
	@Expose
	private String relationName;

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

	public OnlineConsultationSlotSummaryBean.CheckUpType getCheckUpType() {
		return checkUpType;
	}

	public void setCheckUpType(OnlineConsultationSlotSummaryBean.CheckUpType checkUpType) {
		this.checkUpType = checkUpType;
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

	public String getIndiClinicAppId() {
		return indiClinicAppId;
	}

	public void setIndiClinicAppId(String indiClinicAppId) {
		this.indiClinicAppId = indiClinicAppId;
	}

	public Boolean getLastDailySlotRequest() {
		return lastDailySlotRequest;
	}

	public void setLastDailySlotRequest(Boolean lastDailySlotRequest) {
		this.lastDailySlotRequest = lastDailySlotRequest;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMainSlotId() {
		return mainSlotId;
	}

	public void setMainSlotId(String mainSlotId) {
		this.mainSlotId = mainSlotId;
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

	public String getPatientBookingRequestId() {
		return patientBookingRequestId;
	}

	public void setPatientBookingRequestId(String patientBookingRequestId) {
		this.patientBookingRequestId = patientBookingRequestId;
	}

	public String getRelationName() {
		return relationName;
	}

	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}

	public String getSlotSummaryId() {
		return slotSummaryId;
	}

	public void setSlotSummaryId(String slotSummaryId) {
		this.slotSummaryId = slotSummaryId;
	}

	public String getTimeSlotId() {
		return timeSlotId;
	}

	public void setTimeSlotId(String timeSlotId) {
		this.timeSlotId = timeSlotId;
	}
}
