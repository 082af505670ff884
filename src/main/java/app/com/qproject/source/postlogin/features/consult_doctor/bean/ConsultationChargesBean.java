/*
 * Carries the price breakdown of a consultation as Gson maps it from JSON: base and platform
 * charges, a discount, CGST and IGST amounts with their percentages, and a total. Each amount is a
 * boxed Double that stays null when its key is missing. None of them is computed here, so changing
 * a component through its setter leaves totalAmount as it was. The doctor reply time is the only
 * primitive field.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsultationChargesBean {

	/**
	 * The tax amount and its rate are stored as two separate values. The class does not relate one
	 * to the other, so setting one never changes the other; igstAmount and igstPercentage behave
	 * the same way.
	 */
	@SerializedName("cgstAmount")
	@Expose
	private Double cgstAmount;
	@SerializedName("cgstPercentage")
	@Expose
	private Double cgstPercentage;
	@SerializedName("consultationCharges")
	@Expose
	private Double consultationCharges;
	@SerializedName("consultationId")
	@Expose
	private String consultationId;
	/**
	 * Null, not zero, when the key is absent. Arithmetic on the unboxed value then throws a
	 * NullPointerException unless the caller checks first.
	 */
	@SerializedName("discount")
	@Expose
	private Double discount;
	@SerializedName("doctorId")
	@Expose
	private String doctorId;
	@SerializedName("igstAmount")
	@Expose
	private Double igstAmount;
	@SerializedName("igstPercentage")
	@Expose
	private Double igstPercentage;
	/**
	 * Stays null, not an empty list, when the JSON has no links key.
	 */
	@SerializedName("links")
	@Expose
	private List<Link> links = null;
	@SerializedName("platformCharges")
	@Expose
	private Double platformCharges;
	@SerializedName("queueId")
	@Expose
	private String queueId;
	/**
	 * Taken as sent and not summed from the fields above.
	 */
	@SerializedName("totalAmount")
	@Expose
	private Double totalAmount;
	/**
	 * A primitive int, so it reads 0 both when the key is absent and when the JSON value is null.
	 * A caller cannot tell either case apart from a real zero.
	 */
	@SerializedName("doctorReplyTime")
	@Expose
	private int doctorReplyTime;

	public int getDoctorReplyTime() {
		return doctorReplyTime;
	}

	public void setDoctorReplyTime(int doctorReplyTime) {
		this.doctorReplyTime = doctorReplyTime;
	}

	public Double getCgstAmount() {
		return cgstAmount;
	}

	public void setCgstAmount(Double cgstAmount) {
		this.cgstAmount = cgstAmount;
	}

	public Double getCgstPercentage() {
		return cgstPercentage;
	}

	public void setCgstPercentage(Double cgstPercentage) {
		this.cgstPercentage = cgstPercentage;
	}

	public Double getConsultationCharges() {
		return consultationCharges;
	}

	public void setConsultationCharges(Double consultationCharges) {
		this.consultationCharges = consultationCharges;
	}

	public String getConsultationId() {
		return consultationId;
	}

	public void setConsultationId(String consultationId) {
		this.consultationId = consultationId;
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

	public Double getIgstAmount() {
		return igstAmount;
	}

	public void setIgstAmount(Double igstAmount) {
		this.igstAmount = igstAmount;
	}

	public Double getIgstPercentage() {
		return igstPercentage;
	}

	public void setIgstPercentage(Double igstPercentage) {
		this.igstPercentage = igstPercentage;
	}

	public List<Link> getLinks() {
		return links;
	}

	public void setLinks(List<Link> links) {
		this.links = links;
	}

	public Double getPlatformCharges() {
		return platformCharges;
	}

	public void setPlatformCharges(Double platformCharges) {
		this.platformCharges = platformCharges;
	}

	public String getQueueId() {
		return queueId;
	}

	public void setQueueId(String queueId) {
		this.queueId = queueId;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

}
