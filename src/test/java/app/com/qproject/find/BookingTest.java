/*
 * Robolectric tests of booking from a doctor's or clinic's page through the scheduling sheet to
 * the confirmation page and the live, custom and waiting-list timers. Server behaviour is set up
 * front through backend.store and the FindFlows helpers; the flow then runs on QupHomeActivity
 * while the test moves the clock with idleFor, pass and awaitFor. Clinic actions and other
 * patients' bookings are injected mid-flow, and results are read back from the store through
 * onlyBooking and filter. The prepaid tests share payPrepaid, which stops at the payment intent,
 * and then end the booking by cancelling payment or by the Home key broadcast.
 */
package app.com.qproject.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.com.qproject.R;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingConfirmationBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingConfirmationFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingLandingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingOpdConsultationFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingSlotLeaveDialogFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingTimerFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindBySpecialityHomeFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindDoctorCategoryFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindSpecialityDetailsListFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.NotesDetailDialogFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.WaitlistTimerFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.prepaid_booking.PrepaidBookingFragment;
import app.com.qproject.source.postlogin.features.prepaid_booking.PrepaidRazorpayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a place and following it: the confirmation, the live timers with
 * the clinic's queue events, the waiting list, the prepaid booking whose payment is not made, and
 * the device Home key during a pending booking.
 */
public class BookingTest extends FindFlows {

    @Test
    public void bookingIsConfirmedAfterTheServerSavesItThenTheTimerOpens() {
        // The server keeps a new booking unsaved for 3 s, so the first confirmation check misses
        // it.
        backend.store.object("bookingSaving").addProperty("delayMillis", 3000);
        QupHomeActivity home = openFind();
        DoctorBookingFragment doctor = openDoctor(home, "Bones and Joints", "Orthopaedics", "Quick book");
        book(sheet(doctor, BookingSchedulingBottomSheet.class), "asha patil", "New consultation");
        BookingConfirmationFragment confirming = waitFor("the confirmation page", () -> shown(home, BookingConfirmationFragment.class));
        idleFor(300);
        // The first check finds the booking not saved yet (PB005); the one 10 s later finds it.
        pass(3000);
        // At 3 s the confirmation text is still absent.
        assertNull(withText(confirming.requireView(), confirming.getString(R.string.checkup_booked)));
        // Allows up to 15000 ms for the next check to find the saved booking.
        awaitFor("the confirmation", 15000, () -> withText(confirming.requireView(), confirming.getString(R.string.checkup_booked)) != null);
        // One sound, played with the confirmation.
        assertEquals(1, sounds);
        idleFor(1000);
        BookingTimerFragmentRd timer = waitFor("the live timer", () -> shown(home, BookingTimerFragmentRd.class));
        waitText(timer, "Token 1");
        waitText(timer, "asha patil (Self)");
        // The confirmation page has been replaced, not left under the timer.
        assertNull(shown(home, BookingConfirmationFragment.class));
    }

    @Test
    public void bookingNotSavedWithinAMinuteShowsTheFailureSheetWhichGoesHome() {
        // 600000 ms, ten minutes, so the booking is never saved within the minute the page waits.
        backend.store.object("bookingSaving").addProperty("delayMillis", 600000);
        QupHomeActivity home = openFind();
        DoctorBookingFragment doctor = openDoctor(home, "Bones and Joints", "Orthopaedics", "Quick book");
        book(sheet(doctor, BookingSchedulingBottomSheet.class), "asha patil", "New consultation");
        BookingConfirmationFragment confirming = waitFor("the confirmation page", () -> shown(home, BookingConfirmationFragment.class));
        idleFor(300);
        // Back does not leave the page while the booking is being confirmed.
        home.onBackPressed();
        // Same instance, so back neither popped nor recreated the page.
        assertTrue(shown(home, BookingConfirmationFragment.class) == confirming);
        // 70 s, beyond that minute, for the failure sheet to be added.
        awaitFor("the failure sheet", 70000, () -> confirming.getChildFragmentManager().findFragmentByTag("BookingErrorBottomSheet") != null);
        BookingErrorBottomSheet failed = sheet(confirming, BookingErrorBottomSheet.class);
        waitText(failed, failed.getString(R.string.booking_failed_message));
        // Not cancelable, so only its button leaves it.
        assertFalse(failed.isCancelable());
        tap(failed, failed.getString(R.string.error_yes));
        waitFor("home", () -> shown(home, HomeLandingFragment.class));
    }

    @Test
    public void fullSlotAndExistingBookingEachGiveASoundAndAnErrorSheet() {
        QupHomeActivity home = openFind();
        DoctorBookingFragment doctor = openDoctor(home, "Bones and Joints", "Orthopaedics", "Know more");
        // The page shows the evening as open before the other booking fills it, so the join below
        // is refused by the server rather than hidden.
        waitText(doctor, "Evening");
        // Meanwhile another patient takes the evening's one place.
        otherPatient("booking", todaysSlot("q-ortho", "1"), "ravi-self", "ct-ortho-new");
        BookingSchedulingBottomSheet evening = joinSlot(doctor, "Evening");
        book(evening, "asha patil", "New consultation");
        BookingErrorBottomSheet full = sheet(evening, BookingErrorBottomSheet.class);
        waitText(full, full.getString(R.string.slotAlreadyFull));
        assertEquals(1, sounds);
        tap(full, full.getString(R.string.error_yes));
        // Closes the scheduling sheet left under the error sheet before the morning attempt.
        evening.requireDialog().cancel();

        // And Asha books the morning on another phone.
        bookedOnAnotherPhone("q-ortho");
        BookingSchedulingBottomSheet morning = joinSlot(doctor, "Morning");
        book(morning, "asha patil", "Follow-up");
        BookingErrorBottomSheet exists = sheet(morning, BookingErrorBottomSheet.class);
        waitText(exists, exists.getString(R.string.bookingExist));
        // A second sound, one for each refusal.
        assertEquals(2, sounds);
        // The other patient's evening booking and the other phone's; neither attempt here added
        // one.
        assertEquals(2, backend.store.list("bookings").size());
    }

    @Test
    public void queueEventsFromTheClinicMoveTheLiveTimer() {
        QupHomeActivity home = openFind();
        BookingTimerFragmentRd timer = bookToTimer(home);
        waitText(timer, "Not started");
        waitText(timer, "Now serving: 0");
        // Events sent before the timer subscribes would not reach it, so the test waits for a
        // subscription.
        waitUntil("the timer's subscription", () -> subscriptions > 0);
        // The single stored booking's slot, so the clinic events target the booked slot.
        String slot = onlyBooking().get("dailyBookingSlotId").getAsString();

        clinic(slot, "start");
        waitText(timer, "In progress");
        clinic(slot, "next");
        waitText(timer, "Now serving: 1");
        waitText(timer, "With the doctor");
        waitText(timer, "The queue moved on");

        tap(timer, timer.getString(R.string.notes_button));
        NotesDetailDialogFragment notes = sheet(timer, NotesDetailDialogFragment.class);
        assertTrue(shows(notes).contains("Please bring your earlier X-rays and reports."));
        // Dismissed so the leave dialog below is the one found.
        notes.dismiss();

        clinic(slot, "leave");
        BookingSlotLeaveDialogFragment leave = sheet(timer, BookingSlotLeaveDialogFragment.class);
        waitText(leave, "Dr. Anil Mehta is on leave for this slot.");
    }

    @Test
    public void customTimeSlotOfAClinicIsBookedAndCancelledFromItsTimer() {
        QupHomeActivity home = openFind();
        tap(shown(home, FindDoctorCategoryFragment.class), "Child Care");
        tap(waitFor("specialities", () -> shown(home, FindSpecialityDetailsListFragment.class)), "Paediatrics");
        FindBySpecialityHomeFragment list = waitFor("the lists", () -> shown(home, FindBySpecialityHomeFragment.class));
        tap(list, "Clinics (1)");
        tap(list, "Sunrise Children's Hospital");
        waitFor("the clinic page", () -> shown(home, BookingLandingFragment.class));
        BookingOpdConsultationFragment opd = waitFor("the OPD page", () -> shown(home, BookingOpdConsultationFragment.class));
        waitText(opd, "Paediatrics OPD");
        // The slot text sits inside a row; the loop climbs from it to the nearest ancestor holding
        // a chevron.
        View mainSlot = waitText(opd, "10:00 AM - 12:00 PM");
        while (mainSlot.findViewById(R.id.chevron) == null) {
            mainSlot = (View) mainSlot.getParent();
        }
        // The chevron opens the main slot's sub-slots, among them 10:30 AM.
        mainSlot.findViewById(R.id.chevron).performClick();
        // Clicks the 10:30 AM sub-slot until the scheduling sheet appears.
        BookingSchedulingBottomSheet sheet = untilSheet(opd, () -> click(waitText(opd, "10:30 AM")));
        // Its only checkup type is chosen already.
        book(sheet, "asha patil", null);
        waitFor("the confirmation page", () -> shown(home, BookingConfirmationFragment.class));
        idleFor(300);
        // Each poll idles 100 ms so the confirmation page can hand over to the timer.
        CustomBookingTimerFragment timer = waitFor("the custom timer", () -> {
            idleFor(100);
            return shown(home, CustomBookingTimerFragment.class);
        });
        waitText(timer, "Token 1");
        // The stored booking is on the sub-slot id that todaysSlot builds.
        assertEquals(todaysSlot("q-paeds", "m0s1"), onlyBooking().get("dailyBookingSlotId").getAsString());

        tap(timer, timer.getString(R.string.cancel_booking));
        BookingConfirmationBottomSheet confirm = sheet(timer, BookingConfirmationBottomSheet.class);
        tap(confirm, confirm.getString(R.string.yes_cancel));
        waitText(timer, "Cancelled");
        // The toast and the stored status both confirm the cancellation.
        assertEquals(timer.getString(R.string.booking_cancelled), ShadowToast.getTextOfLatestToast());
        assertEquals("CANCELLED", onlyBooking().get("bookingStatus").getAsString());
    }

    @Test
    public void waitingListPlaceTurnsIntoABookingWhenAPlaceIsFreed() {
        // The evening's only place is taken, and its booking is kept for the request id used
        // below.
        JsonObject other = otherBookingOfTheEvening();
        QupHomeActivity home = openFind();
        DoctorBookingFragment doctor = openDoctor(home, "Bones and Joints", "Orthopaedics", "Know more");
        book(untilSheet(doctor, () -> tap(doctor, doctor.getString(R.string.join_waiting_list))), "asha patil", "New consultation");
        WaitlistTimerFragment waiting = waitFor("the waiting list timer", () -> shown(home, WaitlistTimerFragment.class));
        waitText(waiting, "Place in waiting list: 1");
        waitUntil("the timer's subscription", () -> subscriptions > 0);

        // Cancelling the other booking frees the place, and the waiting-list timer is expected to
        // give way to the booking timer.
        call("9123456780", "PUT", "/booking-service/patient-appointment/booking/cancel/" + other.get("patientBookingRequestId").getAsString(), null);
        BookingTimerFragmentRd timer = waitFor("the booking's timer", () -> shown(home, BookingTimerFragmentRd.class));
        waitText(timer, "asha patil (Self)");
        // The promoted booking is expected to carry Token 2.
        waitText(timer, "Token 2");
    }

    @Test
    public void fullWaitingListAndSecondJoinAreRefused() {
        otherBookingOfTheEvening();
        // Takes the one waiting-list place; its request id is kept for the cancel below.
        JsonObject otherWaiting = otherPatient("waitlist", todaysSlot("q-ortho", "1"), "ravi-son", "ct-ortho-new");
        QupHomeActivity home = openFind();
        DoctorBookingFragment doctor = openDoctor(home, "Bones and Joints", "Orthopaedics", "Know more");
        BookingSchedulingBottomSheet sheet = untilSheet(doctor, () -> tap(doctor, doctor.getString(R.string.join_waiting_list)));
        book(sheet, "asha patil", "New consultation");
        BookingErrorBottomSheet full = sheet(sheet, BookingErrorBottomSheet.class);
        waitText(full, full.getString(R.string.waitlist_full_message));
        tap(full, full.getString(R.string.error_yes));

        // The other patient leaves the list: Asha gets on it, and cannot get on it twice.
        call("9123456780", "PUT", "/booking-service/patient-appointment/waitlist/cancel/" + otherWaiting.get("waitlistRequestId").getAsString(), null);
        // The same sheet, still open under the dismissed error, books again.
        tap(sheet, sheet.getString(R.string.book_now));
        waitFor("the waiting list timer", () -> shown(home, WaitlistTimerFragment.class));
        home.findViewById(R.id.left_chevron).performClick();
        waitFor("the doctor's page", () -> shown(home, DoctorBookingFragment.class));
        BookingSchedulingBottomSheet again = untilSheet(doctor, () -> tap(doctor, doctor.getString(R.string.join_waiting_list)));
        // A new sheet instance, not the earlier one.
        assertTrue(again != sheet);
        book(again, "asha patil", "New consultation");
        BookingErrorBottomSheet twice = sheet(again, BookingErrorBottomSheet.class);
        waitText(twice, twice.getString(R.string.waitlist_exist));
        // Exactly one waiting-list entry exists for the user despite the second try.
        assertEquals(1, backend.store.filter("waitlist", "parentPatientId", "user-asha").size());
    }

    @Test
    public void unpaidPrepaidBookingIsCancelled() {
        QupHomeActivity home = openFind();
        Intent gateway = payPrepaid(home);
        PrepaidBookingFragment prepaid = shown(home, PrepaidBookingFragment.class);
        // Robolectric only records started intents, so the payment activity is launched here with
        // that intent.
        PrepaidRazorpayActivity payment = launch(PrepaidRazorpayActivity.class, gateway);
        // The user leaves the payment page without paying; the gateway reports it cancelled.
        Intent checkout = shadowOf(payment).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED with no data, as when the checkout is left unpaid.
        shadowOf(payment).receiveResult(checkout, Activity.RESULT_CANCELED, null);
        assertTrue(payment.isFinishing());
        waitUntil("the cancellation", () -> "CANCELLED".equals(onlyBooking().get("bookingStatus").getAsString()));
        BookingErrorBottomSheet failed = sheet(prepaid, BookingErrorBottomSheet.class);
        waitText(failed, failed.getString(R.string.prepaid_payment_failed_message));
        // The cached request id is cleared with the cancellation.
        assertEquals("", DataCacheManager.getInstance(home).getData("patient booking request id"));
    }

    @Test
    public void homeKeyDuringAPendingBookingCancelsIt() {
        QupHomeActivity home = openFind();
        payPrepaid(home);
        // ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey is the broadcast the system sends when
        // Home is pressed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        waitUntil("the cancellation", () -> "CANCELLED".equals(onlyBooking().get("bookingStatus").getAsString()));
        // The home activity finishes after cancelling.
        assertTrue(home.isFinishing());
        assertEquals("", DataCacheManager.getInstance(home).getData("patient booking request id"));
    }

    /** Dr. Kulkarni's prepaid queue: the sheet, the payment page, and the pay button that opens the gateway. */
    private Intent payPrepaid(QupHomeActivity home) {
        DoctorBookingFragment doctor = openDoctor(home, "General Medicine", "General Physician", "Quick book");
        BookingSchedulingBottomSheet sheet = sheet(doctor, BookingSchedulingBottomSheet.class);
        // The minimum payment shown here is what the pay button asks for later.
        waitText(sheet, "Minimum amount to pay: ₹100.0");
        tap(sheet, "asha patil");
        tap(sheet, sheet.getString(R.string.next));
        PrepaidBookingFragment prepaid = waitFor("the payment page", () -> shown(home, PrepaidBookingFragment.class));
        waitText(prepaid, "Consultation fees: ₹500.0");
        tap(prepaid, "Pay ₹100.0");
        Intent gateway = waitFor("the payment gateway", () -> {
            Intent started = shadowOf(home).getNextStartedActivity();
            // (the home screen asked for a permission first)
            return started != null && started.getComponent() != null ? started : null;
        });
        assertEquals(PrepaidRazorpayActivity.class.getName(), gateway.getComponent().getClassName());
        // The amount is in hundredths: ₹100.0 times 100 gives 10000.
        assertEquals("10000", gateway.getStringExtra("amount"));
        // Before payment, the cached request id matches the booking the server created.
        assertEquals(onlyBooking().get("patientBookingRequestId").getAsString(),
                DataCacheManager.getInstance(home).getData("patient booking request id"));
        return gateway;
    }

    private BookingTimerFragmentRd bookToTimer(QupHomeActivity home) {
        DoctorBookingFragment doctor = openDoctor(home, "Bones and Joints", "Orthopaedics", "Quick book");
        book(sheet(doctor, BookingSchedulingBottomSheet.class), "asha patil", "New consultation");
        waitFor("the confirmation page", () -> shown(home, BookingConfirmationFragment.class));
        // Lets the confirmation page start its checks before the loop looks for the timer.
        idleFor(300);
        return waitFor("the live timer", () -> {
            idleFor(100);
            return shown(home, BookingTimerFragmentRd.class);
        });
    }

    /** Another patient takes the only place of the orthopaedic evening slot, whose waiting list takes one. */
    private static JsonObject otherBookingOfTheEvening() {
        otherPatient("booking", todaysSlot("q-ortho", "1"), "ravi-self", "ct-ortho-new");
        // Must run while no other booking exists, so onlyBooking returns this one.
        return onlyBooking();
    }
}
