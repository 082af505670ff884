/*
 * Holds one waitlist event: a waitlist booking request id, an event name and a nested
 * Additionalinfo with a doctor name, patient first and last names, a waitlist position and a
 * patient booking request id. All values are Strings, read and written directly with no checks.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class WaitListMqttResponseBean implements Serializable {
    private String waitlistBookingRequestId;

    private String eventName;

    private Additionalinfo additionalinfo;

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * WaitListMqttResponseBean. Java serialization of an Additionalinfo writes that enclosing
     * object too, and code outside must create one as outer.new Additionalinfo().
     */
    public class Additionalinfo implements Serializable {
        private String doctorName;

        private String patientFirstName;

        /**
         * The position is a String, so numeric order needs parsing first: "12".compareTo("3") is
         * negative.
         */
        private String waitlistPosition;

        private String patientLastName;

        public String getPatientBookingRequestId() {
            return patientBookingRequestId;
        }

        public void setPatientBookingRequestId(String patientBookingRequestId) {
            this.patientBookingRequestId = patientBookingRequestId;
        }

        /**
         * Declared after its accessors, which Java allows; its getter and setter above work like
         * the ones that follow.
         */
        private String patientBookingRequestId;

        public String getDoctorName() {
            return doctorName;
        }

        public String getPatientFirstName() {
            return patientFirstName;
        }

        public String getWaitlistPosition() {
            return waitlistPosition;
        }

        public String getPatientLastName() {
            return patientLastName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setPatientFirstName(String patientFirstName) {
            this.patientFirstName = patientFirstName;
        }

        public void setWaitlistPosition(String waitlistPosition) {
            this.waitlistPosition = waitlistPosition;
        }

        public void setPatientLastName(String patientLastName) {
            this.patientLastName = patientLastName;
        }
    }

    public String getWaitlistBookingRequestId() {
        return waitlistBookingRequestId;
    }

    public void setWaitlistBookingRequestId(String waitlistBookingRequestId) {
        this.waitlistBookingRequestId = waitlistBookingRequestId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the nested object itself, so changes made through it alter this bean; it is null
     * until setAdditionalinfo is called.
     */
    public Additionalinfo getAdditionalinfo() {
        return additionalinfo;
    }

    public void setAdditionalinfo(Additionalinfo additionalinfo) {
        this.additionalinfo = additionalinfo;
    }
}
