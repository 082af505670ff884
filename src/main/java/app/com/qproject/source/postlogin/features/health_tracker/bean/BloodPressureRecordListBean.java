/*
 * Gson model for one page of blood pressure readings, with the list under "_embedded" and paging
 * under "page", the same HAL-style shape as the other tracker list beans. Gson fills the outer
 * bean, then Embedded, then one BloodPressureTrackerResourceList per reading. Each entry carries
 * systolic, diastolic and pulse values, a comment, a reading timestamp and links. Entries are
 * Serializable so a single reading can be handed on without the page that held it.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BloodPressureRecordListBean {
    /**
     * Null when the response has no "_embedded" object, so check it before calling
     * getBloodPressureTrackerResourceList.
     */
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    /**
     * Page metadata type shared with PatientTemplateBean, so paging logic can treat every tracker
     * list alike.
     */
    @SerializedName("page")
    @Expose
    private PatientTemplateBean.Page page;

    public Embedded getEmbedded() {
        return embedded;
    }

    public void setEmbedded(Embedded embedded) {
        this.embedded = embedded;
    }

    public PatientTemplateBean.Page getPage() {
        return page;
    }

    public void setPage(PatientTemplateBean.Page page) {
        this.page = page;
    }

    /**
     * Wrapper matching the JSON nesting; only the list inside it carries readings.
     */
    public class Embedded {

        @SerializedName("bloodPressureTrackerResourceList")
        @Expose
        private List<BloodPressureTrackerResourceList> bloodPressureTrackerResourceList = null;

        public List<BloodPressureTrackerResourceList> getBloodPressureTrackerResourceList() {
            return bloodPressureTrackerResourceList;
        }

        public void setBloodPressureTrackerResourceList(List<BloodPressureTrackerResourceList> bloodPressureTrackerResourceList) {
            this.bloodPressureTrackerResourceList = bloodPressureTrackerResourceList;
        }

    }

    /**
     * A single stored blood pressure reading as returned by the server.
     */
    public static class BloodPressureTrackerResourceList implements Serializable {

        /**
         * Server-side id of the reading, the value that identifies it for later edits or deletes.
         */
        @SerializedName("bloodPressureTrackerId")
        @Expose
        private String bloodPressureTrackerId;
        @SerializedName("familyMemberId")
        @Expose
        private String familyMemberId;
        /**
         * The three readings are boxed Integers, so each stays null when omitted; decimals in the
         * JSON would not fit these fields.
         */
        @SerializedName("systolicReading")
        @Expose
        private Integer systolicReading;
        @SerializedName("diastolicReading")
        @Expose
        private Integer diastolicReading;
        /**
         * Optional in the same way as the pressure readings; a missing pulse stays null.
         */
        @SerializedName("pulseReading")
        @Expose
        private Integer pulseReading;
        @SerializedName("comments")
        @Expose
        private String comments;
        /**
         * Boxed Long timestamp; it is null when absent, which matters to any code that unboxes it.
         */
        @SerializedName("readingDate")
        @Expose
        private Long readingDate;
        /**
         * HAL "_links" block typed with the shared PatientTemplateBean.Links.
         */
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;

        public String getBloodPressureTrackerId() {
            return bloodPressureTrackerId;
        }

        public void setBloodPressureTrackerId(String bloodPressureTrackerId) {
            this.bloodPressureTrackerId = bloodPressureTrackerId;
        }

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

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

    }

}
