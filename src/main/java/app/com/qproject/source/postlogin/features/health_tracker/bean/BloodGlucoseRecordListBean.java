/*
 * Gson model for one page of blood glucose readings in the HAL-style shape of a list under
 * "_embedded" plus "page" metadata. Gson fills the outer bean, then the Embedded holder, then one
 * BloodGlucoseTrackerResourceList per reading. The page type comes from PatientTemplateBean and is
 * shared with the other tracker list beans. With @Expose on every field, all of them stay in when
 * Gson is built to include only exposed fields.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BloodGlucoseRecordListBean {

    /**
     * Holds the reading list; it stays null if the response has no "_embedded" key, e.g. possibly
     * an empty result, so callers must check it before reading the list.
     */
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    /**
     * Paging metadata the caller can use to decide whether to request a further page.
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
     * Inner, not static, and not Serializable, unlike the entry type; only the entries are meant
     * to travel on their own.
     */
    public class Embedded {

        @SerializedName("bloodGlucoseTrackerResourceList")
        @Expose
        private List<BloodGlucoseTrackerResourceList> bloodGlucoseTrackerResourceList = null;

        public List<BloodGlucoseTrackerResourceList> getBloodGlucoseTrackerResourceList() {
            return bloodGlucoseTrackerResourceList;
        }

        public void setBloodGlucoseTrackerResourceList(List<BloodGlucoseTrackerResourceList> bloodGlucoseTrackerResourceList) {
            this.bloodGlucoseTrackerResourceList = bloodGlucoseTrackerResourceList;
        }

    }

    /**
     * One stored reading; Serializable so it can be put through Java serialization, e.g. into a
     * Bundle for an edit screen.
     */
    public static class BloodGlucoseTrackerResourceList implements Serializable {

        @SerializedName("bloodGlucoseTrackerId")
        @Expose
        private String bloodGlucoseTrackerId;
        @SerializedName("familyMemberId")
        @Expose
        private String familyMemberId;
        /**
         * Boxed, so a reading missing from the JSON stays null instead of becoming 0.
         */
        @SerializedName("bloodGlucoseReading")
        @Expose
        private Integer bloodGlucoseReading;
        /**
         * Free text as the server sends it, describing when the reading was taken; no values are
         * checked here.
         */
        @SerializedName("bloodGlucoseReadingTakenWhen")
        @Expose
        private String bloodGlucoseReadingTakenWhen;
        @SerializedName("comments")
        @Expose
        private String comments;
        /**
         * Boxed timestamp; it is null when absent, so unboxing it fails.
         */
        @SerializedName("readingDate")
        @Expose
        private Long readingDate;
        /**
         * HAL "_links" block using the link type shared with PatientTemplateBean.
         */
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;

        public String getBloodGlucoseTrackerId() {
            return bloodGlucoseTrackerId;
        }

        public void setBloodGlucoseTrackerId(String bloodGlucoseTrackerId) {
            this.bloodGlucoseTrackerId = bloodGlucoseTrackerId;
        }

        public String getFamilyMemberId() {
            return familyMemberId;
        }

        public void setFamilyMemberId(String familyMemberId) {
            this.familyMemberId = familyMemberId;
        }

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

        public Long getReadingDate() {
            return readingDate;
        }

        public void setReadingDate(Long readingDate) {
            this.readingDate = readingDate;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

    }
}
