/*
 * Serializable holder for a plan's name, ID, validity string, early-bird flag and three int prices
 * (regular, discounted, early-bird). Each setter only stores its value and each getter returns it,
 * with no checks linking the prices or the flag; fields never set read as 0, false or null. Unlike
 * ApplicablePlan it carries no links and no selection flag.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.bean;

import java.io.Serializable;

public class SubscriptionApplicablePlan implements Serializable
{
    private int discountedPrice;

    private boolean earlyBirdPlan;

    private int earlyBirdPrice;

    private String name;

    private String planId;

    private int regularPrice;

    private String validity;

    public void setDiscountedPrice(int discountedPrice){
        this.discountedPrice = discountedPrice;
    }
    public int getDiscountedPrice(){
        return this.discountedPrice;
    }
    /**
     * The flag and earlyBirdPrice are independent fields; nothing here keeps them consistent.
     */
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
