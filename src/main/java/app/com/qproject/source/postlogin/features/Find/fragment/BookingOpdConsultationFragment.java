package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.CustomEntitySlotBookingQueueAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.CustomEntitySubSlotListAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityProfileSlotAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateBookingRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingAggregateResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingNotesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingSlotRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeListBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingQueueMappingOutputBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The OPD slots of one clinic queue ("payload" = BookingLandingLoadingBean: the clinic, and the
 * queue and date when known) for a day of the coming week: regular slots to join or to join the
 * waiting list of, or a custom queue's time slots. Joining opens the booking sheet with the
 * queue's checkup types and prepaid terms. Opened from another queue ("user_coming_from" =
 * LOAD_PAGE_WITH_SWITCH) it shows that queue's name and a way back to the list of queues.
 */
public class BookingOpdConsultationFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener,
        EntityProfileSlotAdapter.BookingSlotEventListner, CustomEntitySubSlotListAdapter.SubSlotSelectListner {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private View mParentView;
    private TimeLinkCallbackListner mListner;
    private onQueueSwitchListner mSwitchListner;
    private BookingLandingLoadingBean mLoadingBean;
    private String mSwitchQueueName;
    private AggregateEntityDataResponse mEntityData;
    private String mLoadedQueueId;
    private long mSelectedDate;
    private BookingAggregateResponseBean mCheckupTypes;
    private PrepaidBookingQueueMappingOutputBean mPrepaidMapping;
    private boolean isPrepaidMappingLoaded = false;

    private TextView mQueueName, mConductedBy, mSelectedDateText, mQueueNotes, mNoSlots;
    private Button mPreviousDate, mNextDate;
    private View mSwitchBar;
    private RecyclerView mSlotList;

    public void setListners(TimeLinkCallbackListner listner) {
        mListner = listner;
    }

    public void setSwitchQueueListner(onQueueSwitchListner listner) {
        mSwitchListner = listner;
    }

    /**
     * Shows another queue of the clinic; the page reloads at once when it is already on screen.
     */
    public void loadDataForNewQueue(BookingLandingLoadingBean loadingBean, String queueName) {
        mLoadingBean = loadingBean;
        mSwitchQueueName = queueName;
        if (mParentView != null) {
            showSwitchBar(true);
            loadQueue();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_opd_consultation_fragment, container, false);
        mQueueName = mParentView.findViewById(R.id.queue_name);
        mConductedBy = mParentView.findViewById(R.id.conducted_by);
        mSelectedDateText = mParentView.findViewById(R.id.selected_date);
        mQueueNotes = mParentView.findViewById(R.id.queue_notes);
        mNoSlots = mParentView.findViewById(R.id.no_slots);
        mPreviousDate = mParentView.findViewById(R.id.previous_date);
        mPreviousDate.setOnClickListener(this);
        mNextDate = mParentView.findViewById(R.id.next_date);
        mNextDate.setOnClickListener(this);
        mSwitchBar = mParentView.findViewById(R.id.switch_queue_bar);
        mParentView.findViewById(R.id.switch_queue).setOnClickListener(this);
        mParentView.findViewById(R.id.time_link).setOnClickListener(this);
        mSlotList = mParentView.findViewById(R.id.slot_list);
        mSlotList.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (getArguments() != null) {
            if (mLoadingBean == null) {
                mLoadingBean = (BookingLandingLoadingBean) getArguments().getSerializable("payload");
            }
            if ("LOAD_PAGE_WITH_SWITCH".equals(getArguments().getString("user_coming_from"))) {
                mSwitchQueueName = getArguments().getString("coming_from_payload");
                showSwitchBar(true);
            } else {
                showSwitchBar(false);
            }
        }
        if (mLoadingBean != null) {
            loadQueue();
        }
        return mParentView;
    }

    private void showSwitchBar(boolean show) {
        mSwitchBar.setVisibility(show ? View.VISIBLE : View.GONE);
        ((TextView) mParentView.findViewById(R.id.switch_queue_name)).setText(mSwitchQueueName);
    }

    /**
     * A known queue and date load that day's slots; otherwise the clinic's data picks the queue
     * and its next bookable day.
     */
    private void loadQueue() {
        mEntityData = null;
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface service = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        if (mLoadingBean.getParentBookingQueueId() != null && mLoadingBean.getBookingSlotDatePerUTC() > 0) {
            mSelectedDate = mLoadingBean.getBookingSlotDatePerUTC();
            service.getEntityQueueSlotsByDate(new BookingSlotRequestBean(String.valueOf(mSelectedDate), mLoadingBean.getParentBookingQueueId()), manager);
        } else {
            AggregateEntityRequestBean request = new AggregateEntityRequestBean();
            request.setEntityId(mLoadingBean.getEntityId());
            request.setParentBookingQueueId(mLoadingBean.getParentBookingQueueId());
            service.getEntityAggregateData(request, manager);
        }
    }

    private void loadDate(long date) {
        mSelectedDate = date;
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class)
                .getEntityQueueSlotsByDate(new BookingSlotRequestBean(String.valueOf(date), mEntityData.getSelectedQueueSlotData().getParentBookingQueueId()), manager);
    }

    /**
     * The checkup types and prepaid terms of the queue, loaded once per queue.
     */
    private void loadQueueDetails(String queueId) {
        mLoadedQueueId = queueId;
        mCheckupTypes = null;
        mPrepaidMapping = null;
        isPrepaidMappingLoaded = false;
        AggregateBookingRequestBean request = new AggregateBookingRequestBean();
        request.setAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        request.setIndiClinicAppId("app.com.qproject.sampleclinic");
        request.setEntityCity(mEntityData.getEntityInfo().getEntityCity());
        request.setParentBookingQueueId(queueId);
        SubscriptionBean subscription = (SubscriptionBean) DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class);
        request.setActivePrimeUser(subscription != null && subscription.isActivePrimeUser());
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findService = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        if (mEntityData.isCustomBooking()) {
            findService.getCustomBookingDetailsAggregateData(request, manager);
        } else {
            findService.getBookingDetailsAggregateData(request, manager);
        }
        manager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class).getPrepaidBookingQueueMapping(queueId, manager);
    }

    /**
     * Today's date at UTC midnight, the form dates take in requests; the clinic's day is the
     * Indian one.
     */
    private static long today() {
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

    private void showQueue() {
        AggregateEntityDataResponse.SelectedQueueSlotData slotData = mEntityData.getSelectedQueueSlotData();
        mSelectedDate = Long.parseLong(slotData.getBookingSlotDatePerUTC());
        mQueueName.setText(slotData.getQueueName());
        mConductedBy.setText(slotData.getConductedBy() != null ? getString(R.string.conducted_by) + " " + slotData.getConductedBy() : "");
        mSelectedDateText.setText(formatDate(mSelectedDate));
        mPreviousDate.setEnabled(mSelectedDate > today());
        mNextDate.setEnabled(mSelectedDate < today() + 6 * DAY_MILLIS);
        showNotes(slotData.getQueueNotes());
        boolean empty;
        if (slotData.getSlotDetails() == null) {
            mSlotList.setAdapter(new CustomEntitySlotBookingQueueAdapter(getActivity(), slotData.getMainSlotDetails(), this));
            empty = slotData.getMainSlotDetails() == null || slotData.getMainSlotDetails().isEmpty();
        } else {
            EntityProfileSlotAdapter adapter = new EntityProfileSlotAdapter(getActivity(), slotData.getSlotDetails());
            adapter.setSlotListner(this);
            mSlotList.setAdapter(adapter);
            empty = slotData.getSlotDetails().isEmpty();
        }
        mNoSlots.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!slotData.getParentBookingQueueId().equals(mLoadedQueueId)) {
            loadQueueDetails(slotData.getParentBookingQueueId());
        }
    }

    private void showNotes(BookingNotesResponseBean notes) {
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

    @Override
    public void onSuccess(Object responseBean) {
        if (!isAdded()) {
            return;
        }
        if (responseBean instanceof AggregateEntityDataResponse) {
            mEntityData = (AggregateEntityDataResponse) responseBean;
            showQueue();
        } else if (responseBean instanceof BookingAggregateResponseBean) {
            mCheckupTypes = (BookingAggregateResponseBean) responseBean;
        } else if (responseBean instanceof PrepaidBookingQueueMappingOutputBean) {
            mPrepaidMapping = (PrepaidBookingQueueMappingOutputBean) responseBean;
            isPrepaidMappingLoaded = true;
        }
    }

    @Override
    public void onError(Object errorBean) {
        if (isAdded() && mEntityData == null) {
            mNoSlots.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous_date:
                if (mEntityData != null) {
                    loadDate(mSelectedDate - DAY_MILLIS);
                }
                break;
            case R.id.next_date:
                if (mEntityData != null) {
                    loadDate(mSelectedDate + DAY_MILLIS);
                }
                break;
            case R.id.time_link:
                if (mListner != null) {
                    mListner.onTimeLinkClicked();
                }
                break;
            case R.id.switch_queue:
                if (mSwitchListner != null) {
                    mSwitchListner.onQueueSwitchClicked();
                }
                break;
        }
    }

    @Override
    public void onJoinQueueClicked(int position) {
        AggregateEntityDataResponse.SlotDetails slot = mEntityData.getSelectedQueueSlotData().getSlotDetails().get(position);
        openBookingSheet(slot, false);
    }

    @Override
    public void onJoinWaitingListClicked(int position) {
        AggregateEntityDataResponse.SlotDetails slot = mEntityData.getSelectedQueueSlotData().getSlotDetails().get(position);
        openBookingSheet(slot, true);
    }

    @Override
    public void onSubSlotSelected(AggregateEntityDataResponse.SlotDetails subSlot) {
        openBookingSheet(subSlot, false);
    }

    /**
     * The sheet gets the clinic's data for the queue, the checkup types, the slot and whether the
     * booking is prepaid; it needs the queue's details to have arrived.
     */
    private void openBookingSheet(AggregateEntityDataResponse.SlotDetails slot, boolean forWaitlist) {
        if (mCheckupTypes == null || !isPrepaidMappingLoaded) {
            return;
        }
        CheckupTypeListBean checkupTypes = new CheckupTypeListBean();
        checkupTypes.setCheckupTypeBeans(mCheckupTypes);
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", mEntityData);
        bundle.putSerializable("checkup_type", checkupTypes);
        bundle.putString("coming_from_payload", slot.getBookingDailySlotId());
        bundle.putString("payloadnew", formatDate(mSelectedDate) + ", " + Utils.getTimeDetails("" + slot.getOpdStartTimeSecsFromMidnight(), "" + slot.getOpdEndTimeSecsFromMidnight()));
        // The confirmation page is drawn in its day look for a slot starting before 6 PM.
        bundle.putBoolean("booking_slot_time", slot.getOpdStartTimeSecsFromMidnight() < 18 * 3600);
        bundle.putBoolean("is_data_for_waitlist", forWaitlist);
        boolean prepaid = !forWaitlist && mPrepaidMapping != null && Boolean.TRUE.equals(mPrepaidMapping.getIsEnabled());
        bundle.putBoolean("has prepaid booking", prepaid);
        if (prepaid) {
            bundle.putSerializable("prepaid payload", mPrepaidMapping);
        }
        BookingSchedulingBottomSheet sheet = new BookingSchedulingBottomSheet();
        sheet.setArguments(bundle);
        sheet.show(getChildFragmentManager(), BookingSchedulingBottomSheet.class.getSimpleName());
    }

    public interface TimeLinkCallbackListner {
        void onTimeLinkClicked();
    }

    public interface onQueueSwitchListner {
        void onQueueSwitchClicked();
    }
}
