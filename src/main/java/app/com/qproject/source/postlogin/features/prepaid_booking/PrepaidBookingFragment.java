/*
 * Tapping pay disables the button and posts the booking to the regular or the custom endpoint. A
 * success with no body starts a status check, and the status response supplies the booking id,
 * after which the payment gateway opens. Error codes decide what happens next: PB005 retries the
 * status check after two seconds, PB001 and PB007 play a sound and show a sheet that leaves the
 * screen, and any other code re-enables the button. Once mBookingId is set, every later network
 * callback is ignored. Gateway results arrive through RozerPayActivityInterface; if this screen is
 * not resumed at that moment, they are held in flags until onResume.
 */
package app.com.qproject.source.postlogin.features.prepaid_booking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.bean.BookAppoinmentBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingTimerFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.family.Interface.RozerPayActivityInterface;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingQueueMappingOutputBean;

/**
 * Payment step of a prepaid booking: the doctor, the patient and the queue's fees and terms. Paying
 * books the slot ("prepaid booking payload"), waits until the booking is saved, keeps its id in
 * the cache ("patient booking request id", "flag_is_custom_booking") so that an interrupted
 * payment gets it cancelled, and opens the payment gateway for the minimum amount. A paid booking
 * opens its live timer; an unpaid one is cancelled and the user is told.
 */
public class PrepaidBookingFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, RozerPayActivityInterface {

    private View mParentView;
    private Button mPayButton;
    private PrepaidBookingQueueMappingOutputBean mPrepaidMapping;
    /**
     * Chooses between the regular and custom endpoints, both for booking and for cancelling, and
     * between the two timer screens.
     */
    private boolean isCustomBooking;
    /**
     * Null until the status check answers. After that, onSuccess and onError ignore every
     * response, including the response to a cancel request.
     */
    private String mBookingId;
    /**
     * Set when the payment fails while the gateway is still on top. onResume checks this flag
     * before isPaymentDone, so failure wins if both are set.
     */
    private boolean isPaymentFailed = false;
    private boolean isPaymentDone = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.prepaid_booking_fragment, container, false);
        // Fees and terms come from the "prepaid payload" argument; the booking itself is read from
        // "prepaid booking payload" only when pay is tapped.
        mPrepaidMapping = (PrepaidBookingQueueMappingOutputBean) getArguments().getSerializable("prepaid payload");
        isCustomBooking = getArguments().getBoolean("flag_is_custom_booking");
        setText(R.id.doctor_name, getArguments().getString("doctorName"));
        setText(R.id.patient_name, getArguments().getString("patientName"));
        setText(R.id.total_fees, getString(R.string.prepaid_total_fees, mPrepaidMapping.getTotalConsultationFees()));
        // The minimum amount is appended to the label rather than formatted into it.
        setText(R.id.min_amount, getString(R.string.prepaid_min_ammount) + mPrepaidMapping.getMinAmountToBePaid());
        setText(R.id.balance_amount, getString(R.string.prepaid_balance, mPrepaidMapping.getBalanceAmount()));
        setText(R.id.terms, mPrepaidMapping.getTermsAndConditions());
        mPayButton = mParentView.findViewById(R.id.pay_button);
        mPayButton.setText(getString(R.string.prepaid_pay, mPrepaidMapping.getMinAmountToBePaid()));
        mPayButton.setOnClickListener(this);
        return mParentView;
    }

    private void setText(int id, String text) {
        ((TextView) mParentView.findViewById(id)).setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.prepaid_title));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // A gateway result that came while the gateway was on top is shown now.
        if (isPaymentFailed) {
            isPaymentFailed = false;
            showPaymentFailed();
        } else if (isPaymentDone) {
            isPaymentDone = false;
            loadTimerPage();
        }
    }

    @Override
    public void onClick(View view) {
        // The button stays disabled from here on; only the default branch of onError turns it back
        // on.
        mPayButton.setEnabled(false);
        BookAppoinmentBean booking = (BookAppoinmentBean) getArguments().getSerializable("prepaid booking payload");
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface service = manager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        if (!isCustomBooking) {
            service.bookAppoinment(booking, manager);
        } else {
            service.bookCustomAppoinment(booking, manager);
        }
    }

    private void checkIfBookingSaved() {
        BookingStatusRequestBean request = new BookingStatusRequestBean();
        // The "user_qup_id" argument is the family member being booked, while the cached
        // "user_qup_id" below is the parent patient.
        request.setBookedFamilyMemberId(getArguments().getString("user_qup_id"));
        request.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        request.setParentPatientId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService service = manager.getBaseAdapter(getActivity(), false).create(BookingService.class);
        if (!isCustomBooking) {
            service.checkIfBookingSaved(request, manager);
        } else {
            service.checkIfCustomBookingSaved(request, manager);
        }
    }

    /**
     * The saved booking stays pending in the cache until the payment ends; the gateway gets the
     * minimum amount in paise.
     */
    private void openPaymentGateway() {
        // Both entries are written before the gateway starts and removed by either gateway
        // callback through clearPendingBooking.
        DataCacheManager.getInstance(getActivity()).storeData("patient booking request id", mBookingId);
        DataCacheManager.getInstance(getActivity()).storeBooleanData("flag_is_custom_booking", isCustomBooking);
        // The gateway activity reports its result through this static listener, which points at
        // this instance.
        PrepaidRazorpayActivity.mlistener = this;
        Intent intent = new Intent(getActivity(), PrepaidRazorpayActivity.class);
        // The gateway takes the amount in paise as a string; for example, a minimum amount of 250
        // becomes "25000".
        intent.putExtra("amount", String.valueOf(Math.round(mPrepaidMapping.getMinAmountToBePaid() * 100)));
        startActivity(intent);
    }

    private void clearPendingBooking() {
        DataCacheManager.getInstance(getActivity()).clearData("patient booking request id");
        DataCacheManager.getInstance(getActivity()).clearData("flag_is_custom_booking");
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Responses can arrive after the fragment has been detached; they are then dropped.
        if (!isAdded()) {
            return;
        }
        // A success with no body and no booking id yet starts the status check. A success with no
        // body after the id is known, such as the answer to a cancel request, matches neither
        // branch.
        if (responseBean == null && mBookingId == null) {
            checkIfBookingSaved();
        } else if (responseBean instanceof BookingStatusResponseBean && mBookingId == null) {
            mBookingId = ((BookingStatusResponseBean) responseBean).getPatientBookingRequestId();
            openPaymentGateway();
        }
    }

    @Override
    public void onError(Object errorBean) {
        // Once a booking id exists, errors are ignored, including errors from a cancel request.
        if (!isAdded() || !(errorBean instanceof ErrorBean) || mBookingId != null) {
            return;
        }
        MasterFragment master = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // String.valueOf lets each error code be compared as a string.
        switch (String.valueOf(((ErrorBean) errorBean).getError_code())) {
            case "PB005":
                // The booking is not saved yet, so the status check runs again after 2000 ms. If
                // that check also returns PB005, another check is scheduled, so polling continues
                // every two seconds until some other result comes back.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retry is skipped if the user has left the screen during the delay.
                        if (isAdded()) {
                            checkIfBookingSaved();
                        }
                    }
                }, 2000);
                break;
            case "PB001":
                master.playBookingFullSound();
                showError(getString(R.string.booking_failed), getString(R.string.slotAlreadyFull));
                break;
            case "PB007":
                master.playBookingAlredyExistSound();
                showError(getString(R.string.booking_failed), getString(R.string.bookingExist));
                break;
            default:
                // For any other error the user can tap pay again, which posts a new booking.
                mPayButton.setEnabled(true);
                break;
        }
    }

    private void showError(String title, String message) {
        final BookingErrorBottomSheet errorSheet = new BookingErrorBottomSheet();
        errorSheet.setTitle(title);
        errorSheet.setSubTitle(message);
        // The sheet has only its positive action, and that action closes the sheet and goes back a
        // screen.
        errorSheet.hideCancelButton();
        errorSheet.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                errorSheet.dismiss();
                getActivity().onBackPressed();
            }
        });
        errorSheet.show(getChildFragmentManager(), BookingErrorBottomSheet.class.getSimpleName());
    }

    private void showPaymentFailed() {
        showError(getString(R.string.prepaid_payment_failed_title), getString(R.string.prepaid_payment_failed_message));
    }

    /**
     * The paid booking's timer replaces the booking screens.
     */
    private void loadTimerPage() {
        MasterFragment master = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // On the Find tab, the stack first returns to its landing screen so that the timer does
        // not sit on top of the booking screens.
        if (master instanceof FindMasterFragment) {
            ((FindMasterFragment) master).navigateToLanding();
        }
        Fragment timerPage = isCustomBooking ? new CustomBookingTimerFragment() : new BookingTimerFragmentRd();
        Bundle bundle = new Bundle();
        // The timer screen receives the booking id under "payload".
        bundle.putString("payload", mBookingId);
        timerPage.setArguments(bundle);
        master.loadFragment(timerPage, true);
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        // The pending entries are cleared before navigating, since the booking no longer needs
        // cancelling.
        clearPendingBooking();
        // isResumed is false while the gateway activity is still in front; the flag defers
        // navigation until onResume.
        if (isResumed()) {
            loadTimerPage();
        } else {
            isPaymentDone = true;
        }
    }

    /**
     * An unpaid booking is cancelled at once.
     */
    @Override
    public void onPaymentError(int code, String response) {
        // The cancel request uses the id stored when the gateway opened. Its reply reaches
        // onSuccess or onError, and both ignore it because mBookingId is set.
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService service = manager.getBaseAdapter(getActivity()).create(BookingService.class);
        if (!isCustomBooking) {
            service.cancelBooking(mBookingId, manager);
        } else {
            service.cancelCustomBooking(mBookingId, manager);
        }
        clearPendingBooking();
        if (isResumed()) {
            showPaymentFailed();
        } else {
            // The failure sheet is shown from onResume once the gateway activity has closed.
            isPaymentFailed = true;
        }
    }
}
