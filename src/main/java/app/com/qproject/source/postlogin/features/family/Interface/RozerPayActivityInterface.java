package app.com.qproject.source.postlogin.features.family.Interface;

/**
 * Receives the result of the prepaid booking checkout from PrepaidRazorpayActivity.
 */
public interface RozerPayActivityInterface {

    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
