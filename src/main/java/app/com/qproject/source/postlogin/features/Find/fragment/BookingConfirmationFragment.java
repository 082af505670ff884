/*
 * Polls the server to confirm a booking, then shows a short confirmation screen before handing off
 * to a booking timer page. On first start, initUiComponents hides the content, sends one status
 * request after 300 ms, and starts a 60-second wait task with a full-screen spinner. A success
 * response cancels the wait, plays a sound, styles the screen for day or night and starts a
 * one-second countdown whose finish loads the timer page. An error with code PB005 schedules
 * another request ten seconds later while the wait is still running. If the wait elapses without a
 * success, a failure sheet sends the user home, and flags shared by timer threads and lifecycle
 * callbacks defer navigation while state is saved.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Timer;
import java.util.TimerTask;

public class BookingConfirmationFragment extends Fragment implements NetworkResponseHandler, QupBackEventListner {

    @BindView(R.id.confirmation_background)
    RelativeLayout mBackgroundImage;
    @BindView(R.id.confrmation_message)
    TextView mConfirmationMessage;
    @BindView(R.id.check_mark)
    ImageView mCheckMarkImage;
    @BindView(R.id.checkup_booked)
    TextView mConfirmationTitle;
    @BindView(R.id.parentView)
    RelativeLayout mParentContainer;

    /**
     * One-second countdown started in onSuccess; its onFinish loads the timer page or defers that
     * to onResume.
     */
    private CountDownTimer mCountTimer;
    private MasterFragment mMasterFragment;
    /**
     * mTimer runs the 60-second wait task and mCheckStatusTimer runs the PB005 retries; onDestroy
     * cancels both. mTimer being non-null also tells onStart that initUiComponents has already
     * run.
     */
    private Timer mTimer,mCheckStatusTimer;
    private TimerTask mWaitTask,mCheckStatusTask;
    private final int TIMER_TIME = 1000;

    private BookingStatusResponseBean mBookingDetailBean;

    private Dialog progressDialog;
    private Unbinder unbinder;
    private View mParentView;

    /**
     * True from beginCheckingProcessThread until the wait task fires or a success arrives; retry
     * tasks only send a request while it is true.
     */
    private boolean isWait1MinTimerRunning = false;
    private boolean isTimerResponseReceived = false;
    /**
     * Set when the countdown starts and cleared in its onFinish; onPause cancels the countdown
     * only while this is false.
     */
    private boolean isCountDownTimerStarted = false;
    /**
     * Marks a timer-page navigation that could not run at that moment; onResume clears it and
     * performs the navigation.
     */
    private boolean canLoadTimerDirectly = false;


    public BookingConfirmationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView=inflater.inflate(R.layout.booking_confirmation_fragment, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        unbinder= ButterKnife.bind(this,mParentView);
        return mParentView;
    }

    @Override
    public void onStart() {

        super.onStart();
        // Guards against restarting the polling and the wait when the fragment is started again
        // after being stopped.
        if (mTimer == null) {
            initUiComponents();
        }
    }

    private void initUiComponents() {
        // The content stays hidden behind the spinner until onSuccess styles it and makes it
        // visible.
        mParentContainer.setVisibility(View.GONE);
        ((QupHomeActivity)getActivity()).setStatusBarColor(getResources().getColor(R.color.ice_blue));
        // Both the total and the tick interval are 1000 ms. millisUntilFinished/1000 turns the
        // remaining milliseconds into whole seconds for the message, so 1000 gives 1 and 999 gives
        // 0.
        mCountTimer = new CountDownTimer(1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(isAdded())
                {
                    mConfirmationMessage.setText(requireContext().getString(R.string.confirmation_message,""+millisUntilFinished/1000));
                }

            }

            @Override
            public void onFinish() {
                isCountDownTimerStarted=false;
                // A fragment transaction after the master fragment's state is saved, or while this
                // fragment is detached, cannot be committed, so navigation is flagged for onResume
                // instead.
                if(!mMasterFragment.isStateSaved()&& isAdded())
                {
                    loadTimerPage();
                }
                else
                {
                    canLoadTimerDirectly=true;
                }

            }
        };
        mTimer = new Timer();
        mCheckStatusTimer = new Timer();
        // Replaced in onError whenever a PB005 retry is scheduled; the wait task and onSuccess
        // cancel whichever instance is current.
        mCheckStatusTask = new TimerTask() {
            @Override
            public void run() {

                getBookingConfirmation();
            }
        };
        // Sends the first status request after 300 ms on the thread that runs onStart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBookingConfirmation();
            }
        },300);
        beginCheckingProcessThread();
    }

    /**
     * Returns the master fragment to its landing page first, then pushes the timer page on top.
     * The custom-booking argument chooses the custom or regular timer page, and both receive the
     * booking request id under "payload". No timer page is pushed while no success response has
     * been stored.
     */
    private void loadTimerPage() {
        if(mMasterFragment instanceof FindMasterFragment)
            ((FindMasterFragment)mMasterFragment).navigateToLanding();

        boolean isCustomBooking = getArguments() != null && getArguments().getBoolean("flag_is_custom_booking");

        if (mBookingDetailBean != null) {
            if (!isCustomBooking) {
                BookingTimerFragmentRd timerPage = new BookingTimerFragmentRd();
                Bundle bundle = new Bundle();
                bundle.putString("payload", mBookingDetailBean.getPatientBookingRequestId());
                timerPage.setArguments(bundle);
                mMasterFragment.loadFragment(timerPage, true);
            } else {
                CustomBookingTimerFragment customBookingTimerFragment = new CustomBookingTimerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("payload", mBookingDetailBean.getPatientBookingRequestId());
                customBookingTimerFragment.setArguments(bundle);
                mMasterFragment.loadFragment(customBookingTimerFragment, true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a countdown that has not been started. Once a response has been stored,
        // navigation is flagged so that onResume still loads the timer page.
        if(mCountTimer!=null && !isCountDownTimerStarted)
        {
            mCountTimer.cancel();
            if (mBookingDetailBean != null) {
                canLoadTimerDirectly=true;
            }
        }
    }

    private void beginCheckingProcessThread()
    {
        // Set before the task is scheduled so that retries started by an early error response see
        // the wait as running.
        isWait1MinTimerRunning =true;
        mWaitTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread after 60 seconds. It clears the running
                // flag first so that any pending retry task does not send another request.
                isWait1MinTimerRunning = false;
                hideSpinner();
                try {
                    // Cancelling can throw if the objects are in an unexpected state; any
                    // exception is ignored so that the failure check below still runs.
                    mCheckStatusTimer.cancel();
                    mCheckStatusTask.cancel();
                }
                catch (Exception e)
                {

                }
                // Only onSuccess cancels this task. It does not set this flag, so when the task
                // does run the flag is still false and the failure sheet is shown.
                if(!isTimerResponseReceived)
                {
                    showBookingFailed();
                }
            }
        };
        // 60000 ms is one minute of waiting for a successful status before giving up.
        mTimer.schedule(mWaitTask,60000);

        showSpinner();
    }

    private void showBookingFailed() {

        // The sheet has no cancel button and cannot be dismissed by the user, so its positive
        // action is the only way out. That action closes the sheet and returns to home.
        final BookingErrorBottomSheet errorBottomSheet = new BookingErrorBottomSheet();
        errorBottomSheet.hideCancelButton();
        errorBottomSheet.setTitle(requireContext().getString(R.string.booking_failed_title));
        errorBottomSheet.setSubTitle(requireContext().getString(R.string.booking_failed_message));
        errorBottomSheet.setCancelable(false);
        errorBottomSheet.show(getChildFragmentManager(),"BookingErrorBottomSheet");
        errorBottomSheet.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                errorBottomSheet.dismiss();
                ((QupHomeActivity)getActivity()).navigateToHome();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // onSuccess and the countdown's onFinish use this reference, so it is refreshed on every
        // resume.
        mMasterFragment= ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity)getActivity()).setStatusBarColor(getResources().getColor(R.color.ice_blue));
        // Completes a navigation that was deferred by onFinish or onPause while the fragment could
        // not commit it.
        if(canLoadTimerDirectly)
        {
            canLoadTimerDirectly =false;
            loadTimerPage();
        }
    }

    /**
     * Builds a status request from the "user_qup_id" argument (the booked family member), the
     * "coming_from_payload" argument (the daily slot id) and the cached "user_qup_id" (the parent
     * patient). A false custom-booking flag selects the regular endpoint; otherwise the custom
     * endpoint is used. The answer reaches onSuccess or onError through GenericResponseHandler.
     */
    private void getBookingConfirmation() {

        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService bookingService = qupPostLoginNetworkManager.getBaseAdapter(getActivity(), false).create(BookingService.class);

        BookingStatusRequestBean bookingStatusRequestBean = new BookingStatusRequestBean();
        bookingStatusRequestBean.setBookedFamilyMemberId(getArguments().getString("user_qup_id"));

        bookingStatusRequestBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        bookingStatusRequestBean.setParentPatientId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));

        if (getArguments() != null && !getArguments().getBoolean("flag_is_custom_booking")) {
            bookingService.checkIfBookingSaved(bookingStatusRequestBean, qupPostLoginNetworkManager);

        } else {
            bookingService.checkIfCustomBookingSaved(bookingStatusRequestBean, qupPostLoginNetworkManager);
        }

    }

    @Override
    public void onDestroy() {
        // Cancelling both Timers discards their pending tasks, so no wait or retry fires after the
        // fragment is gone.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mCheckStatusTimer != null) {
            mCheckStatusTimer.cancel();
        }
    }

    @Override
    public void onSuccess(Object mResponseBean) {
        // Responses of any other type are ignored, so the wait keeps running.
        if (mResponseBean instanceof BookingStatusResponseBean) {

            mBookingDetailBean = (BookingStatusResponseBean) mResponseBean;

            // The first success stops the wait and any pending retry, so the failure sheet is not
            // shown and no further request is sent.
            if(isWait1MinTimerRunning)
            {
                if(mWaitTask!=null)
                {
                    hideSpinner();
                    mWaitTask.cancel();
                    mCheckStatusTask.cancel();

                }
                isWait1MinTimerRunning =false;

            }

            mMasterFragment.playConfirmationSound();
            mCountTimer.start();
            isCountDownTimerStarted=true;
            ((QupHomeActivity)getActivity()).setStatusBarColor(Color.TRANSPARENT);
            // A true "booking_slot_time" argument gives the day styling with indigo text. A false
            // one gives the night background, white text at 56% opacity and a white check mark.
            if(getArguments().getBoolean("booking_slot_time"))
            {
                mParentContainer.setBackground(getResources().getDrawable(R.drawable.day_bg));
                mConfirmationMessage.setTextColor(getResources().getColor(R.color.font_indigo_56));
                mConfirmationMessage.setAlpha(1.0f);
                mConfirmationTitle.setTextColor(getResources().getColor(R.color.font_indigo_100));
            }
            else
            {
                mParentContainer.setBackground(getResources().getDrawable(R.drawable.bg_night));
                mConfirmationMessage.setTextColor(Color.WHITE);
                mConfirmationMessage.setAlpha(0.56f);
                mConfirmationTitle.setTextColor(Color.WHITE);
                mCheckMarkImage.setBackground(getResources().getDrawable(R.drawable.check_mark_white));
            }
            mParentContainer.setVisibility(View.VISIBLE);


        }
    }


    @Override
    public void onError(Object mErrorBean) {
        if (mErrorBean instanceof ErrorBean) {
            final ErrorBean errorBean = (ErrorBean) mErrorBean;
            final String error_code = errorBean.getError_code();
            switch (error_code) {
                case "PB005":
                    // A cancelled java.util.Timer cannot schedule again, so a fresh Timer is
                    // created for each retry. With the first request at 0.3 s, later requests
                    // follow roughly every ten seconds plus response time until the 60-second wait
                    // ends.
                    if (mCheckStatusTimer != null) {
                        mCheckStatusTimer.cancel();
                    }
                    mCheckStatusTimer = new Timer();
                    mCheckStatusTask = new TimerTask() {
                        @Override
                        public void run() {
                            if(isWait1MinTimerRunning)
                            {
                                getBookingConfirmation();
                            }

                        }
                    };
                    mCheckStatusTimer.schedule(mCheckStatusTask,10000);
                    break;
            }
        }
    }

    /**
     * Builds the full-screen, non-cancelable dialog once and reuses it. It is not shown while the
     * activity is finishing or while it is already showing.
     */
    private void showSpinner() {
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.progress_layout, null);
            progressDialog.setContentView(view);
            progressDialog.setCancelable(false);
        }
        if (!getActivity().isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Synchronized because it is called both from the wait task's Timer thread and from onSuccess.
     */
    public synchronized void hideSpinner() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press while this screen is active.
        return true;
    }
}
