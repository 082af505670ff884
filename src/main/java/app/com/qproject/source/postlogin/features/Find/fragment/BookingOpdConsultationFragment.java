/*
 * Loads a clinic queue's slot page by one of two requests chosen in loadQueue: one date's slots
 * when the loading bean carries a queue id and a positive date, otherwise the clinic's aggregate
 * data. onSuccess stores and shows any AggregateEntityDataResponse through showQueue and passes
 * every other reply to the shared SlotBookingHelper, which also handles queue details and the
 * booking sheet. The date arrows depend on mEntityData, because loadDate reads the queue id from
 * it. loadDataForNewQueue can swap the loading bean either before the view exists or after.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.CustomEntitySlotBookingQueueAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.CustomEntitySubSlotListAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityProfileSlotAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingSlotRequestBean;

/**
 * The OPD slots of one clinic queue ("payload" = BookingLandingLoadingBean: the clinic, and the
 * queue and date when known) for a day of the coming week: regular slots to join or to join the
 * waiting list of, or a custom queue's time slots. Joining opens the booking sheet with the
 * queue's checkup types and prepaid terms. Opened from another queue ("user_coming_from" =
 * LOAD_PAGE_WITH_SWITCH) it shows that queue's name and a way back to the list of queues.
 */
public class BookingOpdConsultationFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener,
        EntityProfileSlotAdapter.BookingSlotEventListner, CustomEntitySubSlotListAdapter.SubSlotSelectListner {

    private View mParentView;
    /**
     * Both listeners are optional and set by the host; onClick skips each one while it is null.
     */
    private TimeLinkCallbackListner mListner;
    private onQueueSwitchListner mSwitchListner;
    /**
     * A bean passed through loadDataForNewQueue wins over the "payload" argument, because
     * onCreateView reads the argument only while this field is still null.
     */
    private BookingLandingLoadingBean mLoadingBean;
    private String mSwitchQueueName;
    /**
     * Null until an aggregate reply arrives, and reset by every loadQueue; the arrows, the slot
     * callbacks and the booking sheet all read it.
     */
    private AggregateEntityDataResponse mEntityData;
    /**
     * Id of the queue whose details were last requested, so showQueue asks for checkup types and
     * prepaid terms only when the shown queue changes.
     */
    private String mLoadedQueueId;
    /**
     * The shown day, as the long value the server gives in bookingSlotDatePerUTC; requests send it
     * back as decimal text.
     */
    private long mSelectedDate;
    /**
     * Shared helper for the date bar, notes, queue details and booking sheet; it is built with
     * this fragment and gets its views in onCreateView.
     */
    private final SlotBookingHelper mSlotBooking = new SlotBookingHelper(this);

    private TextView mQueueName, mConductedBy, mNoSlots;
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
        // Stored first, so a call made before the view exists still takes effect: onCreateView
        // will load this bean instead of the argument.
        mLoadingBean = loadingBean;
        mSwitchQueueName = queueName;
        // With a view already built the page reloads now; otherwise the reload waits for
        // onCreateView.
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
        mNoSlots = mParentView.findViewById(R.id.no_slots);
        // The helper is bound to the views before any request is sent whose reply it handles.
        mSlotBooking.initViews(mParentView);
        mSwitchBar = mParentView.findViewById(R.id.switch_queue_bar);
        mParentView.findViewById(R.id.switch_queue).setOnClickListener(this);
        mParentView.findViewById(R.id.time_link).setOnClickListener(this);
        mSlotList = mParentView.findViewById(R.id.slot_list);
        mSlotList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Without arguments, the switch bar keeps its inflated visibility and the page loads only
        // if loadDataForNewQueue gave a bean.
        if (getArguments() != null) {
            if (mLoadingBean == null) {
                mLoadingBean = (BookingLandingLoadingBean) getArguments().getSerializable("payload");
            }
            // When coming from another queue, the name from "coming_from_payload" replaces any
            // name given earlier through loadDataForNewQueue.
            if ("LOAD_PAGE_WITH_SWITCH".equals(getArguments().getString("user_coming_from"))) {
                mSwitchQueueName = getArguments().getString("coming_from_payload");
                showSwitchBar(true);
            } else {
                showSwitchBar(false);
            }
        }
        // If neither the argument nor loadDataForNewQueue supplied a bean, no request is made and
        // the page stays empty.
        if (mLoadingBean != null) {
            loadQueue();
        }
        return mParentView;
    }

    private void showSwitchBar(boolean show) {
        // The name text is refreshed on every call, including when the bar is being hidden.
        mSwitchBar.setVisibility(show ? View.VISIBLE : View.GONE);
        ((TextView) mParentView.findViewById(R.id.switch_queue_name)).setText(mSwitchQueueName);
    }

    /**
     * A known queue and date load that day's slots; otherwise the clinic's data picks the queue
     * and its next bookable day.
     */
    private void loadQueue() {
        // Cleared first so that, until this queue's aggregate data arrives, onError shows the
        // no-slots text and the date arrows do nothing.
        mEntityData = null;
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface service = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        // Example: a bean with queue "q1" and date 5000 asks directly for day 5000 of q1; a bean
        // with no queue id, or with date 0, asks for the clinic's aggregate data, from which the
        // server picks the queue and day.
        if (mLoadingBean.getParentBookingQueueId() != null && mLoadingBean.getBookingSlotDatePerUTC() > 0) {
            mSelectedDate = mLoadingBean.getBookingSlotDatePerUTC();
            service.getEntityQueueSlotsByDate(new BookingSlotRequestBean(String.valueOf(mSelectedDate), mLoadingBean.getParentBookingQueueId()), manager);
        } else {
            // On this branch the queue id can be null, and it is sent as given.
            AggregateEntityRequestBean request = new AggregateEntityRequestBean();
            request.setEntityId(mLoadingBean.getEntityId());
            request.setParentBookingQueueId(mLoadingBean.getParentBookingQueueId());
            service.getEntityAggregateData(request, manager);
        }
    }

    /**
     * Needs mEntityData, because the request uses its selected queue id; onClick calls this only
     * once that data is set.
     */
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
        // Recorded before the request, so a second showQueue for the same queue does not ask
        // again, even while the first request is still pending.
        mLoadedQueueId = queueId;
        // The city comes from the clinic's info, and the custom-booking flag is passed along for
        // this queue.
        mSlotBooking.loadQueueDetails(queueId, mEntityData.getEntityInfo().getEntityCity(), mEntityData.isCustomBooking());
    }

    private void showQueue() {
        AggregateEntityDataResponse.SelectedQueueSlotData slotData = mEntityData.getSelectedQueueSlotData();
        // The displayed day comes from the reply and replaces any date set by the arrows or the
        // loading bean; it arrives as decimal text, so a non-numeric value throws here.
        mSelectedDate = Long.parseLong(slotData.getBookingSlotDatePerUTC());
        mQueueName.setText(slotData.getQueueName());
        // Without a conductedBy value the line is cleared instead of showing the label alone.
        mConductedBy.setText(slotData.getConductedBy() != null ? getString(R.string.conducted_by) + " " + slotData.getConductedBy() : "");
        mSlotBooking.showDate(mSelectedDate);
        mSlotBooking.showNotes(slotData.getQueueNotes());
        boolean empty;
        // A queue without slotDetails is shown as a custom queue from mainSlotDetails, and its
        // sub-slots reach onSubSlotSelected; otherwise the regular slots reach onJoinQueueClicked
        // and onJoinWaitingListClicked by position.
        if (slotData.getSlotDetails() == null) {
            mSlotList.setAdapter(new CustomEntitySlotBookingQueueAdapter(getActivity(), slotData.getMainSlotDetails(), this));
            empty = slotData.getMainSlotDetails() == null || slotData.getMainSlotDetails().isEmpty();
        } else {
            EntityProfileSlotAdapter adapter = new EntityProfileSlotAdapter(getActivity(), slotData.getSlotDetails());
            adapter.setSlotListner(this);
            mSlotList.setAdapter(adapter);
            empty = slotData.getSlotDetails().isEmpty();
        }
        // Example: a custom queue whose mainSlotDetails is null shows the no-slots text, while a
        // regular queue with three slots hides it.
        mNoSlots.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Checkup types and prepaid terms are requested only when the shown queue differs from
        // mLoadedQueueId, as on the first reply or after a switch; a new date on the same queue
        // reuses them.
        if (!slotData.getParentBookingQueueId().equals(mLoadedQueueId)) {
            loadQueueDetails(slotData.getParentBookingQueueId());
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // A reply that arrives after the fragment is detached is dropped before it touches any
        // view or resource.
        if (!isAdded()) {
            return;
        }
        if (responseBean instanceof AggregateEntityDataResponse) {
            mEntityData = (AggregateEntityDataResponse) responseBean;
            showQueue();
        } else {
            // Every other reply, such as the queue details the helper asked for, goes to
            // SlotBookingHelper; its return value is not used here.
            mSlotBooking.takeQueueDetails(responseBean);
        }
    }

    @Override
    public void onError(Object errorBean) {
        // The no-slots text appears only while no aggregate data is held; an error after data is
        // on screen, such as a failed date change, leaves the current slots visible.
        if (isAdded() && mEntityData == null) {
            mNoSlots.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous_date:
                // The arrows do nothing until aggregate data has arrived, because loadDate reads
                // the queue id from it.
                if (mEntityData != null) {
                    loadDate(mSelectedDate - SlotBookingHelper.DAY_MILLIS);
                }
                break;
            case R.id.next_date:
                if (mEntityData != null) {
                    loadDate(mSelectedDate + SlotBookingHelper.DAY_MILLIS);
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
        // The position indexes the regular slot list from showQueue; the adapter that calls back
        // was built from that same list, so positions line up.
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
        // A sub-slot is always booked as a normal booking, not as a waiting-list entry.
        openBookingSheet(subSlot, false);
    }

    /**
     * The sheet gets the clinic's data for the queue, the checkup types, the slot and whether the
     * booking is prepaid; it needs the queue's details to have arrived.
     */
    private void openBookingSheet(AggregateEntityDataResponse.SlotDetails slot, boolean forWaitlist) {
        // The seconds-from-midnight times are passed as text, so 36000 becomes "36000";
        // mSelectedDate is the day on screen when the slot was tapped.
        mSlotBooking.openBookingSheet(mEntityData, mSelectedDate, slot.getBookingDailySlotId(),
                "" + slot.getOpdStartTimeSecsFromMidnight(), "" + slot.getOpdEndTimeSecsFromMidnight(), forWaitlist);
    }

    public interface TimeLinkCallbackListner {
        void onTimeLinkClicked();
    }

    public interface onQueueSwitchListner {
        void onQueueSwitchClicked();
    }
}
