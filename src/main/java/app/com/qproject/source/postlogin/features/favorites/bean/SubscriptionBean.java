/*
 * Serializable holder for one user's subscription details: nine text fields and a boolean flag,
 * each read and written through its own plain getter and setter. No setter checks or converts its
 * input, so every value is kept exactly as given, null included. The class stores data only;
 * whatever decides what the values mean lives in the code that fills or reads the bean.
 */
package app.com.qproject.source.postlogin.features.favorites.bean;

import java.io.Serializable;

public class SubscriptionBean implements Serializable {

    /**
     * All ten of these fields are plain Strings, including the count of free bookings and the four
     * date fields, so nothing here parses them; a caller needing a number or a date must convert
     * the string itself and handle null or malformed text.
     */
    String appSubscriptionType,userPlanMappingId,mappedAppUserid,noOfFreeBookingsAllowed,planPurchaseStage,earlyBirdOfferExpiryDate,primePlanId,primePlanName,primePlanStartDate,primePlanExpiryDate;
    /**
     * The only non-text field; as an unset primitive it reads false until setActivePrimeUser is
     * called.
     */
    boolean activePrimeUser;

    public String getAppSubscriptionType() {
        return appSubscriptionType;
    }

    public void setAppSubscriptionType(String appSubscriptionType) {
        this.appSubscriptionType = appSubscriptionType;
    }

    public String getUserPlanMappingId() {
        return userPlanMappingId;
    }

    public void setUserPlanMappingId(String userPlanMappingId) {
        this.userPlanMappingId = userPlanMappingId;
    }

    public String getMappedAppUserid() {
        return mappedAppUserid;
    }

    public void setMappedAppUserid(String mappedAppUserid) {
        this.mappedAppUserid = mappedAppUserid;
    }

    /**
     * Returns the count as text exactly as stored, so it may be null or not numeric.
     */
    public String getNoOfFreeBookingsAllowed() {
        return noOfFreeBookingsAllowed;
    }

    public void setNoOfFreeBookingsAllowed(String noOfFreeBookingsAllowed) {
        this.noOfFreeBookingsAllowed = noOfFreeBookingsAllowed;
    }

    public String getPlanPurchaseStage() {
        return planPurchaseStage;
    }

    public void setPlanPurchaseStage(String planPurchaseStage) {
        this.planPurchaseStage = planPurchaseStage;
    }

    /**
     * Like the other date getters, this returns raw text with no format enforced here.
     */
    public String getEarlyBirdOfferExpiryDate() {
        return earlyBirdOfferExpiryDate;
    }

    public void setEarlyBirdOfferExpiryDate(String earlyBirdOfferExpiryDate) {
        this.earlyBirdOfferExpiryDate = earlyBirdOfferExpiryDate;
    }

    public String getPrimePlanId() {
        return primePlanId;
    }

    public void setPrimePlanId(String primePlanId) {
        this.primePlanId = primePlanId;
    }

    public String getPrimePlanName() {
        return primePlanName;
    }

    public void setPrimePlanName(String primePlanName) {
        this.primePlanName = primePlanName;
    }

    public String getPrimePlanStartDate() {
        return primePlanStartDate;
    }

    public void setPrimePlanStartDate(String primePlanStartDate) {
        this.primePlanStartDate = primePlanStartDate;
    }

    public String getPrimePlanExpiryDate() {
        return primePlanExpiryDate;
    }

    public void setPrimePlanExpiryDate(String primePlanExpiryDate) {
        this.primePlanExpiryDate = primePlanExpiryDate;
    }

    public boolean isActivePrimeUser() {
        return activePrimeUser;
    }

    public void setActivePrimeUser(boolean activePrimeUser) {
        this.activePrimeUser = activePrimeUser;
    }
}
