/*
 * Holds a plan id and a purchase price for one request; the price is an int, so it holds whole
 * numbers only, and neither setter rejects null, zero or negative values.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class PayTmRequestBean implements Serializable {

    private String primePlanId;
    private int purchasePrice;

    public String getPrimePlanId() {
        return primePlanId;
    }

    public void setPrimePlanId(String primePlanId) {
        this.primePlanId = primePlanId;
    }

    public int getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(int purchasePrice) {
        this.purchasePrice = purchasePrice;
    }
}
