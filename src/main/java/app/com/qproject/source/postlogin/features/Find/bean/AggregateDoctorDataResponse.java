/*
 * Models a doctor response as a tree of serializable beans: the top level holds doctor details,
 * entity details (id, name, area, city), one queue's slot data, the list of booking queues and a
 * custom-booking flag. The queue slot data holds slots both directly and grouped under main slots,
 * and each main slot carries its own slot list. Every nested type is an inner class with plain
 * accessors and no logic, so nothing ties the lists together or checks their values; unset objects
 * and lists are null, unset numbers 0 and unset flags false.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AggregateDoctorDataResponse implements Serializable {
    /**
     * Null until set, so callers reading doctor fields through it must handle that case.
     */
    private DoctorInfo doctorInfo;
    private EntityInfo entityInfo;
    /**
     * Slot data for one queue, held beside bookingQueueList rather than inside one of its entries.
     */
    private SelectedQueueSlotData selectedQueueSlotData;
    /**
     * The getters hand out the stored list itself, so adding to or clearing the returned list
     * changes this response.
     */
    private ArrayList<BookingQueueInfoList> bookingQueueList;
    /**
     * Separate from the customBooking flag on each queue entry; nothing here keeps the two in
     * step.
     */
    private boolean customBooking;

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

    public void setBookingQueueList(ArrayList<BookingQueueInfoList> bookingQueueList) {
        this.bookingQueueList = bookingQueueList;
    }

    /**
     * As an inner class, each instance holds a hidden reference to an enclosing response, so it
     * can only be built from one, and serializing it also writes that response.
     */
    public class BookingQueueInfoList implements Serializable {
        /**
         * Stored as given; nothing here checks it for null or for duplicates across the list.
         */
        private String bookingQueueId;
        private String name;
        /**
         * Kept as one string apart from name, with no parsing done here.
         */
        private String queueWithType;
        /**
         * A plain mutable flag; setting it on one entry does not clear it on others, so single
         * selection has to be kept by the caller.
         */
        private boolean selected;
        /**
         * Primitive flag, so an entry lacking it reads false.
         */
        private boolean doNotShowOnPatientSide;
        private boolean customBooking;

        public boolean isCustomBooking() {
            return customBooking;
        }

        public void setCustomBooking(boolean customBooking) {
            this.customBooking = customBooking;
        }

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

        public boolean isDoNotShowOnPatientSide() {
            return doNotShowOnPatientSide;
        }

        public void setDoNotShowOnPatientSide(boolean doNotShowOnPatientSide) {
            this.doNotShowOnPatientSide = doNotShowOnPatientSide;
        }
    }

    /**
     * The same inner-class rule applies: every instance is tied to an enclosing response.
     */
    public class SelectedQueueSlotData implements Serializable {
        /**
         * Three strings share one declaration; bookingSlotDatePerUTC is kept as text, so any date
         * parsing is left to the reader.
         */
        private String queueName, parentBookingQueueId, bookingSlotDatePerUTC;
        /**
         * Primitive int, so when absent it reads 0, which cannot be told apart from a real 0. Read
         * by its name as seconds after midnight, 34200 is 9 × 3600 + 30 × 60, that is 09:30.
         */
        private int onlineBookingStartTimeSecsFromMidnight;
        /**
         * Typed as BookingNotesResponseBean; stored and returned as given.
         */
        private BookingNotesResponseBean queueNotes;
        private boolean prepaidBooking;
        /**
         * Slots held directly at this level, separate from the slot lists under each entry of
         * mainSlotDetails; nothing here copies between the two.
         */
        private ArrayList<SlotDetails> slotDetails;
        private ArrayList<MainSlotDetails> mainSlotDetails;

        public boolean isPrepaidBooking() {
            return prepaidBooking;
        }

        public void setPrepaidBooking(boolean prepaidBooking) {
            this.prepaidBooking = prepaidBooking;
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

        public ArrayList<MainSlotDetails> getMainSlotDetails() {
            return mainSlotDetails;
        }

        public void setMainSlotDetails(ArrayList<MainSlotDetails> mainSlotDetails) {
            this.mainSlotDetails = mainSlotDetails;
        }
    }

    /**
     * Groups slots under one main slot with its own status and time span; its slotDetails list is
     * independent of the one in SelectedQueueSlotData.
     */
    public class MainSlotDetails implements Serializable {
        /**
         * Status is held twice, as opdSlotStatus and opdSlotStatusDisplayName, and no link between
         * them is enforced.
         */
        private String mainSlotId, opdSlotStatusDisplayName, opdSlotStatus;
        /**
         * Start and end are independent ints and nothing checks that start is not after end; with
         * 36000 and 46800 the span is 10800 seconds, three hours.
         */
        private int mainSlotOpdStartTimeSecsFromMidnight, mainSlotOpdEndTimeSecsFromMidnight;
        private ArrayList<SlotDetails> slotDetails;
        /**
         * Each main slot and each slot keeps its own value of this topic; the accessors keep the m
         * prefix in their names.
         */
        private String mSlotSubriptionTopic;

        public String getmSlotSubriptionTopic() {
            return mSlotSubriptionTopic;
        }

        public void setmSlotSubriptionTopic(String mSlotSubriptionTopic) {
            this.mSlotSubriptionTopic = mSlotSubriptionTopic;
        }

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
     * Leaf slot entry: ids, names and statuses are strings and times are ints, so missing times
     * read 0.
     */
    public class SlotDetails implements Serializable {
        /**
         * Six string fields share one declaration; all start null.
         */
        private String bookingDailySlotId, bookingQueueSlotName, dailySlotSummaryId, opdSlotStatusDisplayName, opdSlotStatus, parentBookingQueueSlotScheduleId;
        /**
         * End time is declared apart from the start time below; both are primitive ints with no
         * ordering check.
         */
        private int opdEndTimeSecsFromMidnight;
        /**
         * Primitive flag, false when absent.
         */
        private boolean showMorningIcon;
        private int opdStartTimeSecsFromMidnight;
        /**
         * Stored on its own rather than derived; with start 36000 and end 37800 a slot would span
         * 1800 seconds, thirty minutes, worked from those two fields alone.
         */
        private int opdTimeAllocatedAsSecsFromMidnight;
        private String mSlotSubriptionTopic;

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
     * Doctor details with a favourite flag and a favourite count; nothing keeps the count in step
     * with the flag.
     */
    public class DoctorInfo implements Serializable {
        private String doctorId;
        private String doctorFullName;
        private String doctorLastNameWithPrefix;
        /**
         * The field keeps the is prefix while its accessors are isFavourite() and setFavourite(),
         * so JavaBeans naming gives the property as favourite, not isFavourite.
         */
        private boolean isFavourite;
        /**
         * Primitive int, 0 when absent; setFavourite does not change it.
         */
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
     * Four strings, all null until set; getEntityCity here is separate from the entityCity field
     * of the booking request bean.
     */
    public class EntityInfo implements Serializable {
        private String entityId;
        private String entityName;
        private String entityArea;
        private String entityCity;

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
}
