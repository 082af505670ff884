/*
 * Holds one booking check result. It adds member, doctor, queue, position, status and check-in
 * fields, plus a custom-booking flag, on top of whatever ErrorBean carries. Every accessor is a
 * plain getter or setter with no validation or conversion. Being Serializable, the class writes
 * its own fields with Java serialization; the superclass state is included only if ErrorBean is
 * itself Serializable.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import app.com.qproject.framework.network.Bean.ErrorBean;

import java.io.Serializable;

public class CheckResponseBean extends ErrorBean implements Serializable {

  /**
   * Kept as a string, like currentPosition, so comparing or subtracting positions needs parsing
   * first.
   */
  private String bookPosition;
  private String bookedFamilyMemberFirstName;
  private String bookedFamilyMemberLastName;
  /**
   * Already formatted text; nothing here parses or reformats it.
   */
  private String bookingSlotDateAsFormattedStringPerIST;
  /**
   * bookingStatus and bookingStatusDisplayName are set independently; neither setter updates the
   * other.
   */
  private String bookingStatus;
  private String bookingStatusDisplayName;
  private String currentPosition;
  private String doctorFullName;
  private String relationName;
  private String checkInTime;
  private String patientBookingRequestId;
  /**
   * entityName, queueName and queueWithType are the same trio of fields that WaitlistBokingAdapter
   * combines into its doctor label.
   */
  private String entityName;
  private String queueName;
  private String queueWithType;

  /**
   * A primitive, so it reads false when the source never sets it.
   */
  private boolean customBooking;


  /**
   * The getter uses the "is" prefix, so bean-style tools see a boolean property named
   * customBooking.
   */
  public boolean isCustomBooking() {
    return customBooking;
  }

  public void setCustomBooking(boolean customBooking) {
    this.customBooking = customBooking;
  }

  /**
   * Returned as given; null when never set.
   */
  public String getPatientBookingRequestId() {
    return patientBookingRequestId;
  }

  public void setPatientBookingRequestId(String patientBookingRequestId) {
    this.patientBookingRequestId = patientBookingRequestId;
  }

  public String getQueueName() {
    return queueName;
  }

  public void setQueueName(String queueName) {
    this.queueName = queueName;
  }

  public String getEntityName() {
    return entityName;
  }

  public void setEntityName(String entityName) {
    this.entityName = entityName;
  }


  public String getQueueWithType() {
    return queueWithType;
  }

  public void setQueueWithType(String queueWithType) {
    this.queueWithType = queueWithType;
  }


  public String getBookingSlotDateAsFormattedStringPerIST() {
    return bookingSlotDateAsFormattedStringPerIST;
  }

  public void setBookingSlotDateAsFormattedStringPerIST(
      String bookingSlotDateAsFormattedStringPerIST) {
    this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
  }

  public String getBookedFamilyMemberFirstName() {
    return bookedFamilyMemberFirstName;
  }

  public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
    this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
  }

  public String getBookedFamilyMemberLastName() {
    return bookedFamilyMemberLastName;
  }

  public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
    this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
  }

  public String getBookPosition() {
    return bookPosition;
  }

  public void setBookPosition(String bookPosition) {
    this.bookPosition = bookPosition;
  }

  public String getBookingStatus() {
    return bookingStatus;
  }

  public void setBookingStatus(String bookingStatus) {
    this.bookingStatus = bookingStatus;
  }

  public String getBookingStatusDisplayName() {
    return bookingStatusDisplayName;
  }

  public void setBookingStatusDisplayName(String bookingStatusDisplayName) {
    this.bookingStatusDisplayName = bookingStatusDisplayName;
  }

  public String getCurrentPosition() {
    return currentPosition;
  }

  public void setCurrentPosition(String currentPosition) {
    this.currentPosition = currentPosition;
  }

  public String getDoctorFullName() {
    return doctorFullName;
  }

  public void setDoctorFullName(String doctorFullName) {
    this.doctorFullName = doctorFullName;
  }

  public String getRelationName() {
    return relationName;
  }

  public void setRelationName(String relationName) {
    this.relationName = relationName;
  }

  /**
   * Kept as the string received; no time parsing happens here.
   */
  public String getCheckInTime() {
    return checkInTime;
  }

  public void setCheckInTime(String checkInTime) {
    this.checkInTime = checkInTime;
  }
}
