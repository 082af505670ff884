/*
 * Models a paged list of question-and-answer records. The records sit in an _embedded object under
 * the questionAnswerResourceList key, while paging data and per-record links reuse the Page and
 * Links types from PatientTemplateBean. Gson fills every field by its @SerializedName key, and
 * callers reach the records through getEmbedded().getQuestionAnswerResourceList(). A single
 * QuestionAnswerResourceList is also the reply to creating a question, which NewQuestionFragment
 * detects by type.
 */
package app.com.qproject.source.postlogin.features.queries.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QueryListBean {

    /**
     * Left null when the body has no _embedded key, so callers must check it before reading the
     * list.
     */
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    /**
     * Paging data is parsed with PatientTemplateBean's Page type, so any change to that class
     * changes this parse too.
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
     * Inner wrapper for the _embedded object; its only content is the record list.
     */
    public class Embedded {

        @SerializedName("questionAnswerResourceList")
        @Expose
        private List<QuestionAnswerResourceList> questionAnswerResourceList = null;

        public List<QuestionAnswerResourceList> getQuestionAnswerResourceList() {
            return questionAnswerResourceList;
        }

        public void setQuestionAnswerResourceList(List<QuestionAnswerResourceList> questionAnswerResourceList) {
            this.questionAnswerResourceList = questionAnswerResourceList;
        }

    }

    /**
     * One question with its answer fields. Because it is static, Gson can build it without an
     * outer instance, and implementing Serializable lets it go into a Bundle with putSerializable.
     */
    public static class QuestionAnswerResourceList implements Serializable {

        @SerializedName("answer")
        @Expose
        private String answer;
        @SerializedName("answerDate")
        @Expose
        private Long answerDate;
        @SerializedName("doctorId")
        @Expose
        private String doctorId;
        @SerializedName("indiClinicId")
        @Expose
        private String indiClinicId;
        /**
         * With Java serialization, a non-null links value must itself be Serializable or writing
         * this record throws NotSerializableException.
         */
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;
        @SerializedName("parentPatientId")
        @Expose
        private String parentPatientId;
        @SerializedName("patientMobileNumber")
        @Expose
        private Long patientMobileNumber;
        @SerializedName("patientName")
        @Expose
        private String patientName;
        @SerializedName("question")
        @Expose
        private String question;
        /**
         * The request bean has no such field, so this id exists only in server replies parsed into
         * this class.
         */
        @SerializedName("questionAnswerId")
        @Expose
        private String questionAnswerId;
        /**
         * Like answerDate, this is a boxed Long, so a missing value reads as null and unboxing it
         * into a long throws NullPointerException.
         */
        @SerializedName("questionDate")
        @Expose
        private Long questionDate;

        public String getIndiClinicId() {
            return indiClinicId;
        }

        public void setIndiClinicId(String indiClinicId) {
            this.indiClinicId = indiClinicId;
        }

        public String getQuestionAnswerId() {
            return questionAnswerId;
        }

        public void setQuestionAnswerId(String questionAnswerId) {
            this.questionAnswerId = questionAnswerId;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public Long getPatientMobileNumber() {
            return patientMobileNumber;
        }

        public void setPatientMobileNumber(Long patientMobileNumber) {
            this.patientMobileNumber = patientMobileNumber;
        }

        public String getParentPatientId() {
            return parentPatientId;
        }

        public void setParentPatientId(String parentPatientId) {
            this.parentPatientId = parentPatientId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public Long getQuestionDate() {
            return questionDate;
        }

        public void setQuestionDate(Long questionDate) {
            this.questionDate = questionDate;
        }

        public Long getAnswerDate() {
            return answerDate;
        }

        public void setAnswerDate(Long answerDate) {
            this.answerDate = answerDate;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

    }
}
