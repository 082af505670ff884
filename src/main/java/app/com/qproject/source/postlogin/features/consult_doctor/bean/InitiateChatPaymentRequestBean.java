/*
 * Holds the fields of a chat payment request, mapped to JSON keys by Gson with plain getters and
 * setters. Most of its keys match those of ActiveConsultationBookingBean, so values can be copied
 * field by field. The exception is totalAmount, which is a Double here and an Integer there. It
 * adds a time slot id, a summary id and a clinic app id.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitiateChatPaymentRequestBean {

	@SerializedName("individualClinicAppId")
	private String individualClinicAppId;

	@SerializedName("timeSlotId")
	@Expose
	private String timeSlotId;

	@SerializedName("summaryId")
	@Expose
	private String summaryId;

	/**
	 * Double, so copying from the Integer totalAmount of ActiveConsultationBookingBean needs a
	 * null check and an explicit conversion such as doubleValue().
	 */
	@SerializedName("totalAmount")
	@Expose
	private Double totalAmount;

	@SerializedName("patientMobileNumber")
	@Expose
	private Long patientMobileNumber;
	@SerializedName("entityId")
	@Expose
	private String entityId;
	@SerializedName("chatPaymentId")
	@Expose
	private String chatPaymentId;
	/**
	 * A plain string, not an enum; status values pass through exactly as set, and so do
	 * paymentStatus values.
	 */
	@SerializedName("chatStatus")
	@Expose
	private String chatStatus;
	@SerializedName("doctorId")
	@Expose
	private String doctorId;
	@SerializedName("patientId")
	@Expose
	private String patientId;
	@SerializedName("paymentStatus")
	@Expose
	private String paymentStatus;
	@SerializedName("queueId")
	@Expose
	private String queueId;
	/**
	 * A raw Long with no conversion to a date in this class.
	 */
	@SerializedName("transactionDate")
	@Expose
	private Long transactionDate;

	public String getIndividualClinicAppId() {
		return individualClinicAppId;
	}

	public void setIndividualClinicAppId(String individualClinicAppId) {
		this.individualClinicAppId = individualClinicAppId;
	}

	public String getTimeSlotId() {
		return timeSlotId;
	}

	public void setTimeSlotId(String timeSlotId) {
		this.timeSlotId = timeSlotId;
	}

	public String getSummaryId() {
		return summaryId;
	}

	public void setSummaryId(String summaryId) {
		this.summaryId = summaryId;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getPatientMobileNumber() {
		return patientMobileNumber;
	}

	public void setPatientMobileNumber(Long patientMobileNumber) {
		this.patientMobileNumber = patientMobileNumber;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getChatPaymentId() {
		return chatPaymentId;
	}

	public void setChatPaymentId(String chatPaymentId) {
		this.chatPaymentId = chatPaymentId;
	}

	public String getChatStatus() {
		return chatStatus;
	}

	public void setChatStatus(String chatStatus) {
		this.chatStatus = chatStatus;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public String getQueueId() {
		return queueId;
	}

	public void setQueueId(String queueId) {
		this.queueId = queueId;
	}

	public Long getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Long transactionDate) {
		this.transactionDate = transactionDate;
	}

}
