/*
 * Holds the display values of one waitlist booking as nine independent strings. Each value is
 * written by its setter and read back by its getter with no checking, trimming or conversion.
 * Nothing ties the fields together, so a partly filled instance is allowed and any unset field
 * reads as null. Serializable lets instances pass through Java serialization, and every field is a
 * String, so the whole object can be serialized.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

public class HomeWaitlistBookingList implements Serializable {

    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberLastName;
    /**
     * Kept as an already formatted string; the class neither parses nor reformats the date, so
     * callers get back exactly what was set.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String doctorFullName;
    private String entityName;
    private String queueName;
    private String queueWithType;
    private String relationName;
    /**
     * Stored as a String rather than a number, so any identifier format passes through unchanged.
     */
    private String waitlistBookingRequestId;

    /**
     * Each setter stores its argument as given, including null.
     */
    public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
        this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
        this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

    public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
        this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
    }

    public String getBookingSlotDateAsFormattedStringPerIST() {
        return bookingSlotDateAsFormattedStringPerIST;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueWithType(String queueWithType) {
        this.queueWithType = queueWithType;
    }

    public String getQueueWithType() {
        return queueWithType;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setWaitlistBookingRequestId(String waitlistBookingRequestId) {
        this.waitlistBookingRequestId = waitlistBookingRequestId;
    }

    public String getWaitlistBookingRequestId() {
        return waitlistBookingRequestId;
    }

}
