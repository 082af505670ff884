/*
 * Request body Gson writes when creating a kidney function reading. It carries the member id,
 * three Double readings and a timestamp, and, unlike KidneyFunctionTrackerResourceList, it has no
 * comments field. Nulls are dropped from the JSON under Gson's defaults.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateKidneyFunctionRecordBean {

    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    /**
     * Doubles, so fractional lab values keep their decimals; any unset reading is left out of the
     * body.
     */
    @SerializedName("serumCreatinineReading")
    @Expose
    private Double serumCreatinineReading;
    @SerializedName("bloodUreaNitrogenReading")
    @Expose
    private Double bloodUreaNitrogenReading;
    /**
     * The JSON key is the all-lowercase "egfrreading", and the getter and setter keep that
     * spelling to match it.
     */
    @SerializedName("egfrreading")
    @Expose
    private Double egfrreading;
    /**
     * Boxed Long timestamp under "readingDate", the same key the list entries use.
     */
    @SerializedName("readingDate")
    @Expose
    private Long readingDate;

    public Double getBloodUreaNitrogenReading() {
        return bloodUreaNitrogenReading;
    }

    public void setBloodUreaNitrogenReading(Double bloodUreaNitrogenReading) {
        this.bloodUreaNitrogenReading = bloodUreaNitrogenReading;
    }

    public Double getEgfrreading() {
        return egfrreading;
    }

    public void setEgfrreading(Double egfrreading) {
        this.egfrreading = egfrreading;
    }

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

    public Double getSerumCreatinineReading() {
        return serumCreatinineReading;
    }

    public void setSerumCreatinineReading(Double serumCreatinineReading) {
        this.serumCreatinineReading = serumCreatinineReading;
    }

}
