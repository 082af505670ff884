/*
 * Shows a booking status screen and sends the user to the booking timer page after a five-second
 * countdown shown on the OK button, or at once if OK is tapped. A self-reposting Handler runnable
 * updates the label each second and clicks the button when the count reaches zero. onResume
 * fetches the master fragment that navigation needs, and onPause cancels the countdown. Back
 * presses are answered with true and nothing else.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.checkups.fragment.BookingTimerFragment;

public class BookingStatusFragment extends Fragment implements QupBackEventListner {
    private BookingStatusResponseBean bean;
    private Button btnOk;
    private MasterFragment mMasterFragment;
    private Handler handler;
    private Runnable runnable;
    /**
     * Countdown start. Ticks at 0, 1000, 2000, 3000 and 4000 ms show 5, 4, 3, 2 and 1, and the
     * tick at 5000 ms clicks OK.
     */
    private int redirectInSeconds = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_booking_status, container, false);

        if(getArguments()!=null){
            bean = (BookingStatusResponseBean) getArguments().getSerializable("payload");
        }

        btnOk = view.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToTimerPage();
            }
        });

        handler = new Handler();

        // The runnable is stored in the field as it is posted, so it can repost itself and onPause
        // can remove it.
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                if (redirectInSeconds > 0) {
                    btnOk.setText(getString(R.string.timer_redirection_msg, redirectInSeconds));
                    redirectInSeconds--;
                    handler.postDelayed(runnable, 1000); // Delay for 1 second
                } else {
                    // Goes through performClick, so the timeout takes the same path as a manual
                    // tap.
                    btnOk.performClick();
                }
            }
        }, 0);

        return view;
    }

    private void navigateToTimerPage() {
        // Needs both the master fragment from onResume and the payload bean; if either is missing,
        // a toast is shown and the screen stays.
        if (mMasterFragment != null && bean != null) {
            BookingTimerFragment bookingTimerFragment = new BookingTimerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", bean);
            bookingTimerFragment.setArguments(bundle);
            mMasterFragment.loadFragment(bookingTimerFragment, true);
        } else {
            Toast.makeText(getActivity(), getString(R.string.oopsMessage), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).clearLeftMenu();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();

        // Refreshed on every resume, so navigation uses the host's current fragment.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remove the callback when the fragment is paused to avoid memory leaks
        if (handler != null) {
            // Removing the callback stops the countdown. It is not restarted on resume, since it
            // is posted only in onCreateView.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true and takes no other action.
        return true;
    }
}
