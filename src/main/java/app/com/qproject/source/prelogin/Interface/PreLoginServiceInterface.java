/*
 * Declares the Retrofit endpoints used before and around sign-in. Every method is asynchronous and
 * reports through its Callback, which the callers shown here pass as their network manager. Path
 * parameters fill the braces in each URL, so signinUser puts the mobile number into
 * /userauth/users/signin/{mobileNumber} and sends the requested role as the request body.
 */
package app.com.qproject.source.prelogin.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.PayTmRequestBean;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.purchase.fragment.bean.SubscriptionPlan;
import app.com.qproject.source.prelogin.bean.AccoladesResponseBean;
import app.com.qproject.source.prelogin.bean.ContactResponseBean;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;
import app.com.qproject.source.prelogin.bean.OTPResponseBean;
import app.com.qproject.source.prelogin.bean.OtpSubmitResponseBean;
import app.com.qproject.source.prelogin.bean.SignInRequestBean;
import app.com.qproject.source.prelogin.bean.SignInResponseBean;
import app.com.qproject.source.prelogin.bean.SignupRequestResponseBean;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Retrofit calls for sign-in and sign-up, and the account calls made with them: languages,
 * contacts and the clinic subscription.
 */
public interface PreLoginServiceInterface {

    @GET("/master-service/master/common/accolades/active")
    void getActiveAccolades(Callback<ArrayList<AccoladesResponseBean>> callback);

    /**
     * An unregistered number fails with error code AT002.
     */
    @POST("/userauth/users/signin/{mobileNumber}")
    void signinUser(@Path("mobileNumber") String mobileNumber,
                    @Body SignInRequestBean signInRequestBean,
                    Callback<SignInResponseBean> callback);

    /**
     * LanguageSelectionFragment uses this list, and its onSuccess only accepts a non-empty one.
     */
    @GET("/master-service/master/common/languages")
    void getLanguageList(Callback<ArrayList<LanguageResponseBean>> callback);

    /**
     * Asks the server to send the OTP to that number again; the reply holds only a message.
     */
    @GET("/userauth/users/otp/resend/{mobileNumber}")
    void resendOTP(@Path("mobileNumber") String mobileNumber,
                   Callback<OTPResponseBean> callback);

    /**
     * The OAuth password grant: the OTP is the password. QupServiceGenerator adds the client's
     * credentials.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    void validateOtp(@FieldMap HashMap<String, String> fields,
                     Callback<OtpSubmitResponseBean> callback);

    /**
     * The same bean type is sent and returned.
     */
    @POST("/userauth/users/signup")
    void signUpUser(@Body SignupRequestResponseBean signupRequestBean,
                    Callback<SignupRequestResponseBean> callback);

    @GET("/master-service/master/common/contact-details")
    void getContactDetails(Callback<ArrayList<ContactResponseBean>> callback);

    /**
     * Both subscription reads are keyed by appId; the plans call adds the user's id as a second
     * path segment.
     */
    @GET("/master-service/subscription/my-subscription/{appId}")
    void getMySubcription(@Path("appId") String appId,
                          Callback<SubscriptionBean> callback);

    @GET("/master-service/subscription/plans/{appId}/{userQupId}")
    void getMySubcriptionPlan(@Path("appId") String appId,
                              @Path("userQupId") String userQupId,
                              Callback<SubscriptionPlan> callback);

    /**
     * The answer is an untyped map of strings rather than a bean.
     */
    @POST("/master-service/subscription/paytm/initiate/{appId}/{userQupId}")
    void initiatePaytmPayment(@Path("appId") String appId,
                              @Path("userQupId") String userQupId,
                              @Body PayTmRequestBean payTmRequestBean,
                              Callback<HashMap<String, String>> callback);

    /**
     * Changes the language of the user with that id by PUT; both ids go in the path, and no body
     * is sent.
     */
    @PUT("/userauth/users/{userQupId}/language/{languageId}")
    void getUpdateLanguage(@Path("userQupId") String userQupId,
                           @Path("languageId") String languageId,
                           Callback<?> callback);
}
