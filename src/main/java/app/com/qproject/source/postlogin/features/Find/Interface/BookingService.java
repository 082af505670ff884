/*
 * Declares the Retrofit calls made after a booking is sent. Each regular-booking call has a
 * custom-booking twin at a parallel path, and the caller must use the twin that matches how the
 * booking was made. Every call is asynchronous and reports through its trailing Callback. The
 * booking's request id fills the patientBookingRequestId path segment, and the waiting-list calls
 * take the waitlist request id instead.
 */
package app.com.qproject.source.postlogin.features.Find.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CancelBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CustomTimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.TimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.WaitListResponseBean;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Retrofit calls on a booking once it is sent: whether it is saved yet (PB005 until it is), its
 * live timer details, and its cancellation; the same for a waiting-list entry.
 */
public interface BookingService {

    /**
     * Sent as POST with a body rather than GET, so the status request travels as the request body
     * and not in the URL.
     */
    @POST("/booking-service/patient-appointment/booking/status")
    void checkIfBookingSaved(@Body BookingStatusRequestBean request, Callback<BookingStatusResponseBean> callback);

    @POST("/booking-service/patient-appointment/custom-booking/status")
    void checkIfCustomBookingSaved(@Body BookingStatusRequestBean request, Callback<BookingStatusResponseBean> callback);

    /**
     * PUT with no body: the id in the path alone names the booking to cancel.
     */
    @PUT("/booking-service/patient-appointment/booking/cancel/{patientBookingRequestId}")
    void cancelBooking(@Path("patientBookingRequestId") String patientBookingRequestId, Callback<CancelBookingResponseBean> callback);

    @PUT("/booking-service/patient-appointment/custom-booking/cancel/{patientBookingRequestId}")
    void cancelCustomBooking(@Path("patientBookingRequestId") String patientBookingRequestId, Callback<CancelBookingResponseBean> callback);

    @GET("/booking-service/patient-appointment/booking/timer/{patientBookingRequestId}")
    void getBookingTimerDetails(@Path("patientBookingRequestId") String patientBookingRequestId, Callback<TimerBookingResponseBean> callback);

    /**
     * Unlike the regular timer call, the answer is parsed into CustomTimerBookingResponseBean.
     */
    @GET("/booking-service/patient-appointment/custom-booking/timer/{patientBookingRequestId}")
    void getCustomBookingTimerDetails(@Path("patientBookingRequestId") String patientBookingRequestId, Callback<CustomTimerBookingResponseBean> callback);

    @GET("/booking-service/patient-appointment/waitlist/{waitlistBookingRequestId}")
    void getWaitlistDetails(@Path("waitlistBookingRequestId") String waitlistBookingRequestId, Callback<WaitListResponseBean> callback);

    /**
     * Answers with the same bean as getWaitlistDetails.
     */
    @PUT("/booking-service/patient-appointment/waitlist/cancel/{waitlistBookingRequestId}")
    void cancelWaitlist(@Path("waitlistBookingRequestId") String waitlistBookingRequestId, Callback<WaitListResponseBean> callback);
}
