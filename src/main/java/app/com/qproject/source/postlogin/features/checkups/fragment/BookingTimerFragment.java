package app.com.qproject.source.postlogin.features.checkups.fragment;

import android.os.Bundle;

import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingTimerFragmentRd;

import java.io.Serializable;

/**
 * Live timer of a booking handed over as its status ("payload" = BookingStatusResponseBean): the
 * timer of BookingTimerFragmentRd, which is given the booking's id instead.
 */
public class BookingTimerFragment extends BookingTimerFragmentRd {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Serializable payload = getArguments().getSerializable("payload");
        if (payload instanceof BookingStatusResponseBean) {
            getArguments().putString("payload", ((BookingStatusResponseBean) payload).getPatientBookingRequestId());
        }
        super.onCreate(savedInstanceState);
    }
}
