/*
 * Serializable holder for a user's plan offer: the array of ApplicablePlan options, a free-booking
 * count, early-bird eligibility and offer-expiry text, and identifier and purchase-stage strings.
 * It only stores and returns values. No field is parsed or validated, so the expiry date and stage
 * stay as whatever text was set.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.bean;

import java.io.Serializable;

public class SubscriptionPlan implements Serializable
{
    /**
     * Serializing a SubscriptionPlan also serializes this array and each ApplicablePlan in it,
     * including their Link arrays.
     */
    private ApplicablePlan [] applicablePlans;

    private String earlyBirdOfferExpiryDate;

    private String mappedAppUserid;

    private int noOfFreeBookingsAllowed;

    private String planPurchaseStage;

    private boolean userEarlyBirdApplicable;

    private String userPlanMappingId;

    /**
     * Keeps the given array reference, so setPlanSelected calls made on elements obtained from
     * getApplicablePlans change the plans held here.
     */
    public void setApplicablePlans(ApplicablePlan[] applicablePlans){
        this.applicablePlans = applicablePlans;
    }
    public ApplicablePlan[] getApplicablePlans(){
        return this.applicablePlans;
    }
    public void setEarlyBirdOfferExpiryDate(String earlyBirdOfferExpiryDate){
        this.earlyBirdOfferExpiryDate = earlyBirdOfferExpiryDate;
    }
    public String getEarlyBirdOfferExpiryDate(){
        return this.earlyBirdOfferExpiryDate;
    }
    public void setMappedAppUserid(String mappedAppUserid){
        this.mappedAppUserid = mappedAppUserid;
    }
    public String getMappedAppUserid(){
        return this.mappedAppUserid;
    }
    public void setNoOfFreeBookingsAllowed(int noOfFreeBookingsAllowed){
        this.noOfFreeBookingsAllowed = noOfFreeBookingsAllowed;
    }
    public int getNoOfFreeBookingsAllowed(){
        return this.noOfFreeBookingsAllowed;
    }
    public void setPlanPurchaseStage(String planPurchaseStage){
        this.planPurchaseStage = planPurchaseStage;
    }
    public String getPlanPurchaseStage(){
        return this.planPurchaseStage;
    }
    public void setUserEarlyBirdApplicable(boolean userEarlyBirdApplicable){
        this.userEarlyBirdApplicable = userEarlyBirdApplicable;
    }
    public boolean isUserEarlyBirdApplicable(){
        return this.userEarlyBirdApplicable;
    }
    public void setUserPlanMappingId(String userPlanMappingId){
        this.userPlanMappingId = userPlanMappingId;
    }
    public String getUserPlanMappingId(){
        return this.userPlanMappingId;
    }
}
