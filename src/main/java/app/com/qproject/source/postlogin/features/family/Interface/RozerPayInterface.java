package app.com.qproject.source.postlogin.features.family.Interface;

import com.razorpay.PaymentData;

/**
 * Receives the Razorpay checkout result that QupHomeActivity gets as the checkout's listener; the
 * screen that opened the checkout registers itself with setmRozerPayInterface.
 */
public interface RozerPayInterface {

    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
