/*
 * Robolectric tests, built on FindFlows helpers, that check how a doctor's page shows each slot's
 * join button and waiting list as the clinic and other patients change the data. They also check
 * that a prepaid booking the server refuses stops before any payment and leaves nothing cached.
 */
package app.com.qproject.find;

import android.view.View;

import org.junit.Test;

import app.com.qproject.R;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindBySpecialityHomeFragment;
import app.com.qproject.source.postlogin.features.prepaid_booking.PrepaidBookingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules the booking jobs rest on: which slots can be joined, and a prepaid booking the server
 * refuses before any payment.
 */
public class BookingRulesTest extends FindFlows {

    @Test
    public void onlyOpenSlotsCanBeJoinedAndAFullOneOffersItsWaitingList() {
        // Slot "0" of the orthopaedic queue is put on leave before the page opens; the assertions
        // show it as the Morning row.
        clinic(todaysSlot("q-ortho", "0"), "leave");
        QupHomeActivity home = openFind();
        DoctorBookingFragment doctor = openDoctor(home, "Bones and Joints", "Orthopaedics", "Know more");
        waitText(doctor, "Doctor on leave");
        assertEquals(View.GONE, row(doctor, "Morning").findViewById(R.id.join_queue).getVisibility());
        assertEquals(View.VISIBLE, row(doctor, "Evening").findViewById(R.id.join_queue).getVisibility());
        assertEquals(View.GONE, doctor.requireView().findViewById(R.id.join_waiting_list).getVisibility());

        // Once another patient takes the evening's only place, its waiting list opens instead.
        otherPatient("booking", todaysSlot("q-ortho", "1"), "ravi-self", "ct-ortho-new");
        // Back to the doctor list and in again, so the page reloads its slots after the other
        // patient's booking.
        home.findViewById(R.id.left_chevron).performClick();
        tap(waitFor("the doctor list", () -> shown(home, FindBySpecialityHomeFragment.class)), "Know more");
        DoctorBookingFragment again = waitFor("the doctor's page", () -> shown(home, DoctorBookingFragment.class));
        waitText(again, "Waiting list open");
        // With its one place taken, the evening row loses its join button.
        assertEquals(View.GONE, row(again, "Evening").findViewById(R.id.join_queue).getVisibility());
        assertEquals(View.VISIBLE, again.requireView().findViewById(R.id.join_waiting_list).getVisibility());
    }

    @Test
    public void prepaidBookingRefusedByTheServerOpensNoPayment() {
        QupHomeActivity home = openFind();
        DoctorBookingFragment doctor = openDoctor(home, "General Medicine", "General Physician", "Quick book");
        BookingSchedulingBottomSheet sheet = sheet(doctor, BookingSchedulingBottomSheet.class);
        tap(sheet, "asha patil");
        tap(sheet, sheet.getString(R.string.next));
        PrepaidBookingFragment prepaid = waitFor("the payment page", () -> shown(home, PrepaidBookingFragment.class));
        // Asha books the same queue on another phone before paying here.
        bookedOnAnotherPhone("q-gp");

        tap(prepaid, "Pay ₹100.0");
        BookingErrorBottomSheet exists = sheet(prepaid, BookingErrorBottomSheet.class);
        waitText(exists, exists.getString(R.string.bookingExist));
        // Exactly one sound, played with the refusal.
        assertEquals(1, sounds);
        // No request id is cached, since the refused booking never reached payment.
        assertEquals("", DataCacheManager.getInstance(home).getData("patient booking request id"));
        // The store holds only the booking made on the other phone.
        assertEquals(1, backend.store.list("bookings").size());

        // Its OK goes back to the doctor's page.
        tap(exists, exists.getString(R.string.error_yes));
        waitFor("the doctor's page", () -> shown(home, DoctorBookingFragment.class));
        assertNull(shown(home, PrepaidBookingFragment.class));
    }
}
