/*
 * Gson model for one page of kidney function readings: "_embedded" holds the list and "page" the
 * paging metadata, the same HAL-style layout as the blood glucose and blood pressure list beans.
 * Gson fills the outer bean, then Embedded, then one KidneyFunctionTrackerResourceList per
 * reading. Each entry holds serum creatinine, blood urea nitrogen and eGFR values as Doubles, plus
 * a comment, a timestamp and links. The entries are Serializable, while the outer bean and
 * Embedded are not.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KidneyFunctionListBean {

    /**
     * Null when the response omits "_embedded", so guard it before reaching the list.
     */
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    /**
     * Shared PatientTemplateBean.Page type, read the same way as in the other tracker lists.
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
     * Inner wrapper that mirrors the JSON nesting and carries nothing but the list.
     */
    public class Embedded {

        @SerializedName("kidneyFunctionTrackerResourceList")
        @Expose
        private List<KidneyFunctionTrackerResourceList> kidneyFunctionTrackerResourceList = null;

        public List<KidneyFunctionTrackerResourceList> getKidneyFunctionTrackerResourceList() {
            return kidneyFunctionTrackerResourceList;
        }

        public void setKidneyFunctionTrackerResourceList(List<KidneyFunctionTrackerResourceList> kidneyFunctionTrackerResourceList) {
            this.kidneyFunctionTrackerResourceList = kidneyFunctionTrackerResourceList;
        }

    }

    /**
     * One stored kidney function reading; Serializable so it can be passed on alone, e.g. to an
     * edit form.
     */
    public static class KidneyFunctionTrackerResourceList implements Serializable {

        /**
         * Server-side id that identifies this reading.
         */
        @SerializedName("kidneyFunctionTrackerId")
        @Expose
        private String kidneyFunctionTrackerId;
        @SerializedName("familyMemberId")
        @Expose
        private String familyMemberId;
        /**
         * Doubles keep fractional lab values; each is null when missing from the JSON.
         */
        @SerializedName("serumCreatinineReading")
        @Expose
        private Double serumCreatinineReading;
        @SerializedName("bloodUreaNitrogenReading")
        @Expose
        private Double bloodUreaNitrogenReading;
        /**
         * Present here but absent from CreateKidneyFunctionRecordBean, so a comment cannot be sent
         * through that request bean.
         */
        @SerializedName("comments")
        @Expose
        private String comments;
        /**
         * Boxed Long timestamp; it is null when absent, so code that unboxes it must check first.
         */
        @SerializedName("readingDate")
        @Expose
        private Long readingDate;
        /**
         * Lower-case JSON key "egfrreading", the same spelling as in the create bean.
         */
        @SerializedName("egfrreading")
        @Expose
        private Double egfrreading;
        /**
         * HAL "_links" block using the PatientTemplateBean.Links type.
         */
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;

        public String getKidneyFunctionTrackerId() {
            return kidneyFunctionTrackerId;
        }

        public void setKidneyFunctionTrackerId(String kidneyFunctionTrackerId) {
            this.kidneyFunctionTrackerId = kidneyFunctionTrackerId;
        }

        public String getFamilyMemberId() {
            return familyMemberId;
        }

        public void setFamilyMemberId(String familyMemberId) {
            this.familyMemberId = familyMemberId;
        }

        public Double getSerumCreatinineReading() {
            return serumCreatinineReading;
        }

        public void setSerumCreatinineReading(Double serumCreatinineReading) {
            this.serumCreatinineReading = serumCreatinineReading;
        }

        public Double getBloodUreaNitrogenReading() {
            return bloodUreaNitrogenReading;
        }

        public void setBloodUreaNitrogenReading(Double bloodUreaNitrogenReading) {
            this.bloodUreaNitrogenReading = bloodUreaNitrogenReading;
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

        public Double getEgfrreading() {
            return egfrreading;
        }

        public void setEgfrreading(Double egfrreading) {
            this.egfrreading = egfrreading;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }
    }
}
