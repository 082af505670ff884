package app.com.qproject.source.postlogin.features.Find.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.BookAppoinmentBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingOPdSlotResponse;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorBookingSlotSelectionRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.JoinWaitlistResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.ServerTimeResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.WaitlistAppoinmentBean;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingQueueMappingOutputBean;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit calls for booking a doctor's slot: the slots of a queue on a date, the queue's prepaid
 * terms, a regular or custom booking, joining the waiting list, and the server's clock. A booking
 * is answered with an empty body, which reaches the caller as a null result.
 */
public interface GetDoctorServieInterface {

    @POST("/booking-service/patient-appointment/doctor/slots-by-date")
    void getDoctorSlotsByDate(@Body DoctorBookingSlotSelectionRequestBean request, Callback<ArrayList<BookingOPdSlotResponse>> callback);

    @GET("/booking-service/prepaid-booking/queue-mapping/{queueId}")
    void getPrepaidBookingQueueMapping(@Path("queueId") String queueId, Callback<PrepaidBookingQueueMappingOutputBean> callback);

    @POST("/booking-service/patient-appointment/booking")
    void bookAppoinment(@Body BookAppoinmentBean request, Callback<Object> callback);

    @POST("/booking-service/patient-appointment/custom-booking")
    void bookCustomAppoinment(@Body BookAppoinmentBean request, Callback<Object> callback);

    @POST("/booking-service/patient-appointment/waitlist")
    void getWaitlistBooking(@Body WaitlistAppoinmentBean request, Callback<JoinWaitlistResponseBean> callback);

    @GET("/booking-service/common/server-time")
    void getServerTime(Callback<ServerTimeResponseBean> callback);
}
