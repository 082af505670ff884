/*
 * Holds one page of weight readings as Gson maps it from a paged response: an "_embedded" object
 * that wraps the list of readings, and a "page" block whose type comes from PatientTemplateBean.
 * The nested reading class is Serializable, so a single reading can be put in a Bundle on its own.
 * The weight bottom sheet reads it from its "record" argument and uses its getters to prefill the
 * edit form.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeightRecordListBean {

    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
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
     * Holds only the readings list, which stays null when the response has no such array, so
     * callers must check it before iterating.
     */
    public class Embedded {

        @SerializedName("weightTrackerResourceList")
        @Expose
        private List<WeightTrackerResourceList> weightTrackerResourceList = null;

        public List<WeightTrackerResourceList> getWeightTrackerResourceList() {
            return weightTrackerResourceList;
        }

        public void setWeightTrackerResourceList(List<WeightTrackerResourceList> weightTrackerResourceList) {
            this.weightTrackerResourceList = weightTrackerResourceList;
        }

    }
    /**
     * Static and Serializable so one reading can travel in a Bundle without its enclosing page;
     * the weight sheet uses its id for updates and its weight and date to prefill the form.
     */
    public static class WeightTrackerResourceList implements Serializable {

        @SerializedName("weightTrackerId")
        @Expose
        private String weightTrackerId;
        @SerializedName("familyMemberId")
        @Expose
        private String familyMemberId;
        /**
         * Boxed types let an absent value stay null rather than become 0.
         */
        @SerializedName("weightInKg")
        @Expose
        private Double weightInKg;
        /**
         * Passed to Utils.getHealthRecordDate to fill the date field when a reading is edited.
         */
        @SerializedName("readingData")
        @Expose
        private Long readingDate;
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;

        public String getWeightTrackerId() {
            return weightTrackerId;
        }

        public void setWeightTrackerId(String weightTrackerId) {
            this.weightTrackerId = weightTrackerId;
        }

        public String getFamilyMemberId() {
            return familyMemberId;
        }

        public void setFamilyMemberId(String familyMemberId) {
            this.familyMemberId = familyMemberId;
        }

        public Double getWeightInKg() {
            return weightInKg;
        }

        public void setWeightInKg(Double weightInKg) {
            this.weightInKg = weightInKg;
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
