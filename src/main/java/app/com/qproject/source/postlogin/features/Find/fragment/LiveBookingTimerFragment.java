package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.CancelBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.MqttResponseBean;

import com.google.gson.Gson;

/**
 * Base of the live timers of a booking, regular or custom (T is the timer's bean): besides what
 * QueueTimerFragment shows, the token, the booking's place and the queue's, the expected time, the
 * statuses, whether the doctor is running late and the clinic's notes. Each event of the queue
 * reloads the booking; a doctor on leave is told once in a dialog. An active booking can be
 * cancelled.
 */
public abstract class LiveBookingTimerFragment<T> extends QueueTimerFragment<T> {

    private boolean isLeaveShown = false;

    LiveBookingTimerFragment() {
        super(R.layout.booking_timer_fragment, R.string.timer_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.notes_button).setOnClickListener(this);
        return view;
    }

    /**
     * The notes the clinic gives for this booking.
     */
    protected abstract String getNotes();

    protected abstract String getDoctorName();

    /**
     * Shows the timer; "currentPosition" and "runningLateText" are worded as this kind of booking
     * tells them.
     */
    protected void showTimer(String tokenNo, String bookPosition, String currentPosition, double bookedTimeSecs,
                             String slotStatusName, String bookingStatusName, boolean isRunningLate, CharSequence runningLateText,
                             String bookingStatus, String opdSlotStatus) {
        setText(R.id.token_no, getString(R.string.token_no, tokenNo));
        setText(R.id.your_position, getString(R.string.your_position, bookPosition));
        setText(R.id.current_position, currentPosition);
        setText(R.id.expected_time, getString(R.string.expected_time, Utils.convertToTime("" + (long) bookedTimeSecs)));
        setText(R.id.slot_status, slotStatusName);
        setText(R.id.booking_status, bookingStatusName);
        TextView runningLate = mParentView.findViewById(R.id.running_late);
        runningLate.setVisibility(isRunningLate ? View.VISIBLE : View.GONE);
        runningLate.setText(runningLateText);
        boolean hasNotes = getNotes() != null && getNotes().length() > 0;
        mParentView.findViewById(R.id.notes_button).setVisibility(hasNotes ? View.VISIBLE : View.GONE);
        mParentView.findViewById(R.id.cancel_button).setVisibility("ACTIVE".equals(bookingStatus) ? View.VISIBLE : View.GONE);
        if ("ON_LEAVE".equals(opdSlotStatus)) {
            showLeave();
        }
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
        dialog.setContent(new SpannableStringBuilder(getString(R.string.doctor_on_leave_message, getDoctorName())),
                getString(R.string.ok), null, false);
        dialog.show(getChildFragmentManager(), BookingSlotLeaveDialogFragment.class.getSimpleName());
    }

    /**
     * The cancellation's reply; subclasses take their timer bean and hand on the rest.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if (isAdded() && responseBean instanceof CancelBookingResponseBean) {
            Toast.makeText(getActivity(), R.string.booking_cancelled, Toast.LENGTH_SHORT).show();
            getDetails();
        }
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
                confirmCancel(R.string.yes_cancel, R.string.cancel_booking_title, R.string.cancel_booking_message);
                break;
        }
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
