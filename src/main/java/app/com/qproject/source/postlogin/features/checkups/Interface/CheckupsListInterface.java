package app.com.qproject.source.postlogin.features.checkups.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.HomePatientBookingList;
import app.com.qproject.source.postlogin.features.Home.bean.homeCheckupsDTO;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit calls for the user's bookings as checkups. Every method is asynchronous and reports
 * through its last Callback argument.
 */
public interface CheckupsListInterface {

    /**
     * The user's bookings that are still running (not yet done, cancelled or removed).
     */
    @POST("/booking-service/patient-appointment/booking/active-bookings")
    void checkActiveBookings(@Body homeCheckupsDTO checkupsDTO,
                             Callback<ArrayList<HomePatientBookingList>> callback);

    /**
     * One booking with its current status.
     */
    @GET("/booking-service/patient-appointment/booking/details/{patientBookingRequestId}")
    void getCheckupDetails(@Path("patientBookingRequestId") String patientBookingRequestId,
                           Callback<BookingStatusResponseBean> callback);
}
