/*
 * Declares the Retrofit 1 REST calls the signed-in patient app makes to several backend services,
 * with each path starting with a service name such as userauth, booking-service, patient-service,
 * master-service or notification-service. A RestAdapter generates the implementation. Every method
 * returns void and reports its outcome asynchronously through its Callback, as either a converted
 * success value or a failure. Path segments come from @Path arguments, paging travels as page and
 * size queries, and @Body objects are serialized by the adapter's converter. The interface keeps
 * no state of its own.
 */
package app.com.qproject.source.postlogin.features.Home.Interface;

import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionUpdateRequestBean;
import app.com.qproject.source.postlogin.features.Home.bean.AllNotificationResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.CheckResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.CheckupRequestBean;
import app.com.qproject.source.postlogin.features.Home.bean.CityListResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.DoctorAccoladesResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.EntityAccoladeResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.NotificationAppIdBean;
import app.com.qproject.source.postlogin.features.Home.bean.NotificationByTypeBean;
import app.com.qproject.source.postlogin.features.Home.bean.NotificatonCategoryUnReadCountBean;
import app.com.qproject.source.postlogin.features.Home.bean.OtherCheckupRequestBean;
import app.com.qproject.source.postlogin.features.Home.bean.SelfMemberRequestBean;
import app.com.qproject.source.postlogin.features.Home.bean.UnReadNotificationResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.UserProfileresponseBean;
import app.com.qproject.source.postlogin.features.fragment.bean.GetPrescriptionRequestBean;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectDocumentTypeBean;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectRegisterDoctorBean;
import app.com.qproject.source.postlogin.features.fragment.bean.UploadPrescriptionRequestBean;
import app.com.qproject.source.postlogin.features.fragment.bean.UploadPrescriptionResponseBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.BloodGlucoseRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.BloodPressureRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateBPRecordBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateBloodGlucoseRecordBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateKidneyFunctionRecordBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateWeightBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.KidneyFunctionListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.WeightRecordListBean;
import app.com.qproject.source.postlogin.features.more.fragment.bean.HealthTrackerMappingBean;
import app.com.qproject.source.postlogin.features.more.fragment.bean.VaccinationMappingBean;
import app.com.qproject.source.postlogin.features.queries.bean.CreateQueryQuestionBean;
import app.com.qproject.source.postlogin.features.queries.bean.DoctorQueryMappingBean;
import app.com.qproject.source.postlogin.features.queries.bean.QueryListBean;
import app.com.qproject.source.postlogin.features.template.bean.GetPatientTemplateBean;
import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;
import app.com.qproject.source.postlogin.features.template.bean.PrescriptionResponseBean;
import app.com.qproject.source.postlogin.features.template.bean.ReceiptRequestBean;
import app.com.qproject.source.postlogin.features.template.bean.ReceiptResponseBean;
import app.com.qproject.source.postlogin.features.vaccination.bean.CreateDoctorVaccinationBean;
import app.com.qproject.source.postlogin.features.vaccination.bean.VaccinationSetupResponseBean;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface HomeServiceClass {


    /**
     * Takes no id: the literal 'me' segment sits where other calls put an id, and the reply is
     * converted to UserProfileresponseBean.
     */
    @GET("/userauth/users/me")
    void getuserId(Callback<UserProfileresponseBean> callback);
    /**
     * Sends the same CheckupRequestBean shape as getCheckupsList and gets the same
     * CheckResponseBean list back; only the endpoint differs, so changing either bean affects both
     * calls.
     */
    @POST("/booking-service/patient-appointment/booking/active-checkups")
    void getActiveCheckups(@Body CheckupRequestBean checkupRequestBean,
                           Callback<List<CheckResponseBean>> callback);
    @POST("/booking-service/patient-appointment/booking/my-checkups")
    void getCheckupsList(@Body CheckupRequestBean checkupRequestBean,
                         Callback<List<CheckResponseBean>> callback);

    /**
     * Both values go into the path, not the query. For example, patientId 42 and chatStatus ACTIVE
     * give .../details/42/ACTIVE, and Retrofit URL-encodes each segment.
     */
    @GET("/master-service/chat-payment/getOnlineConsultation/details/{patientId}/{chatStatus}")
    void getConsultationList(@Path("patientId") String PatientId,
                             @Path("chatStatus") String starulString,
                             Callback<ArrayList<ConsultationModel>> callback);

    /**
     * Returns the same CheckResponseBean list as the two checkup calls above, but takes an
     * OtherCheckupRequestBean body instead.
     */
    @POST("/booking-service/patient-appointment/booking/family-checkups/date-range")
    void getOtherSearchCheckupsList(@Body OtherCheckupRequestBean checkupRequestBean,
                                    Callback<List<CheckResponseBean>> callback);

    /**
     * Looks up family members by the mobile number placed in the path; MyFamilyListResponseBean is
     * also the type updateFamilyMember sends and receives.
     */
    @GET("/patient-service/patient/by-mobile-no/{mobileNumber}/family")
    void getFamilyListByMobileNo(@Path("mobileNumber") String MobileNumber,
                                 Callback<List<MyFamilyListResponseBean>> callback);

    /**
     * Needs two path ids, the owning app user's id and the family member's id; the whole bean is
     * the PUT body, and the server's copy comes back.
     */
    @PUT("/patient-service/patient/{patientAppUserId}/family/{id}")
    void updateFamilyMember(@Path("patientAppUserId") String patientId,
                            @Path("id") String id,
                            @Body MyFamilyListResponseBean myFamilyListResponseBean,
                            Callback<MyFamilyListResponseBean> callback);

    /**
     * The result is the raw retrofit Response, so the callback reads the status and body itself
     * instead of getting a converted bean; every call below typed Callback<Response> behaves the
     * same way.
     */
    @POST("/master-service/cms/masters/create/unregistered-doctor")
    void registerDoctor(@Body SelectRegisterDoctorBean selectRegisterDoctorBean,
                        Callback<Response> callback);

    /**
     * Posts a SelfMemberRequestBean for the app user in the path; the callback's type argument is
     * a wildcard, so no result type is declared.
     */
    @POST("/patient-service/patient/{patientAppUserId}/family/self")
    void makeSelfRelation(@Path("patientAppUserId") String patientId,
                          @Body SelfMemberRequestBean selectRegisterDoctorBean,
                          Callback<?> callback);

    /**
     * Combines query paging with a POST body. Page and size follow the trailing slash, so page 1
     * and size 20 give .../by-app-id/?page=1&size=20, while the GetPatientTemplateBean goes in the
     * body.
     */
    @POST("/custom-booking-admin/templates/get/templates/for-patient/by-app-id/")
    void getAllPatientTemplates(@Query("page") int page,
                                @Query("size") int size,
                                @Body GetPatientTemplateBean getPatientTemplateBean,
                                Callback<PatientTemplateBean> callback);

    /**
     * Paged prescription history for one family member. For example, id 7, page 0 and size 10
     * request .../prescriptions/7?page=0&size=10.
     */
    @GET("/master-service/cms/masters/get/past/prescriptions/{familyMemberId}")
    void getPastPrescription(@Path("familyMemberId") String familyMemberId,
                             @Query("page") int page,
                             @Query("size") int size,
                             Callback<PrescriptionResponseBean> callback);

    /**
     * Lists SelectRegisterDoctorBean entries, the same type that registerDoctor posts, keyed by
     * the patient's mobile number.
     */
    @GET("/master-service/cms/masters/get/unregistered-doctor/list/{patientMobileNumber}")
    void getRegisterDoctorList(@Path("patientMobileNumber") String patientMobileNumber,
                               Callback<ArrayList<SelectRegisterDoctorBean>> callback);

    /**
     * Also returns a raw Response, so any parsing of the doctor list is up to the callback.
     */
    @GET("/master-service/cms/masters/patient/prescription/recent/doctors/{patientMobileNumber}")
    void getRecentDoctors(@Path("patientMobileNumber") String patientMobileNumber,
                          Callback<Response> callback);

    /**
     * Returns the same PrescriptionResponseBean page as getPastPrescription, but the filters come
     * from the body. Retrofit binds each argument by its annotation, not its position, so the body
     * can come before the paging queries.
     */
    @POST("/master-service/cms/masters/get/past/prescriptions/by-filters")
    void getPrescriptionByFilter(@Body GetPrescriptionRequestBean getPrescriptionRequestBean,
                                 @Query("page") int page,
                                 @Query("size") int size,
                                 Callback<PrescriptionResponseBean> callback);

    /**
     * Takes no arguments and returns the document-type choices as a list.
     */
    @GET("/master-service/cms/masters/get/document-types")
    void getDocumentType(Callback<ArrayList<SelectDocumentTypeBean>> callback);

    /**
     * Posts only the record's JSON-free metadata bean; the file itself is sent by
     * uploadPrescription, whose path extends this one with a prescription id.
     */
    @POST("/master-service/cms/masters/doctor/prescription/upload")
    void createRecordForPrecriptionUpload(@Body UploadPrescriptionRequestBean uploadPrescriptionRequestBean,
                                          Callback<UploadPrescriptionResponseBean> callback);

    /**
     * A multipart request with one part named file. The TypedFile supplies both the bytes and
     * their MIME type, and the prescription id in the path selects the record the file is attached
     * to.
     */
    @Multipart
    @POST("/master-service/cms/masters/doctor/prescription/upload/{prescriptionId}")
    void uploadPrescription(@Path("prescriptionId") String prescriptionId,
                            @Part("file") TypedFile file,
                            Callback<UploadPrescriptionResponseBean> callback);

    /**
     * The query parameters are declared before the path ones, but the URL is still
     * .../{parentPatientId}/{doctorId}?page=..&size=.. because binding follows the annotations.
     */
    @GET("/patient-service/question-answer/get/question-answers/paginated/{parentPatientId}/{doctorId}")
    void getQuestionAnswersPaginated(@Query("page") int page,
                                     @Query("size") int size,
                                     @Path("parentPatientId") String parentId,
                                     @Path("doctorId") String doctorId,
                                     Callback<QueryListBean> callback);

    /**
     * Reads the query mapping for a doctor using only the doctor id.
     */
    @GET("/patient-service/question-answer/get/doctor-mapping/{doctorId}")
    void getDoctorQueryMapping(@Path("doctorId") String doctorId,
                               Callback<DoctorQueryMappingBean> callback);

    /**
     * Creates one question and gets back a single nested QuestionAnswerResourceList value rather
     * than a whole QueryListBean page.
     */
    @POST("/patient-service/question-answer/patient/add")
    void createQuestion(@Body CreateQueryQuestionBean createQueryQuestionBean,
                        Callback<QueryListBean.QuestionAnswerResourceList> callback);

    //API Related to Health Tracker
    @POST("/patient-service/patient-blood-pressure-tracker/family")
    void saveBPRecord(@Body CreateBPRecordBean createBPRecordBean,
                      Callback<BloodPressureRecordListBean.BloodPressureTrackerResourceList> callback);

    /**
     * Each of the four trackers (blood pressure, blood glucose, kidney function and weight)
     * follows the same pattern: POST .../family to create, GET a page by family member id, DELETE
     * by tracker id returning a raw Response, and PUT .../family/update/{id}. Create and update
     * return the tracker's nested ResourceList element, and the list call returns the outer bean.
     * Here the path variable is the family member id, even though the Java parameter is named
     * patientId.
     */
    @GET("/patient-service/patient-blood-pressure-tracker/get/templates/paginated/{familyMemberId}")
    void getBPRecordsPaginated(@Path("familyMemberId") String patientId,
                               @Query("page") int page,
                               @Query("size") int size,
                               Callback<BloodPressureRecordListBean> callback);

    /**
     * Deletes by the tracker record's own id, not by family member.
     */
    @DELETE("/patient-service/patient-blood-pressure-tracker/delete/{bloodPressureTrackerId}")
    void deleteBpRecord(@Path("bloodPressureTrackerId") String bloodPressureTrackerId,
                        Callback<Response> callback);

    /**
     * Reuses CreateBPRecordBean as the update body; the record being changed is identified only by
     * the id in the path.
     */
    @PUT("/patient-service/patient-blood-pressure-tracker/family/update/{bloodPressureTrackerId}")
    void editBpRecord(@Path("bloodPressureTrackerId") String bloodPressureTrackerId,
                      @Body CreateBPRecordBean createBPRecordBean,
                      Callback<BloodPressureRecordListBean.BloodPressureTrackerResourceList> callback);

    @POST("/patient-service/patient-blood-glucose-tracker/family")
    void createBloodGlucoseRecord(@Body CreateBloodGlucoseRecordBean createBloodGlucoseRecordBean,
                                  Callback<BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList> callback);

    /**
     * Pages the same way as the blood pressure list: the family member id goes in the path, and
     * page and size are queries.
     */
    @GET("/patient-service/patient-blood-glucose-tracker/get/templates/paginated/{familyMemberId}")
    void getBloodGlucoseRecordsPaginated(@Path("familyMemberId") String patientId,
                                         @Query("page") int page,
                                         @Query("size") int size,
                                         Callback<BloodGlucoseRecordListBean> callback);

    @DELETE("/patient-service/patient-blood-glucose-tracker/delete/{bloodGlucoseTrackerId}")
    void deleteBloodGlucoseRecord(@Path("bloodGlucoseTrackerId") String bloodGlucoseTrackerId,
                                  Callback<Response> callback);

    /**
     * The update uses the same bean as the create call, just as the blood pressure edit does.
     */
    @PUT("/patient-service/patient-blood-glucose-tracker/family/update/{bloodGlucoseTrackerId}")
    void updateBloodGlucoseReocrd(@Path("bloodGlucoseTrackerId") String bloodGlucoseTrackerId,
                                  @Body CreateBloodGlucoseRecordBean createBloodGlucoseRecordBean,
                                  Callback<BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList> callback);

    @POST("/patient-service/patient-kidney-function-tracker/family")
    void createKidneyFunctionRecord(@Body CreateKidneyFunctionRecordBean createKidneyFunctionRecordBean,
                                    Callback<KidneyFunctionListBean.KidneyFunctionTrackerResourceList> callback);

    @GET("/patient-service/patient-kidney-function-tracker/get/templates/paginated/{familyMemberId}")
    void getKidneyFunctionRecordsPaginated(@Path("familyMemberId") String patientId,
                                           @Query("page") int page,
                                           @Query("size") int size,
                                           Callback<KidneyFunctionListBean> callback);

    @DELETE("/patient-service/patient-kidney-function-tracker/delete/{kidneyFunctionTrackerId}")
    void deleteKidneyFunctionRecord(@Path("kidneyFunctionTrackerId") String kidneyFunctionTrackerId,
                                    Callback<Response> callback);

    /**
     * The value filled into {kidneyFunctionTrackerId} is the tracker record id, whatever the Java
     * parameter is named.
     */
    @PUT("/patient-service/patient-kidney-function-tracker/family/update/{kidneyFunctionTrackerId}")
    void updateKidneyFunctionRecord(@Path("kidneyFunctionTrackerId") String familyMemberId,
                                    @Body CreateKidneyFunctionRecordBean createKidneyFunctionRecordBean,
                                    Callback<KidneyFunctionListBean.KidneyFunctionTrackerResourceList> callback);

    @POST("/patient-service/patient-weight-tracker/family")
    void createWeightRecord(@Body CreateWeightBean createWeightBean,
                            Callback<WeightRecordListBean.WeightTrackerResourceList> callback);

    @GET("/patient-service/patient-weight-tracker/get/templates/paginated/{familyMemberId}")
    void getWeightRecordsPaginated(@Path("familyMemberId") String patientId,
                                   @Query("page") int page,
                                   @Query("size") int size,
                                   Callback<WeightRecordListBean> callback);

    @DELETE("/patient-service/patient-weight-tracker/delete/{weightTrackerId}")
    void deleteWeightRecord(@Path("weightTrackerId") String weightTrackerId,
                            Callback<Response> callback);

    /**
     * Weight update: the tracker id goes in the path, the full CreateWeightBean is the body, and a
     * single WeightTrackerResourceList comes back.
     */
    @PUT("/patient-service/patient-weight-tracker/family/update/{weightTrackerId}")
    void updateWeightRecord(@Path("weightTrackerId") String weightTrackerId,
                            @Body CreateWeightBean createWeightBean,
                            Callback<WeightRecordListBean.WeightTrackerResourceList> callback);

    /*
    * App Related Call to update
    * */
    @POST("/master-service/master/common/clinic/app-version/check-for-update")
    void checkAppUpdate(@Body AppVersionUpdateRequestBean appVersionUpdateRequestBean,
                        Callback<AppVersionResponseBean> callback);

    /*
    * Call Regarding Vaccination
    * */
    @GET("/master-service/vaccination/common/get")
    void getIAPStandardChart(Callback<VaccinationSetupResponseBean> callback);

    /**
     * Takes one individual id in the path and returns that individual's vaccination mapping;
     * getHealthTrackerMapping below has the same shape.
     */
    @GET("/patient-service/vaccination-mapping/get/individual-mapping/{individualId}")
    void getVaccinationMapping(@Path("individualId") String patientId,
                               Callback<VaccinationMappingBean> callback);

    @GET("/patient-service/health-tracker-mapping/get/individual-mapping/{individualId}")
    void getHealthTrackerMapping(@Path("individualId") String patientId,
                                 Callback<HealthTrackerMappingBean> callback);

    /**
     * Creating a doctor vaccination entry returns the same VaccinationSetupResponseBean that
     * getIAPStandardChart and getPatientChart use, so one bean shape serves the common chart, a
     * family member's chart and this reply.
     */
    @POST("/master-service/vaccination/doctor/family-member/create")
    void createPatientDoctorVaccination(@Body CreateDoctorVaccinationBean createDoctorVaccinationBean,
                                        Callback<VaccinationSetupResponseBean> callback);

    @GET("/master-service/vaccination/patient/get/{familyMemberId}")
    void getPatientChart(@Path("familyMemberId") String patientId,
                         Callback<VaccinationSetupResponseBean> callback);

    //API related to Entity Accolades
    @GET("/master-service/master/entity/accolades/active")
    void getEntityAccolades(Callback<EntityAccoladeResponseBean> callback);

    /**
     * Takes no arguments and returns active doctor accolades in a single bean, as
     * getEntityAccolades does for entities.
     */
    @GET("/master-service/master/doctor/accolades/active")
    void getDoctorAccolades(Callback<DoctorAccoladesResponseBean> callback);

    /**
     * Takes no filter and returns every city the location service lists.
     */
    @GET("/provider-service/location/city/all")
    void getCityList(Callback<List<CityListResponseBean>> callback);

    @Headers({
            "Accept: application/json"
    })
    @POST("/notification-service/notification-type/get/count/category-wise")
    void getNotificationCatagories(@Body NotificationAppIdBean notificationAppIdBean,
                                   Callback<ArrayList<NotificatonCategoryUnReadCountBean>> callback);

    /**
     * Sends the app id in the body and paging as page and size queries on the URL.
     */
    @Headers({
            "Accept: application/json"
    })
    @POST("/notification-service/communication/notification/subscription/getAll/notifications/paged")
    void getAllNotifications(@Body NotificationAppIdBean notificationAppIdBean,
                             @Query("page") int page,
                             @Query("size") int size,
                             Callback<AllNotificationResponseBean> callback);

    /**
     * Marks one notification as read, identified only by its per-patient id in the path; the reply
     * is a raw Response.
     */
    @Headers({
            "Accept: application/json"
    })
    @PUT("/notification-service/communication/notification/subscription/mark/read/{notificationForPatientId}")
    void changeNotificationReadStatus(@Path("notificationForPatientId") String notificationForPatientId,
                                      Callback<Response> callback);

    /**
     * Returns the overall unread total for the app id in the body, as a single bean rather than
     * the per-category list.
     */
    @Headers({
            "Accept: application/json"
    })
    @POST("/notification-service/communication/notification/subscription/get/unread-notification-count")
    void getUserUnreadNotificationCount(@Body NotificationAppIdBean notificationAppIdBean,
                                        Callback<UnReadNotificationResponseBean> callback);

    /**
     * Returns the same AllNotificationResponseBean page as getAllNotifications, but the
     * NotificationByTypeBean body chooses the type.
     */
    @Headers({
            "Accept: application/json"
    })
    @POST("/notification-service/communication/notification/subscription/getAll/notifications/byType/paged")
    void getCategoryWiseNotifications(@Body NotificationByTypeBean notificationByTypeBean,
                                      @Query("page") int page,
                                      @Query("size") int size,
                                      Callback<AllNotificationResponseBean> callback);

    /**
     * Here page and size come before the ReceiptRequestBean body; as with the other calls, the
     * order of the arguments does not change the request.
     */
    @POST("/master-service/billing/patient/bill/get")
    void getPatientReceipts(@Query("page") int page,
                            @Query("size") int size,
                            @Body ReceiptRequestBean receiptRequestBean,
                            Callback<ReceiptResponseBean> callback);

    /**
     * Deletes a medical record and its file. The result is the raw Response.
     */
    @DELETE("/master-service/cms/masters/patient/prescription/{prescriptionId}")
    void deletePrescription(@Path("prescriptionId") String prescriptionId,
                            Callback<Response> callback);

}
