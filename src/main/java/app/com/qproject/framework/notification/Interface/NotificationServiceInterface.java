/*
 * Retrofit 1 service description for registering a device for push notifications. Retrofit builds
 * the implementation from these annotations.
 */
package app.com.qproject.framework.notification.Interface;

import app.com.qproject.framework.notification.Bean.PushNotificationRegistrationRequestBean;
import app.com.qproject.source.postlogin.features.Home.bean.NotificationResponseBean;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit call that registers this device for the clinic's push notifications.
 */
public interface NotificationServiceInterface {

    /**
     * appId and userQupId are filled into the path, and the bean is sent as the body. Because the
     * method returns void and takes a Callback last, Retrofit runs it asynchronously and reports
     * the result to that callback.
     */
    @POST("/notification-service/push-notification/register/{appId}/{userQupId}")
    void regsiterForPushNotification(@Path("appId") String appId,
                                     @Path("userQupId") String userQupId,
                                     @Body PushNotificationRegistrationRequestBean registrationRequestBean,
                                     Callback<NotificationResponseBean> callback);
}
