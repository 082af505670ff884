/*
 * Drives the checkups list against the backend: bookings are made through the booking endpoint,
 * then the list is opened from the screen tools() returns and its rows are checked by doctor name.
 * Each booking helper returns the stored booking, whose doctorFullName is the text a row shows and
 * whose patientBookingRequestId is what an opened timer is handed. openCheckups has to follow the
 * bookings and signedInHome in a test, because it fills the checkups and list fields that view and
 * every assertion read. The tests cover the sort button, the member and date filter, the no-match
 * state and the empty state.
 */
package app.com.qproject.records;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingTimerFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.checkups.fragment.CheckupsLandingFragmentRD;
import app.com.qproject.source.postlogin.features.checkups.fragment.dialogue.CheckFilterDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My checkups, from the bookings the user made in the clinic's queues. */
public class CheckupsTest extends RecordsBase {

    /**
     * Set by openCheckups and null before it, so view and every use of list need that call first.
     */
    private CheckupsLandingFragmentRD checkups;
    private RecyclerView list;

    /** Books the member into the queue's first slot that many days ahead, as the app's booking call does. */
    private static JsonObject book(String firstName, String relation, String queue, String checkUpType, int days) {
        // The slot id comes from slot(queue, days), and the member id is looked up by first name,
        // so that member must exist before this call.
        api("POST", "/booking-service/patient-appointment/booking", json("parentPatientId", "user-asha",
                "parentPatientMobileNumber", MOBILE, "dailyBookingSlotId", slot(queue, days),
                "bookedFamilyMemberId", memberId(firstName), "bookedFamilyMemberFirstName", firstName,
                "bookedFamilyMemberLastName", "Patil", "relationName", relation, "bookingInitiatedThrough", "THROUGH_APP",
                "indiClinicAppId", "app.com.qproject.sampleclinic", "checkUpType", json("checkUpTypeId", checkUpType)));
        // Takes the store's last booking as the one just made, which holds only while nothing else
        // adds a booking between the POST and this read.
        JsonArray bookings = backend.store.list("bookings");
        return bookings.get(bookings.size() - 1).getAsJsonObject();
    }

    private static String slot(String queue, int days) {
        // Joins queue, the date that many days from today in yyyyMMdd form, and _0; queue q-ortho
        // with days 1 gives q-ortho_, then tomorrow's date, then _0.
        return queue + "_" + today().plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE) + "_0";
    }

    private static String doctor(JsonObject booking) {
        return booking.get("doctorFullName").getAsString();
    }

    private void openCheckups() {
        checkups = tap(tools().requireView().findViewById(R.id.past_checkups), CheckupsLandingFragmentRD.class);
        list = checkups.requireView().findViewById(R.id.recycleCheckView);
    }

    private View view(int id) {
        return checkups.requireView().findViewById(id);
    }

    @Test
    public void listSortAndOpenAnActiveBooking() {
        home = signedInHome();
        JsonObject ortho = book("asha", "Self", "q-ortho", "ct-ortho-new", 1);
        JsonObject physio = book("asha", "Self", "q-physio", "ct-physio-session", 2);
        // The clinic closes tomorrow's orthopaedics queue before the user was seen.
        api("POST", "/control/slot/" + slot("q-ortho", 1) + "/close", null);
        // The slot is closed before the list opens, so the first load already finds the ortho
        // booking closed.
        openCheckups();
        waitForRows(list, 2);
        // In the first load the physio booking, two days ahead, sits above the ortho booking, one
        // day ahead.
        assertEquals(asList(doctor(physio), doctor(ortho)), rows(list));

        Button sort = (Button) view(R.id.checkup_other_button);
        tap(sort);
        waitUntil("doctor order", () -> rows(list).equals(asList(doctor(ortho), doctor(physio))));
        // One tap switches to doctor order, and the button's label then offers the way back to
        // date order; the next tap on it restores the first order.
        assertEquals(string(R.string.chekup_sort_by_date), sort.getText().toString());
        // A booking that is no longer active opens nothing.
        tap(row(list, doctor(ortho)));
        // settle gives the tap time to start anything before the test asserts that no timer screen
        // appeared.
        settle();
        assertNull(shown(home, BookingTimerFragmentRd.class));
        tap(sort);
        waitUntil("date order", () -> rows(list).equals(asList(doctor(physio), doctor(ortho))));

        BookingTimerFragmentRd timer = tap(row(list, doctor(physio)), BookingTimerFragmentRd.class);
        // The timer gets the booking's request id under the payload key, which ties the tapped row
        // to the booking made above.
        assertEquals(physio.get("patientBookingRequestId").getAsString(), timer.requireArguments().getSerializable("payload"));
    }

    /**
     * Opens the filter dialog, taps the member's row, and picks each date that is given; a null
     * from or to leaves that end of the range unset. It returns only once the dialog is gone, so
     * the list can be checked right after.
     */
    private void filter(String member, LocalDate from, LocalDate to) {
        tap(view(R.id.checkup_filter_button));
        CheckFilterDialog dialog = waitFor("the filter", () -> shown(home, CheckFilterDialog.class));
        tap(row(dialog.requireView().findViewById(R.id.filter_member_list), member));
        if (from != null) {
            tap(dialog.requireView().findViewById(R.id.filter_from_date));
            // The picker is reached through the dialog's child fragment manager under the tag
            // from, and under to for the end date.
            pickDate(dialog.getChildFragmentManager(), "from", from);
        }
        if (to != null) {
            tap(dialog.requireView().findViewById(R.id.filter_to_date));
            pickDate(dialog.getChildFragmentManager(), "to", to);
        }
        tap(dialog.requireView().findViewById(R.id.filter_apply));
        waitUntil("the filter closed", () -> shown(home, CheckFilterDialog.class) == null);
    }

    @Test
    public void filterByMemberAndDates() {
        // Ravi is added before sign-in, so the member list the filter offers already holds him.
        addMember("Ravi", "rel-son", "2015-06-01");
        home = signedInHome();
        book("asha", "Self", "q-ortho", "ct-ortho-new", 1);
        JsonObject physio = book("asha", "Self", "q-physio", "ct-physio-session", 2);
        book("Ravi", "Son", "q-physio", "ct-physio-session", 1);
        openCheckups();
        waitForRows(list, 3);

        // From and to are the same day, two days ahead, which only the user's physio booking falls
        // on; the ortho booking and Ravi's are one day ahead.
        filter("asha", today().plusDays(2), today().plusDays(2));
        waitUntil("the user's checkup of that day", () -> rows(list).equals(asList(doctor(physio))));
        assertEquals(View.VISIBLE, view(R.id.filterIndicator).getVisibility());
        // Back drops the filter and stays on the list.
        home.onBackPressed();
        waitForRows(list, 3);
        assertEquals(View.GONE, view(R.id.filterIndicator).getVisibility());

        // A filter nothing matches offers to drop it.
        filter("Ravi", today().plusDays(3), null);
        // Ravi's only booking is one day ahead, before the from date three days ahead, so nothing
        // matches and the no-result panel shows.
        waitUntil("no match", () -> view(R.id.no_result).getVisibility() == View.VISIBLE);
        Button ok = (Button) view(R.id.exp_qup);
        assertEquals(string(R.string.ok_got_it), ok.getText().toString());
        tap(ok);
        // The button drops the filter, and all three rows come back.
        waitForRows(list, 3);
    }

    @Test
    public void withoutCheckupsItOffersBooking() {
        // No booking was made, so the list has nothing to show.
        openCheckups();
        waitUntil("no checkups", () -> view(R.id.no_result).getVisibility() == View.VISIBLE);
        // With nothing to filter the filter button is hidden, and the same exp_qup button that
        // reads ok_got_it under a filter with no match here reads book_appointment and leads to
        // the find screen.
        assertEquals(View.GONE, view(R.id.checkup_filter_button).getVisibility());
        Button book = (Button) view(R.id.exp_qup);
        assertEquals(string(R.string.book_appointment), book.getText().toString());
        tap(book, FindMasterFragment.class);
    }
}
