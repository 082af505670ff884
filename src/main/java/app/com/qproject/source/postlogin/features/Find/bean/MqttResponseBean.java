/*
 * Holds the fields of one event message: a booking request id, an event name and its display name,
 * a booked time kept as text, and a map of string values. Every accessor reads or writes its field
 * directly, with no checks or conversion.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.Map;

public class MqttResponseBean implements Serializable {
    /**
     * Kept as a String, unlike the double field of the same name in TimerBookingResponseBean, so
     * callers must parse it before any arithmetic.
     */
    private String currentBookedTimeSecsFromMidnight;

    private String patientBookingRequestId;

    private String eventName;

    private String eventDisplayName;

    private Map<String,String> additionalinfo;

    public static  final String NEXT_AVAILABLE_TIME_FROM_MIDNIGHT = "nextAvailableTimeAsSecsFromMidnight";

    public String getCurrentBookedTimeSecsFromMidnight() {
        return currentBookedTimeSecsFromMidnight;
    }

    public void setCurrentBookedTimeSecsFromMidnight(String currentBookedTimeSecsFromMidnight) {
        this.currentBookedTimeSecsFromMidnight = currentBookedTimeSecsFromMidnight;
    }

    public String getPatientBookingRequestId() {
        return patientBookingRequestId;
    }

    public void setPatientBookingRequestId(String patientBookingRequestId) {
        this.patientBookingRequestId = patientBookingRequestId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDisplayName() {
        return eventDisplayName;
    }

    public void setEventDisplayName(String eventDisplayName) {
        this.eventDisplayName = eventDisplayName;
    }

    /**
     * Returns the map itself, not a copy, so a caller's changes to it also change this bean; it
     * stays null until set.
     */
    public Map<String, String> getAdditionalinfo() {
        return additionalinfo;
    }

    public void setAdditionalinfo(Map<String, String> additionalinfo) {
        this.additionalinfo = additionalinfo;
    }
}
