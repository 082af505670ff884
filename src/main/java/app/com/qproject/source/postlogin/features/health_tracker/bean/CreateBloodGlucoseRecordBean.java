/*
 * Request body Gson writes when creating a blood glucose reading, using the same JSON keys as
 * BloodGlucoseRecordListBean's entries minus the tracker id and links. Any field left null is
 * dropped from the JSON under Gson's default of not writing nulls.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBloodGlucoseRecordBean {

    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    /**
     * Integer, matching the list entry type, so a reading with a fractional part cannot be stored
     * here.
     */
    @SerializedName("bloodGlucoseReading")
    @Expose
    private Integer bloodGlucoseReading;
    /**
     * Sent as plain text; nothing here checks its value.
     */
    @SerializedName("bloodGlucoseReadingTakenWhen")
    @Expose
    private String bloodGlucoseReadingTakenWhen;
    @SerializedName("comments")
    @Expose
    private String comments;
    /**
     * Boxed timestamp under "readingDate"; unset means omitted.
     */
    @SerializedName("readingDate")
    @Expose
    private Long readingDate;

    public Integer getBloodGlucoseReading() {
        return bloodGlucoseReading;
    }

    public void setBloodGlucoseReading(Integer bloodGlucoseReading) {
        this.bloodGlucoseReading = bloodGlucoseReading;
    }

    public String getBloodGlucoseReadingTakenWhen() {
        return bloodGlucoseReadingTakenWhen;
    }

    public void setBloodGlucoseReadingTakenWhen(String bloodGlucoseReadingTakenWhen) {
        this.bloodGlucoseReadingTakenWhen = bloodGlucoseReadingTakenWhen;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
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

}
