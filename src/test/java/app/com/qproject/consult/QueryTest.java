/*
 * Walks from the home landing's ask-your-doctor card through a clinic's doctor list into the
 * question tabs. One test sends a question, has the backend answer it through a control call, and
 * finds both among the past questions. A second test removes one doctor's settings record and
 * expects each doctor without questions enabled to show a passing message instead of the tabs. The
 * doctors helper reaches the doctor list, and the past helper finds the past-questions child
 * fragment once its view exists.
 */
package app.com.qproject.consult;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.queries.fragment.DoctorListFragment;
import app.com.qproject.source.postlogin.features.queries.fragment.NewQuestionFragment;
import app.com.qproject.source.postlogin.features.queries.fragment.PastQuestionFragment;
import app.com.qproject.source.postlogin.features.queries.fragment.QueryTabFragment;
import app.com.qproject.source.postlogin.features.queries.fragment.SearchDoctorFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Asking a doctor of the clinic a question, and reading it with its answer among the past
 * questions; doctors who take no questions.
 */
public class QueryTest extends ConsultAppTest {

    @Test
    public void aQuestionIsSentAndShownWithItsAnswer() {
        QupHomeActivity home = signedInHome();
        QueryTabFragment tabs = proceed(home, doctors(home), R.id.doctors_list, "Dr. Anil Mehta", QueryTabFragment.class);
        assertEquals("Dr. Anil Mehta", ((TextView) tabs.requireView().findViewById(R.id.doctor_name)).getText().toString());
        NewQuestionFragment question = waitFor("the new question tab", () -> shown(home, NewQuestionFragment.class));
        // The past questions tab beside it has loaded, with none asked yet.
        View none = waitFor("the past questions tab", () -> past(tabs)).requireView().findViewById(R.id.no_questions_img);
        // The empty-state image must be visible before sending, so its later GONE state proves the
        // list was refreshed.
        waitUntil("no past questions", () -> none.getVisibility() == View.VISIBLE);
        TextView send = question.requireView().findViewById(R.id.btnSend);
        // Send stays disabled while the question field is empty.
        assertFalse(send.isEnabled());
        ((EditText) question.requireView().findViewById(R.id.write_your_question_here)).setText("Should I keep the cast dry?");
        // The counter counts characters: the question is 27 characters long, out of 200.
        assertEquals("27/200", ((TextView) question.requireView().findViewById(R.id.text_counter)).getText().toString());
        send.performClick();

        // The popup is a plain Dialog, not a fragment, so it is found as Robolectric's latest
        // dialog once it is showing.
        Dialog asked = waitFor("the question-sent popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        asked.findViewById(R.id.ok_i_understand).performClick();
        // The stored question is found by the signed-in user's id in parentPatientId, and the
        // mobile number is kept as a number, not a string.
        JsonObject stored = stored("questions", "parentPatientId", "user-asha");
        assertEquals("doc-mehta", stored.get("doctorId").getAsString());
        assertEquals("Should I keep the cast dry?", stored.get("question").getAsString());
        assertEquals(9876543210L, stored.get("patientMobileNumber").getAsLong());
        // After a successful send the field is cleared.
        assertEquals("", ((EditText) question.requireView().findViewById(R.id.write_your_question_here)).getText().toString());

        // The doctor answers from the clinic's side.
        control("POST", "/control/consult/questions/" + stored.get("questionAnswerId").getAsString() + "/answer", "{\"answer\":\"Yes, for three weeks.\"}");
        ((ViewPager) tabs.requireView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager is the past-questions tab; the answer must appear in a row and the
        // question somewhere in the tab.
        PastQuestionFragment past = waitFor("the past questions shown", () -> shown(home, PastQuestionFragment.class));
        row(past, R.id.rvQueryList, "Yes, for three weeks.");
        assertTrue(texts(past.requireView()).toString().contains("Should I keep the cast dry?"));
        // The image held in none comes from the tab found earlier and is now hidden because a
        // question exists.
        assertEquals(View.GONE, none.getVisibility());
    }

    @Test
    public void doctorsWhoTakeNoQuestionsAreSaidSo() {
        // Dr. Joshi has questions turned off; the clinic has never set them up for Dr. Kulkarni.
        JsonElement kulkarni = stored("consultDoctors", "doctorId", "doc-kulkarni");
        // Removing the doctor's record leaves that doctor with no question settings; Gson compares
        // JsonElements by value, so remove finds the stored element.
        backend.store.list("consultDoctors").remove(kulkarni);
        QupHomeActivity home = signedInHome();
        DoctorListFragment doctors = doctors(home);
        for (String doctor : new String[]{"Dr. Neha Joshi", "Dr. Sameer Kulkarni"}) {
            row(doctors, R.id.doctors_list, doctor).findViewById(R.id.proceed).performClick();
            waitUntil("the not-enabled message for " + doctor, () -> texts(root(home)).contains("The selected Doctor has not enabled this feature."));
            // The tabs must not open for either doctor.
            assertNull(shown(home, QueryTabFragment.class));
            // Waiting for the message to vanish, with half a second of idle time per poll, keeps
            // the next doctor's check from matching the previous message.
            waitUntil("the message gone", () -> { idleFor(500); return !texts(root(home)).contains("The selected Doctor has not enabled this feature."); });
        }
    }

    private static PastQuestionFragment past(QueryTabFragment tabs) {
        for (Fragment tab : tabs.getChildFragmentManager().getFragments()) {
            if (tab instanceof PastQuestionFragment && tab.getView() != null) {
                return (PastQuestionFragment) tab;
            }
        }
        // When no such tab has a view yet, the method returns null, so the caller keeps polling.
        return null;
    }

    /** From the home landing's ask-your-doctor card to the City Care Clinic's doctors. */
    private static DoctorListFragment doctors(QupHomeActivity home) {
        SearchDoctorFragment clinics = fromLanding(home, R.id.query_ask_your_doctor, SearchDoctorFragment.class);
        return proceed(home, clinics, R.id.search_result_list, "City Care Clinic", DoctorListFragment.class);
    }
}
