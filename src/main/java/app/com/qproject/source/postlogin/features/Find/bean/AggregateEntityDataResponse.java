/*
 * Holds the result of the aggregate call as a tree of plain serializable objects: a custom-booking
 * flag, doctor and entity details, the selected queue's slot data and the list of bookable queues.
 * SelectedQueueSlotData nests MainSlotDetails, each with its own SlotDetails list, and also keeps
 * a separate flat SlotDetails list that the code neither links nor syncs. No member does more than
 * store and return values, so every check on empty or missing data falls to callers. Each nested
 * type is an inner, non-static class, so an instance is built through an outer response
 * (response.new DoctorInfo()) and holds a hidden reference to it.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data holding POJO which is returned from Aggregate api
 */

public class AggregateEntityDataResponse implements Serializable {

    /**
     * A primitive, so it reads false both when the value is false and when it was never set, and
     * callers cannot tell the two apart.
     */
    private boolean customBooking;
    private DoctorInfo doctorInfo;
    private EntityInfo entityInfo;
    private SelectedQueueSlotData selectedQueueSlotData;
    /**
     * The getter hands back this same list, not a copy, so edits made through it change the
     * response; the list is null until it is set.
     */
    private ArrayList<BookingQueueInfoList> bookingQueueList;

    public boolean isCustomBooking() {
        return customBooking;
    }

    public void setCustomBooking(boolean customBooking) {
        this.customBooking = customBooking;
    }

    public DoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public EntityInfo getEntityInfo() {
        return entityInfo;
    }

    public void setEntityInfo(EntityInfo entityInfo) {
        this.entityInfo = entityInfo;
    }

    public SelectedQueueSlotData getSelectedQueueSlotData() {
        return selectedQueueSlotData;
    }

    public void setSelectedQueueSlotData(SelectedQueueSlotData selectedQueueSlotData) {
        this.selectedQueueSlotData = selectedQueueSlotData;
    }

    public ArrayList<BookingQueueInfoList> getBookingQueueList() {
        return bookingQueueList;
    }

    /**
     * Stores the caller's list directly, so later changes to that list show through this response.
     */
    public void setBookingQueueList(ArrayList<BookingQueueInfoList> bookingQueueList) {
        this.bookingQueueList = bookingQueueList;
    }

    /**
     * One bookable sub-slot. Its int times default to 0 when unset, so a start of 0 cannot be told
     * from a missing one.
     */
    public class SlotDetails implements Serializable {
        private String bookingDailySlotId;
        private String bookingQueueSlotName;
        private String dailySlotSummaryId;
        /**
         * Stored as a raw int with no conversion or range check. If it counts seconds since
         * midnight as named, 09:30 is 9*3600+30*60 = 34200, and any time of day stays under 86400,
         * far inside int range.
         */
        private int opdEndTimeSecsFromMidnight;
        private String opdSlotStatus;
        private String opdSlotStatusDisplayName;
        private String parentBookingQueueSlotScheduleId;

        /**
         * The accessors keep the m prefix (getmSlotSubriptionTopic), so renaming only the field or
         * only the accessors changes the property name that field-based or accessor-based mapping
         * sees.
         */
        private String mSlotSubriptionTopic;
        private boolean showMorningIcon;
        private int opdStartTimeSecsFromMidnight;
        /**
         * Uses the same raw int form as the start and end times; nothing here orders or compares
         * the three.
         */
        private int opdTimeAllocatedAsSecsFromMidnight;

        public String getmSlotSubriptionTopic() {
            return mSlotSubriptionTopic;
        }

        public void setmSlotSubriptionTopic(String mSlotSubriptionTopic) {
            this.mSlotSubriptionTopic = mSlotSubriptionTopic;
        }

        public String getBookingDailySlotId() {
            return bookingDailySlotId;
        }

        public void setBookingDailySlotId(String bookingDailySlotId) {
            this.bookingDailySlotId = bookingDailySlotId;
        }

        public String getBookingQueueSlotName() {
            return bookingQueueSlotName;
        }

        public void setBookingQueueSlotName(String bookingQueueSlotName) {
            this.bookingQueueSlotName = bookingQueueSlotName;
        }

        public String getDailySlotSummaryId() {
            return dailySlotSummaryId;
        }

        public void setDailySlotSummaryId(String dailySlotSummaryId) {
            this.dailySlotSummaryId = dailySlotSummaryId;
        }

        public int getOpdEndTimeSecsFromMidnight() {
            return opdEndTimeSecsFromMidnight;
        }

        public void setOpdEndTimeSecsFromMidnight(int opdEndTimeSecsFromMidnight) {
            this.opdEndTimeSecsFromMidnight = opdEndTimeSecsFromMidnight;
        }

        public String getOpdSlotStatus() {
            return opdSlotStatus;
        }

        public void setOpdSlotStatus(String opdSlotStatus) {
            this.opdSlotStatus = opdSlotStatus;
        }

        public String getOpdSlotStatusDisplayName() {
            return opdSlotStatusDisplayName;
        }

        public void setOpdSlotStatusDisplayName(String opdSlotStatusDisplayName) {
            this.opdSlotStatusDisplayName = opdSlotStatusDisplayName;
        }

        public String getParentBookingQueueSlotScheduleId() {
            return parentBookingQueueSlotScheduleId;
        }

        public void setParentBookingQueueSlotScheduleId(String parentBookingQueueSlotScheduleId) {
            this.parentBookingQueueSlotScheduleId = parentBookingQueueSlotScheduleId;
        }

        public boolean isShowMorningIcon() {
            return showMorningIcon;
        }

        public void setShowMorningIcon(boolean showMorningIcon) {
            this.showMorningIcon = showMorningIcon;
        }

        public int getOpdStartTimeSecsFromMidnight() {
            return opdStartTimeSecsFromMidnight;
        }

        public void setOpdStartTimeSecsFromMidnight(int opdStartTimeSecsFromMidnight) {
            this.opdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
        }

        public int getOpdTimeAllocatedAsSecsFromMidnight() {
            return opdTimeAllocatedAsSecsFromMidnight;
        }

        public void setOpdTimeAllocatedAsSecsFromMidnight(int opdTimeAllocatedAsSecsFromMidnight) {
            this.opdTimeAllocatedAsSecsFromMidnight = opdTimeAllocatedAsSecsFromMidnight;
        }
    }

    /**
     * A larger slot that groups its own SlotDetails list with a status and start and end times of
     * its own; nothing checks that the child times fall inside the parent's range.
     */
    public class MainSlotDetails implements Serializable {
        private String mainSlotId;
        private String opdSlotStatus;
        private String opdSlotStatusDisplayName;
        private int mainSlotOpdStartTimeSecsFromMidnight;
        private int mainSlotOpdEndTimeSecsFromMidnight;
        /**
         * The getter returns this list as it is and it is null when unset, so iterate only after a
         * null check.
         */
        private ArrayList<SlotDetails> slotDetails;

        public String getMainSlotId() {
            return mainSlotId;
        }

        public void setMainSlotId(String mainSlotId) {
            this.mainSlotId = mainSlotId;
        }

        public String getOpdSlotStatus() {
            return opdSlotStatus;
        }

        public void setOpdSlotStatus(String opdSlotStatus) {
            this.opdSlotStatus = opdSlotStatus;
        }

        public String getOpdSlotStatusDisplayName() {
            return opdSlotStatusDisplayName;
        }

        public void setOpdSlotStatusDisplayName(String opdSlotStatusDisplayName) {
            this.opdSlotStatusDisplayName = opdSlotStatusDisplayName;
        }

        public int getMainSlotOpdStartTimeSecsFromMidnight() {
            return mainSlotOpdStartTimeSecsFromMidnight;
        }

        public void setMainSlotOpdStartTimeSecsFromMidnight(int mainSlotOpdStartTimeSecsFromMidnight) {
            this.mainSlotOpdStartTimeSecsFromMidnight = mainSlotOpdStartTimeSecsFromMidnight;
        }

        public int getMainSlotOpdEndTimeSecsFromMidnight() {
            return mainSlotOpdEndTimeSecsFromMidnight;
        }

        public void setMainSlotOpdEndTimeSecsFromMidnight(int mainSlotOpdEndTimeSecsFromMidnight) {
            this.mainSlotOpdEndTimeSecsFromMidnight = mainSlotOpdEndTimeSecsFromMidnight;
        }

        public ArrayList<SlotDetails> getSlotDetails() {
            return slotDetails;
        }

        public void setSlotDetails(ArrayList<SlotDetails> slotDetails) {
            this.slotDetails = slotDetails;
        }

    }


    /**
     * Data for the selected queue. bookingSlotDatePerUTC is a String here, while
     * BookingLandingLoadingBean keeps a field of the same name as a long, so copying between them
     * needs an explicit conversion.
     */
    public class SelectedQueueSlotData implements Serializable {
        private String parentBookingQueueId;
        private String queueName;
        private int onlineBookingStartTimeSecsFromMidnight;
        private String bookingSlotDatePerUTC;
        private String conductedBy;
        /**
         * The instruction and leave entries inside these notes may each be null.
         */
        private BookingNotesResponseBean queueNotes;
        /**
         * mainSlotDetails and slotDetails are independent lists; filling one leaves the other as
         * it was, which may be null.
         */
        private ArrayList<MainSlotDetails> mainSlotDetails;
        private ArrayList<SlotDetails> slotDetails;

        public ArrayList<MainSlotDetails> getMainSlotDetails() {
            return mainSlotDetails;
        }

        public void setMainSlotDetails(ArrayList<MainSlotDetails> mainSlotDetails) {
            this.mainSlotDetails = mainSlotDetails;
        }

        public String getConductedBy() {
            return conductedBy;
        }

        public void setConductedBy(String conductedBy) {
            this.conductedBy = conductedBy;
        }

        public BookingNotesResponseBean getQueueNotes() {
            return queueNotes;
        }

        public void setQueueNotes(BookingNotesResponseBean queueNotes) {
            this.queueNotes = queueNotes;
        }

        public String getBookingSlotDatePerUTC() {
            return bookingSlotDatePerUTC;
        }

        public void setBookingSlotDatePerUTC(String bookingSlotDatePerUTC) {
            this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
        }

        public int getOnlineBookingStartTimeSecsFromMidnight() {
            return onlineBookingStartTimeSecsFromMidnight;
        }

        public void setOnlineBookingStartTimeSecsFromMidnight(int onlineBookingStartTimeSecsFromMidnight) {
            this.onlineBookingStartTimeSecsFromMidnight = onlineBookingStartTimeSecsFromMidnight;
        }

        public String getParentBookingQueueId() {
            return parentBookingQueueId;
        }

        public void setParentBookingQueueId(String parentBookingQueueId) {
            this.parentBookingQueueId = parentBookingQueueId;
        }

        public String getQueueName() {
            return queueName;
        }

        public void setQueueName(String queueName) {
            this.queueName = queueName;
        }

        public ArrayList<SlotDetails> getSlotDetails() {
            return slotDetails;
        }

        public void setSlotDetails(ArrayList<SlotDetails> slotDetails) {
            this.slotDetails = slotDetails;
        }

    }

    /**
     * Four strings that identify and locate the entity; entityId has the same name as the field
     * sent in AggregateEntityRequestBean.
     */
    public class EntityInfo implements Serializable {
        private String entityCity;
        private String entityArea;
        private String entityId;
        private String entityName;

        public String getEntityCity() {
            return entityCity;
        }

        public void setEntityCity(String entityCity) {
            this.entityCity = entityCity;
        }

        public String getEntityArea() {
            return entityArea;
        }

        public void setEntityArea(String entityArea) {
            this.entityArea = entityArea;
        }

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getEntityName() {
            return entityName;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

    }

    /**
     * isFavourite and favouriteCount are set separately, and nothing keeps the flag and the count
     * consistent.
     */
    public class DoctorInfo implements Serializable {
        private String doctorFullName;
        private String doctorId;
        private String doctorLastNameWithPrefix;
        /**
         * The field keeps the is prefix while the accessors are isFavourite and setFavourite, so
         * field-based and accessor-based mapping see different property names (isFavourite versus
         * favourite).
         */
        private boolean isFavourite;
        private int favouriteCount;

        public String getDoctorFullName() {
            return doctorFullName;
        }

        public void setDoctorFullName(String doctorFullName) {
            this.doctorFullName = doctorFullName;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorLastNameWithPrefix() {
            return doctorLastNameWithPrefix;
        }

        public void setDoctorLastNameWithPrefix(String doctorLastNameWithPrefix) {
            this.doctorLastNameWithPrefix = doctorLastNameWithPrefix;
        }

        public boolean isFavourite() {
            return isFavourite;
        }

        public void setFavourite(boolean favourite) {
            isFavourite = favourite;
        }

        public int getFavouriteCount() {
            return favouriteCount;
        }

        public void setFavouriteCount(int favouriteCount) {
            this.favouriteCount = favouriteCount;
        }
    }

    /**
     * One queue choice. selected defaults to false, and nothing here ensures that at most one
     * entry in bookingQueueList is selected.
     */
    public class BookingQueueInfoList implements Serializable {
        private String queueWithType;
        private String name;
        private String bookingQueueId;
        private boolean selected;

        public String getBookingQueueId() {
            return bookingQueueId;
        }

        public void setBookingQueueId(String bookingQueueId) {
            this.bookingQueueId = bookingQueueId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQueueWithType() {
            return queueWithType;
        }

        public void setQueueWithType(String queueWithType) {
            this.queueWithType = queueWithType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
