/*
 * Describes a user's subscription plan: whether the user is active, the plan's id, name and type,
 * its start, expiry and offer dates, a free-booking allowance, a purchase stage and related
 * HomeLink entries. Each field has a plain getter and setter. Nothing here computes or checks one
 * field from another; for example, activePrimeUser is not derived from the expiry date.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

public class HomePrimePlanMapping implements Serializable {

  /**
   * Set directly by its setter; nothing compares it with primePlanExpiryDate.
   */
  private boolean activePrimeUser;

  private String appSubscriptionType;

  /**
   * The expiry, start and offer dates are all stored as strings, so any date comparison needs
   * parsing elsewhere.
   */
  private String earlyBirdOfferExpiryDate;

  /**
   * Null until set; the setter keeps the caller's array reference rather than a copy.
   */
  private HomeLink[] links;

  private String mappedAppUserid;

  /**
   * A primitive int, so it reads 0 when never set. No setter rejects negative values.
   */
  private int noOfFreeBookingsAllowed;

  /**
   * A free-form string; no allowed values are enforced here.
   */
  private String planPurchaseStage;

  private String primePlanExpiryDate;

  private String primePlanId;

  private String primePlanName;

  private String primePlanStartDate;

  private String userPlanMappingId;

  public String getAppSubscriptionType() {
    return appSubscriptionType;
  }

  public void setAppSubscriptionType(String appSubscriptionType) {
    this.appSubscriptionType = appSubscriptionType;
  }

  public void setActivePrimeUser(boolean activePrimeUser){
    this.activePrimeUser=activePrimeUser;
  }

  public boolean isActivePrimeUser(){
    return activePrimeUser;
  }

  public void setEarlyBirdOfferExpiryDate(String earlyBirdOfferExpiryDate){
    this.earlyBirdOfferExpiryDate=earlyBirdOfferExpiryDate;
  }

  public String getEarlyBirdOfferExpiryDate(){
    return earlyBirdOfferExpiryDate;
  }

  /**
   * Stores the array reference given, so later edits to that array are visible through getLinks.
   */
  public void setLinks(HomeLink[] links){
    this.links=links;
  }

  public HomeLink[] getLinks(){
    return links;
  }

  public void setMappedAppUserid(String mappedAppUserid){
    this.mappedAppUserid=mappedAppUserid;
  }

  public String getMappedAppUserid(){
    return mappedAppUserid;
  }

  public void setNoOfFreeBookingsAllowed(int noOfFreeBookingsAllowed){
    this.noOfFreeBookingsAllowed=noOfFreeBookingsAllowed;
  }

  public int getNoOfFreeBookingsAllowed(){
    return noOfFreeBookingsAllowed;
  }

  public void setPlanPurchaseStage(String planPurchaseStage){
    this.planPurchaseStage=planPurchaseStage;
  }

  public String getPlanPurchaseStage(){
    return planPurchaseStage;
  }

  public void setPrimePlanExpiryDate(String primePlanExpiryDate){
    this.primePlanExpiryDate=primePlanExpiryDate;
  }

  public String getPrimePlanExpiryDate(){
    return primePlanExpiryDate;
  }

  public void setPrimePlanId(String primePlanId){
    this.primePlanId=primePlanId;
  }

  public String getPrimePlanId(){
    return primePlanId;
  }

  public void setPrimePlanName(String primePlanName){
    this.primePlanName=primePlanName;
  }

  public String getPrimePlanName(){
    return primePlanName;
  }

  public void setPrimePlanStartDate(String primePlanStartDate){
    this.primePlanStartDate=primePlanStartDate;
  }

  public String getPrimePlanStartDate(){
    return primePlanStartDate;
  }

  public void setUserPlanMappingId(String userPlanMappingId){
    this.userPlanMappingId=userPlanMappingId;
  }

  public String getUserPlanMappingId(){
    return userPlanMappingId;
  }
}
