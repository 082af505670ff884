/*
 * Holds one consultation booking record and its chat payment details. Gson maps each field to and
 * from JSON under the key in its @SerializedName. There is no logic: each getter returns its field
 * unchanged and each setter overwrites it, so any field missing from the JSON stays null. The id
 * fields are strings, the mobile numbers and transaction time are Long, and the amount is Integer.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveConsultationBookingBean{

	@SerializedName("patientId")
	@Expose
	private String patientId;
	@SerializedName("paymentStatus")
	@Expose
	private String paymentStatus;
	@SerializedName("entityId")
	@Expose
	private String entityId;
	@SerializedName("doctorId")
	@Expose
	private String doctorId;
	@SerializedName("queueId")
	@Expose
	private String queueId;
	/**
	 * Long rather than Integer because a ten-digit mobile number is above the Integer range;
	 * patientMobileNumber below is Long for the same reason.
	 */
	@SerializedName("doctorMobileNumber")
	@Expose
	private Long doctorMobileNumber;
	/**
	 * Integer, unlike the Double totals in the other charge and payment beans. Gson therefore
	 * rejects a JSON value with a fraction, such as 499.5, for this field instead of reading it.
	 */
	@SerializedName("totalAmount")
	@Expose
	private Integer totalAmount;
	@SerializedName("doctorName")
	@Expose
	private String doctorName;
	/**
	 * A plain string, not an enum, so any status the JSON sends is accepted unchanged and
	 * comparisons must match its exact spelling; paymentStatus works the same way.
	 */
	@SerializedName("chatStatus")
	@Expose
	private String chatStatus;
	@SerializedName("chatPaymentId")
	@Expose
	private String chatPaymentId;
	@SerializedName("patientName")
	@Expose
	private String patientName;
	/**
	 * The explicit null equals the default. The list stays null, not empty, when the JSON has no
	 * links key, so check it before iterating. With default Gson settings, a null list is left out
	 * of serialized output.
	 */
	@SerializedName("links")
	@Expose
	private List<Link> links = null;
	@SerializedName("patientMobileNumber")
	@Expose
	private Long patientMobileNumber;
	/**
	 * Kept as a raw Long with no conversion to a date here; any formatting is done by the caller.
	 */
	@SerializedName("transactionDate")
	@Expose
	private Long transactionDate;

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

	public Long getDoctorMobileNumber() {
		return doctorMobileNumber;
	}

	public void setDoctorMobileNumber(Long doctorMobileNumber) {
		this.doctorMobileNumber = doctorMobileNumber;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public List<Link> getLinks() {
		return links;
	}

	public void setLinks(List<Link> links) {
		this.links = links;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public Long getPatientMobileNumber() {
		return patientMobileNumber;
	}

	public void setPatientMobileNumber(Long patientMobileNumber) {
		this.patientMobileNumber = patientMobileNumber;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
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

	public Integer getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Integer totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Long transactionDate) {
		this.transactionDate = transactionDate;
	}

}
