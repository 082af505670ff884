package app.com.qproject.consult;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import app.com.qproject.AppTest;
import app.com.qproject.R;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import stubs.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the consult area's tests: taps on the home landing and in lists, the clinic's side
 * through the backend stand-in's control calls, and an empty Realtime Database after each test.
 */
abstract class ConsultAppTest extends AppTest {

    @After
    public void clearRealtimeDatabase() {
        FirebaseDatabase.getInstance().getReference().removeValue();
    }

    /** Taps a button of the home landing once the landing shows it, and waits for the screen it opens. */
    static <T extends Fragment> T fromLanding(QupHomeActivity home, int button, Class<T> screen) {
        View view = shown(home, HomeLandingFragment.class).requireView().findViewById(button);
        waitUntil("the landing's button", () -> { idleFor(20); return view.getVisibility() == View.VISIBLE; });
        view.performClick();
        return waitFor(screen.getSimpleName(), () -> shown(home, screen));
    }

    /** The row of the list that shows the text, once the list has laid it out. */
    static View row(Fragment screen, int list, String text) {
        RecyclerView recycler = screen.requireView().findViewById(list);
        return waitFor("a row with " + text, () -> {
            int rows = recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
            for (int position = 0; position < rows; position++) {
                recycler.scrollToPosition(position);
                idleFor(20);
                for (int i = 0; i < recycler.getChildCount(); i++) {
                    if (texts(recycler.getChildAt(i)).contains(text)) {
                        return recycler.getChildAt(i);
                    }
                }
            }
            return null;
        });
    }

    /** Taps the row's proceed button and waits for the screen it opens. */
    static <T extends Fragment> T proceed(QupHomeActivity home, Fragment screen, int list, String text, Class<T> next) {
        row(screen, list, text).findViewById(R.id.proceed).performClick();
        return waitFor(next.getSimpleName(), () -> shown(home, next));
    }

    /** The next activity the app started that matches, skipping others (such as permission requests). */
    static Intent started(Activity activity, Predicate<Intent> which) {
        idleFor(20);
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (which.test(intent)) {
                return intent;
            }
        }
        return null;
    }

    static Predicate<Intent> component(String className) {
        return intent -> intent.getComponent() != null && className.equals(intent.getComponent().getClassName());
    }

    /** A call the clinic's side makes to the backend stand-in; returns its JSON reply. */
    static JsonObject control(String method, String path, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.HTTP_PORT + path).openConnection();
            http.setRequestMethod(method);
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (http.getResponseCode() != 200) {
                throw new AssertionError(method + " " + path + " answered " + http.getResponseCode());
            }
            return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The stored entry of the list whose field has the value. */
    static JsonObject stored(String list, String field, String value) {
        return backend.store.find(list, field, value);
    }
}
