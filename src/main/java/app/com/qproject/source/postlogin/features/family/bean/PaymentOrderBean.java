/*
 * Holds the plan id and price, both as strings, for PaymentInterface.getOrderId; it is sent as the
 * request body, so the field names become the JSON keys.
 */
package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

public class PaymentOrderBean implements Serializable {

    public String getPrimePlanId() {
        return primePlanId;
    }

    public void setPrimePlanId(String primePlanId) {
        this.primePlanId = primePlanId;
    }

    String primePlanId;

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    String purchasePrice;

}
