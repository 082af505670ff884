/*
 * Request body Gson writes when a new blood pressure reading is created. Unlike the list entry it
 * has no tracker id or links, only the member, the three readings, a timestamp and a comment.
 * Fields left unset are null and are left out of the JSON, since Gson skips nulls by default.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBPRecordBean {

    /**
     * Identifies which family member the reading belongs to; the same key appears in the list
     * entries.
     */
    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    /**
     * Boxed so an unset reading is omitted rather than sent as 0.
     */
    @SerializedName("systolicReading")
    @Expose
    private Integer systolicReading;
    @SerializedName("diastolicReading")
    @Expose
    private Integer diastolicReading;
    @SerializedName("pulseReading")
    @Expose
    private Integer pulseReading;
    /**
     * Boxed Long timestamp, sent under the key "readingDate" like the list entries.
     */
    @SerializedName("readingDate")
    @Expose
    private Long readingDate;
    /**
     * Optional text; left null it does not appear in the JSON.
     */
    @SerializedName("comments")
    @Expose
    private String comments;


    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public Integer getSystolicReading() {
        return systolicReading;
    }

    public void setSystolicReading(Integer systolicReading) {
        this.systolicReading = systolicReading;
    }

    public Integer getDiastolicReading() {
        return diastolicReading;
    }

    public void setDiastolicReading(Integer diastolicReading) {
        this.diastolicReading = diastolicReading;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Long getReadingDate() {
        return readingDate;
    }

    public void setReadingDate(Long readingDate) {
        this.readingDate = readingDate;
    }

    public Integer getPulseReading() {
        return pulseReading;
    }

    public void setPulseReading(Integer pulseReading) {
        this.pulseReading = pulseReading;
    }
}
