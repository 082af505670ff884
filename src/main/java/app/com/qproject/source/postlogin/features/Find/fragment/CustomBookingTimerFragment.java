package app.com.qproject.source.postlogin.features.Find.fragment;

import app.com.qproject.R;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.bean.CustomTimerBookingResponseBean;

/**
 * Live timer of a custom (time-slot) booking ("payload" = patientBookingRequestId): the booking,
 * its token, how many patients are ahead, the expected time and the clinic's notes. It follows the
 * slot's queue events over MQTT and reloads the booking on each; a doctor on leave is told in a
 * dialog. The booking can be cancelled after a confirmation.
 */
public class CustomBookingTimerFragment extends LiveBookingTimerFragment<CustomTimerBookingResponseBean> {

    @Override
    protected void getDetails(BookingService service, QupPostLoginNetworkManager manager) {
        service.getCustomBookingTimerDetails(mEntryId, manager);
    }

    @Override
    protected void cancel(BookingService service, QupPostLoginNetworkManager manager) {
        service.cancelCustomBooking(mEntryId, manager);
    }

    /**
     * The queue's notes followed by the note for this custom booking.
     */
    @Override
    protected String getNotes() {
        StringBuilder notes = new StringBuilder();
        for (String note : new String[]{mDetails.getDisplayNotes(), mDetails.getCustomDisplayNote()}) {
            if (note != null && note.length() > 0) {
                notes.append(notes.length() > 0 ? "\n" : "").append(note);
            }
        }
        return notes.toString();
    }

    @Override
    protected String getDoctorName() {
        return mDetails.getDoctorFullName();
    }

    private void showDetails() {
        showEntry(mDetails.getDoctorFullName(), mDetails.getEntityName(), mDetails.getQueueName(), mDetails.getBookedFamilyMemberFirstName(),
                mDetails.getBookedFamilyMemberLastName(), mDetails.getRelationName(), mDetails.getBookingSlotDateAsFormattedStringPerIST());
        showTimer(mDetails.getTokenNo(), mDetails.getBookPosition(), getString(R.string.patients_ahead, mDetails.getPatientsAheadOfYou()),
                mDetails.getCurrentBookedTimeSecsFromMidnight(), mDetails.getSlotBusinessSideStatusDisplayName(), mDetails.getBookingStatusDisplayName(),
                mDetails.isDoctorRunningLate(), getText(R.string.custom_running_late),
                mDetails.getBookingStatus(), mDetails.getBusinessSideOPDSlotStatus());
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (isAdded() && responseBean instanceof CustomTimerBookingResponseBean) {
            mDetails = (CustomTimerBookingResponseBean) responseBean;
            showDetails();
            followQueue(mDetails.getDailyBookingSlotId());
        } else {
            super.onSuccess(responseBean);
        }
    }
}
