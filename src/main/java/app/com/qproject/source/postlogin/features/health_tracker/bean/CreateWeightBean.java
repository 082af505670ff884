/*
 * Request body Gson writes when creating a weight reading: a member id, a weight in kilograms and
 * a timestamp, with null fields left out of the JSON.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateWeightBean {
    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    /**
     * Double, so fractional kilograms such as 72.5 are kept.
     */
    @SerializedName("weightInKg")
    @Expose
    private Double weightInKg;
    /**
     * Serialized under the key "readingData", not "readingDate" as in the other request beans,
     * though the field and accessors say readingDate.
     */
    @SerializedName("readingData")
    @Expose
    private Long readingDate;

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public Long getReadingDate() {
        return readingDate;
    }

    public void setReadingDate(Long readingDate) {
        this.readingDate = readingDate;
    }

    public Double getWeightInKg() {
        return weightInKg;
    }

    public void setWeightInKg(Double weightInKg) {
        this.weightInKg = weightInKg;
    }

}
