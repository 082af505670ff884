/*
 * Carries the slot and patient ids of a booking status. Gson maps it to JSON, and it also
 * implements Serializable, so Java serialization can write it too. Every field is a String, which
 * is itself serializable, and that keeps the whole object serializable. A new field of a
 * non-serializable type would make writing the object throw NotSerializableException.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnlineConsultationBookingStatusBean implements Serializable {
	@SerializedName("parentPatientId")
	@Expose
	private String parentPatientId;
	@SerializedName("timeSlotId")
	@Expose
	private String timeSlotId;
	/**
	 * The key is summarySlotId, not slotSummaryId as in OnlineConsultationBookingBean, so JSON
	 * from one class does not fill this field in the other.
	 */
	@SerializedName("summarySlotId")
	@Expose
	private String summarySlotId;
	@SerializedName("bookedFamilyMemberId")
	@Expose
	private String bookedFamilyMemberId;
	@SerializedName("mainSlotId")
	@Expose
	private String mainSlotId;

	public String getBookedFamilyMemberId() {
		return bookedFamilyMemberId;
	}

	public void setBookedFamilyMemberId(String bookedFamilyMemberId) {
		this.bookedFamilyMemberId = bookedFamilyMemberId;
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

	public String getSummarySlotId() {
		return summarySlotId;
	}

	public void setSummarySlotId(String summarySlotId) {
		this.summarySlotId = summarySlotId;
	}

	public String getTimeSlotId() {
		return timeSlotId;
	}

	public void setTimeSlotId(String timeSlotId) {
		this.timeSlotId = timeSlotId;
	}
}
