package app.com.qproject.source.postlogin.features.checkups.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A queue event for one booking, as published to its timer topic, with the event's additional
 * details.
 */
public class TimerMqttResponseBean implements Serializable {

    @SerializedName("patientBookingRequestId")
    @Expose
    private String patientBookingRequestId;
    @SerializedName("eventName")
    @Expose
    private String eventName;
    @SerializedName("additionalInfo")
    @Expose
    private AdditionlInfo additionalInfo;

    /**
     * Details of a queue event. Serializable because the booking beans that carry it are.
     */
    public static class AdditionlInfo implements Serializable {

        /**
         * The time, in seconds from midnight, at which the booking is next expected to be seen.
         */
        @SerializedName("nextAvailableTimeAsSecsFromMidnight")
        @Expose
        private String nextAvailableTimeAsSecsFromMidnight;
    }
}
