/*
 * Tests the rules and error paths under the Home jobs. They cover booking-card status text and
 * colour as the clinic drives the queue, the ordering of custom bookings, the clock-offset bound
 * and a missing consultation mapping. They also cover a failed language update, removed content, a
 * helpline that follows the clinic's contacts, empty notifications, a reply arriving after its
 * screen has closed and an expired session. Clinic-side changes are made through slot control
 * endpoints or direct backend.store edits, then reopen or a back press makes the landing fetch
 * again.
 */
package app.com.qproject.home;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.ServerTimeMissmatchBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingTimerFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragment;
import app.com.qproject.source.postlogin.features.Home.dialogfragment.LanguageResetFragmentDialog;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.NotificationCategoriesFragment;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the Home jobs rest on. */
public class HomeRulesTest extends HomeScreens {

    /** The user opens the app again: the landing asks for the bookings anew. */
    private static HomeLandingFragment reopen() {
        QupHomeActivity home = launch(QupHomeActivity.class, null);
        return landing(home);
    }

    /**
     * Posts each action in the given order to the slot's control endpoint, so "resume", "next",
     * "skip" apply one after another.
     */
    private static void clinic(String slot, String... actions) {
        for (String action : actions) {
            call("POST", "/control/slot/" + slot + "/" + action, null, null);
        }
    }

    /**
     * Resolves a colour resource to the int that getCurrentTextColor returns, so status colours
     * can be compared directly.
     */
    private static int colour(int id) {
        return ContextCompat.getColor(app(), id);
    }

    @Test
    public void singleBookingCardFollowsTheQueueAndTheBookingState() {
        signedInHome();
        String ortho = book("q-ortho", "ct-ortho-new");
        // Names today's first slot of the booked queue in the form the control endpoint takes.
        String slot = "q-ortho_" + today() + "_0";
        clinic(slot, "start");
        HomeLandingFragment started = reopen();
        until("the open queue", () -> withText(started.requireView(), "In progress") != null);
        assertEquals(colour(R.color.status_open), withText(started.requireView(), "In progress").getCurrentTextColor());

        clinic(slot, "pause");
        HomeLandingFragment paused = reopen();
        until("the paused queue", () -> withText(paused.requireView(), "Paused") != null);
        assertEquals(colour(R.color.status_leave), withText(paused.requireView(), "Paused").getCurrentTextColor());

        // Resuming, calling the next patient and then skipping leaves the booked patient's turn
        // missed.
        clinic(slot, "resume", "next", "skip");
        HomeLandingFragment missed = reopen();
        until("the missed turn", () -> withText(missed.requireView(), "MISSED YOUR TURN") != null);
        assertEquals(colour(R.color.status_skip), withText(missed.requireView(), "MISSED YOUR TURN").getCurrentTextColor());

        // The clinic takes the booking off its list: the card says so and opens nothing.
        backend.store.find("bookings", "patientBookingRequestId", ortho).addProperty("bookingStatus", "REMOVED");
        HomeLandingFragment removed = reopen();
        until("the removed booking", () -> withText(removed.requireView(), "Booking Canceled By Doctor") != null);
        assertFalse(visible(view(removed, R.id.arrow)));
        tap(view(removed, R.id.parentView));
        // The pause gives the tap time to open a screen before the check that none opened.
        pause(500);
        assertNull(shown(removed.requireActivity(), BookingTimerFragmentRd.class));
    }

    @Test
    public void customBookingsComeFirstAndOpenTheirOwnTimer() {
        signedInHome();
        book("q-ortho", "ct-ortho-new");
        // The paediatrics booking is made second but is listed first and opens
        // CustomBookingTimerFragment rather than the regular timer.
        String paeds = book("q-paeds", "ct-paeds-consult");
        HomeLandingFragment landing = reopen();
        RecyclerView list = (RecyclerView) view(landing, R.id.patient_booking_list);
        until("the list", () -> visible(list) && list.getChildCount() == 2);
        assertTrue(texts(list.getChildAt(0)).contains("Dr. Priya Rao (Paediatrics OPD)"));
        tap(list.getChildAt(0).findViewById(R.id.parentView));
        CustomBookingTimerFragment timer = waitFor("the custom timer", () -> shown(landing.requireActivity(), CustomBookingTimerFragment.class));
        assertEquals(paeds, timer.requireArguments().getString("payload"));
    }

    @Test
    public void clockLessThanTenMinutesOffShowsNoSheet() {
        call("PUT", "/control/server-time/offset/9", null, null);
        QupHomeActivity home = signedInHome();
        // The push registration is awaited as a sign that sign-in's follow-up requests have run,
        // and the pause then gives a sheet time to appear.
        until("the registration", () -> backend.store.find("pushRegistrations", "mappedAppUserId", "user-asha") != null);
        pause(1000);
        assertNull(shown(home, ServerTimeMissmatchBottomSheet.class));
    }

    @Test
    public void consultationButtonHidesWhenTheClinicAppHasNoMapping() {
        QupHomeActivity home = signedInHome();
        HomeLandingFragment landing = landing(home);
        until("the consultation button", () -> visible(view(landing, R.id.online_ConsultationBtn)));
        // Removing the property outright, rather than setting it false, also hides the button. The
        // trip to the notifications and back makes the landing read the mapping again.
        backend.store.object("clinicApp").remove("enableOnlineConsultation");
        tap(view(landing, R.id.important_messages));
        NotificationCategoriesFragment notifications = waitFor("the notifications", () -> shown(home, NotificationCategoriesFragment.class));
        until("the categories", () -> ((TabLayout) view(notifications, R.id.tab_layout)).getTabCount() == 4);
        home.onBackPressed();
        until("the button hidden", () -> !visible(view(landing, R.id.online_ConsultationBtn)));
    }

    @Test
    public void failedLanguageUpdateKeepsTheSheetAndTheLanguage() {
        QupHomeActivity home = signedInHome();
        tap(view(landing(home), R.id.select_language));
        LanguageResetFragmentDialog sheet = waitFor("the languages", () -> shown(home, LanguageResetFragmentDialog.class));
        // The clinic stops offering Marathi while the sheet is open.
        backend.store.list("languages").remove(backend.store.find("languages", "languageName", "Marathi"));
        tapText(sheet.requireView(), "Marathi");
        tap(view(sheet, R.id.updateButton));
        pause(1000);
        assertTrue(shown(home, LanguageResetFragmentDialog.class) != null);
        assertEquals("lang-en", cache().getData("user_language_id"));
        assertEquals("lang-en", backend.store.find("users", "userQupId", "user-asha").get("preferredLanguageId").getAsString());
    }

    @Test
    public void contentItemTakenDownOpensNothing() {
        QupHomeActivity home = signedInHome();
        HomeLandingFragment landing = landing(home);
        until("the sections", () -> withText(landing.requireView(), "Walk every day") != null);
        pause(1000); // the content version's reply reloads the sections once more
        // The second content item, the one the tap below targets, is taken off the backend list
        // after the landing has shown it.
        JsonElement walk = backend.store.object("cms").getAsJsonArray("content").get(1);
        backend.store.object("cms").getAsJsonArray("content").remove(walk);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            continue; // earlier starts are not this tap's
        }
        tapText(landing.requireView(), "Walk every day");
        pause(1000);
        // The tapped item is no longer on the backend, so no activity starts.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void helplineFollowsWhatTheClinicOffers() {
        JsonObject contacts = backend.store.object("cms").getAsJsonObject("contacts");
        // An empty phones list hides the call entry while the email entry and the support card
        // stay.
        contacts.add("phones", new com.google.gson.JsonArray());
        QupHomeActivity home = signedInHome();
        HomeLandingFragment landing = landing(home);
        until("the helpline card", () -> visible(view(landing, R.id.support_card)));
        assertFalse(visible(view(landing, R.id.contactUse)));
        assertTrue(visible(view(landing, R.id.emailUs)));
    }

    @Test
    public void notificationsWithNothingToReadShowTheEmptyList() {
        QupHomeActivity home = signedInHome();
        tap(view(landing(home), R.id.important_messages));
        NotificationCategoriesFragment categories = waitFor("the categories", () -> shown(home, NotificationCategoriesFragment.class));
        TabLayout tabs = (TabLayout) view(categories, R.id.tab_layout);
        until("the tabs", () -> tabs.getTabCount() == 4);
        // With nothing to read, the All tab shows no count and its list's no_notifications text is
        // visible.
        assertEquals(List.of("All"), texts(tabs.getTabAt(0).getCustomView()));
        until("the empty text", () -> {
            TextView empty = categories.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.no_notifications);
            return visible(empty);
        });
    }

    @Test
    public void aReplyForAClosedScreenIsDropped() {
        QupHomeActivity home = signedInHome();
        // The screen is closed and the main looper idled inside the block; only after release can
        // the reply arrive, and it must not reopen the screen.
        synchronized (backend.store) { // the categories' reply waits until the screen is closed
            tap(view(landing(home), R.id.important_messages));
            waitFor("the notifications", () -> shown(home, NotificationCategoriesFragment.class));
            home.onBackPressed();
            idleFor(50);
        }
        pause(500);
        assertNull(shown(home, NotificationCategoriesFragment.class));
    }

    @Test
    public void expiredSessionOnTheHomeContentSignsOut() {
        HomeLandingFragment first = landing(signedInHome());
        until("the home content", () -> withText(first.requireView(), "Meera J.") != null
                && withText(first.requireView(), "Health tips") != null && visible(view(first, R.id.support_card)));
        // The pause lets the remaining content replies settle before the store is reset.
        pause(500);
        // The server forgets every token: the session has expired.
        backend.store.reset();
        QupHomeActivity home = launch(QupHomeActivity.class, null);
        // idleFor runs inside the wait so that queued work which starts the sign-in screen gets
        // its turn between checks.
        waitFor("the sign-in screen", () -> {
            idleFor(50);
            Intent next = shadowOf(app()).getNextStartedActivity();
            return next != null && PreLoginActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertTrue(home.isFinishing());
        // Signing out finishes the home activity and empties the stored token and user id.
        assertEquals("", token());
        assertEquals("", cache().getData("user_qup_id"));
    }
}
