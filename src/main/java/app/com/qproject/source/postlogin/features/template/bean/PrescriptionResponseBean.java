/*
 * Models a paged list response of patient prescriptions: the "_embedded" object wraps the list of
 * prescription records, and "page" carries paging data, both reusing types nested in
 * PatientTemplateBean. Gson fills the fields by their serialized names, and a key missing from the
 * JSON leaves its field null. The prescription fragment reads the list through getEmbedded() and
 * the page count through getPage(), and treats a null embedded object as an empty page.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrescriptionResponseBean {

    /**
     * Null when the JSON has no "_embedded" key, so callers must check it before reaching for the
     * list.
     */
    @Expose
    @SerializedName("_embedded")
    private Embedded embedded;
    /**
     * Paging data; the prescription fragment reads getTotalPages() from it to decide whether more
     * pages follow.
     */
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
     * One prescription record as sent by the server; numeric and boolean fields are boxed types,
     * so each is null, not zero or false, when its key is absent.
     */
    public static class PatientPrescriptionResourceList {

        @Expose
        @SerializedName("entityId")
        private String entityId;
        /**
         * The fragment only checks this for null and for the text after its last dot, which picks
         * the PDF or image viewer; the file itself is fetched by prescriptionId.
         */
        @Expose
        @SerializedName("s3PrescriptionPath")
        private String s3PrescriptionPath;
        /**
         * Kept as the boxed Long taken straight from the JSON number; no conversion is done here.
         */
        @Expose
        @SerializedName("prescriptionDate")
        private Long prescriptionDate;
        @Expose
        @SerializedName("shareToPatient")
        private Boolean shareToPatient;
        @Expose
        @SerializedName("uploadedBy")
        private String uploadedBy;
        /**
         * Used by the fragment to build the file URL and as the key of the delete request.
         */
        @Expose
        @SerializedName("prescriptionId")
        private String prescriptionId;
        /**
         * Passed to the PDF viewer as its title.
         */
        @Expose
        @SerializedName("documentType")
        private String documentType;
        @Expose
        @SerializedName("doctorName")
        private String doctorName;
        @Expose
        @SerializedName("_links")
        private PatientTemplateBean.Links links;

        @Expose
        @SerializedName("doctorId")
        private String doctorId;

        /**
         * A Long cannot keep leading zeros, so the number is held exactly as the JSON numeric
         * value.
         */
        @Expose
        @SerializedName("mobileNumber")
        private Long mobileNumber;

        @Expose
        @SerializedName("patientName")
        private String patientName;
        /**
         * Kept apart from doctorName; the two are filled independently from their own JSON keys.
         */
        @Expose
        @SerializedName("unRegisteredDoctorName")
        private String unRegisteredDoctorName;

        public String getUnRegisteredDoctorName() {
            return unRegisteredDoctorName;
        }

        public void setUnRegisteredDoctorName(String unRegisteredDoctorName) {
            this.unRegisteredDoctorName = unRegisteredDoctorName;
        }

        public String getDocumentType() {
            return documentType;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDocumentType(String documentType) {
            this.documentType = documentType;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public void setPrescriptionId(String prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public String getUploadedBy() {
            return uploadedBy;
        }

        public void setUploadedBy(String uploadedBy) {
            this.uploadedBy = uploadedBy;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public Long getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(Long mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public Boolean getShareToPatient() {
            return shareToPatient;
        }

        public void setShareToPatient(Boolean shareToPatient) {
            this.shareToPatient = shareToPatient;
        }

        public Long getPrescriptionDate() {
            return prescriptionDate;
        }

        public void setPrescriptionDate(Long prescriptionDate) {
            this.prescriptionDate = prescriptionDate;
        }

        public String getS3PrescriptionPath() {
            return s3PrescriptionPath;
        }

        public void setS3PrescriptionPath(String s3PrescriptionPath) {
            this.s3PrescriptionPath = s3PrescriptionPath;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

    }

    /**
     * Wrapper matching the "_embedded" JSON object; it is a non-static inner class, so creating
     * one in Java code needs an enclosing PrescriptionResponseBean instance.
     */
    public class Embedded {

        /**
         * Starts null and stays null if the key is missing; the fragment hands this list straight
         * to its adapter.
         */
        @SerializedName("patientPrescriptionResourceList")
        @Expose
        private List<PatientPrescriptionResourceList> patientPrescriptionResourceList = null;


        public List<PatientPrescriptionResourceList> getPatientPrescriptionResourceList() {
            return patientPrescriptionResourceList;
        }

        public void setPatientPrescriptionResourceList(List<PatientPrescriptionResourceList> patientPrescriptionResourceList) {
            this.patientPrescriptionResourceList = patientPrescriptionResourceList;
        }


    }
}
