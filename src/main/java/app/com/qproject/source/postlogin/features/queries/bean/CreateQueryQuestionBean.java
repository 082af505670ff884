/*
 * Holds the body sent when a patient asks a doctor a new question. Gson maps each private field to
 * the JSON key named in its @SerializedName, and @Expose marks it for serialization when Gson is
 * set to honor that annotation. NewQuestionFragment fills it through the setters and passes it to
 * createQuestion, leaving answer and answerDate unset.
 */
package app.com.qproject.source.postlogin.features.queries.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateQueryQuestionBean {

    /**
     * answer and answerDate use the same keys as the reply record in QueryListBean; the question
     * flow in NewQuestionFragment never sets them, so they stay null there.
     */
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
    @SerializedName("parentPatientId")
    @Expose
    private String parentPatientId;
    /**
     * Boxed Long, so an unset number stays null; NewQuestionFragment fills it by parsing a cached
     * string with Long.valueOf.
     */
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
     * Epoch milliseconds; NewQuestionFragment stores DateTime.now().getMillis() here at send time.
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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Long getAnswerDate() {
        return answerDate;
    }

    public void setAnswerDate(Long answerDate) {
        this.answerDate = answerDate;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public Long getPatientMobileNumber() {
        return patientMobileNumber;
    }

    public void setPatientMobileNumber(Long patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Long getQuestionDate() {
        return questionDate;
    }

    public void setQuestionDate(Long questionDate) {
        this.questionDate = questionDate;
    }
}
