/*
 * Models a paged list response of billing receipts, in the same shape as the prescription
 * response: "_embedded" wraps the receipt list, and "page" carries paging data typed as
 * PatientTemplateBean.Page. Gson fills fields by their serialized names, and any key missing from
 * the JSON leaves its field null, so callers must null-check getEmbedded() before reading the
 * list.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReceiptResponseBean {
    @Expose
    @SerializedName("_embedded")
    private Embedded embedded;
    @Expose
    @SerializedName("page")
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
     * One receipt record. It implements Serializable so it can be written with Java serialization,
     * for example into a Bundle, but that succeeds only if its links value is itself serializable
     * or null; the outer response class is not Serializable.
     */
    public static class BillingReceiptResourceList implements Serializable {

        @Expose
        @SerializedName("s3Path")
        private String s3Path;
        /**
         * Boxed Long, so it is null when absent and cannot hold leading zeros.
         */
        @Expose
        @SerializedName("patientMobileNumber")
        private Long patientMobileNumber;
        @Expose
        @SerializedName("patientName")
        private String patientName;
        @Expose
        @SerializedName("doctorId")
        private String doctorId;
        @Expose
        @SerializedName("receiptId")
        private String receiptId;
        @Expose
        @SerializedName("receiptName")
        private String receiptName;
        @Expose
        @SerializedName("_links")
        private PatientTemplateBean.Links links;

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getReceiptName() {
            return receiptName;
        }

        public void setReceiptName(String receiptName) {
            this.receiptName = receiptName;
        }

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public Long getPatientMobileNumber() {
            return patientMobileNumber;
        }

        public void setPatientMobileNumber(Long patientMobileNumber) {
            this.patientMobileNumber = patientMobileNumber;
        }

        public String getS3Path() {
            return s3Path;
        }

        public void setS3Path(String s3Path) {
            this.s3Path = s3Path;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

    }

    /**
     * Non-static inner wrapper for the "_embedded" object; constructing it in Java needs an
     * enclosing ReceiptResponseBean.
     */
    public class Embedded {
        /**
         * Starts null and remains null unless the JSON supplies the key.
         */
        @Expose
        @SerializedName("billingReceiptResourceList")
        private List<BillingReceiptResourceList> billingReceiptResourceList = null;

        public List<BillingReceiptResourceList> getBillingReceiptResourceList() {
            return billingReceiptResourceList;
        }

        public void setBillingReceiptResourceList(List<BillingReceiptResourceList> billingReceiptResourceList) {
            this.billingReceiptResourceList = billingReceiptResourceList;
        }


    }
}
