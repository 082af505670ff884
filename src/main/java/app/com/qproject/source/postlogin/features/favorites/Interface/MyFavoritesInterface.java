package app.com.qproject.source.postlogin.features.favorites.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit calls for the user's favourite doctors: their ids, then the doctors for those ids.
 */
public interface MyFavoritesInterface {

    /**
     * Despite its name, this reads: the ids of the doctors the user has marked as favourite.
     */
    @GET("/provider-service/doctor/favourite/by-user/{appUserId}")
    void markDoctorAsFavorite(@Path("appUserId") String appUserId, Callback<String[]> callback);

    @POST("/provider-service/doctor/by-ids")
    void getDoctorListById(@Body String[] doctorIds, Callback<List<FindDoctorResponseListBean>> callback);
}
