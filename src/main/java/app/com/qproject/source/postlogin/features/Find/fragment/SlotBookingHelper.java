package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateBookingRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingAggregateResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingNotesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeListBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingQueueMappingOutputBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the pages that book a slot of a clinic queue share: the day picker over the coming week
 * (views selected_date, previous_date and next_date; the page handles the taps), the queue's notes
 * (queue_notes), and the queue's checkup types and prepaid terms, loaded once a queue, with which
 * the booking sheet opens on a slot. Replies come to the page, which hands them to takeQueueDetails.
 * It lives as long as the page, so the queue's details outlast the page's view.
 */
class SlotBookingHelper {

    static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private final Fragment mFragment;
    private final NetworkResponseHandler mHandler;
    private final View.OnClickListener mDateListener;
    private TextView mSelectedDateText, mQueueNotes;
    private Button mPreviousDate, mNextDate;
    private BookingAggregateResponseBean mCheckupTypes;
    private PrepaidBookingQueueMappingOutputBean mPrepaidMapping;
    private boolean isPrepaidMappingLoaded = false;

    <F extends Fragment & NetworkResponseHandler & View.OnClickListener> SlotBookingHelper(F fragment) {
        mFragment = fragment;
        mHandler = fragment;
        mDateListener = fragment;
    }

    /**
     * Takes the day picker and the notes from the page's new view.
     */
    void initViews(View parentView) {
        mSelectedDateText = parentView.findViewById(R.id.selected_date);
        mQueueNotes = parentView.findViewById(R.id.queue_notes);
        mPreviousDate = parentView.findViewById(R.id.previous_date);
        mPreviousDate.setOnClickListener(mDateListener);
        mNextDate = parentView.findViewById(R.id.next_date);
        mNextDate.setOnClickListener(mDateListener);
    }

    /**
     * Today's date at UTC midnight, the form dates take in requests; the clinic's day is the
     * Indian one.
     */
    static long today() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.clear();
        day.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return day.getTimeInMillis();
    }

    private static String formatDate(long utcMidnight) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(utcMidnight));
    }

    /**
     * Shows the day; the days before it and after it can be picked within today and the six days
     * that follow.
     */
    void showDate(long date) {
        mSelectedDateText.setText(formatDate(date));
        mPreviousDate.setEnabled(date > today());
        mNextDate.setEnabled(date < today() + 6 * DAY_MILLIS);
    }

    void showNotes(BookingNotesResponseBean notes) {
        StringBuilder text = new StringBuilder();
        if (notes != null) {
            for (BookingNotesResponseBean.NotedDetails details : new BookingNotesResponseBean.NotedDetails[]{notes.getLEAVE(), notes.getINSTRUCTIONS()}) {
                if (details != null && details.getNotes() != null) {
                    for (String note : details.getNotes()) {
                        text.append(text.length() > 0 ? "\n" : "").append(note);
                    }
                }
            }
        }
        mQueueNotes.setText(text);
        mQueueNotes.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Forgets the last queue's details and loads the checkup types (of the call that fits the
     * queue's kind) and prepaid terms of this one.
     */
    void loadQueueDetails(String queueId, String entityCity, boolean isCustomBooking) {
        mCheckupTypes = null;
        mPrepaidMapping = null;
        isPrepaidMappingLoaded = false;
        AggregateBookingRequestBean request = new AggregateBookingRequestBean();
        request.setAppUserId(DataCacheManager.getInstance(mFragment.getActivity()).getData("user_qup_id"));
        request.setIndiClinicAppId("app.com.qproject.sampleclinic");
        request.setEntityCity(entityCity);
        request.setParentBookingQueueId(queueId);
        SubscriptionBean subscription = (SubscriptionBean) DataCacheManager.getInstance(mFragment.getActivity()).getData("user_subscription_bean", SubscriptionBean.class);
        request.setActivePrimeUser(subscription != null && subscription.isActivePrimeUser());
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(mHandler, mFragment.getActivity()));
        FindDoctorServiceInterface findService = manager.getBaseAdapter(mFragment.getActivity()).create(FindDoctorServiceInterface.class);
        if (isCustomBooking) {
            findService.getCustomBookingDetailsAggregateData(request, manager);
        } else {
            findService.getBookingDetailsAggregateData(request, manager);
        }
        manager.getBaseAdapter(mFragment.getActivity()).create(GetDoctorServieInterface.class).getPrepaidBookingQueueMapping(queueId, manager);
    }

    /**
     * Keeps the reply when it is the queue's checkup types or prepaid terms, and says whether it was.
     */
    boolean takeQueueDetails(Object responseBean) {
        if (responseBean instanceof BookingAggregateResponseBean) {
            mCheckupTypes = (BookingAggregateResponseBean) responseBean;
        } else if (responseBean instanceof PrepaidBookingQueueMappingOutputBean) {
            mPrepaidMapping = (PrepaidBookingQueueMappingOutputBean) responseBean;
            isPrepaidMappingLoaded = true;
        } else {
            return false;
        }
        return true;
    }

    boolean isQueueDetailsLoaded() {
        return mCheckupTypes != null && isPrepaidMappingLoaded;
    }

    /**
     * The sheet gets the page's data for the queue ("payload"), the checkup types, the slot and
     * whether the booking is prepaid; it needs the queue's details to have arrived.
     */
    void openBookingSheet(Serializable payload, long date, String dailySlotId, String startSecs, String endSecs, boolean forWaitlist) {
        if (!isQueueDetailsLoaded()) {
            return;
        }
        CheckupTypeListBean checkupTypes = new CheckupTypeListBean();
        checkupTypes.setCheckupTypeBeans(mCheckupTypes);
        long start = Long.parseLong(startSecs);
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", payload);
        bundle.putSerializable("checkup_type", checkupTypes);
        bundle.putString("coming_from_payload", dailySlotId);
        bundle.putString("payloadnew", formatDate(date) + ", " + Utils.getTimeDetails(startSecs, endSecs));
        // The confirmation page is drawn in its day look for a slot starting before 6 PM.
        bundle.putBoolean("booking_slot_time", start < 18 * 3600);
        bundle.putBoolean("is_data_for_waitlist", forWaitlist);
        boolean prepaid = !forWaitlist && mPrepaidMapping != null && Boolean.TRUE.equals(mPrepaidMapping.getIsEnabled());
        bundle.putBoolean("has prepaid booking", prepaid);
        if (prepaid) {
            bundle.putSerializable("prepaid payload", mPrepaidMapping);
        }
        BookingSchedulingBottomSheet sheet = new BookingSchedulingBottomSheet();
        sheet.setArguments(bundle);
        sheet.show(mFragment.getChildFragmentManager(), BookingSchedulingBottomSheet.class.getSimpleName());
    }
}
