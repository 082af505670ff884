/*
 * Holds one booking shown on the home landing screen: member names, formatted slot date, booking
 * and slot statuses, doctor, entity and queue details, and a custom-booking flag. It has the same
 * field set as HomePatientBookingList and adds a toString for logging. Every setter stores its
 * value as given, and no field is derived from another, so related fields can disagree if the
 * source sends them that way.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

public class HomeLandingRespons implements Serializable {

  private String bookedFamilyMemberFirstName;

  private String bookedFamilyMemberLastName;

  private String bookingSlotDateAsFormattedStringPerIST;

  /**
   * bookingStatus, businessSlotStatus and slotStatusDisplayName are three separate strings; no
   * accessor keeps them consistent.
   */
  private String bookingStatus;

  private String businessSlotStatus;

  /**
   * Kept as a string identifier; nothing here parses it.
   */
  private String dailyBookingSlotId;

  /**
   * May be null. WaitlistBokingAdapter shows an entity-and-queue label when the equivalent field
   * is null, so a reader of this bean needs the same check.
   */
  private String doctorFullName;

  private String entityName;

  private String patientBookingRequestId;

  private String queueName;

  /**
   * Compared case-insensitively against "DOCTOR" by WaitlistBokingAdapter on its own bean; stored
   * here exactly as received.
   */
  private String queueWithType;

  private String relationName;

  private String slotStatusDisplayName;
  /**
   * A primitive, so it defaults to false when never set.
   */
  private boolean customBookingFlag;

  /**
   * With the "is" prefix, bean-style tools see a property named customBookingFlag.
   */
  public boolean isCustomBookingFlag() {
    return customBookingFlag;
  }

  public void setCustomBookingFlag(boolean customBookingFlag) {
    this.customBookingFlag = customBookingFlag;
  }



  public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
    this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
  }

  public String getBookedFamilyMemberFirstName() {
    return bookedFamilyMemberFirstName;
  }

  public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
    this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
  }

  public String getBookedFamilyMemberLastName() {
    return bookedFamilyMemberLastName;
  }

  /**
   * Takes text that is already formatted; no date handling happens here.
   */
  public void setBookingSlotDateAsFormattedStringPerIST(
      String bookingSlotDateAsFormattedStringPerIST) {
    this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
  }

  public String getBookingSlotDateAsFormattedStringPerIST() {
    return bookingSlotDateAsFormattedStringPerIST;
  }

  public void setBookingStatus(String bookingStatus) {
    this.bookingStatus = bookingStatus;
  }

  public String getBookingStatus() {
    return bookingStatus;
  }

  public void setBusinessSlotStatus(String businessSlotStatus) {
    this.businessSlotStatus = businessSlotStatus;
  }

  public String getBusinessSlotStatus() {
    return businessSlotStatus;
  }

  public void setDailyBookingSlotId(String dailyBookingSlotId) {
    this.dailyBookingSlotId = dailyBookingSlotId;
  }

  public String getDailyBookingSlotId() {
    return dailyBookingSlotId;
  }

  public void setDoctorFullName(String doctorFullName) {
    this.doctorFullName = doctorFullName;
  }

  public String getDoctorFullName() {
    return doctorFullName;
  }

  public void setEntityName(String entityName) {
    this.entityName = entityName;
  }

  public String getEntityName() {
    return entityName;
  }

  public void setPatientBookingRequestId(String patientBookingRequestId) {
    this.patientBookingRequestId = patientBookingRequestId;
  }

  public String getPatientBookingRequestId() {
    return patientBookingRequestId;
  }

  public void setQueueName(String queueName) {
    this.queueName = queueName;
  }

  public String getQueueName() {
    return queueName;
  }

  public void setQueueWithType(String queueWithType) {
    this.queueWithType = queueWithType;
  }

  public String getQueueWithType() {
    return queueWithType;
  }

  public void setRelationName(String relationName) {
    this.relationName = relationName;
  }

  public String getRelationName() {
    return relationName;
  }

  public void setSlotStatusDisplayName(String slotStatusDisplayName) {
    this.slotStatusDisplayName = slotStatusDisplayName;
  }

  public String getSlotStatusDisplayName() {
    return slotStatusDisplayName;
  }

  /**
   * Prints every field in declaration order. Strings are wrapped in single quotes, so an unset one
   * shows as 'null', and the flag is printed bare, for example customBookingFlag=false.
   */
  @Override
  public String
  toString() {
    return

        "HomePatientBookingList{" +
            "bookedFamilyMemberFirstName='" + bookedFamilyMemberFirstName + '\'' +
            ", bookedFamilyMemberLastName='" + bookedFamilyMemberLastName + '\'' +
            ", bookingSlotDateAsFormattedStringPerIST='" + bookingSlotDateAsFormattedStringPerIST + '\'' +
            ", bookingStatus='" + bookingStatus + '\'' +
            ", businessSlotStatus='" + businessSlotStatus + '\'' +
            ", dailyBookingSlotId='" + dailyBookingSlotId + '\'' +
            ", doctorFullName='" + doctorFullName + '\'' +
            ", entityName='" + entityName + '\'' +
            ", patientBookingRequestId='" + patientBookingRequestId + '\'' +
            ", queueName='" + queueName + '\'' +
            ", queueWithType='" + queueWithType + '\'' +
            ", relationName='" + relationName + '\'' +
            ", slotStatusDisplayName='" + slotStatusDisplayName + '\'' +
            ", customBookingFlag=" + customBookingFlag +
            "}";
  }
}
