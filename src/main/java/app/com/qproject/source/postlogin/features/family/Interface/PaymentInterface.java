/*
 * Declares the callback-style Retrofit endpoints for paying for a clinic subscription through
 * Razorpay or Paytm and for starting a chat payment. Each method returns nothing; its result
 * arrives later through the Callback parameter. The subscription calls all share two path keys,
 * indiClinicAppId and appUserId, so initiate, verify and cancel must use the same pair for one
 * purchase. The chat-payment calls are keyed by a payment id and the total amount instead.
 */
package app.com.qproject.source.postlogin.features.family.Interface;

import app.com.qproject.source.postlogin.features.family.bean.PaymentConfirmBean;
import app.com.qproject.source.postlogin.features.family.bean.PaymentOrderBean;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface PaymentInterface {

    /**
     * Starts a Razorpay subscription payment from the plan and price in the body; the reply is
     * left as a loose Gson map rather than a typed bean.
     */
    @POST("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/razorpay/payment/initiate/{appUserId}")
    public void getOrderId(@Path("indiClinicAppId")String indiClinicAppId, @Path("appUserId")String appUserId, @Body PaymentOrderBean orderBean, Callback<LinkedTreeMap> orderIdCallback);

    /**
     * The first argument fills the chatPaymentId path segment even though its parameter is named
     * indiClinicAppId.
     */
    @POST("/userauth/subscription/razorpay/chat-payment/initiate/{chatPaymentId}/{totalAmount}")
    public void getRazorPayOrderId(@Path("chatPaymentId")String indiClinicAppId, @Path("totalAmount")Double totalAmount, Callback<LinkedTreeMap> orderIdCallback);

    /**
     * Sends the Razorpay confirmation details and receives the resulting subscription.
     */
    @POST("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/razorpay/payment/verify/{appUserId}")
    public void verifyPayment(@Path("indiClinicAppId")String indiClinicAppId, @Path("appUserId")String appUserId,@Body PaymentConfirmBean confirmBean, Callback<SubscriptionBean> callback);

    /**
     * PUT with no body; only the two path keys identify which pending payment to cancel.
     */
    @PUT("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/payment/cancel/{appUserId}")
    public void cancelOrder(@Path("indiClinicAppId")String indiClinicAppId, @Path("appUserId")String appUserId, Callback<SubscriptionBean> callback);

    /**
     * The Paytm result is forwarded as a raw string map instead of a typed bean.
     */
    @POST("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/paytm/payment/verify/{appUserId}")
    public void confirmPaytmPayment(@Path("indiClinicAppId")String indiClinicAppId, @Path("appUserId")String appUserId, @Body HashMap<String, String> paymentMap, Callback<SubscriptionBean> callback);

    /**
     * The Paytm order parameters, checksum included, for a consultation's chat payment.
     */
    @POST("/userauth/subscription/paytm/chat-payment/initiate/{chatPaymentId}/{totalAmount}")
    public void getPaytmChatOrder(@Path("chatPaymentId")String chatPaymentId, @Path("totalAmount")Double totalAmount, Callback<HashMap<String, String>> orderCallback);
}
