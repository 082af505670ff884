/*
 * Declares the Retrofit 1 GET calls that feed the hospital home page: the section list, one
 * section's content a page at a time, a view-count update, testimonials, FAQs, contacts, the theme
 * JSON and a content version number. None of them sends a body or takes path segments. Each method
 * returns void and hands its converted result, or a failure, to the supplied Callback
 * asynchronously. The interface holds no state, so the calls can be made in any order.
 */
package app.com.qproject.source.postlogin.features.Home.Interface;

import app.com.qproject.framework.Utils.ThemeValuesBean;
import app.com.qproject.source.postlogin.features.Home.bean.FAQResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.HomeDynamicContentBean;
import app.com.qproject.source.postlogin.features.Home.bean.HomeIndiContactResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.HomePageVersionResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.HomeViewMoreResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.TestimonialResponceBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface HomeDynamicPageInterface {

    @GET("/Hospital_api/getHospitalSections")
    void getHomePageData(Callback<HomeDynamicContentBean> callback);

    /**
     * All three values are Strings and go out unchanged as query parameters. For example, section
     * 5 with limit 10 and offset 20 gives ?section_id=5&limit=10&offset=20, so callers do any
     * paging arithmetic themselves.
     */
    @GET("/Hospital_api/getSectionContent")
    void getSectionsData(@Query("section_id") String section_id, @Query("limit") String limit, @Query("offset") String offset, Callback<HomeViewMoreResponseBean> callback);

    @GET("/Hospital_api/updateViewCount")
    void updateViewCount(@Query("content_id") String content_id, Callback<?> callback);

    @GET("/Hospital_api/getHospitalTestimonial")
    void getTestimonial(Callback<TestimonialResponceBean> callback);

    @GET("/Hospital_api/getHospitalFaq")
    void getFAQ(Callback<FAQResponseBean> callback);

    @GET("/hospital_api/getHospitalContacts")
    void getIndiContactDetails(Callback<HomeIndiContactResponseBean> callback);

    @GET("/Hospital_api/getThemeJson")
    void getAppThemeDetails(Callback<ThemeValuesBean> callback);

    @GET("/Hospital_api/getCurrentVersion")
    void getHomePageContentVersion(Callback<HomePageVersionResponseBean> callback);

}
