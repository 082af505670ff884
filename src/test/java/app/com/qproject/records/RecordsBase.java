package app.com.qproject.records;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import app.com.qproject.AppTest;
import app.com.qproject.R;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.more.fragment.MoreLandingFragment;
import stubs.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the records tests share: the Tools tab opened after sign-in, taps, list rows, the date
 * picker, and calls to the backend stand-in as the app or the clinic's side makes them.
 */
@Config(qualifiers = "w411dp-h2000dp")
abstract class RecordsBase extends AppTest {

    protected QupHomeActivity home;

    /** Lets the replies still on their way reach this test's screens rather than the next test. */
    /** Signs in, unless the test did, and opens the Tools tab. */
    protected MoreLandingFragment tools() {
        if (home == null) {
            home = signedInHome();
        }
        return tab(R.id.checkups_tab, MoreLandingFragment.class);
    }

    protected <T extends Fragment> T tab(int tabId, Class<T> screen) {
        return tap(home.findViewById(tabId), screen);
    }

    /** Taps the view and waits for the screen it opens. */
    protected <T extends Fragment> T tap(View view, Class<T> screen) {
        view.performClick();
        return waitFor(screen.getSimpleName(), () -> shown(home, screen));
    }

    /** Taps the view until the sheet or screen it opens is shown (it may wait for data first). */
    protected <T extends Fragment> T tapUntil(View view, Class<T> type) {
        return waitFor(type.getSimpleName(), () -> {
            tap(view);
            return shown(home, type);
        });
    }

    protected static void tap(View view) {
        view.performClick();
        idleFor(10);
    }

    /** The row of the list that shows the text, once there is one. */
    protected static View row(RecyclerView list, String text) {
        return waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                for (String shown : texts(list.getChildAt(i))) {
                    if (shown.toLowerCase().contains(text.toLowerCase())) {
                        return list.getChildAt(i);
                    }
                }
            }
            return null;
        });
    }

    /** The first text of each row the list shows. */
    protected static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = texts(list.getChildAt(i));
            if (!shown.isEmpty()) {
                out.add(shown.get(0));
            }
        }
        return out;
    }

    protected static void waitForRows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> rows(list).size() == count);
    }

    /** Picks a row of a selection sheet (or dialog) of that type. */
    protected <T extends Fragment> void pick(Class<T> sheet, String text) {
        T shownSheet = waitFor(sheet.getSimpleName(), () -> shown(home, sheet));
        RecyclerView list = shownSheet.requireView().findViewById(R.id.selectionRecycler);
        tap(row(list, text));
        waitUntil(sheet.getSimpleName() + " closed", () -> shown(home, sheet) == null);
    }

    /** Picks a day in the date picker shown under that tag, and confirms it. */
    protected static void pickDate(FragmentManager manager, String tag, LocalDate day) {
        DatePickerDialog picker = waitFor("the date picker", () -> {
            Fragment f = manager.findFragmentByTag(tag);
            return f != null && f.isResumed() ? (DatePickerDialog) f : null;
        });
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(picker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }

    /** Runs the main looper for a while, so replies still on their way arrive. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        waitUntil("a while", () -> System.currentTimeMillis() > end);
    }

    protected static LocalDate today() {
        return LocalDate.now(ZoneId.of("Asia/Kolkata"));
    }

    protected Intent nextStarted() {
        return waitFor("a started activity", () -> shadowOf(home).getNextStartedActivity());
    }

    /** Waits until the text (a message, say) is shown anywhere on the screen. */
    protected void waitForText(String text) {
        waitUntil("\"" + text + "\" shown", () -> texts(root(home)).contains(text));
    }

    protected String string(int id, Object... args) {
        return home.getString(id, args);
    }

    // ---- The backend stand-in -------------------------------------------------------------

    /** A call to the backend with a token of the test user (null body for none). */
    protected static JsonElement api(String method, String path, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.HTTP_PORT + path).openConnection();
            c.setRequestMethod(method);
            synchronized (backend.store) {
                c.setRequestProperty("Authorization", "Bearer " + backend.store.issueToken(MOBILE));
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(Backend.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            assertEquals(method + " " + path, 200, c.getResponseCode());
            byte[] reply = c.getInputStream().readAllBytes();
            return reply.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(reply, StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The body of a GET of that address, which must answer with that content type. */
    protected static byte[] file(String url, String contentType) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, c.getResponseCode());
            assertEquals(contentType, c.getContentType());
            return c.getInputStream().readAllBytes();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], Backend.GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    /**
     * Adds a member to the test user's family, as the app's add-member call does, after the
     * user's own entry that the first sign-in makes.
     */
    protected static String addMember(String firstName, String relationId, String dateOfBirth) {
        api("POST", "/patient-service/patient/user-asha/family/self", json("firstName", "asha", "lastName", "patil",
                "mobileNumber", MOBILE));
        return api("POST", "/patient-service/patient/user-asha/family", json("firstName", firstName, "lastName", "Patil",
                "gender", "Male", "dateOfBirth", dateOfBirth, "mobileNumber", MOBILE,
                "relationInfo", json("relationId", relationId))).getAsJsonObject().get("familyMemberId").getAsString();
    }

    /** The id of the test user's family member with that first name (any case). */
    protected static String memberId(String firstName) {
        for (JsonElement e : backend.store.list("familyMembers")) {
            if (e.getAsJsonObject().get("firstName").getAsString().equalsIgnoreCase(firstName)) {
                return e.getAsJsonObject().get("familyMemberId").getAsString();
            }
        }
        throw new AssertionError("no member " + firstName);
    }
}
