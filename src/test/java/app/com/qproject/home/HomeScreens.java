package app.com.qproject.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import app.com.qproject.AppTest;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import stubs.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the home tests share: taps as a user makes them, the calls the app and the clinic's side
 * make to the backend stand-in, and the app's cache.
 */
abstract class HomeScreens extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static DataCacheManager cache() {
        return DataCacheManager.getInstance(app());
    }

    /** Waits, letting the looper's clock run, so that delayed work and layout happen too. */
    static void until(String what, java.util.function.BooleanSupplier condition) {
        waitUntil(what, () -> {
            idleFor(50);
            return condition.getAsBoolean();
        });
    }

    /** Lets replies arrive and the looper run for that long. */
    static void pause(int millis) {
        for (int t = 0; t < millis; t += 25) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idleFor(25);
        }
    }

    static HomeLandingFragment landing(QupHomeActivity home) {
        return waitFor("the home landing", () -> shown(home, HomeLandingFragment.class));
    }

    static boolean visible(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return v != null;
    }

    static View view(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    /** The shown text view under the root whose text is that text, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of that id in the nearest view around v that holds one. */
    static View around(View v, int id) {
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    static void tap(View v) {
        v.performClick();
        idleFor(50);
    }

    /** Taps the text, or the nearest view around it that takes taps. */
    static void tapText(View root, String text) {
        View v = waitFor("\"" + text + "\" on screen", () -> {
            idleFor(50);
            return withText(root, text);
        });
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static Intent started() {
        return waitFor("an activity started", () -> shadowOf(app()).getNextStartedActivity());
    }

    static String token() {
        return NetworkCacheManager.getInstance(app()).getData("access_sec_token");
    }

    /** An HTTP call to the backend stand-in, as the app (with its token) or the clinic's side makes it. */
    static JsonElement call(String method, String path, Object body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.HTTP_PORT + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(Backend.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (c.getResponseCode() >= 400) {
                    throw new AssertionError(method + " " + path + " gave " + c.getResponseCode() + " " + text);
                }
                return text.isEmpty() ? null : JsonParser.parseString(text);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String today() {
        return LocalDate.now(ZoneId.of("Asia/Kolkata")).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** How often the content server has counted the content item as viewed. */
    static String views(String contentId) {
        for (JsonElement e : backend.store.object("cms").getAsJsonArray("content")) {
            if (contentId.equals(e.getAsJsonObject().get("unique_cont_id").getAsString())) {
                return e.getAsJsonObject().get("content_view_count").getAsString();
            }
        }
        return null;
    }

    /** The signed-in user's own entry in the family list (made at first login). */
    static JsonObject self() {
        return backend.store.find("familyMembers", "patientAppUserId", "user-asha");
    }

    /**
     * Books the user's own place in today's first slot of the queue, as the booking sheet sends it,
     * and gives the booking's id.
     */
    static String book(String queue, String checkUpTypeId) {
        JsonObject self = self();
        JsonObject request = new JsonObject();
        request.addProperty("parentPatientId", "user-asha");
        request.addProperty("parentPatientMobileNumber", MOBILE);
        request.addProperty("dailyBookingSlotId", queue + "_" + today() + ("q-paeds".equals(queue) ? "_m0s0" : "_0"));
        request.add("bookedFamilyMemberId", self.get("familyMemberId"));
        request.add("bookedFamilyMemberFirstName", self.get("firstName"));
        request.add("bookedFamilyMemberLastName", self.get("lastName"));
        request.addProperty("relationName", "Self");
        request.addProperty("indiClinicAppId", "app.com.qproject.sampleclinic");
        JsonObject checkUpType = new JsonObject();
        checkUpType.addProperty("checkUpTypeId", checkUpTypeId);
        request.add("checkUpType", checkUpType);
        boolean custom = "q-paeds".equals(queue);
        call("POST", "/booking-service/patient-appointment/" + (custom ? "custom-booking" : "booking"), request, token());
        JsonObject status = call("POST", "/booking-service/patient-appointment/" + (custom ? "custom-booking" : "booking") + "/status",
                request, token()).getAsJsonObject();
        return status.get("patientBookingRequestId").getAsString();
    }

    /** The user allows notifications when the app asks. */
    @Before
    public void allowNotifications() {
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Replies still on their way reach this test's screens, not the next test's. */}
