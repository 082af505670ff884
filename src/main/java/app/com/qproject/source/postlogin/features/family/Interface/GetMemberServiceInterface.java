package app.com.qproject.source.postlogin.features.family.Interface;

import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.source.postlogin.features.family.bean.RelationReaponceBean;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit calls for the signed-in user's family. Every method is asynchronous and reports through
 * its last Callback argument.
 */
public interface GetMemberServiceInterface {

    /**
     * The family of the user registered with this mobile number, the user's own entry included.
     */
    @GET("/patient-service/patient/by-mobile-no/{mobileNumber}/family")
    void getAllMemberList(@Path("mobileNumber") String mobileNumber,
                          Callback<ArrayList<MyFamilyListResponseBean>> callback);

    /**
     * Same call as getAllMemberList.
     */
    @GET("/patient-service/patient/by-mobile-no/{mobileNumber}/family")
    void getFamilyListByMobileNo(@Path("mobileNumber") String mobileNumber,
                                 Callback<ArrayList<MyFamilyListResponseBean>> callback);

    /**
     * Adds a member to the family of the given app user; the reply is the stored member with its
     * new id.
     */
    @POST("/patient-service/patient/{patientAppUserId}/family")
    void addFamilyMember(@Path("patientAppUserId") String patientAppUserId,
                         @Body MyFamilyListResponseBean familyMember,
                         Callback<MyFamilyListResponseBean> callback);

    /**
     * The relations a member can have to the user.
     */
    @GET("/master-service/master/common/relations")
    void getRelationList(Callback<ArrayList<RelationReaponceBean>> callback);
}
