/*
 * Builds a doctor's booking page through a chain of requests: aggregate data for the doctor at the
 * clinic, then, for each selected queue, the queue details through SlotBookingHelper and the slots
 * for mSelectedDate. Queue buttons are inflated into mQueueContainer with their queue as the tag.
 * selectQueue rewrites the aggregate's selected-queue data, so the booking sheet gets the chosen
 * queue and day. Slot replies pass through a handler that drops replies for an older date or
 * queue. A pending quick book waits in isQuickBookPending until both the slots and the queue
 * details are in.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.BookingSlotListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingOPdSlotResponse;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorBookingSlotSelectionRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;

import java.util.ArrayList;

/**
 * A doctor's booking page ("payload" = the doctor from a list): the doctor's queues at the clinic,
 * the chosen queue's slots for a day of the coming week, the queue's notes and the doctor's
 * achievements. Joining a slot, or the waiting list of a full one, opens the booking sheet with
 * the queue's checkup types and prepaid terms. With "quick_book" the sheet opens by itself on the
 * slot the list showed.
 */
public class DoctorBookingFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener,
        BookingSlotListAdapter.SlotSelectedListener {

    private View mParentView;
    private FindDoctorResponseListBean mDoctorBean;
    /**
     * Null until the aggregate reply arrives; showQueues, selectQueue, getSlots and
     * openBookingSheet read it, and its selected-queue data is rewritten as the user picks queues
     * and days.
     */
    private AggregateDoctorDataResponse mAggregateData;
    /**
     * Compared by identity with button tags and inside the slot reply handler, so it has to be the
     * same object held in the aggregate's queue list.
     */
    private AggregateDoctorDataResponse.BookingQueueInfoList mSelectedQueue;
    /**
     * The shown day, as the server's bookingSlotDatePerUTC value; it is set from the reply or from
     * the quick-book data, then moved by DAY_MILLIS with the arrows.
     */
    private long mSelectedDate;
    /**
     * Null while a slot request is outstanding; quick book waits for it to be set, and onError
     * uses null to decide whether to show the no-slots text.
     */
    private ArrayList<BookingOPdSlotResponse> mSlots;
    private final SlotBookingHelper mSlotBooking = new SlotBookingHelper(this);
    /**
     * True while a quick book from the list still has to open the sheet; it also steers which
     * queue and day are picked first, and it is cleared, in the arguments too, the first time the
     * sheet is tried.
     */
    private boolean isQuickBookPending = false;

    private LinearLayout mQueueContainer;
    private TextView mNoSlots;
    private Button mJoinWaitingList;
    private RecyclerView mSlotList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_booking_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Needs arguments holding the doctor bean; a missing "quick_book" key reads as false.
        mDoctorBean = (FindDoctorResponseListBean) getArguments().getSerializable("payload");
        isQuickBookPending = getArguments().getBoolean("quick_book");
        initUiComponents();
        // The views are bound before the aggregate request, so the reply has views to fill.
        getAggregateData();
        return mParentView;
    }

    private void initUiComponents() {
        ((TextView) mParentView.findViewById(R.id.doctor_name)).setText(mDoctorBean.getDoctorFullName());
        ((TextView) mParentView.findViewById(R.id.doctor_degree)).setText(mDoctorBean.getAllDegreeNames());
        ((TextView) mParentView.findViewById(R.id.doctor_speciality)).setText(mDoctorBean.getAllSpecialityNames());
        ((TextView) mParentView.findViewById(R.id.entity_name)).setText(mDoctorBean.getEntityName());
        mParentView.findViewById(R.id.clinic_address).setOnClickListener(this);
        mQueueContainer = mParentView.findViewById(R.id.queue_container);
        mSlotBooking.initViews(mParentView);
        mNoSlots = mParentView.findViewById(R.id.no_slots);
        mJoinWaitingList = mParentView.findViewById(R.id.join_waiting_list);
        mJoinWaitingList.setOnClickListener(this);
        // Stays hidden until a slot reply contains a slot with status ACCEPT_WAITLIST.
        mJoinWaitingList.setVisibility(View.GONE);
        mSlotList = mParentView.findViewById(R.id.slot_list);
        mSlotList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The achievements child fragment gets the same doctor bean; commitAllowingStateLoss lets
        // the commit go through even after state was saved, in which case the commit can be lost
        // on restore.
        DoctorDetailAchievements achievements = new DoctorDetailAchievements();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", mDoctorBean);
        achievements.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.achievements_container, achievements).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        // Every resume resets the host's title, back chevron and bottom menu, so the host activity
        // has to be a QupHomeActivity or these casts throw.
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(mDoctorBean.getDoctorFullName());
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    private void getAggregateData() {
        AggregateDoctorRequestBean request = new AggregateDoctorRequestBean();
        // The user id is read from the cache under "user_qup_id" and sent along with the doctor
        // and clinic ids.
        request.setAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        request.setDoctorId(mDoctorBean.getDoctorId());
        request.setEntityId(mDoctorBean.getEntityId());
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getDoctorAggregateData(request, manager);
    }

    /**
     * Shows one button per queue the patient may book; the queue the list showed (quick book) or
     * the one the server picked starts selected.
     */
    private void showQueues() {
        // Cleared first, so a repeated aggregate reply does not duplicate the buttons.
        mQueueContainer.removeAllViews();
        // Example: a quick book from a list row for queue "q2" selects q2 even when the server
        // picked "q1"; without quick book, or when the row had no queue id, the server's pick is
        // used.
        String selectedId = isQuickBookPending && mDoctorBean.getParentBookingQueueId() != null
                ? mDoctorBean.getParentBookingQueueId() : mAggregateData.getSelectedQueueSlotData().getParentBookingQueueId();
        // Without a queue list, no buttons are built and the no-slots text keeps its current
        // visibility.
        if (mAggregateData.getBookingQueueList() == null) {
            return;
        }
        for (final AggregateDoctorDataResponse.BookingQueueInfoList queue : mAggregateData.getBookingQueueList()) {
            // Queues flagged doNotShowOnPatientSide get no button, and so can never become the
            // selected queue here.
            if (queue.isDoNotShowOnPatientSide()) {
                continue;
            }
            Button queueButton = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.queue_chip_item, mQueueContainer, false);
            queueButton.setText(queue.getName());
            // The tag carries the queue for the fallback pick below and for the selected-state
            // check in selectQueue.
            queueButton.setTag(queue);
            queueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectQueue(queue);
                }
            });
            mQueueContainer.addView(queueButton);
            // Example: with buttons for q1 and q2 and selectedId "q2", the q2 button's queue
            // becomes mSelectedQueue.
            if (queue.getBookingQueueId().equals(selectedId)) {
                mSelectedQueue = queue;
            }
        }
        // If no id matched, the first shown button's queue is used; with no shown queues at all,
        // the no-slots text appears instead.
        if (mSelectedQueue == null && mQueueContainer.getChildCount() > 0) {
            mSelectedQueue = (AggregateDoctorDataResponse.BookingQueueInfoList) mQueueContainer.getChildAt(0).getTag();
        }
        if (mSelectedQueue != null) {
            selectQueue(mSelectedQueue);
        } else {
            mNoSlots.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the queue the selected one, in the buttons and in the data the booking sheet gets,
     * and loads its checkup types, prepaid terms and slots.
     */
    private void selectQueue(AggregateDoctorDataResponse.BookingQueueInfoList queue) {
        mSelectedQueue = queue;
        for (int i = 0; i < mQueueContainer.getChildCount(); i++) {
            // Tags are compared by identity, so only the button built for this queue object shows
            // as selected.
            mQueueContainer.getChildAt(i).setSelected(mQueueContainer.getChildAt(i).getTag() == queue);
        }
        AggregateDoctorDataResponse.SelectedQueueSlotData slotData = mAggregateData.getSelectedQueueSlotData();
        // Only a real queue change rewrites the aggregate's selected-queue data; tapping the
        // current queue again keeps its notes and slot details.
        if (!queue.getBookingQueueId().equals(slotData.getParentBookingQueueId())) {
            slotData.setParentBookingQueueId(queue.getBookingQueueId());
            slotData.setQueueName(queue.getName());
            // The old queue's notes are cleared, so showNotes below shows none for a newly picked
            // queue.
            slotData.setQueueNotes(null);
            // The booking sheet takes a queue without slot details for a custom-booking queue.
            slotData.setSlotDetails(queue.isCustomBooking() ? null : new ArrayList<AggregateDoctorDataResponse.SlotDetails>());
        }
        // Shows whatever notes the aggregate holds: the server's notes for its own pick, or none
        // after a switch.
        mSlotBooking.showNotes(slotData.getQueueNotes());
        // Checkup types and prepaid terms are requested on every selection, including a repeat tap
        // on the current queue.
        mSlotBooking.loadQueueDetails(queue.getBookingQueueId(), mAggregateData.getEntityInfo().getEntityCity(), queue.isCustomBooking());
        getSlots();
    }

    private void getSlots() {
        // Cleared so that quick book and onError treat the page as waiting for this request's
        // slots.
        mSlots = null;
        mSlotBooking.showDate(mSelectedDate);
        // The aggregate carries the day as well, because the booking sheet is given this object.
        mAggregateData.getSelectedQueueSlotData().setBookingSlotDatePerUTC(String.valueOf(mSelectedDate));
        DoctorBookingSlotSelectionRequestBean request = new DoctorBookingSlotSelectionRequestBean();
        request.setBookingDailySlotDatePerUTCMidnight(String.valueOf(mSelectedDate));
        request.setParentBookingQueueId(mSelectedQueue.getBookingQueueId());
        // Date and queue are captured at request time. Example: tapping next twice sends day D+1
        // and then D+2, and the reply for D+1 is dropped because mSelectedDate is already D+2.
        final long requestDate = mSelectedDate;
        final AggregateDoctorDataResponse.BookingQueueInfoList requestQueue = mSelectedQueue;
        NetworkResponseHandler slotHandler = new NetworkResponseHandler() {
            @Override
            public void onSuccess(Object responseBean) {
                // The queue is compared by reference, so a reply for a queue the user has left is
                // ignored even if it arrives last.
                if (requestDate == mSelectedDate && requestQueue == mSelectedQueue) {
                    DoctorBookingFragment.this.onSuccess(responseBean);
                }
            }

            @Override
            public void onError(Object errorBean) {
                if (requestDate == mSelectedDate && requestQueue == mSelectedQueue) {
                    DoctorBookingFragment.this.onError(errorBean);
                }
            }
        };
        // This manager wraps the filtering handler rather than the fragment, so stale replies and
        // errors never reach onSuccess or onError.
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(slotHandler, getActivity()));
        manager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class).getDoctorSlotsByDate(request, manager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (!isAdded()) {
            return;
        }
        if (responseBean instanceof AggregateDoctorDataResponse) {
            mAggregateData = (AggregateDoctorDataResponse) responseBean;
            // Example: a quick-book row with date 5000 uses "5000"; otherwise the server's date
            // text is used, and if that is null, SlotBookingHelper.today().
            String date = isQuickBookPending && mDoctorBean.getBookingSlotDatePerUTC() > 0
                    ? String.valueOf(mDoctorBean.getBookingSlotDatePerUTC()) : mAggregateData.getSelectedQueueSlotData().getBookingSlotDatePerUTC();
            mSelectedDate = date != null ? Long.parseLong(date) : SlotBookingHelper.today();
            // showQueues selects a queue, which in turn starts the queue-details and slot
            // requests.
            showQueues();
        } else if (!mSlotBooking.takeQueueDetails(responseBean) && responseBean instanceof ArrayList) {
            // The cast is unchecked, so any list that reaches this line is treated as slot items.
            mSlots = (ArrayList<BookingOPdSlotResponse>) responseBean;
            mSlotList.setAdapter(new BookingSlotListAdapter(getActivity(), mSlots, this));
            mNoSlots.setVisibility(mSlots.isEmpty() ? View.VISIBLE : View.GONE);
            // The waiting-list button shows only when at least one slot has status
            // ACCEPT_WAITLIST, in any letter case.
            mJoinWaitingList.setVisibility(getWaitlistSlot() != null ? View.VISIBLE : View.GONE);
        }
        // Runs after every reply, because quick book needs both the slots and the queue details,
        // and the two can arrive in either order.
        quickBookIfPending();
    }

    @Override
    public void onError(Object errorBean) {
        // The no-slots text appears only for Retrofit errors while no slots are held; errors for
        // stale requests were already filtered out by the handler in getSlots.
        if (isAdded() && errorBean instanceof retrofit.RetrofitError && mSlots == null) {
            mNoSlots.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Quick book opens the sheet on the slot the list showed, once the queue's data is in.
     */
    private void quickBookIfPending() {
        if (!isQuickBookPending || mSlots == null || !mSlotBooking.isQueueDetailsLoaded()) {
            return;
        }
        // Cleared before the loop, in the arguments too, so the sheet is tried only once even when
        // no slot matches.
        isQuickBookPending = false;
        getArguments().putBoolean("quick_book", false);
        for (BookingOPdSlotResponse slot : mSlots) {
            // The sheet opens only for the slot id the list showed, and only while that slot is
            // AVAILABLE or FILLING_FAST; a full slot opens nothing.
            if (slot.getBookingDailySlotId().equals(mDoctorBean.getDailyBookingSlotId()) && isOpen(slot)) {
                openBookingSheet(slot, false);
            }
        }
    }

    private static boolean isOpen(BookingOPdSlotResponse slot) {
        // The status check ignores case, so "filling_fast" also counts as open.
        return "AVAILABLE".equalsIgnoreCase(slot.getOpdSlotStatus()) || "FILLING_FAST".equalsIgnoreCase(slot.getOpdSlotStatus());
    }

    private BookingOPdSlotResponse getWaitlistSlot() {
        if (mSlots != null) {
            for (BookingOPdSlotResponse slot : mSlots) {
                // The first ACCEPT_WAITLIST slot in list order is the one a waiting-list join
                // uses.
                if ("ACCEPT_WAITLIST".equalsIgnoreCase(slot.getOpdSlotStatus())) {
                    return slot;
                }
            }
        }
        return null;
    }

    @Override
    public void onSlotSelectedForBooking(BookingOPdSlotResponse slot) {
        openBookingSheet(slot, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous_date:
                // The day moves before the request, so the handler in getSlots drops any reply
                // still pending for the previous day.
                mSelectedDate -= SlotBookingHelper.DAY_MILLIS;
                getSlots();
                break;
            case R.id.next_date:
                mSelectedDate += SlotBookingHelper.DAY_MILLIS;
                getSlots();
                break;
            case R.id.join_waiting_list:
                if (getWaitlistSlot() != null) {
                    openBookingSheet(getWaitlistSlot(), true);
                }
                break;
            case R.id.clinic_address:
                // The address sheet gets the clinic id from the doctor bean under "payload".
                DoctorEntityAddressBottomSheetFragment addressSheet = new DoctorEntityAddressBottomSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putString("payload", mDoctorBean.getEntityId());
                addressSheet.setArguments(bundle);
                addressSheet.show(getChildFragmentManager(), DoctorEntityAddressBottomSheetFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * The sheet gets the doctor's data with the selected queue, the checkup types, the slot and
     * whether the booking is prepaid; it needs the queue's data to have arrived.
     */
    private void openBookingSheet(BookingOPdSlotResponse slot, boolean forWaitlist) {
        // Start and end times are passed on as the slot gives them; mSelectedDate is the day whose
        // slots are on screen, because slot replies for other days are dropped.
        mSlotBooking.openBookingSheet(mAggregateData, mSelectedDate, slot.getBookingDailySlotId(),
                slot.getOpdStartTimeSecsFromMidnight(), slot.getOpdEndTimeSecsFromMidnight(), forWaitlist);
    }
}
