/*
 * Holds the flow shared by the live pages of a queue entry. onCreateView reads the entry id from
 * "payload" and has the subclass load it. Subclasses then fill the screen through showEntry and
 * setText, and start following the slot with followQueue. Every network call builds a fresh
 * manager whose handler reports back to this fragment's onSuccess and onError. Cancelling goes
 * through confirmCancel, whose yes action runs the subclass's cancel call; an MQTT connection,
 * once opened, is unsubscribed and closed in onDestroy.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.MQTTHelper;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingConfirmationBottomSheet;

/**
 * Base of the live pages of a place in a clinic queue, a booking or a waiting-list entry
 * ("payload" = its id): it loads the entry (T), shows the doctor, the clinic, the queue, the
 * patient and the day, follows the slot's events over MQTT and cancels the entry after a
 * confirmation. Subclasses make the calls for their kind of entry and show the rest.
 */
public abstract class QueueTimerFragment<T> extends Fragment implements NetworkResponseHandler, View.OnClickListener, MQTTHelper.MQTTCallback {

    protected View mParentView;
    protected String mEntryId;
    /**
     * Never assigned in this class; LiveBookingTimerFragment treats null as "not loaded yet".
     */
    protected T mDetails;
    private final int mLayout;
    private final int mTitle;
    private MQTTHelper mMqttHelper;
    private String mTopic;

    /**
     * The layout must contain cancel_button and every id that showEntry uses, since they are
     * looked up and used without null checks.
     */
    QueueTimerFragment(int layout, int title) {
        mLayout = layout;
        mTitle = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(mLayout, container, false);
        mParentView.findViewById(R.id.cancel_button).setOnClickListener(this);
        // Read before getDetails, so the subclass's request can use the id.
        mEntryId = getArguments().getString("payload");
        getDetails();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(mTitle));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMqttHelper != null) {
            // Unsubscribes from the topic saved by followQueue before disconnecting; nothing runs
            // if followQueue never connected.
            mMqttHelper.unSubscribeToTopic(mTopic);
            mMqttHelper.disconnect();
        }
    }

    protected abstract void getDetails(BookingService service, QupPostLoginNetworkManager manager);

    protected abstract void cancel(BookingService service, QupPostLoginNetworkManager manager);

    /**
     * Runs on create, after a cancellation, and on each MQTT event in LiveBookingTimerFragment;
     * each call builds its own manager and service.
     */
    protected void getDetails() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        getDetails(manager.getBaseAdapter(getActivity()).create(BookingService.class), manager);
    }

    private void cancel() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        cancel(manager.getBaseAdapter(getActivity()).create(BookingService.class), manager);
    }

    /**
     * The slot's events come on the topic named by the daily slot id.
     */
    protected void followQueue(String topic) {
        // Repeated calls after each reload reuse the first connection; a null topic is ignored, so
        // a later non-null one can still start it.
        if (mMqttHelper != null || topic == null) {
            return;
        }
        mTopic = topic;
        mMqttHelper = new MQTTHelper(getActivity(), this);
        mMqttHelper.connect();
        mMqttHelper.subscribeToTopic(mTopic);
    }

    protected void showEntry(String doctorName, String entityName, String queueName, String firstName, String lastName,
                             String relationName, String date) {
        setText(R.id.doctor_name, doctorName);
        setText(R.id.entity_name, entityName);
        setText(R.id.queue_name, queueName);
        // Example: "Ana", "Ray" and "Son" give "Ana Ray (Son)"; a null last name or a null
        // relation is left out.
        setText(R.id.patient_name, firstName + " "
                + (lastName != null ? lastName : "")
                + (relationName != null ? " (" + relationName + ")" : ""));
        setText(R.id.booking_date, date);
    }

    protected void setText(int id, String text) {
        ((TextView) mParentView.findViewById(id)).setText(text);
    }

    /**
     * Asks before cancelling the entry, in the words given for its kind.
     */
    protected void confirmCancel(int yes, int title, int message) {
        final BookingConfirmationBottomSheet confirmation = new BookingConfirmationBottomSheet();
        confirmation.setData(false, getString(yes), getString(R.string.no_keep), getString(title),
                getString(message), new Runnable() {
                    @Override
                    public void run() {
                        // The sheet is dismissed first, so it does not stay open while the cancel
                        // request is pending.
                        confirmation.dismiss();
                        cancel();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        confirmation.dismiss();
                    }
                });
        confirmation.show(getChildFragmentManager(), BookingConfirmationBottomSheet.class.getSimpleName());
    }

    /**
     * Errors are ignored, and the screen keeps the last values it showed.
     */
    @Override
    public void onError(Object errorBean) {
    }

    /**
     * A lost MQTT connection is not reopened here.
     */
    @Override
    public void onConnectionLost() {
    }
}
