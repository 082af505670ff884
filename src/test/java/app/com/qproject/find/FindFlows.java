package app.com.qproject.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import app.com.qproject.AppTest;
import app.com.qproject.R;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindBySpecialityHomeFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindDoctorCategoryFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindSpecialityDetailsListFragment;
import stubs.backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the Find tests share: the way from the home landing to a doctor's page, finding and
 * tapping what a screen or sheet shows, calls to the backend as another user or as the clinic,
 * and the sounds and MQTT subscriptions the app makes.
 */
abstract class FindFlows extends AppTest {

    /** How many sounds the app has played. */
    int sounds;
    /** How many MQTT subscriptions the app's client has completed. */
    int subscriptions;

    @Before
    public void soundsAndSubscriptions() {
        // Robolectric knows no media: every sound the app plays gets a short length, as on a device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds++;
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        // Paho's service tells its clients on this local broadcast when a subscription is made.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("subscribe".equals(intent.getStringExtra("MqttService.callbackAction"))
                        && "OK".equals(String.valueOf(intent.getSerializableExtra("MqttService.callbackStatus")))) {
                    subscriptions++;
                }
            }
        }, new IntentFilter("MqttService.callbackToActivity.v0"));
    }

    /** Signs in, lands on home and taps the Search tab. */
    static QupHomeActivity openFind() {
        QupHomeActivity home = signedInHome();
        home.findViewById(R.id.search_tab).performClick();
        waitFor("the doctor categories", () -> shown(home, FindDoctorCategoryFragment.class));
        return home;
    }

    /** From the Find landing: a category, a speciality, then a doctor's button on the doctor list. */
    static DoctorBookingFragment openDoctor(QupHomeActivity home, String category, String speciality, String button) {
        tap(shown(home, FindDoctorCategoryFragment.class), category);
        tap(waitFor("the specialities", () -> shown(home, FindSpecialityDetailsListFragment.class)), speciality);
        tap(waitFor("the doctors", () -> shown(home, FindBySpecialityHomeFragment.class)), button);
        return waitFor("the doctor's page", () -> shown(home, DoctorBookingFragment.class));
    }

    /** On an open booking sheet: picks the member (and the checkup, when given), then books. */
    static void book(BookingSchedulingBottomSheet sheet, String member, String checkup) {
        tap(sheet, member);
        if (checkup != null) {
            tap(sheet, checkup);
        }
        tap(sheet, sheet.getString(R.string.book_now));
    }

    /** Taps the slot's join button, and gives the booking sheet it opens. */
    static BookingSchedulingBottomSheet joinSlot(Fragment page, String slotName) {
        waitUntil("the previous sheet to go", () -> page.getChildFragmentManager().findFragmentByTag("BookingSchedulingBottomSheet") == null);
        View join = row(page, slotName).findViewById(R.id.join_queue);
        return untilSheet(page, join::performClick);
    }

    /** The slot list's row that shows this slot name. */
    static View row(Fragment page, String slotName) {
        View row = waitText(page, slotName);
        while (row.findViewById(R.id.join_queue) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps until the booking sheet opens: it opens once the queue's checkup types and prepaid terms are in. */
    static BookingSchedulingBottomSheet untilSheet(Fragment page, Runnable tap) {
        waitUntil("the queue's details", () -> {
            if (page.getChildFragmentManager().findFragmentByTag("BookingSchedulingBottomSheet") != null) {
                return true;
            }
            tap.run();
            return false;
        });
        return sheet(page, BookingSchedulingBottomSheet.class);
    }

    /** The shown dialog fragment of that class among the host's children. */
    static <T extends DialogFragment> T sheet(Fragment host, Class<T> type) {
        return waitFor(type.getSimpleName(), () -> {
            Fragment f = host.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
            return type.isInstance(f) && f.isResumed() && ((DialogFragment) f).getDialog() != null ? type.cast(f) : null;
        });
    }

    static View window(DialogFragment dialog) {
        return dialog.requireDialog().getWindow().getDecorView();
    }

    /** The shown view whose text is exactly this one, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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

    static View viewOf(Fragment screen) {
        return screen instanceof DialogFragment && ((DialogFragment) screen).getDialog() != null
                ? window((DialogFragment) screen) : screen.requireView();
    }

    /** Waits until the text shows on the screen (or sheet), then taps it or the row holding it. */
    static void tap(Fragment screen, String text) {
        click(waitText(screen, text));
    }

    /** Taps the view, or the row holding it when it takes no taps itself. */
    static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static TextView waitText(Fragment screen, String text) {
        return waitFor("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> withText(viewOf(screen), text));
    }

    /** Every text the screen shows, one a line. */
    static String shows(Fragment screen) {
        return String.join("\n", texts(viewOf(screen)));
    }

    /** Like waitUntil, for waits longer than its 15 s: runs the main looper until the deadline. */
    static void awaitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper (not its clock) for that long. */
    static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        awaitFor("nothing", millis + 1000, () -> System.currentTimeMillis() >= end);
    }

    /** A call to the backend stand-in as the user with that mobile number (null: the clinic's open calls). */
    static JsonElement call(String mobile, String method, String path, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.HTTP_PORT + path).openConnection();
            c.setRequestMethod(method);
            if (mobile != null) {
                c.setRequestProperty("Authorization", "Bearer " + backend.store.issueToken(mobile));
            }
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(Backend.GSON.toJson(body == null ? new JsonObject() : body).getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return reply.isEmpty() ? new JsonObject() : JsonParser.parseString(reply);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The clinic moves the queue of that daily slot (start, next, leave...). */
    static void clinic(String dailySlotId, String action) {
        call(null, "POST", "/control/slot/" + dailySlotId + "/" + action, null);
    }

    /** Another patient (mobile 9123456780) books a place for one of the family, or joins the waiting list. */
    static JsonObject otherPatient(String what, String dailySlotId, String memberId, String checkUpTypeId) {
        JsonObject request = new JsonObject();
        request.addProperty("dailyBookingSlotId", dailySlotId);
        request.addProperty("parentPatientId", "user-ravi");
        request.addProperty("bookedFamilyMemberId", memberId);
        JsonObject checkUpType = new JsonObject();
        checkUpType.addProperty("checkUpTypeId", checkUpTypeId);
        checkUpType.addProperty("averageCheckUpTimeInSeconds", "900");
        request.add("checkUpType", checkUpType);
        return call("9123456780", "POST", "/booking-service/patient-appointment/" + what, request).getAsJsonObject();
    }

    /** Asha books the first checkup of the queue's first slot today from another phone. */
    static void bookedOnAnotherPhone(String queueId) {
        JsonObject request = new JsonObject();
        request.addProperty("dailyBookingSlotId", todaysSlot(queueId, "0"));
        request.addProperty("parentPatientId", "user-asha");
        request.addProperty("bookedFamilyMemberId", backend.store.find("familyMembers", "patientAppUserId", "user-asha").get("familyMemberId").getAsString());
        request.add("checkUpType", backend.store.find("queues", "parentBookingQueueId", queueId).getAsJsonArray("checkupTypes").get(0));
        call(MOBILE, "POST", "/booking-service/patient-appointment/booking", request);
    }

    /** The id of a queue's slot today as the backend names it: "0" its first slot, "m0s1" a custom one's second time slot. */
    static String todaysSlot(String queueId, String slot) {
        return queueId + "_" + LocalDate.now(ZoneId.of("Asia/Kolkata")).format(DateTimeFormatter.BASIC_ISO_DATE) + "_" + slot;
    }

    static JsonObject onlyBooking() {
        return backend.store.list("bookings").get(backend.store.list("bookings").size() - 1).getAsJsonObject();
    }
}
