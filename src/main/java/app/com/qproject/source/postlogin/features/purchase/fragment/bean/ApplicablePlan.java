/*
 * Serializable data holder for one purchasable plan: a name and ID, regular, discounted and
 * early-bird prices as ints, a validity string, an early-bird flag and an array of Link objects.
 * It runs no logic, and every getter returns exactly what its setter stored. Fields that were
 * never set stay at Java defaults (0, false, null).
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import java.io.Serializable;

public class ApplicablePlan implements Serializable
{
    private int discountedPrice;

    private boolean earlyBirdPlan;

    private int earlyBirdPrice;

    private Link [] links;

    private String name;

    private String planId;

    private int regularPrice;

    private String validity;

    /**
     * Selection flag kept alongside the plan data; it has no link to the price fields and starts
     * false.
     */
    private boolean planSelected;

    public boolean isPlanSelected() {
        return planSelected;
    }

    public void setPlanSelected(boolean planSelected) {
        this.planSelected = planSelected;
    }

    public void setDiscountedPrice(int discountedPrice){
        this.discountedPrice = discountedPrice;
    }
    public int getDiscountedPrice(){
        return this.discountedPrice;
    }
    public void setEarlyBirdPlan(boolean earlyBirdPlan){
        this.earlyBirdPlan = earlyBirdPlan;
    }
    public boolean isEarlyBirdPlan(){
        return this.earlyBirdPlan;
    }
    public void setEarlyBirdPrice(int earlyBirdPrice){
        this.earlyBirdPrice = earlyBirdPrice;
    }
    public int getEarlyBirdPrice(){
        return this.earlyBirdPrice;
    }
    /**
     * Stores the array reference itself, so later changes to the caller's array show through
     * getLinks; serializing this plan succeeds only if each Link held is serializable.
     */
    public void setLinks(Link[] links){
        this.links = links;
    }
    public Link[] getLinks(){
        return this.links;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setPlanId(String planId){
        this.planId = planId;
    }
    public String getPlanId(){
        return this.planId;
    }
    public void setRegularPrice(int regularPrice){
        this.regularPrice = regularPrice;
    }
    public int getRegularPrice(){
        return this.regularPrice;
    }
    public void setValidity(String validity){
        this.validity = validity;
    }
    public String getValidity(){
        return this.validity;
    }
}
