/*
 * Holds one consultation entry as listed by the active-consultations screen, with a getter and
 * setter for each field and no other logic. It is Serializable so the whole entry can be placed in
 * a fragment Bundle and passed to the chat screen as an argument.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * changing fields makes earlier serialized copies unreadable.
 */
public class ConsultationModel implements Serializable {

    private String chatPaymentId;
    private String chatStatus;
    private String doctorId;
    /**
     * Mobile numbers are boxed Long values, so a field missing from the source stays null, and
     * unboxing it into a long throws NullPointerException.
     */
    private Long doctorMobileNumber;
    private String doctorName;
    private String entityId;
    /**
     * Ids are plain strings with no format checks, so compare them with equals.
     */
    private String patientId;
    private Long patientMobileNumber;
    private String patientName;
    private String paymentMode;
    private String paymentStatus;
    private String queueId;
    /**
     * The amount and the transaction date are also boxed and can be null. The amount is a whole
     * number with no fractional part.
     */
    private Long totalAmount;
    private Long transactionDate;

    public String getChatPaymentId() {
        return chatPaymentId;
    }

    public void setChatPaymentId(String chatPaymentId) {
        this.chatPaymentId = chatPaymentId;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public Long getDoctorMobileNumber() {
        return doctorMobileNumber;
    }

    public void setDoctorMobileNumber(Long doctorMobileNumber) {
        this.doctorMobileNumber = doctorMobileNumber;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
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

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Long transactionDate) {
        this.transactionDate = transactionDate;
    }
}
