/*
 * Carries the fields of a checkup query: the parent patient id, mobile number and app id, with
 * optional start and end dates. All values are plain strings, and nothing checks their format or
 * whether the date range is in order.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

public class CheckupRequestBean implements Serializable {

  private String parentPatientId;
  private String patientMobileNumber;
  private String endDate;
  private String startDate;
  private String indiClinicAppId;


  /**
   * Fills only the three identifying fields; startDate and endDate stay null until their setters
   * are called.
   */
  public CheckupRequestBean(String patientId, String mobileNumber, String id) {
    this.parentPatientId = patientId;
    this.patientMobileNumber = mobileNumber;
    this.indiClinicAppId = id;
  }

  public String getIndiClinicAppId() {
    return indiClinicAppId;
  }

  public void setIndiClinicAppId(String indiClinicAppId) {
    this.indiClinicAppId = indiClinicAppId;
  }

  /**
   * Leaves every field null, for callers that fill the bean through setters.
   */
  public CheckupRequestBean() {
  }

  public String getParentPatientId() {
    return parentPatientId;
  }

  public void setParentPatientId(String parentPatientId) {
    this.parentPatientId = parentPatientId;
  }

  public String getPatientMobileNumber() {
    return patientMobileNumber;
  }

  public void setPatientMobileNumber(String patientMobileNumber) {
    this.patientMobileNumber = patientMobileNumber;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }
}
