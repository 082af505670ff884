/*
 * Calls fall under three service roots: provider-service for categories, specialities, doctors and
 * clinics; booking-service for queues, slots, checkup types and the booking switch; master-service
 * for the clinic app's mappings and online consultation payments. The calls chain by ids:
 * getSpecialityList takes a category's id, the two by-speciality searches take a speciality
 * request, and the profile, services and aggregate calls take a doctor's or clinic's id. Path
 * segments in braces are filled from the matching @Path argument, and each @Body argument is
 * serialized as the request body.
 */
package app.com.qproject.source.postlogin.features.Find.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.AggregateBookingRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingAggregateResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingServiceEnabledResponse;
import app.com.qproject.source.postlogin.features.Find.bean.BookingSlotRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorCategoryResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorProfileDetailResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityAddressResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityServicesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.FindBySpecialityRequestBeanRD;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ActiveConsultationBookingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesDTO;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.DoctorConsultationMappingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.DoctorResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.InitiateChatPaymentRequestBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusResponseBean;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Retrofit calls for finding doctors and clinics: categories, specialities, doctor and clinic
 * lists, aggregate queue and slot data, clinic addresses and services, the clinic app's mapping,
 * and the online consultation calls made from the doctor lists. Every method is asynchronous: the
 * result or error arrives through the last Callback argument.
 */
public interface FindDoctorServiceInterface {

    /**
     * Takes no argument: the whole category list comes back in one call.
     */
    @GET("/provider-service/doctor-category/all")
    void getDoctorCategories(Callback<ArrayList<DoctorCategoryResponseBean>> callback);

    /**
     * categoryId fills the path, and the answer lists that category's specialities.
     */
    @GET("/provider-service/speciality/by-category/{categoryId}")
    void getSpecialityList(@Path("categoryId") String categoryId, Callback<ArrayList<DoctorSpecialityDetailResponseBean>> callback);

    /**
     * Takes the same request bean as getEntitiesBySpeciality, so one request built for a
     * speciality can fetch both its doctors and its clinics.
     */
    @POST("/provider-service/doctor/by-speciality")
    void getDoctorsBySpeciality(@Body FindBySpecialityRequestBeanRD request, Callback<ArrayList<FindDoctorResponseListBean>> callback);

    @POST("/provider-service/entity/by-speciality")
    void getEntitiesBySpeciality(@Body FindBySpecialityRequestBeanRD request, Callback<ArrayList<FindEntityResponseBean>> callback);

    /**
     * Answers with the profile bean, while getDoctorById under the same doctor root answers with
     * DoctorResponseBean, a different shape.
     */
    @GET("/provider-service/doctor/profile/{doctorId}")
    void getDoctorProfileDetails(@Path("doctorId") String doctorId, Callback<DoctorProfileDetailResponseBean> callback);

    @GET("/provider-service/doctor/{doctorId}")
    void getDoctorById(@Path("doctorId") String doctorId, Callback<DoctorResponseBean> callback);

    /**
     * The doctors attached to one clinic, typed as List rather than the ArrayList most other list
     * calls use.
     */
    @GET("/provider-service/doctor/by-entity/{entityId}")
    void getIndiClinicAssociatedDoctors(@Path("entityId") String entityId, Callback<List<FindDoctorResponseListBean>> callback);

    /**
     * Asks for several clinics in one request; the ids travel in the body, not in the path.
     */
    @POST("/provider-service/entity/by-ids")
    void getEntityListById(@Body FindByNameEntityRequestBean request, Callback<List<FindEntityResponseBean>> callback);

    /**
     * The body is the JSON array of entity ids; one address comes back per known id.
     */
    @POST("/provider-service/entity/address")
    void getEntityAddressDetails(@Body String[] entityIds, Callback<ArrayList<EntityAddressResponseBean>> callback);

    /**
     * The services a clinic offers, keyed by the entity id in the path.
     */
    @GET("/booking-service/patient-appointment/entity/{entityId}/services")
    void getEntityServices(@Path("entityId") String entityId, Callback<ArrayList<EntityServicesResponseBean>> callback);

    /**
     * The doctor's queues at the clinic, with the first queue's slots on its next bookable date.
     */
    @POST("/booking-service/patient-appointment/aggregate/doctor")
    void getDoctorAggregateData(@Body AggregateDoctorRequestBean request, Callback<AggregateDoctorDataResponse> callback);

    /**
     * The clinic's queues, with the given queue (or the first one) and its slots on its next
     * bookable date.
     */
    @POST("/booking-service/patient-appointment/aggregate/entity")
    void getEntityAggregateData(@Body AggregateEntityRequestBean request, Callback<AggregateEntityDataResponse> callback);

    /**
     * The same clinic data as getEntityAggregateData, for the given queue on the given date.
     */
    @POST("/booking-service/patient-appointment/entity/slots-by-date")
    void getEntityQueueSlotsByDate(@Body BookingSlotRequestBean request, Callback<AggregateEntityDataResponse> callback);

    /**
     * The checkup types a queue offers.
     */
    @POST("/booking-service/patient-appointment/aggregate/booking-details")
    void getBookingDetailsAggregateData(@Body AggregateBookingRequestBean request, Callback<BookingAggregateResponseBean> callback);

    /**
     * Custom-booking twin of getBookingDetailsAggregateData: the same request and response beans
     * at a different path.
     */
    @POST("/booking-service/patient-appointment/aggregate/custom-booking-details")
    void getCustomBookingDetailsAggregateData(@Body AggregateBookingRequestBean request, Callback<BookingAggregateResponseBean> callback);

    /**
     * Takes no arguments, so the answer is not tied to any one doctor, clinic or queue.
     */
    @GET("/booking-service/common/booking-enabled")
    void getIfBookingEnabled(Callback<BookingServiceEnabledResponse> callback);

    /**
     * clinicAppId fills the path, and the answer is parsed into EntityIdListResposeBean.
     */
    @GET("/master-service/indi-clinic/app-mapping/{clinicAppId}")
    void getEntityIdListById(@Path("clinicAppId") String clinicAppId, Callback<EntityIdListResposeBean> callback);

    /**
     * Uses the same clinicAppId key as getEntityIdListById but returns the doctor consultation
     * mapping instead.
     */
    @GET("/master-service/indi-clinic/consultation-mapping/{clinicAppId}")
    void getDoctorConsultationMapping(@Path("clinicAppId") String clinicAppId, Callback<DoctorConsultationMappingBean> callback);

    /**
     * Takes the payment request bean as its body, and the answer is a list of active consultation
     * bookings.
     */
    @POST("/master-service/chat-payment/active-bookings")
    void getActiveConsultationBookings(@Body InitiateChatPaymentRequestBean request, Callback<ArrayList<ActiveConsultationBookingBean>> callback);

    /**
     * The new status fills the path, so it is chosen by the URL, while the body carries the
     * booking.
     */
    @PUT("/master-service/online-consultation/booking/status/{status}")
    void updateAppointmentStatus(@Path("status") String status, @Body OnlineConsultationBookingStatusBean request, Callback<OnlineConsultationBookingStatusResponseBean> callback);

    /**
     * The charges are asked of the server for the given request rather than worked out on the
     * device.
     */
    @POST("/master-service/chat-payment/consultation-charges")
    void getApointmentCharges(@Body ConsultationChargesDTO request, Callback<ConsultationChargesBean> callback);

    /**
     * initiatePayment, updatePayment and checkChatStatus all use InitiateChatPaymentRequestBean
     * both as the request and as the answer.
     */
    @POST("/master-service/chat-payment/initiate")
    void initiatePayment(@Body InitiateChatPaymentRequestBean request, Callback<InitiateChatPaymentRequestBean> callback);

    /**
     * PUT for the update, where initiatePayment uses POST.
     */
    @PUT("/master-service/chat-payment/update")
    void updatePayment(@Body InitiateChatPaymentRequestBean request, Callback<InitiateChatPaymentRequestBean> callback);

    /**
     * Posts the same bean again, this time to read the chat's status.
     */
    @POST("/master-service/chat-payment/chat-status")
    void checkChatStatus(@Body InitiateChatPaymentRequestBean request, Callback<InitiateChatPaymentRequestBean> callback);

    /**
     * A doctor's online consultation sessions on one day (slotDateTime "yyyy-MM-dd"), each with
     * its time slots.
     */
    @POST("/master-service/online-consultation/slots")
    void getOnlineConsultationSlots(@Body app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotRequestBean request, Callback<ArrayList<app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotSummaryBean>> callback);

    /**
     * Holds a time slot for the patient until its payment is settled (updatePayment) or fails
     * (updateAppointmentStatus).
     */
    @POST("/master-service/online-consultation/booking")
    void bookOnlineConsultation(@Body app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingBean request, Callback<OnlineConsultationBookingStatusResponseBean> callback);
}
