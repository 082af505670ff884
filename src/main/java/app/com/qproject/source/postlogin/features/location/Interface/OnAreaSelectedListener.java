package app.com.qproject.source.postlogin.features.location.Interface;

import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

/**
 * Told which area row was tapped.
 */
public interface OnAreaSelectedListener {

    void onAreaSelected(LocationDetails locationDetails);
}
