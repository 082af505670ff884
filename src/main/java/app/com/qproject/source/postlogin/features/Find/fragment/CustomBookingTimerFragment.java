package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.MQTTHelper;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.bean.CancelBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.MqttResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CustomTimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingConfirmationBottomSheet;

import com.google.gson.Gson;

/**
 * Live timer of a custom (time-slot) booking ("payload" = patientBookingRequestId): the booking,
 * its token, how many patients are ahead, the expected time and the clinic's notes. It follows the
 * slot's queue events over MQTT and reloads the booking on each; a doctor on leave is told in a
 * dialog. The booking can be cancelled after a confirmation.
 */
public class CustomBookingTimerFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, MQTTHelper.MQTTCallback {

    private View mParentView;
    private String mBookingId;
    private CustomTimerBookingResponseBean mDetails;
    private MQTTHelper mMqttHelper;
    private String mTopic;
    private boolean isLeaveShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_timer_fragment, container, false);
        mParentView.findViewById(R.id.notes_button).setOnClickListener(this);
        mParentView.findViewById(R.id.cancel_button).setOnClickListener(this);
        mBookingId = getArguments().getString("payload");
        getDetails();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.timer_title));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMqttHelper != null) {
            mMqttHelper.unSubscribeToTopic(mTopic);
            mMqttHelper.disconnect();
        }
    }

    private void getDetails() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        manager.getBaseAdapter(getActivity()).create(BookingService.class).getCustomBookingTimerDetails(mBookingId, manager);
    }

    private void cancelBooking() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        manager.getBaseAdapter(getActivity()).create(BookingService.class).cancelCustomBooking(mBookingId, manager);
    }

    /**
     * The slot's queue events come on the topic named by the daily slot id.
     */
    private void followQueue(String topic) {
        if (mMqttHelper != null || topic == null) {
            return;
        }
        mTopic = topic;
        mMqttHelper = new MQTTHelper(getActivity(), this);
        mMqttHelper.connect();
        mMqttHelper.subscribeToTopic(mTopic);
    }

    private void showDetails() {
        setText(R.id.doctor_name, mDetails.getDoctorFullName());
        setText(R.id.entity_name, mDetails.getEntityName());
        setText(R.id.queue_name, mDetails.getQueueName());
        setText(R.id.patient_name, mDetails.getBookedFamilyMemberFirstName() + " "
                + (mDetails.getBookedFamilyMemberLastName() != null ? mDetails.getBookedFamilyMemberLastName() : "")
                + (mDetails.getRelationName() != null ? " (" + mDetails.getRelationName() + ")" : ""));
        setText(R.id.booking_date, mDetails.getBookingSlotDateAsFormattedStringPerIST());
        setText(R.id.token_no, getString(R.string.token_no, mDetails.getTokenNo()));
        setText(R.id.your_position, getString(R.string.your_position, mDetails.getBookPosition()));
        setText(R.id.current_position, getString(R.string.patients_ahead, mDetails.getPatientsAheadOfYou()));
        setText(R.id.expected_time, getString(R.string.expected_time, Utils.convertToTime("" + (long) mDetails.getCurrentBookedTimeSecsFromMidnight())));
        setText(R.id.slot_status, mDetails.getSlotBusinessSideStatusDisplayName());
        setText(R.id.booking_status, mDetails.getBookingStatusDisplayName());
        TextView runningLate = mParentView.findViewById(R.id.running_late);
        runningLate.setVisibility(mDetails.isDoctorRunningLate() ? View.VISIBLE : View.GONE);
        runningLate.setText(R.string.custom_running_late);
        boolean hasNotes = getNotes().length() > 0;
        mParentView.findViewById(R.id.notes_button).setVisibility(hasNotes ? View.VISIBLE : View.GONE);
        mParentView.findViewById(R.id.cancel_button).setVisibility("ACTIVE".equals(mDetails.getBookingStatus()) ? View.VISIBLE : View.GONE);
        if ("ON_LEAVE".equals(mDetails.getBusinessSideOPDSlotStatus())) {
            showLeave();
        }
    }

    /**
     * The queue's notes followed by the note for this custom booking.
     */
    private String getNotes() {
        StringBuilder notes = new StringBuilder();
        for (String note : new String[]{mDetails.getDisplayNotes(), mDetails.getCustomDisplayNote()}) {
            if (note != null && note.length() > 0) {
                notes.append(notes.length() > 0 ? "\n" : "").append(note);
            }
        }
        return notes.toString();
    }

    private void setText(int id, String text) {
        ((TextView) mParentView.findViewById(id)).setText(text);
    }

    /**
     * Tells once that the doctor is on leave for this slot.
     */
    private void showLeave() {
        if (isLeaveShown) {
            return;
        }
        isLeaveShown = true;
        BookingSlotLeaveDialogFragment dialog = new BookingSlotLeaveDialogFragment();
        dialog.setContent(new SpannableStringBuilder(getString(R.string.doctor_on_leave_message, mDetails.getDoctorFullName())),
                getString(R.string.ok), null, false);
        dialog.show(getChildFragmentManager(), BookingSlotLeaveDialogFragment.class.getSimpleName());
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (!isAdded()) {
            return;
        }
        if (responseBean instanceof CustomTimerBookingResponseBean) {
            mDetails = (CustomTimerBookingResponseBean) responseBean;
            showDetails();
            followQueue(mDetails.getDailyBookingSlotId());
        } else if (responseBean instanceof CancelBookingResponseBean) {
            Toast.makeText(getActivity(), R.string.booking_cancelled, Toast.LENGTH_SHORT).show();
            getDetails();
        }
    }

    @Override
    public void onError(Object errorBean) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notes_button:
                NotesDetailDialogFragment notesDialog = new NotesDetailDialogFragment();
                notesDialog.setContent(NotesDetailDialogFragment.MODE.INFORMATION, getString(R.string.notes_title), getNotes(), null, false);
                notesDialog.show(getChildFragmentManager(), NotesDetailDialogFragment.class.getSimpleName());
                break;
            case R.id.cancel_button:
                final BookingConfirmationBottomSheet confirmation = new BookingConfirmationBottomSheet();
                confirmation.setData(false, getString(R.string.yes_cancel), getString(R.string.no_keep), getString(R.string.cancel_booking_title),
                        getString(R.string.cancel_booking_message), new Runnable() {
                            @Override
                            public void run() {
                                confirmation.dismiss();
                                cancelBooking();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                confirmation.dismiss();
                            }
                        });
                confirmation.show(getChildFragmentManager(), BookingConfirmationBottomSheet.class.getSimpleName());
                break;
        }
    }

    @Override
    public void onConnectionLost() {
    }

    /**
     * Any event of the queue changes this booking's place or time, so the booking is reloaded; the
     * event's name is shown as the latest update.
     */
    @Override
    public void onMessagereceived(String topic, String messge) {
        if (!isAdded()) {
            return;
        }
        MqttResponseBean event = new Gson().fromJson(messge, MqttResponseBean.class);
        if (event != null) {
            setText(R.id.last_update, event.getEventDisplayName());
            if ("DOCTOR_ON_LEAVE".equals(event.getEventName()) && mDetails != null) {
                showLeave();
            }
        }
        getDetails();
    }
}
