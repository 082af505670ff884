/*
 * Holds one app-to-clinic mapping record. It covers app name, id and download link, the mapping
 * id, the mapped clinic ids and city, the self-booking rule for non-prime users, subscription
 * type, SMS sender id and the free-booking allowance. Apart from plain accessors, its only
 * behaviour is toString, which renders every field into one line.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.Arrays;

public class EntityIdListResposeBean implements Serializable {
    private String appName;
    private String appId;
    private String appDownloadLink;
    private String indiClinicAppMappingId;
    /**
     * getMappedClinicIds returns and setMappedClinicIds stores this same array reference, so a
     * caller that edits the returned array changes this bean's contents too.
     */
    private String[] mappedClinicIds;
    private String mappedCity;
    /**
     * Read through getSelfBookingAllowedForNonPrime rather than an is-prefixed getter; false when
     * unset.
     */
    private boolean selfBookingAllowedForNonPrime;
    private String appSubscriptionType;
    private String smsSenderId;
    /**
     * Text, so the allowance must be parsed before comparing, e.g. "3" becomes 3; Integer.parseInt
     * throws NumberFormatException on null or non-numeric text.
     */
    private String noOfFreeBookingsAllowed;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getNoOfFreeBookingsAllowed() {
        return noOfFreeBookingsAllowed;
    }

    public void setNoOfFreeBookingsAllowed(String noOfFreeBookingsAllowed) {
        this.noOfFreeBookingsAllowed = noOfFreeBookingsAllowed;
    }

    public String getAppId(){
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppDownloadLink(){
        return appDownloadLink;
    }

    public void setAppDownloadLink(String appDownloadLink) {
        this.appDownloadLink = appDownloadLink;
    }

    public String getIndiClinicAppMappingId() {
        return indiClinicAppMappingId;
    }

    public void setIndiClinicAppMappingId(String indiClinicAppMappingId) {
        this.indiClinicAppMappingId = indiClinicAppMappingId;
    }

    public String[] getMappedClinicIds() {
        return mappedClinicIds;
    }

    public void setMappedClinicIds(String[] mappedClinicIds) {
        this.mappedClinicIds = mappedClinicIds;
    }

    public String getMappedCity() {
        return mappedCity;
    }

    public void setMappedCity(String mappedCity) {
        this.mappedCity = mappedCity;
    }

    public boolean getSelfBookingAllowedForNonPrime() {
        return selfBookingAllowedForNonPrime;
    }

    public void setSelfBookingAllowedForNonPrime(boolean selfBookingAllowedForNonPrime){
        this.selfBookingAllowedForNonPrime = selfBookingAllowedForNonPrime;
    }

    public String getAppSubscriptionType() {
        return appSubscriptionType;
    }

    public void setAppSubscriptionType(String appSubscriptionType){
        this.appSubscriptionType = appSubscriptionType;
    }

    public String getSmsSenderId() {
        return smsSenderId;
    }

    public void setSmsSenderId(String smsSenderId) {
        this.smsSenderId = smsSenderId;
    }

    @Override
    public String toString() {
        // Fields appear in a fixed order that differs from declaration order, with
        // noOfFreeBookingsAllowed second. The array goes through Arrays.toString so its elements
        // print, as in [a, b], and a null array or null String prints as null.
        return "EntityIdListResposeBean{" +
                "appName='" + appName + '\'' +
                ", noOfFreeBookingsAllowed='" + noOfFreeBookingsAllowed + '\'' +
                ", appId='" + appId + '\'' +
                ", appDownloadLink='" + appDownloadLink + '\'' +
                ", indiClinicAppMappingId='" + indiClinicAppMappingId + '\'' +
                ", mappedClinicIds=" + Arrays.toString(mappedClinicIds) +
                ", mappedCity='" + mappedCity + '\'' +
                ", selfBookingAllowedForNonPrime=" + selfBookingAllowedForNonPrime +
                ", appSubscriptionType='" + appSubscriptionType + '\'' +
                ", smsSenderId='" + smsSenderId + '\'' +
                '}';
    }
}
