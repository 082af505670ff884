package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * A clinic's address: name, full address, landmark, map position, opening hours and phone numbers.
 */
public class EntityAddressResponseBean implements Serializable {

    private String name;
    private String entityFullAddress;
    private String entityLandmark;
    private String entityTimings;
    private String[] entityMobileNumber;
    private GeoLocations geoLocation;

    public String getName() {
        return name;
    }

    public String getEntityFullAddress() {
        return entityFullAddress;
    }

    public String getEntityLandmark() {
        return entityLandmark;
    }

    public String getEntityTimings() {
        return entityTimings;
    }

    public String[] getEntityMobileNumber() {
        return entityMobileNumber;
    }

    public GeoLocations getGeoLocation() {
        return geoLocation;
    }

    /**
     * The map position as latitude and longitude, in that order.
     */
    public static class GeoLocations implements Serializable {

        private double[] coordinates;

        public double[] getCoordinates() {
            return coordinates;
        }
    }
}
