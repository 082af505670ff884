package app.com.qproject.source.postlogin.features.location.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A place a user can search in: an area and the city it belongs to.
 */
public class LocationDetails implements Serializable {

    @SerializedName("areaName")
    @Expose
    private String areaName;
    @SerializedName("cityName")
    @Expose
    private String cityName;

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }
}
