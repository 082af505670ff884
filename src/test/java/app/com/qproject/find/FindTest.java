/*
 * Drives the Search tab through Robolectric. Each test signs in with openFind, then walks
 * categories, specialities, doctor and clinic pages and the booking sheet by tapping the text they
 * show. Screens and lists load asynchronously, so each step waits with waitFor, waitText or
 * waitUntil before it acts. Assertions read the shown views through withText and shows, and for
 * the sheet also the bookings the backend stored. The tests share only the backend and the helpers
 * inherited from FindFlows.
 */
package app.com.qproject.find;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.com.qproject.R;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingClinicDetailsFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingLandingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingOtherQueuesFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindBySpecialityHomeFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindDoctorCategoryFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindSpecialityDetailsListFragment;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding a doctor or a clinic and opening the booking sheet, from the Search tab.
 */
public class FindTest extends FindFlows {

    @Test
    public void categoryOpensItsSpecialitiesNarrowedByTextAndKidsSwitch() {
        // openFind returns once the category landing is shown, so shown() on the next line needs
        // no wait.
        QupHomeActivity home = openFind();
        tap(shown(home, FindDoctorCategoryFragment.class), "Bones and Joints");
        FindSpecialityDetailsListFragment specialities = waitFor("specialities", () -> shown(home, FindSpecialityDetailsListFragment.class));
        // The list must finish loading before the absence checks, or a missing Paediatrics would
        // prove nothing: waiting for Orthopaedics first means the withText calls below see the
        // loaded list.
        waitText(specialities, "Orthopaedics");
        assertNotNull(withText(specialities.requireView(), "Physiotherapy"));
        assertNull(withText(specialities.requireView(), "Paediatrics"));

        View kids = specialities.requireView().findViewById(R.id.kids_switch);
        kids.performClick();
        waitUntil("kids specialities", () -> withText(specialities.requireView(), "Physiotherapy") == null);
        assertNotNull(withText(specialities.requireView(), "Orthopaedics"));
        kids.performClick();
        waitText(specialities, "Physiotherapy");

        // The typed text narrows the list once typing pauses.
        ((EditText) specialities.requireView().findViewById(R.id.search_doctor)).setText("physio");
        waitUntil("the filter", () -> withText(specialities.requireView(), "Orthopaedics") == null);
        assertNotNull(withText(specialities.requireView(), "Physiotherapy"));
        // Text filter and kids switch combine. "physio" leaves only Physiotherapy, and turning
        // kids on removes that too, so the empty-result view is expected at once.
        kids.performClick();
        assertEquals(View.VISIBLE, specialities.requireView().findViewById(R.id.no_result).getVisibility());

        // Clearing the text brings back every kids speciality.
        specialities.requireView().findViewById(R.id.clear_search).performClick();
        // Clear empties only the text. The kids switch is still on, so Orthopaedics returns while
        // Physiotherapy stays hidden and the empty-result view goes.
        waitText(specialities, "Orthopaedics");
        assertNull(withText(specialities.requireView(), "Physiotherapy"));
        assertEquals(View.GONE, specialities.requireView().findViewById(R.id.no_result).getVisibility());
    }

    @Test
    public void specialityListsItsDoctorsAndClinicsAndQuickBookOpensTheSheetOnTheListedSlot() {
        QupHomeActivity home = openFind();
        tap(shown(home, FindDoctorCategoryFragment.class), "Bones and Joints");
        tap(waitFor("specialities", () -> shown(home, FindSpecialityDetailsListFragment.class)), "Orthopaedics");
        FindBySpecialityHomeFragment list = waitFor("the doctor list", () -> shown(home, FindBySpecialityHomeFragment.class));
        waitText(list, "Dr. Anil Mehta");
        waitText(list, "Clinics (1)");
        assertTrue(shows(list).contains("09:00 AM - 12:00 PM"));
        assertNull(withText(list.requireView(), "City Care Clinic"));

        // Only one tab's list shows at a time. The clinic appears only after switching, and the
        // doctor is gone until the Doctors tab is tapped again.
        tap(list, "Clinics (1)");
        waitText(list, "City Care Clinic");
        assertNull(withText(list.requireView(), "Dr. Anil Mehta"));
        tap(list, "Doctors (1)");

        tap(list, "Quick book");
        DoctorBookingFragment doctor = waitFor("the doctor's page", () -> shown(home, DoctorBookingFragment.class));
        BookingSchedulingBottomSheet sheet = sheet(doctor, BookingSchedulingBottomSheet.class);
        assertTrue(shows(sheet).contains("09:00 AM - 12:00 PM"));
        waitText(sheet, "New consultation");
        waitText(sheet, "Follow-up");
    }

    @Test
    public void doctorPageShowsQueueSlotsAndAchievementsAndJoinOpensTheSheet() {
        QupHomeActivity home = openFind();
        DoctorBookingFragment doctor = openDoctor(home, "Bones and Joints", "Orthopaedics", "Know more");
        waitText(doctor, "Orthopaedics OPD");
        waitText(doctor, "Evening");
        assertTrue(shows(doctor).contains("Please bring your earlier X-rays and reports."));
        assertTrue(shows(doctor).contains("Over 2,000 knee replacements"));
        // Know more opens the page without a sheet. Quick book, used in other tests, opens one at
        // once.
        assertNull(doctor.getChildFragmentManager().findFragmentByTag("BookingSchedulingBottomSheet"));

        // Another day of the coming week loads that day's slots; the first day cannot go back.
        TextView date = doctor.requireView().findViewById(R.id.selected_date);
        String today = date.getText().toString();
        // The first day of the week cannot go back. Next then previous must bring the label back
        // to exactly today's text, which the waits compare as strings.
        assertFalse(doctor.requireView().findViewById(R.id.previous_date).isEnabled());
        doctor.requireView().findViewById(R.id.next_date).performClick();
        waitUntil("the next day", () -> !today.equals(date.getText().toString()));
        doctor.requireView().findViewById(R.id.previous_date).performClick();
        waitUntil("back to today", () -> today.equals(date.getText().toString()));

        // joinSlot waits for any earlier sheet to go, then taps the Evening row's join button
        // until the sheet opens. The sheet joins the page's date label and the slot time, giving
        // "<today>, 05:00 PM - 06:00 PM".
        BookingSchedulingBottomSheet sheet = joinSlot(doctor, "Evening");
        assertTrue(shows(sheet).contains(today + ", 05:00 PM - 06:00 PM"));
        waitText(sheet, "asha patil");
    }

    @Test
    public void clinicPageShowsItsSlotsDetailsAndOtherQueuesAndTheAddressSheetGivesDirections() {
        QupHomeActivity home = openFind();
        tap(shown(home, FindDoctorCategoryFragment.class), "Bones and Joints");
        tap(waitFor("specialities", () -> shown(home, FindSpecialityDetailsListFragment.class)), "Orthopaedics");
        FindBySpecialityHomeFragment list = waitFor("the doctor list", () -> shown(home, FindBySpecialityHomeFragment.class));
        tap(list, "Clinics (1)");
        tap(list, "City Care Clinic");
        BookingLandingFragment clinic = waitFor("the clinic page", () -> shown(home, BookingLandingFragment.class));
        waitText(clinic, "Orthopaedics OPD");
        waitText(clinic, "12 Paud Road, Kothrud, Pune 411038");
        assertTrue(shows(clinic).contains("Conducted by Dr. Anil Mehta"));

        // Other queues: one opens in place with a way back to the list.
        BookingOtherQueuesFragment others = waitFor("other queues", () -> shown(home, BookingOtherQueuesFragment.class));
        tap(others, "X-Ray");
        View layer = others.requireView().findViewById(R.id.opd_slot_layer);
        waitUntil("the X-Ray queue", () -> layer.getVisibility() == View.VISIBLE && withText(layer, "Conducted by Radiology lab") != null);
        assertTrue(shows(others).contains("Remove metal objects before the scan."));
        tap(others, others.getString(R.string.switch_queue));
        assertEquals(View.GONE, layer.getVisibility());

        // The details fragment loaded with the clinic page, so it is looked up without a wait.
        BookingClinicDetailsFragment details = shown(home, BookingClinicDetailsFragment.class);
        details.requireView().findViewById(R.id.directions).performClick();
        DoctorEntityAddressBottomSheetFragment address = sheet(details, DoctorEntityAddressBottomSheetFragment.class);
        waitText(address, "Landmark : Opposite Kothrud bus depot");
        tap(address, address.getString(R.string.directions));
        // The directions button starts a VIEW intent. Its destination parameter holds the clinic's
        // latitude and longitude.
        Intent maps = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("18.5074,73.8077", maps.getData().getQueryParameter("destination"));
    }

    @Test
    public void sheetAsksForMemberThenCheckupRefreshesTheFamilyAndAddsAMember() {
        QupHomeActivity home = openFind();
        DoctorBookingFragment doctor = openDoctor(home, "Bones and Joints", "Orthopaedics", "Quick book");
        BookingSchedulingBottomSheet sheet = sheet(doctor, BookingSchedulingBottomSheet.class);
        // Booking with nothing picked asks for a member. With a member picked it asks for a
        // checkup. idleFor(4000) passes time after each prompt before the next step.
        tap(sheet, "Book now");
        waitText(sheet, "Please select a member");
        idleFor(4000);
        tap(sheet, "asha patil");
        tap(sheet, "Book now");
        waitText(sheet, "Please select a checkup");
        idleFor(4000);
        // Neither incomplete attempt may create a booking.
        assertEquals(0, backend.store.list("bookings").size());

        // A refresh the server refuses leaves the sheet usable and its link in place.
        DataCacheManager.getInstance(home).storeData("mobile_number", "9000000000");
        // The refresh link is a ClickableSpan inside the view's text, so it is fired through the
        // span, not performClick.
        TextView refresh = sheet.requireView().findViewById(R.id.btn_load_family);
        ((Spanned) refresh.getText()).getSpans(0, refresh.length(), ClickableSpan.class)[0].onClick(refresh);
        // The hidden overlay marks the end of the refused refresh. The real number goes back into
        // the cache before the next refresh uses it.
        waitUntil("the overlay to hide", () -> sheet.requireView().findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        DataCacheManager.getInstance(home).storeData("mobile_number", MOBILE);

        // A member added elsewhere shows after a refresh, and the member must be picked again.
        JsonObject member = new JsonObject();
        member.addProperty("firstName", "Ira");
        member.addProperty("lastName", "Patil");
        JsonObject relation = new JsonObject();
        relation.addProperty("relationId", "rel-daughter");
        member.add("relationInfo", relation);
        // The member is added through the backend API as the signed-in user, so the open sheet
        // learns of it only through the refresh.
        call(MOBILE, "POST", "/patient-service/patient/user-asha/family", member);
        ((Spanned) refresh.getText()).getSpans(0, refresh.length(), ClickableSpan.class)[0].onClick(refresh);
        waitText(sheet, "Ira Patil");
        waitText(sheet, "Daughter");
        assertEquals("Family members list updated", ShadowToast.getTextOfLatestToast());
        // The refresh drops the earlier pick of asha patil. With only a checkup chosen, Book now
        // asks for a member again.
        tap(sheet, "New consultation");
        tap(sheet, "Book now");
        waitText(sheet, "Please select a member");

        // Adding a member leaves the sheet: the add-member page opens and the sheet is no longer
        // added.
        tap(sheet, sheet.getString(R.string.add_family_member));
        waitFor("the add member page", () -> shown(home, AddFamilyMemberFragment.class));
        waitUntil("the sheet to close", () -> !sheet.isAdded());
    }
}
