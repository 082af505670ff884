/*
 * Lets the user choose a day from date tabs and a free slot for the doctor passed in the
 * arguments, then books that slot and opens the charges screen. Each tab change calls getSlots.
 * Its list response is flattened into the grid, and each slot's session is remembered by slot id.
 * The book button sends a booking built from the chosen slot, its session and cached user data.
 * Both requests answer through onSuccess, which tells them apart by type. A booking-status
 * response leads to openCharges.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.BuildConfig;
import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.consult_doctor.adapter.ConsultationSlotAdapter;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotRequestBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotSummaryBean;

import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Picks the day and time of an online consultation with the doctor passed as "payload" and holds
 * that slot, then opens the charges screen with the booking ("status bean"), its id, time and date.
 * It also notes under "is today" whether the consultation is today, which decides what the charges
 * screen shows once paid.
 */
public class ConsultationSlotBookingFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener,
        TabLayout.OnTabSelectedListener, ConsultationSlotAdapter.SlotSelectListner {

    /**
     * The tabs cover today and the six days after it.
     */
    private static final int DAYS_OFFERED = 7;
    /**
     * Request date format, also used as the tab tags. It decides the "is today" flag and is parsed
     * back in displayDate.
     */
    private final SimpleDateFormat mRequestDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    private View mParentView;
    private TextView mNoSlots;
    private Button mBook;
    private ConsultationSlotAdapter mAdapter;
    private FindDoctorResponseListBean mDoctor;
    private MasterFragment mMasterFragment;
    private String mSelectedDate;
    /**
     * The slot currently picked in the grid. It is cleared whenever another day's slots are
     * requested.
     */
    private OnlineConsultationSlotSummaryBean.OnlineBookingRequest mSelectedSlot;
    /**
     * mBookedSession, mBookedSlot and mBookedDate are a snapshot taken when booking starts.
     * openCharges therefore uses the booked slot even if the user switches tab during the request.
     */
    private OnlineConsultationSlotSummaryBean mBookedSession;
    private OnlineConsultationSlotSummaryBean.OnlineBookingRequest mBookedSlot;
    private String mBookedDate;
    /**
     * Maps each slot id to the session it arrived in, because the booking needs that session's
     * slot summary id and main slot id.
     */
    private final Map<String, OnlineConsultationSlotSummaryBean> mSessionBySlotId = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.consultation_slot_booking_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        mDoctor = (FindDoctorResponseListBean) getArguments().getSerializable("payload");
        ((TextView) mParentView.findViewById(R.id.doctor_name)).setText(mDoctor.getDoctorFullName());
        mNoSlots = mParentView.findViewById(R.id.no_slots);
        mBook = mParentView.findViewById(R.id.btn_book);
        mBook.setOnClickListener(this);
        mBook.setEnabled(false);
        RecyclerView slotList = mParentView.findViewById(R.id.slot_list);
        // Three slots per row, so 7 slots fill two rows and one cell of a third.
        slotList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new ConsultationSlotAdapter(this);
        slotList.setAdapter(mAdapter);

        TabLayout dateTabs = mParentView.findViewById(R.id.date_tabs);
        SimpleDateFormat label = new SimpleDateFormat("EEE, dd MMM", Locale.ENGLISH);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAYS_OFFERED; i++) {
            // The first tab says today, and the others use the short weekday, day and month
            // pattern. Each tag holds the request-format date that onTabSelected fetches.
            String text = i == 0 ? getString(R.string.consult_today) : label.format(day.getTime());
            dateTabs.addTab(dateTabs.newTab().setText(text).setTag(mRequestDate.format(day.getTime())), i == 0);
            day.add(Calendar.DATE, 1);
        }
        // The listener is attached only after all tabs exist, so selecting the first tab while
        // adding it starts no fetch. Today's slots are therefore requested explicitly on the next
        // line.
        dateTabs.addOnTabSelectedListener(this);
        getSlots(mRequestDate.format(Calendar.getInstance().getTime()));
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Read on each resume; openCharges loads the charges screen into this master.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    private void getSlots(String date) {
        mSelectedDate = date;
        // The selection is cleared, booking disabled and the grid emptied before the request, so
        // no slot from the previous day can be booked while the new list loads.
        mSelectedSlot = null;
        mBook.setEnabled(false);
        mAdapter.setSlots(new ArrayList<>());
        OnlineConsultationSlotRequestBean request = new OnlineConsultationSlotRequestBean();
        request.setDoctorId(mDoctor.getDoctorId());
        request.setSlotDateTime(date);
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getOnlineConsultationSlots(request, networkManager);
    }

    /**
     * Called only from onClick with a slot selected. mSessionBySlotId must still hold that slot
     * from the latest slot response.
     */
    private void bookSelectedSlot() {
        mBookedSlot = mSelectedSlot;
        mBookedSession = mSessionBySlotId.get(mSelectedSlot.getId());
        mBookedDate = mSelectedDate;
        String userId = DataCacheManager.getInstance(getContext()).getData("user_qup_id");
        OnlineConsultationBookingBean booking = new OnlineConsultationBookingBean();
        booking.setIndiClinicAppId(BuildConfig.APPLICATION_ID);
        booking.setDoctorId(mDoctor.getDoctorId());
        booking.setDoctorFullName(mDoctor.getDoctorFullName());
        booking.setTimeSlotId(mBookedSlot.getId());
        booking.setSlotSummaryId(mBookedSession.getSlotSummaryId());
        booking.setMainSlotId(mBookedSession.getMainSlotInfoWithRequest().getId());
        // Both the parent patient and the booked family member are the cached user id, so the user
        // books for themself.
        booking.setParentPatientId(userId);
        booking.setBookedFamilyMemberId(userId);
        booking.setBookedFamilyMemberMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        booking.setBookingInitiatedThrough("PATIENT_APP");
        // Disabled during the request. onError re-enables it if a slot is still selected.
        mBook.setEnabled(false);
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).bookOnlineConsultation(booking, networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // A list answers getSlots, while a booking-status bean answers bookSelectedSlot.
        if (responseBean instanceof List) {
            List<OnlineConsultationSlotSummaryBean.OnlineBookingRequest> slots = new ArrayList<>();
            // Rebuilt from the new day alone, matching what setSlots will show.
            mSessionBySlotId.clear();
            for (Object item : (List) responseBean) {
                OnlineConsultationSlotSummaryBean session = (OnlineConsultationSlotSummaryBean) item;
                // Sessions without main slot info or without booking requests add no slots.
                if (session.getMainSlotInfoWithRequest() == null || session.getMainSlotInfoWithRequest().getOnlineBookingRequests() == null) {
                    continue;
                }
                for (OnlineConsultationSlotSummaryBean.OnlineBookingRequest slot : session.getMainSlotInfoWithRequest().getOnlineBookingRequests()) {
                    slots.add(slot);
                    mSessionBySlotId.put(slot.getId(), session);
                }
            }
            mAdapter.setSlots(slots);
            // The no-slots text also appears when the response list is empty or every session was
            // skipped.
            mNoSlots.setVisibility(slots.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (responseBean instanceof OnlineConsultationBookingStatusResponseBean) {
            openCharges((OnlineConsultationBookingStatusResponseBean) responseBean);
        }
    }

    private void openCharges(OnlineConsultationBookingStatusResponseBean booking) {
        OnlineConsultationBookingStatusBean statusBean = new OnlineConsultationBookingStatusBean();
        statusBean.setParentPatientId(booking.getParentPatientId());
        statusBean.setBookedFamilyMemberId(booking.getBookedFamilyMemberId());
        statusBean.setTimeSlotId(mBookedSlot.getId());
        statusBean.setSummarySlotId(mBookedSession.getSlotSummaryId());
        statusBean.setMainSlotId(mBookedSession.getMainSlotInfoWithRequest().getId());
        String today = mRequestDate.format(Calendar.getInstance().getTime());
        // True only when the booked date string equals today's date in the request format.
        DataCacheManager.getInstance(getContext()).storeBooleanData("is today", today.equals(mBookedDate));

        Bundle bundle = new Bundle();
        bundle.putSerializable("status bean", statusBean);
        bundle.putString("consultationId", booking.getId());
        // Time and date are already formatted for display, under the keys the payment status sheet
        // reads.
        bundle.putString("consultation booking time", Utils.convertToTime(String.valueOf(mBookedSlot.getStartTime())));
        bundle.putString("consultation booking date", displayDate(mBookedDate));
        AppointmentChargesFragment chargesFragment = new AppointmentChargesFragment();
        chargesFragment.setArguments(bundle);
        mMasterFragment.loadFragment(chargesFragment, true);
    }

    private String displayDate(String requestDate) {
        try {
            // Turns the yyyy-MM-dd request form into day, short month and year. A string that
            // fails to parse is returned unchanged.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(mRequestDate.parse(requestDate));
        } catch (ParseException e) {
            return requestDate;
        }
    }

    @Override
    public void onError(Object errorBean) {
        // A slot someone else took meanwhile: say so and show the day's slots as they are now.
        if (errorBean instanceof ErrorBean && "OCB001".equals(((ErrorBean) errorBean).getError_code())) {
            Utils.showSnackBarNotificationError(getString(R.string.consult_slot_taken), mParentView);
            // Reloading also clears the selection and disables booking until the user picks again.
            getSlots(mSelectedDate);
        } else if (mSelectedSlot != null) {
            mBook.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_book && mSelectedSlot != null) {
            bookSelectedSlot();
        }
    }

    @Override
    public void onSlotSelected(OnlineConsultationSlotSummaryBean.OnlineBookingRequest slot) {
        mSelectedSlot = slot;
        mBook.setEnabled(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the request-format date set when the tabs were built.
        getSlots((String) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
