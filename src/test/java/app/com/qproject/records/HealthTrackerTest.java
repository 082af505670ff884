/*
 * Exercises the weight and kidney-function trackers: a reading is typed into a bottom sheet,
 * saved, found as a row, edited through the same sheet and deleted, with the backend's store
 * counted after the changes. openTracker fills screen and list, which all later steps read, so
 * each test calls it first. Dates are picked with the sheet's own picker and compared both as the
 * dd-MM-yyyy text rows and sheets show and as the epoch millis the server keeps. One test loads
 * twelve readings in pages and makes a reload race the second page by holding the store's monitor
 * from another thread; another shows that a refused weight leaves the sheet open with its input.
 */
package app.com.qproject.records;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.health_tracker.bottom_sheet.KidneyFunctionTrackerDetailBottomSheet;
import app.com.qproject.source.postlogin.features.health_tracker.bottom_sheet.WeightTrackerDetailBottomSheetFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.HealthTrackerFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.kidney_function_tracker.KidneyFunctionRecordListFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.weight.WeightRecordListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The health tracker's weight and kidney-function readings of a family member. */
public class HealthTrackerTest extends RecordsBase {

    /** Readings are dated on the device's calendar. */
    private static final LocalDate YESTERDAY = LocalDate.now().minusDays(1);
    /**
     * YESTERDAY in day-month-year form, the text a row and the date field show for that picked
     * date.
     */
    private static final String SHOWN_YESTERDAY = YESTERDAY.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));

    /**
     * Set by openTracker to the chosen tracker's list fragment; list is its rvRecords recycler.
     */
    private Fragment screen;
    private RecyclerView list;

    /**
     * Goes from the screen tools() returns to the health tracker, then to the card of the chosen
     * kind, and keeps the shown fragment and its list.
     */
    private void openTracker(int card, Class<? extends Fragment> type) {
        HealthTrackerFragment tracker = tap(tools().requireView().findViewById(R.id.health_tracker), HealthTrackerFragment.class);
        screen = tap(tracker.requireView().findViewById(card), type);
        list = screen.requireView().findViewById(R.id.rvRecords);
    }

    /**
     * Waits until a fragment of that class is shown on home, naming the wait after the class.
     */
    private <T extends Fragment> T sheet(Class<T> type) {
        return waitFor(type.getSimpleName(), () -> shown(home, type));
    }

    /**
     * Sets the text straight on the field, with no focus or key events, which is enough for the
     * sheet's checks on its input.
     */
    private static void type(Fragment sheet, int field, String text) {
        ((TextView) sheet.requireView().findViewById(field)).setText(text);
    }

    private static String text(Fragment sheet, int field) {
        return ((TextView) sheet.requireView().findViewById(field)).getText().toString();
    }

    /**
     * Taps save, waits for the sheet to leave, then checks the latest toast, so a save that keeps
     * the sheet open fails at the wait rather than at the toast.
     */
    private void save(Fragment sheet, String toast) {
        tap(sheet.requireView().findViewById(R.id.btnSave));
        waitUntil("the sheet closed", () -> shown(home, sheet.getClass()) == null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addEditAndDeleteAWeight() {
        openTracker(R.id.weight_tracker_card, WeightRecordListFragment.class);
        // A fresh member has no weight readings, so the empty panel shows before anything is
        // added.
        waitUntil("no readings", () -> screen.requireView().findViewById(R.id.no_records).getVisibility() == View.VISIBLE);

        tap(screen.requireView().findViewById(R.id.add_record));
        WeightTrackerDetailBottomSheetFragment sheet = sheet(WeightTrackerDetailBottomSheetFragment.class);
        Button save = sheet.requireView().findViewById(R.id.btnSave);
        type(sheet, R.id.weight, "72.5");
        // With only a weight typed save stays disabled; picking a date is what enables it.
        assertFalse("a date is needed too", save.isEnabled());
        tap(sheet.requireView().findViewById(R.id.weight_record_date));
        pickDate(sheet.getChildFragmentManager(), "DatePickerDialog", YESTERDAY);
        assertTrue(save.isEnabled());
        save(sheet, "Record saved successfully");
        View reading = row(list, "72.5 KG");
        // The row shows the weight with one decimal and KG, and the picked date as dd-MM-yyyy.
        assertTrue(texts(reading).contains(SHOWN_YESTERDAY));

        tap(reading.findViewById(R.id.edit_record));
        WeightTrackerDetailBottomSheetFragment edit = sheet(WeightTrackerDetailBottomSheetFragment.class);
        // The edit sheet opens filled with the saved weight and date.
        assertEquals("72.5", text(edit, R.id.weight));
        assertEquals(SHOWN_YESTERDAY, text(edit, R.id.weight_record_date));
        type(edit, R.id.weight, "71");
        save(edit, "Record updated successfully");
        // Typing 71 comes back as 71.0 KG on the row.
        reading = row(list, "71.0 KG");
        // The edit changed the stored reading in place: one in the store, not two.
        assertEquals(1, backend.store.list("weightReadings").size());
        // readingData is the start of YESTERDAY in the device's time zone as epoch millis, so the
        // date picked on screen is stored as local midnight of that day.
        assertEquals(YESTERDAY.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                backend.store.list("weightReadings").get(0).getAsJsonObject().get("readingData").getAsLong());

        tap(reading.findViewById(R.id.delete_record));
        // Both the rows and the empty panel are waited for together, since either may change
        // first.
        waitUntil("no readings", () -> list.getChildCount() == 0
                && screen.requireView().findViewById(R.id.no_records).getVisibility() == View.VISIBLE);
        assertEquals(0, backend.store.list("weightReadings").size());
    }

    @Test
    public void addEditAndDeleteAKidneyReading() {
        openTracker(R.id.kidney_function_tracker_card, KidneyFunctionRecordListFragment.class);
        tap(screen.requireView().findViewById(R.id.add_record));
        KidneyFunctionTrackerDetailBottomSheet sheet = sheet(KidneyFunctionTrackerDetailBottomSheet.class);
        type(sheet, R.id.serum_creatinine, "1.1");
        type(sheet, R.id.blood_urea_nitrogen, "14");
        tap(sheet.requireView().findViewById(R.id.kidney_function_record_date));
        pickDate(sheet.getChildFragmentManager(), "DatePickerDialog", YESTERDAY);
        // Creatinine, urea and a date are set, yet save stays disabled until eGFR is filled too.
        assertFalse("eGFR is needed too", sheet.requireView().findViewById(R.id.btnSave).isEnabled());
        type(sheet, R.id.egfr, "95");
        save(sheet, "Record saved successfully");
        // The row is found by its eGFR text; the 95 typed is shown as 95.0 through the egfr_value
        // string.
        View reading = row(list, string(R.string.egfr_value, "95.0"));
        assertTrue(texts(reading).containsAll(java.util.Arrays.asList(SHOWN_YESTERDAY,
                string(R.string.serum_creatinine_value, "1.1"), string(R.string.blood_urea_nitrogen_value, "14.0"))));

        tap(reading.findViewById(R.id.edit_record));
        KidneyFunctionTrackerDetailBottomSheet edit = sheet(KidneyFunctionTrackerDetailBottomSheet.class);
        // Values return to the edit sheet with one decimal, 95 as 95.0.
        assertEquals("95.0", text(edit, R.id.egfr));
        type(edit, R.id.egfr, "88");
        save(edit, "Record updated successfully");
        reading = row(list, string(R.string.egfr_value, "88.0"));
        assertEquals(1, backend.store.list("kidneyReadings").size());

        tap(reading.findViewById(R.id.delete_record));
        // The delete is done once both the list and the store's kidney readings are empty.
        waitUntil("no readings", () -> list.getChildCount() == 0 && backend.store.list("kidneyReadings").size() == 0);
    }

    @Test
    public void readingsComePageByPage() {
        home = signedInHome();
        // Twelve readings for the user, day 1 to 12: weight 60 + day kg taken day days ago, with
        // 86400000 milliseconds to a day, so day 1 is 61 kg from yesterday and day 12 is 72 kg
        // from twelve days back.
        for (int day = 1; day <= 12; day++) {
            api("POST", "/patient-service/patient-weight-tracker/family", json("familyMemberId", memberId("asha"),
                    "weightInKg", 60 + day, "readingData", System.currentTimeMillis() - day * 86400000L));
        }
        openTracker(R.id.weight_tracker_card, WeightRecordListFragment.class);
        // Newest first; the second page follows the first without its loading row.
        waitUntil("12 readings", () -> rows(list).size() == 12 && texts(list).contains("61.0 KG") && texts(list).contains("72.0 KG"));
        // The adapter's count equals the twelve rows, so no loading row is left after the second
        // page.
        assertEquals(12, list.getAdapter().getItemCount());

        // A reload while the second page is on its way shows each reading once. The server holds
        // its answers from the moment the first page is shown until the list reloads.
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        // The observer sees every insert into the list and checks the count each time.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Acts only once: on the first insert that leaves eleven items while held still
                // counts one; once held reaches zero this check fails and later inserts pass
                // straight through.
                if (list.getAdapter().getItemCount() == 11 && held.getCount() == 1) {
                    // A new thread takes the store's monitor and keeps it until release is counted
                    // down, so any code that synchronizes on the store waits meanwhile.
                    new Thread(() -> {
                        synchronized (backend.store) {
                            held.countDown();
                            await(release);
                        }
                    }).start();
                    // The main thread blocks here until that thread holds the monitor, so nothing
                    // reaches the store between this insert and the start of the hold.
                    await(held);
                }
            }
        });
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        // Once held is zero the first page of the reload is shown and the store is held.
        waitUntil("the first page", () -> held.getCount() == 0);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        // The store is let go only after the second refresh is issued, so the held second page and
        // the new load go on together.
        release.countDown();
        waitUntil("12 readings", () -> rows(list).size() == 12 && texts(list).contains("61.0 KG") && texts(list).contains("72.0 KG"));
        settle();
        // Twelve items, rather than twelve plus a page received twice, shows each reading once.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /**
     * Turns an interrupt into a test failure, since neither the observer's callback nor the
     * thread's lambda may throw the checked exception.
     */
    private static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aReadingTheServerRefusesKeepsTheSheetOpen() {
        openTracker(R.id.weight_tracker_card, WeightRecordListFragment.class);
        tap(screen.requireView().findViewById(R.id.add_record));
        WeightTrackerDetailBottomSheetFragment sheet = sheet(WeightTrackerDetailBottomSheetFragment.class);
        tap(sheet.requireView().findViewById(R.id.weight_record_date));
        // The date is set first, so the weight alone decides what save does.
        pickDate(sheet.getChildFragmentManager(), "DatePickerDialog", YESTERDAY);
        // A weight that is no number is refused before it is sent.
        type(sheet, R.id.weight, ".");
        tap(sheet.requireView().findViewById(R.id.btnSave));
        // A lone dot is no number, so the tap leaves the same sheet shown.
        assertEquals(sheet, shown(home, WeightTrackerDetailBottomSheetFragment.class));
        // Zero parses as a number, so this time the reading is sent.
        type(sheet, R.id.weight, "0");
        tap(sheet.requireView().findViewById(R.id.btnSave));
        // settle lets the request and its reply finish before the sheet is checked.
        settle();
        assertEquals(sheet, shown(home, WeightTrackerDetailBottomSheetFragment.class));
        assertEquals("0", text(sheet, R.id.weight));
        // The sheet still shows the typed 0 and the store has no reading, so the refusal kept both
        // the sheet and the input.
        assertEquals(0, backend.store.list("weightReadings").size());
    }
}
