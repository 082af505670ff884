/*
 * Holds three identifier Strings as mutable, serializable state. With no constructor declared it
 * gets the implicit no-argument one, so all three are null until their setters run.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class BookingStatusRequestBean implements Serializable{

    /**
     * No check links these fields; any of them may be set, left null or repeated across instances.
     */
    private String bookedFamilyMemberId;
    private String dailyBookingSlotId;
    private String parentPatientId;

    public String getBookedFamilyMemberId() {
        return bookedFamilyMemberId;
    }

    public void setBookedFamilyMemberId(String bookedFamilyMemberId) {
        this.bookedFamilyMemberId = bookedFamilyMemberId;
    }

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
    }

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }
}
