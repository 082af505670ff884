/*
 * Holds the prepaid-booking settings for one doctor's queue, as mapped from JSON by Gson. Fields
 * map through @SerializedName keys, and @Expose only matters if the Gson instance excludes fields
 * without it. Serializable lets the bean travel in an Intent or Bundle. Every field is a boxed or
 * reference type, so a key missing from the JSON leaves that field null.
 */
package app.com.qproject.source.postlogin.features.prepaid_booking.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrepaidBookingQueueMappingOutputBean implements Serializable {
    /**
     * Boxed Double, so it is null when the key is absent. Unboxing it into a double throws
     * NullPointerException in that case.
     */
    @SerializedName("balanceAmount")
    @Expose
    private Double balanceAmount;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    /**
     * Boxed Boolean: a caller that writes if (getIsEnabled()) throws NullPointerException when the
     * response left it out.
     */
    @SerializedName("isEnabled")
    @Expose
    private Boolean isEnabled;
    /**
     * Starts as null rather than an empty list, and stays null unless the JSON has "links" or
     * setLinks is called.
     */
    @SerializedName("links")
    @Expose
    private List<Link> links = null;
    /**
     * Together with balanceAmount and totalConsultationFees, this is read exactly as the server
     * sent it. The class checks no relation between the three.
     */
    @SerializedName("minAmountToBePaid")
    @Expose
    private Double minAmountToBePaid;
    @SerializedName("prepaidBookingQueueMappingId")
    @Expose
    private String prepaidBookingQueueMappingId;
    @SerializedName("queueId")
    @Expose
    private String queueId;
    @SerializedName("termsAndConditions")
    @Expose
    private String termsAndConditions;
    @SerializedName("totalConsultationFees")
    @Expose
    private Double totalConsultationFees;

    public Double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(Double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public Double getMinAmountToBePaid() {
        return minAmountToBePaid;
    }

    public void setMinAmountToBePaid(Double minAmountToBePaid) {
        this.minAmountToBePaid = minAmountToBePaid;
    }

    public String getPrepaidBookingQueueMappingId() {
        return prepaidBookingQueueMappingId;
    }

    public void setPrepaidBookingQueueMappingId(String prepaidBookingQueueMappingId) {
        this.prepaidBookingQueueMappingId = prepaidBookingQueueMappingId;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public Double getTotalConsultationFees() {
        return totalConsultationFees;
    }

    public void setTotalConsultationFees(Double totalConsultationFees) {
        this.totalConsultationFees = totalConsultationFees;
    }
}
