package app.com.qproject.source.postlogin.features.location.Interface;

import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

/**
 * Told which city row was tapped.
 */
public interface OnCitySelectedListener {

    void onCitySelected(LocationDetails locationDetails);
}
