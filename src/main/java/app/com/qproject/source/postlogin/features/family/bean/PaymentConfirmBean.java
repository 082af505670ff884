package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

/**
 * Request body for verifying a Prime payment: the ids and signature Razorpay's checkout returns.
 */
public class PaymentConfirmBean implements Serializable {

    private String razorpayOrderId;
    private String razorpayPaymentId;
    private String razorpaySignature;

    public void setRazorpayOrderId(String razorpayOrderId) {
        this.razorpayOrderId = razorpayOrderId;
    }

    public void setRazorpayPaymentId(String razorpayPaymentId) {
        this.razorpayPaymentId = razorpayPaymentId;
    }

    public void setRazorpaySignature(String razorpaySignature) {
        this.razorpaySignature = razorpaySignature;
    }
}
