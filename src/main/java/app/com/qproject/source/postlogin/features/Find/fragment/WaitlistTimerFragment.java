package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.MQTTHelper;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.bean.WaitListMqttResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.WaitListResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingConfirmationBottomSheet;

import com.google.gson.Gson;

/**
 * A waiting-list entry ("payload" = waitlistBookingRequestId): the slot, the patient, the place in
 * the waiting list and its status. It follows the slot's events over MQTT; when a place in the
 * queue frees up for this entry, the booking's live timer opens. The entry can be left after a
 * confirmation.
 */
public class WaitlistTimerFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, MQTTHelper.MQTTCallback {

    private View mParentView;
    private String mWaitlistId;
    private WaitListResponseBean mDetails;
    private MQTTHelper mMqttHelper;
    private String mTopic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.waitlist_timer_fragment, container, false);
        mParentView.findViewById(R.id.cancel_button).setOnClickListener(this);
        mWaitlistId = getArguments().getString("payload");
        getDetails();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.waitlist_title));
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
        manager.getBaseAdapter(getActivity()).create(BookingService.class).getWaitlistDetails(mWaitlistId, manager);
    }

    private void cancelWaitlist() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        manager.getBaseAdapter(getActivity()).create(BookingService.class).cancelWaitlist(mWaitlistId, manager);
    }

    /**
     * The slot's events come on the topic named by the daily slot id.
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
        setText(R.id.waitlist_position, getString(R.string.waitlist_position, mDetails.getWaitlistPosition()));
        setText(R.id.waitlist_status, mDetails.getWaitlistStatusDisplayName());
        mParentView.findViewById(R.id.cancel_button).setVisibility("WAITING".equals(mDetails.getWaitlistStatus()) ? View.VISIBLE : View.GONE);
    }

    private void setText(int id, String text) {
        ((TextView) mParentView.findViewById(id)).setText(text);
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
    public void onError(Object errorBean) {
    }

    @Override
    public void onClick(View view) {
        final BookingConfirmationBottomSheet confirmation = new BookingConfirmationBottomSheet();
        confirmation.setData(false, getString(R.string.yes_leave), getString(R.string.no_keep), getString(R.string.leave_waitlist_title),
                getString(R.string.leave_waitlist_message), new Runnable() {
                    @Override
                    public void run() {
                        confirmation.dismiss();
                        cancelWaitlist();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        confirmation.dismiss();
                    }
                });
        confirmation.show(getChildFragmentManager(), BookingConfirmationBottomSheet.class.getSimpleName());
    }

    @Override
    public void onConnectionLost() {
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
        if (event != null && mWaitlistId.equals(event.getWaitlistBookingRequestId())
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
