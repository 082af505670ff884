package app.com.qproject.source.postlogin.features.Find.fragment;

import app.com.qproject.R;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.bean.TimerBookingResponseBean;

/**
 * Live timer of a regular booking ("payload" = patientBookingRequestId): the booking, its token,
 * its place and the queue's place, the expected time and the clinic's notes. It follows the
 * slot's queue events over MQTT and reloads the booking on each; a doctor on leave is told in a
 * dialog. The booking can be cancelled after a confirmation.
 */
public class BookingTimerFragmentRd extends LiveBookingTimerFragment<TimerBookingResponseBean> {

    @Override
    protected void getDetails(BookingService service, QupPostLoginNetworkManager manager) {
        service.getBookingTimerDetails(mEntryId, manager);
    }

    @Override
    protected void cancel(BookingService service, QupPostLoginNetworkManager manager) {
        service.cancelBooking(mEntryId, manager);
    }

    @Override
    protected String getNotes() {
        return mDetails.getDisplayNotes();
    }

    @Override
    protected String getDoctorName() {
        return mDetails.getDoctorFullName();
    }

    private void showDetails() {
        showEntry(mDetails.getDoctorFullName(), mDetails.getEntityName(), mDetails.getQueueName(), mDetails.getBookedFamilyMemberFirstName(),
                mDetails.getBookedFamilyMemberLastName(), mDetails.getRelationName(), mDetails.getBookingSlotDateAsFormattedStringPerIST());
        showTimer(mDetails.getTokenNo(), mDetails.getBookPosition(), getString(R.string.current_position, mDetails.getCurrentPosition()),
                mDetails.getCurrentBookedTimeSecsFromMidnight(), mDetails.getSlotBusinessSideStatusDisplayName(), mDetails.getBookingStatusDisplayName(),
                mDetails.isDoctorRunningLate(), getString(R.string.running_late, mDetails.getRunningLateByMinutes()),
                mDetails.getBookingStatus(), mDetails.getBusinessSideOPDSlotStatus());
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (isAdded() && responseBean instanceof TimerBookingResponseBean) {
            mDetails = (TimerBookingResponseBean) responseBean;
            showDetails();
            followQueue(mDetails.getDailyBookingSlotId());
        } else {
            super.onSuccess(responseBean);
        }
    }
}
