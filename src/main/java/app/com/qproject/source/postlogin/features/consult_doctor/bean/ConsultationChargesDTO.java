/*
 * Groups a doctor's consultation charge settings, including the follow-up charge and follow-up day
 * count, as a Gson-mapped object with plain getters and setters. Here doctorReplyTime is a boxed
 * Integer, unlike the int in ConsultationChargesBean, so an absent value reads as null rather than
 * 0.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsultationChargesDTO {

	/**
	 * Long because a ten-digit mobile number is above the Integer range.
	 */
	@SerializedName("patientMobileNumber")
	@Expose
	private Long patientMobileNumber;
	@SerializedName("queueId")
	@Expose
	private String queueId;
	/**
	 * Integer while consultationCharges is Double. A fractional follow-up charge in the JSON fails
	 * to parse here, while the same value parses for the regular charge.
	 */
	@SerializedName("followUpConsultationCharges")
	@Expose
	private Integer followUpConsultationCharges;
	@SerializedName("doctorReplyTime")
	@Expose
	private Integer doctorReplyTime;
	@SerializedName("entityId")
	@Expose
	private String entityId;
	/**
	 * Null when the key is absent, so unboxing it without a check throws a NullPointerException.
	 */
	@SerializedName("consultationCharges")
	@Expose
	private Double consultationCharges;
	@SerializedName("doctorId")
	@Expose
	private String doctorId;
	@SerializedName("discount")
	@Expose
	private Double discount;
	/**
	 * Boxed Integer that is null when not supplied; a caller must handle that before comparing it
	 * with a day count.
	 */
	@SerializedName("followUpDays")
	@Expose
	private Integer followUpDays;

	public Long getPatientMobileNumber() {
		return patientMobileNumber;
	}

	public void setPatientMobileNumber(Long patientMobileNumber) {
		this.patientMobileNumber = patientMobileNumber;
	}

	public Integer getFollowUpConsultationCharges() {
		return followUpConsultationCharges;
	}

	public void setFollowUpConsultationCharges(Integer followUpConsultationCharges) {
		this.followUpConsultationCharges = followUpConsultationCharges;
	}

	public Integer getFollowUpDays() {
		return followUpDays;
	}

	public void setFollowUpDays(Integer followUpDays) {
		this.followUpDays = followUpDays;
	}

	public Double getConsultationCharges() {
		return consultationCharges;
	}

	public void setConsultationCharges(Double consultationCharges) {
		this.consultationCharges = consultationCharges;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public Integer getDoctorReplyTime() {
		return doctorReplyTime;
	}

	public void setDoctorReplyTime(Integer doctorReplyTime) {
		this.doctorReplyTime = doctorReplyTime;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getQueueId() {
		return queueId;
	}

	public void setQueueId(String queueId) {
		this.queueId = queueId;
	}
}
