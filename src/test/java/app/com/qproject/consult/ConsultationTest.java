package app.com.qproject.consult;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.com.qproject.R;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ConsultationChargesPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ProceedtoPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.AppointmentChargesFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.ConsultationDoctorsFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.ConsultationSlotBookingFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.SearchDoctorFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentMessageDialogeFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ActiveFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;
import app.com.qproject.source.postlogin.features.video_consultation.DoneFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consultations hub and a new consultation up to its payment, which never succeeds
 * here: each gateway runs the app's unpaid path.
 */
public class ConsultationTest extends ConsultAppTest {

    @Test
    public void hubListsActiveAndDoneConsultationsAndOpensTheirChats() {
        paidAtDesk("doc-mehta");
        // The second consultation is made paid and then closed through the control call before
        // sign-in, so each tab of the hub has one entry.
        control("PUT", "/control/consult/consultations/" + paidAtDesk("doc-rao").get("chatPaymentId").getAsString() + "/close", null);
        QupHomeActivity home = signedInHome();
        ConsultationFragment hub = fromLanding(home, R.id.online_ConsultationBtn, ConsultationFragment.class);
        ActiveFragment active = waitFor("the active tab", () -> shown(home, ActiveFragment.class));
        // row waits until Mehta is listed, so the check for Rao below runs on a loaded list.
        row(active, R.id.rvTemplates, "Dr. Anil Mehta");
        assertFalse(texts(active.requireView()).contains("Dr. Priya Rao"));

        ((TabLayout) hub.requireView().findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        DoneFragment done = waitFor("the done tab", () -> shown(home, DoneFragment.class));
        row(done, R.id.rvTemplates, "Dr. Priya Rao").performClick();
        ChatFragment closed = waitFor("the closed chat", () -> shown(home, ChatFragment.class));
        assertEquals("Dr. Priya Rao", ((TextView) closed.requireView().findViewById(R.id.doctor_name)).getText().toString());
        // A closed consultation's chat opens read-only: its input bar is gone.
        assertEquals(View.GONE, closed.requireView().findViewById(R.id.input_bar).getVisibility());

        home.onBackPressed();
        waitUntil("the chat to close", () -> shown(home, ChatFragment.class) == null);
        // The active fragment captured earlier is still the one shown after back, so its list is
        // searched again for Mehta.
        row(active, R.id.rvTemplates, "Dr. Anil Mehta").performClick();
        ChatFragment open = waitFor("the open chat", () -> shown(home, ChatFragment.class));
        assertEquals("Dr. Anil Mehta", ((TextView) open.requireView().findViewById(R.id.doctor_name)).getText().toString());
        // An open consultation keeps the input bar.
        assertEquals(View.VISIBLE, open.requireView().findViewById(R.id.input_bar).getVisibility());

        home.onBackPressed();
        waitUntil("the chat to close", () -> shown(home, ChatFragment.class) == null);
        hub.requireView().findViewById(R.id.back).performClick();
        // Both parts are needed: the hub gone and the landing back.
        waitUntil("the home landing", () -> shown(home, ConsultationFragment.class) == null && shown(home, HomeLandingFragment.class) != null);
    }

    @Test
    public void razorpayUnreachableCancelsTheBookingAndSaysSo() throws Exception {
        QupHomeActivity home = signedInHome();
        AppointmentChargesFragment charges = toCharges(home);
        // 400 + 100 + 90 gives the total 590; amounts show with ₹ and one decimal, and the
        // duration text keeps its leading space.
        assertTrue(texts(charges.requireView()).containsAll(java.util.Arrays.asList("₹400.0", "₹100.0", "₹90.0", "₹590.0", " 30 Minute")));
        JsonObject booking = stored("consultBookings", "parentPatientId", "user-asha");
        // The booking is stored as pending before any gateway is chosen.
        assertEquals("PENDING_PAYMENT", booking.get("bookingStatus").getAsString());

        pay(home, charges, R.id.razorpay_option);
        Intent checkout = waitFor("Razorpay's checkout", () -> started(home, component("com.razorpay.CheckoutActivity")));
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        JsonObject consultation = stored("consultations", "patientId", "user-asha");
        // The checkout carries the order the backend made for this consultation.
        assertEquals(consultation.get("razorpayOrderId").getAsString(), options.getString("order_id"));
        // Razorpay takes the amount in paise: 590.0 rupees × 100 = 59000.
        assertEquals(59000, options.getInt("amount"));

        // Razorpay's servers are out of reach: its checkout ends with a network error.
        shadowOf(home).receiveResult(checkout, Checkout.NETWORK_ERROR, null);
        // The checkout result above is NETWORK_ERROR, and the app answers with its failure sheet.
        ProceedtoPaymentBottomSheet failed = waitFor("the failure sheet", () -> shown(home, ProceedtoPaymentBottomSheet.class));
        assertTrue(texts(failed.requireView()).contains(home.getString(R.string.paymentFailure)));
        // consultation and booking are the objects found before paying, so these polls see the
        // change only if the store updates those same objects in place.
        waitUntil("the payment cancelled", () -> "CANCELLED".equals(consultation.get("paymentStatus").getAsString()));
        waitUntil("the slot given back", () -> !booking.get("slotFilled").getAsBoolean());
        // The cached status bean is left empty, so nothing of the failed payment remains in it.
        assertEquals("", DataCacheManager.getInstance(home).getData("status bean"));

        // Confirming the sheet leaves the charges screen for the home landing.
        failed.requireView().findViewById(R.id.yes).performClick();
        waitUntil("the home landing", () -> shown(home, AppointmentChargesFragment.class) == null && shown(home, HomeLandingFragment.class) != null);
    }

    @Test
    public void googlePayWithoutItsAppSaysTheConsultationIsUnpaid() {
        QupHomeActivity home = signedInHome();
        AppointmentChargesFragment charges = toCharges(home);
        // No Google Pay app on this device: starting it fails as Android fails it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent no activity resolves throws
        // ActivityNotFoundException, as on a device without the app.
        pay(home, charges, R.id.google_pay_option);
        PaymentMessageDialogeFragment unpaid = waitFor("the unpaid sheet", () -> shown(home, PaymentMessageDialogeFragment.class));
        assertTrue(texts(unpaid.requireView()).contains(home.getString(R.string.googlePayNotExist)));
        // The unpaid consultation is cancelled and its slot given back at once.
        waitUntil("the payment cancelled", () -> "CANCELLED".equals(stored("consultations", "patientId", "user-asha").get("paymentStatus").getAsString()));
        // Unlike the Razorpay test, each poll looks the stored records up again.
        waitUntil("the slot given back", () -> !stored("consultBookings", "parentPatientId", "user-asha").get("slotFilled").getAsBoolean());
    }

    @Test
    public void paytmCancelledCancelsTheBookingAndSaysSo() {
        QupHomeActivity home = signedInHome();
        AppointmentChargesFragment charges = toCharges(home);
        // No gateway result is delivered here; the failure sheet follows from choosing Paytm
        // alone.
        pay(home, charges, R.id.paytm_option);
        ProceedtoPaymentBottomSheet failed = waitFor("the failure sheet", () -> shown(home, ProceedtoPaymentBottomSheet.class));
        assertTrue(texts(failed.requireView()).contains(home.getString(R.string.paymentFailure)));
        JsonObject consultation = stored("consultations", "patientId", "user-asha");
        // The Paytm order id is the consultation's own chatPaymentId.
        assertEquals(consultation.get("chatPaymentId").getAsString(), consultation.get("paytmOrderId").getAsString());
        waitUntil("the payment cancelled", () -> "CANCELLED".equals(consultation.get("paymentStatus").getAsString()));
        waitUntil("the slot given back", () -> !stored("consultBookings", "parentPatientId", "user-asha").get("slotFilled").getAsBoolean());
    }

    @Test
    public void bookNowKnowsDoctorsWithoutConsultationsAndOpenChats() {
        // Kulkarni gets an open consultation first, which makes book-now open the chat for him.
        paidAtDesk("doc-kulkarni");
        QupHomeActivity home = signedInHome();
        ConsultationDoctorsFragment doctors = toDoctors(home);

        row(doctors, R.id.doctors_list, "Dr. Neha Joshi").findViewById(R.id.proceed).performClick();
        // A doctor without online consultation gets a message and no slot screen.
        waitUntil("the no-consultation message", () -> texts(root(home)).contains("The selected doctor does not have online consultation facility"));
        assertNull(shown(home, ConsultationSlotBookingFragment.class));

        // A doctor with an app of their own is consulted there.
        row(doctors, R.id.doctors_list, "Dr. Kavita Desai").findViewById(R.id.proceed).performClick();
        // A doctor with an app of their own sends the patient to its Play Store page rather than a
        // slot screen.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.drdesai", shadowOf(home).getNextStartedActivity().getDataString());

        row(doctors, R.id.doctors_list, "Dr. Sameer Kulkarni").findViewById(R.id.proceed).performClick();
        ChatFragment chat = waitFor("the open chat", () -> shown(home, ChatFragment.class));
        // The chat title here is the name without the Dr. prefix the lists show.
        assertEquals("Sameer Kulkarni", ((TextView) chat.requireView().findViewById(R.id.doctor_name)).getText().toString());
    }

    @Test
    public void aSlotTakenMeanwhileIsShownTaken() {
        QupHomeActivity home = signedInHome();
        ConsultationSlotBookingFragment slots = proceed(home, toDoctors(home), R.id.doctors_list, "Dr. Anil Mehta", ConsultationSlotBookingFragment.class);
        // The slot is picked while still free; the clash is made after the click and before
        // booking.
        View slot = tomorrowAtNine(slots);
        slot.performClick();
        // Another patient books that time first.
        JsonObject taken = new JsonObject();
        // Same slot's id: tomorrow's date as yyyyMMdd and 32400, which is 9 × 3600, matching the
        // 09:00 slot picked above.
        taken.addProperty("timeSlotId", "ocs-mehta-am-" + java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "-32400");
        taken.addProperty("parentPatientId", "user-ravi");
        taken.addProperty("bookingStatus", "BOOKED");
        // Added straight to the store, so only the booking call can run into the clash.
        backend.store.list("consultBookings").add(taken);

        slots.requireView().findViewById(R.id.btn_book).performClick();
        waitUntil("the slot-taken message", () -> texts(root(home)).contains(home.getString(R.string.consult_slot_taken)));
        // The 09:00 slot must end up disabled; row runs inside the poll, so each try searches the
        // list as it is then.
        waitUntil("the slot shown taken", () -> !row(slots, R.id.slot_list, "09:00 AM").findViewById(R.id.slot_time).isEnabled());
        // The refused booking never reaches the charges screen.
        assertNull(shown(home, AppointmentChargesFragment.class));
    }

    private static ConsultationDoctorsFragment toDoctors(QupHomeActivity home) {
        ConsultationFragment hub = fromLanding(home, R.id.online_ConsultationBtn, ConsultationFragment.class);
        hub.requireView().findViewById(R.id.btn_new_consultation).performClick();
        SearchDoctorFragment clinics = waitFor("the clinics", () -> shown(home, SearchDoctorFragment.class));
        // City Care Clinic must be in the search results; its proceed button opens the doctor
        // list.
        return proceed(home, clinics, R.id.search_result_list, "City Care Clinic", ConsultationDoctorsFragment.class);
    }

    /** Tomorrow's 9 o'clock slot, free (today's may be past), once today's slots have come. */
    private static View tomorrowAtNine(ConsultationSlotBookingFragment slots) {
        androidx.recyclerview.widget.RecyclerView list = slots.requireView().findViewById(R.id.slot_list);
        // Waits for the first load of today's slots so the tab switch does not race it.
        waitUntil("today's slots", () -> list.getAdapter().getItemCount() > 0);
        ((TabLayout) slots.requireView().findViewById(R.id.date_tabs)).getTabAt(1).select();
        return waitFor("a free slot", () -> {
            View slot = row(slots, R.id.slot_list, "09:00 AM").findViewById(R.id.slot_time);
            // A disabled slot yields null, so waitFor keeps trying until the slot is free or 15 s
            // pass.
            return slot.isEnabled() ? slot : null;
        });
    }

    /** From the home landing to the charges of a consultation with Dr. Mehta tomorrow at 9. */
    private static AppointmentChargesFragment toCharges(QupHomeActivity home) {
        ConsultationSlotBookingFragment slots = proceed(home, toDoctors(home), R.id.doctors_list, "Dr. Anil Mehta", ConsultationSlotBookingFragment.class);
        tomorrowAtNine(slots).performClick();
        slots.requireView().findViewById(R.id.btn_book).performClick();
        AppointmentChargesFragment charges = waitFor("the charges", () -> shown(home, AppointmentChargesFragment.class));
        // The screen shows before its amounts; an empty total means the charges are not loaded
        // yet.
        waitUntil("the total", () -> ((TextView) charges.requireView().findViewById(R.id.total_charge)).length() > 0);
        return charges;
    }

    private static void pay(QupHomeActivity home, AppointmentChargesFragment charges, int gateway) {
        charges.requireView().findViewById(R.id.proceedToPay).performClick();
        // Proceed to pay opens the gateway sheet; gateway is the id of one option on it.
        waitFor("the gateways", () -> shown(home, ConsultationChargesPaymentBottomSheet.class)).requireView().findViewById(gateway).performClick();
    }
}
