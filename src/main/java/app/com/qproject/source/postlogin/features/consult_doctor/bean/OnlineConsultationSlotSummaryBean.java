/*
 * Mirrors the JSON reply for one online consultation slot summary as a tree that Gson fills in a
 * single pass: top-level status strings and booking counts, a MainSlotInfoWithRequest object
 * describing the session window and holding the list of OnlineBookingRequest entries, and a
 * CheckUpType object inside each booking. Gson finds the nested types from the declared field
 * types and the element type of each List, so renaming a class changes nothing on the wire while
 * renaming a @SerializedName key does. The accessors only store and return values; nothing here
 * counts bookings, checks capacity or orders the list.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineConsultationSlotSummaryBean {
    /**
     * opdSlotStatus, status and statusInfo are three independent strings filled from three
     * different keys; nothing here links them, so reading one tells nothing about the others.
     */
    @SerializedName("opdSlotStatus")
    @Expose
    private String opdSlotStatus;
    @SerializedName("bookingSlotDatePerUTC")
    @Expose
    private String bookingSlotDatePerUTC;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    /**
     * The explicit null is the same as the default: if the reply has no links key the getter
     * returns null rather than an empty list, so loops over it need a null check first.
     */
    @SerializedName("links")
    @Expose
    private List<Link> links = null;
    /**
     * Null when the reply has no mainSlotInfoWithRequest object; reaching the bookings through
     * getMainSlotInfoWithRequest().getOnlineBookingRequests() needs a null check at each of the
     * two steps.
     */
    @SerializedName("mainSlotInfoWithRequest")
    @Expose
    private MainSlotInfoWithRequest mainSlotInfoWithRequest;
    @SerializedName("slotSummaryId")
    @Expose
    private String slotSummaryId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusInfo")
    @Expose
    private String statusInfo;
    /**
     * Both counts are boxed Integers that may be null; a free-place figure such as 10 allowed
     * minus 7 made equals 3 has to be computed by the caller after checking both for null, since
     * unboxing null throws NullPointerException.
     */
    @SerializedName("totalNoOfBookingsAllowed")
    @Expose
    private Integer totalNoOfBookingsAllowed;
    @SerializedName("totalNoOfBookingsMade")
    @Expose
    private Integer totalNoOfBookingsMade;

    public String getOpdSlotStatus() {
        return opdSlotStatus;
    }

    public void setOpdSlotStatus(String opdSlotStatus) {
        this.opdSlotStatus = opdSlotStatus;
    }

    public String getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    public void setBookingSlotDatePerUTC(String bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Returns the stored list object itself, not a copy, so items the caller adds or removes
     * change this bean's list too.
     */
    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public MainSlotInfoWithRequest getMainSlotInfoWithRequest() {
        return mainSlotInfoWithRequest;
    }

    public void setMainSlotInfoWithRequest(MainSlotInfoWithRequest mainSlotInfoWithRequest) {
        this.mainSlotInfoWithRequest = mainSlotInfoWithRequest;
    }

    public String getSlotSummaryId() {
        return slotSummaryId;
    }

    public void setSlotSummaryId(String slotSummaryId) {
        this.slotSummaryId = slotSummaryId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public Integer getTotalNoOfBookingsAllowed() {
        return totalNoOfBookingsAllowed;
    }

    public void setTotalNoOfBookingsAllowed(Integer totalNoOfBookingsAllowed) {
        this.totalNoOfBookingsAllowed = totalNoOfBookingsAllowed;
    }

    public Integer getTotalNoOfBookingsMade() {
        return totalNoOfBookingsMade;
    }

    public void setTotalNoOfBookingsMade(Integer totalNoOfBookingsMade) {
        this.totalNoOfBookingsMade = totalNoOfBookingsMade;
    }

    /**
     * An inner (non-static) class, so creating one with new outside Gson requires an enclosing
     * summary instance, as in summary.new MainSlotInfoWithRequest().
     */
    public class MainSlotInfoWithRequest {

        /**
         * The key carries no unit, unlike averageCheckUpTimeInSeconds in CheckUpType, and nothing
         * here converts between the two, so neither value should be taken to equal the other.
         */
        @SerializedName("averageCheckupTime")
        @Expose
        private Integer averageCheckupTime;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("mainSlotOnlineConsultationId")
        @Expose
        private String mainSlotOnlineConsultationId;
        /**
         * If the value counts seconds since midnight as its key says, 34200 reads as 09:30: 34200
         * / 3600 gives 9 hours and the remaining 1800 seconds / 60 gives 30 minutes; this class
         * stores the number without converting it.
         */
        @SerializedName("opdEndTimeSecsFromMidnight")
        @Expose
        private Integer opdEndTimeSecsFromMidnight;
        @SerializedName("opdStartTimeSecsFromMidnight")
        @Expose
        private Integer opdStartTimeSecsFromMidnight;
        @SerializedName("slotName")
        @Expose
        private String slotName;
        /**
         * A boxed Boolean, so a missing switchOff key yields null; unboxing it in a condition
         * throws NullPointerException, while Boolean.TRUE.equals(...) treats null as not switched
         * off.
         */
        @SerializedName("switchOff")
        @Expose
        private Boolean switchOff;
        /**
         * Each element is built as an OnlineBookingRequest from the declared element type; the
         * list keeps the order of the JSON array, and is null, not empty, when the key is missing.
         */
        @SerializedName("onlineBookingRequests")
        @Expose
        private List<OnlineBookingRequest> onlineBookingRequests = null;

        public Integer getAverageCheckupTime() {
            return averageCheckupTime;
        }

        public void setAverageCheckupTime(Integer averageCheckupTime) {
            this.averageCheckupTime = averageCheckupTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMainSlotOnlineConsultationId() {
            return mainSlotOnlineConsultationId;
        }

        public void setMainSlotOnlineConsultationId(String mainSlotOnlineConsultationId) {
            this.mainSlotOnlineConsultationId = mainSlotOnlineConsultationId;
        }

        public List<OnlineBookingRequest> getOnlineBookingRequests() {
            return onlineBookingRequests;
        }

        public void setOnlineBookingRequests(List<OnlineBookingRequest> onlineBookingRequests) {
            this.onlineBookingRequests = onlineBookingRequests;
        }

        public Integer getOpdEndTimeSecsFromMidnight() {
            return opdEndTimeSecsFromMidnight;
        }

        public void setOpdEndTimeSecsFromMidnight(Integer opdEndTimeSecsFromMidnight) {
            this.opdEndTimeSecsFromMidnight = opdEndTimeSecsFromMidnight;
        }

        public Integer getOpdStartTimeSecsFromMidnight() {
            return opdStartTimeSecsFromMidnight;
        }

        public void setOpdStartTimeSecsFromMidnight(Integer opdStartTimeSecsFromMidnight) {
            this.opdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
        }

        public String getSlotName() {
            return slotName;
        }

        public void setSlotName(String slotName) {
            this.slotName = slotName;
        }

        public Boolean getSwitchOff() {
            return switchOff;
        }

        public void setSwitchOff(Boolean switchOff) {
            this.switchOff = switchOff;
        }
    }

    /**
     * Unlike MainSlotInfoWithRequest and CheckUpType this class is static, so new
     * OnlineBookingRequest() works without an enclosing summary instance.
     */
    public static class OnlineBookingRequest {
        @SerializedName("bookedFamilyMemberFirstName")
        @Expose
        private String bookedFamilyMemberFirstName;
        @SerializedName("bookedFamilyMemberId")
        @Expose
        private String bookedFamilyMemberId;
        @SerializedName("bookedFamilyMemberLastName")
        @Expose
        private String bookedFamilyMemberLastName;
        /**
         * Mobile numbers are Longs, so they hold ten-digit values beyond Integer.MAX_VALUE but
         * lose any leading zero or plus sign a string would keep.
         */
        @SerializedName("bookedFamilyMemberMobileNumber")
        @Expose
        private Long bookedFamilyMemberMobileNumber;
        @SerializedName("bookingInitiatedThrough")
        @Expose
        private String bookingInitiatedThrough;
        /**
         * bookingPosition is stored as sent and is independent of where the entry sits in the
         * onlineBookingRequests list; nothing here keeps the two in step.
         */
        @SerializedName("bookingPosition")
        @Expose
        private Integer bookingPosition;
        @SerializedName("bookingSlotDateAsFormattedStringPerIST")
        @Expose
        private String bookingSlotDateAsFormattedStringPerIST;
        @SerializedName("bookingSlotDatePerUTC")
        @Expose
        private String bookingSlotDatePerUTC;
        @SerializedName("bookingStatus")
        @Expose
        private String bookingStatus;
        /**
         * Filled from the nested checkUpType JSON object; null when the booking has none.
         */
        @SerializedName("checkUpType")
        @Expose
        private CheckUpType checkUpType;
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("createdBy")
        @Expose
        private String createdBy;
        /**
         * Unlike the opd fields of MainSlotInfoWithRequest, the startTime and endTime keys name no
         * unit, so they should not be compared against opdStartTimeSecsFromMidnight without
         * knowing how the server scales them.
         */
        @SerializedName("endTime")
        @Expose
        private Integer endTime;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("indiClinicAppId")
        @Expose
        private String indiClinicAppId;
        @SerializedName("lastModified")
        @Expose
        private String lastModified;
        @SerializedName("lastModifiedBy")
        @Expose
        private String lastModifiedBy;
        @SerializedName("parentPatientId")
        @Expose
        private String parentPatientId;
        @SerializedName("parentPatientMobileNumber")
        @Expose
        private Long parentPatientMobileNumber;
        /**
         * A primitive boolean, unlike the other flags here: a missing slotFilled key leaves it
         * false, so false cannot be told apart from absent, and a JSON null for it is also left as
         * false.
         */
        @SerializedName("slotFilled")
        @Expose
        private boolean slotFilled;
        @SerializedName("startTime")
        @Expose
        private Integer startTime;

        public String getBookedFamilyMemberFirstName() {
            return bookedFamilyMemberFirstName;
        }

        public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
            this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
        }

        public String getBookedFamilyMemberId() {
            return bookedFamilyMemberId;
        }

        public void setBookedFamilyMemberId(String bookedFamilyMemberId) {
            this.bookedFamilyMemberId = bookedFamilyMemberId;
        }

        public String getBookedFamilyMemberLastName() {
            return bookedFamilyMemberLastName;
        }

        public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
            this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
        }

        public Long getBookedFamilyMemberMobileNumber() {
            return bookedFamilyMemberMobileNumber;
        }

        public void setBookedFamilyMemberMobileNumber(Long bookedFamilyMemberMobileNumber) {
            this.bookedFamilyMemberMobileNumber = bookedFamilyMemberMobileNumber;
        }

        public String getBookingInitiatedThrough() {
            return bookingInitiatedThrough;
        }

        public void setBookingInitiatedThrough(String bookingInitiatedThrough) {
            this.bookingInitiatedThrough = bookingInitiatedThrough;
        }

        public Integer getBookingPosition() {
            return bookingPosition;
        }

        public void setBookingPosition(Integer bookingPosition) {
            this.bookingPosition = bookingPosition;
        }

        public String getBookingSlotDateAsFormattedStringPerIST() {
            return bookingSlotDateAsFormattedStringPerIST;
        }

        public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
            this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
        }

        public String getBookingSlotDatePerUTC() {
            return bookingSlotDatePerUTC;
        }

        public void setBookingSlotDatePerUTC(String bookingSlotDatePerUTC) {
            this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
        }

        /**
         * A plain string with no enum restricting its values, so comparisons against expected
         * statuses must match the server's spelling exactly.
         */
        public String getBookingStatus() {
            return bookingStatus;
        }

        public void setBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public CheckUpType getCheckUpType() {
            return checkUpType;
        }

        public void setCheckUpType(CheckUpType checkUpType) {
            this.checkUpType = checkUpType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public Integer getEndTime() {
            return endTime;
        }

        public void setEndTime(Integer endTime) {
            this.endTime = endTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndiClinicAppId() {
            return indiClinicAppId;
        }

        public void setIndiClinicAppId(String indiClinicAppId) {
            this.indiClinicAppId = indiClinicAppId;
        }

        public String getLastModified() {
            return lastModified;
        }

        public void setLastModified(String lastModified) {
            this.lastModified = lastModified;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getParentPatientId() {
            return parentPatientId;
        }

        public void setParentPatientId(String parentPatientId) {
            this.parentPatientId = parentPatientId;
        }

        public Long getParentPatientMobileNumber() {
            return parentPatientMobileNumber;
        }

        public void setParentPatientMobileNumber(Long parentPatientMobileNumber) {
            this.parentPatientMobileNumber = parentPatientMobileNumber;
        }

        public Integer getStartTime() {
            return startTime;
        }

        public void setStartTime(Integer startTime) {
            this.startTime = startTime;
        }

        /**
         * Gson reads and writes the slotFilled field directly, not through accessors, so the
         * is-prefix of this getter has no effect on the JSON key.
         */
        public boolean isSlotFilled() {
            return slotFilled;
        }

        public void setSlotFilled(boolean slotFilled) {
            this.slotFilled = slotFilled;
        }
    }

    /**
     * Inner (non-static) class also used by OnlineConsultationBookingStatusResponseBean for its
     * checkUpType field, so a change to its keys changes how both replies are read.
     */
    public class CheckUpType {

        /**
         * Seconds per the key: 900 would mean 15 minutes (900 / 60); kept as a boxed Integer, so a
         * missing value is null.
         */
        @SerializedName("averageCheckUpTimeInSeconds")
        @Expose
        private Integer averageCheckUpTimeInSeconds;
        @SerializedName("checkUpTypeId")
        @Expose
        private String checkUpTypeId;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getAverageCheckUpTimeInSeconds() {
            return averageCheckUpTimeInSeconds;
        }

        public void setAverageCheckUpTimeInSeconds(Integer averageCheckUpTimeInSeconds) {
            this.averageCheckUpTimeInSeconds = averageCheckUpTimeInSeconds;
        }

        public String getCheckUpTypeId() {
            return checkUpTypeId;
        }

        public void setCheckUpTypeId(String checkUpTypeId) {
            this.checkUpTypeId = checkUpTypeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
