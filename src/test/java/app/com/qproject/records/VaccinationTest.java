/*
 * Opens the vaccination screen from the Tools tab and checks the chart it shows for a family
 * member. A member with no schedule gets the standard chart and a Start button, and a member with
 * a schedule gets their own chart with each dose shown as due or given. openVaccination must run
 * first, since waitForTitle and status read the fragment and the chart it stores. Doses are marked
 * given through the clinic-side backend call, and members are added straight to the backend before
 * the screen opens.
 */
package app.com.qproject.records;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.vaccination.fragment.VaccinationLandingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A family member's vaccination schedule. */
public class VaccinationTest extends RecordsBase {

    private VaccinationLandingFragment vaccination;
    private RecyclerView chart;

    private void openVaccination() {
        vaccination = tap(tools().requireView().findViewById(R.id.vaccination), VaccinationLandingFragment.class);
        chart = vaccination.requireView().findViewById(R.id.vaccination_chart);
    }

    private void waitForTitle(String title) {
        waitUntil(title, () -> ((TextView) vaccination.requireView().findViewById(R.id.vaccination_chart_title)).getText().toString().equals(title));
    }

    private String status(String vaccine) {
        // row waits for a chart row whose text contains the vaccine's name, ignoring case, and
        // this method reads that row's status text.
        return ((TextView) row(chart, vaccine).findViewById(R.id.vaccine_status)).getText().toString();
    }

    @Test
    public void startAScheduleThenSeeAVaccineGiven() {
        openVaccination();
        // Without a schedule, the standard chart.
        waitForTitle(string(R.string.vaccination_standard_chart));
        row(chart, "BCG");
        Button start = vaccination.requireView().findViewById(R.id.start_schedule);
        assertEquals(View.VISIBLE, start.getVisibility());

        tap(start);
        waitForTitle(string(R.string.vaccination_schedule_of, "asha"));
        assertEquals(View.GONE, start.getVisibility());
        // Formatting the due-on string with an empty argument gives its fixed part, so startsWith
        // matches whatever date follows it.
        assertTrue(status("BCG").startsWith(string(R.string.vaccine_due_on, "")));

        // The clinic gives the BCG dose; the member's schedule shows it when chosen again.
        api("POST", "/control/records/vaccinations/" + memberId("asha") + "/given", json("vaccineName", "BCG"));
        // Choosing the member again makes the screen load the schedule anew, which by now holds
        // the given dose.
        tap(row(vaccination.requireView().findViewById(R.id.profile_member_recycle_view), "asha"));
        waitUntil("BCG given", () -> status("BCG").startsWith(string(R.string.vaccine_given_on, "")));
        assertTrue(status("OPV 0").startsWith(string(R.string.vaccine_due_on, "")));
    }

    @Test
    public void aMemberWithoutABirthDateCannotStartASchedule() {
        // addMember posts the user's own entry first, then Ravi with a null birth date, which goes
        // to the backend as JSON null.
        addMember("Ravi", "rel-son", null);
        openVaccination();
        Button start = vaccination.requireView().findViewById(R.id.start_schedule);
        waitUntil("the user's standard chart", () -> start.getVisibility() == View.VISIBLE);
        tap(row(vaccination.requireView().findViewById(R.id.profile_member_recycle_view), "Ravi"));
        waitUntil("Ravi's standard chart", () -> start.getVisibility() == View.VISIBLE);
        tap(start);
        waitForText(string(R.string.vaccination_start_failed));
        assertTrue(start.isEnabled());
        // After the failed start the button stays usable and no schedule is stored for any member.
        assertEquals(0, backend.store.list("memberVaccinations").size());
    }
}
