package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.com.qproject.R;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.bean.WaitListMqttResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.WaitListResponseBean;

import com.google.gson.Gson;

/**
 * A waiting-list entry ("payload" = waitlistBookingRequestId): the slot, the patient, the place in
 * the waiting list and its status. It follows the slot's events over MQTT; when a place in the
 * queue frees up for this entry, the booking's live timer opens. The entry can be left after a
 * confirmation.
 */
public class WaitlistTimerFragment extends QueueTimerFragment<WaitListResponseBean> {

    public WaitlistTimerFragment() {
        super(R.layout.waitlist_timer_fragment, R.string.waitlist_title);
    }

    @Override
    protected void getDetails(BookingService service, QupPostLoginNetworkManager manager) {
        service.getWaitlistDetails(mEntryId, manager);
    }

    @Override
    protected void cancel(BookingService service, QupPostLoginNetworkManager manager) {
        service.cancelWaitlist(mEntryId, manager);
    }

    private void showDetails() {
        showEntry(mDetails.getDoctorFullName(), mDetails.getEntityName(), mDetails.getQueueName(), mDetails.getBookedFamilyMemberFirstName(),
                mDetails.getBookedFamilyMemberLastName(), mDetails.getRelationName(), mDetails.getBookingSlotDateAsFormattedStringPerIST());
        setText(R.id.waitlist_position, getString(R.string.waitlist_position, mDetails.getWaitlistPosition()));
        setText(R.id.waitlist_status, mDetails.getWaitlistStatusDisplayName());
        mParentView.findViewById(R.id.cancel_button).setVisibility("WAITING".equals(mDetails.getWaitlistStatus()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (!isAdded() || !(responseBean instanceof WaitListResponseBean)) {
            return;
        }
        if (mDetails != null && "WAITING".equals(mDetails.getWaitlistStatus()) && ((WaitListResponseBean) responseBean).isWaitlistCancelled()) {
            Toast.makeText(getActivity(), R.string.waitlist_left, Toast.LENGTH_SHORT).show();
        }
        mDetails = (WaitListResponseBean) responseBean;
        showDetails();
        followQueue(mDetails.getDailyBookingSlotId());
    }

    @Override
    public void onClick(View view) {
        confirmCancel(R.string.yes_leave, R.string.leave_waitlist_title, R.string.leave_waitlist_message);
    }

    /**
     * A freed place given to this entry opens the new booking's timer; any other event of the slot
     * may move this entry, so the entry is reloaded.
     */
    @Override
    public void onMessagereceived(String topic, String messge) {
        if (!isAdded()) {
            return;
        }
        WaitListMqttResponseBean event = new Gson().fromJson(messge, WaitListMqttResponseBean.class);
        if (event != null && mEntryId.equals(event.getWaitlistBookingRequestId())
                && "WAITLIST_CONFIRMED".equals(event.getEventName()) && event.getAdditionalinfo() != null) {
            BookingTimerFragmentRd timerPage = new BookingTimerFragmentRd();
            Bundle bundle = new Bundle();
            bundle.putString("payload", event.getAdditionalinfo().getPatientBookingRequestId());
            timerPage.setArguments(bundle);
            ((QupHomeActivity) getActivity()).getCurrentFragment().loadFragment(timerPage, true);
            return;
        }
        getDetails();
    }
}
