package app.com.qproject;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import com.google.gson.JsonObject;

import org.eclipse.paho.android.service.MqttService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import stubs.backend.Backend;
import stubs.backend.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs on loopback for the whole run and goes back
 * to its seed data before each test; the helpers below drive the app's main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String MOBILE = "9876543210";
    protected static Backend backend;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * A consultation paid at the clinic's desk and open for chat. The stand-in makes nothing paid
     * on the app's word, so only test code sets one up.
     */
    protected static JsonObject paidAtDesk(String doctorId) {
        JsonObject doctor = backend.store.find("doctors", "doctorId", doctorId);
        JsonObject consultation = new JsonObject();
        consultation.addProperty("chatPaymentId", Store.newId());
        consultation.addProperty("patientId", "user-asha");
        consultation.addProperty("patientName", "asha patil");
        consultation.addProperty("patientMobileNumber", Long.parseLong(MOBILE));
        consultation.add("doctorId", doctor.get("doctorId"));
        consultation.add("doctorName", doctor.get("doctorFullName"));
        consultation.add("doctorMobileNumber", doctor.get("mobileNumber"));
        consultation.add("entityId", doctor.get("entityId"));
        consultation.addProperty("paymentStatus", "PURCHASED");
        consultation.addProperty("paymentMode", "CLINIC");
        consultation.addProperty("chatStatus", "OPEN");
        consultation.addProperty("totalAmount", 472.0);
        consultation.addProperty("transactionDate", System.currentTimeMillis());
        synchronized (backend.store) {
            backend.store.list("consultations").add(consultation);
        }
        return consultation;
    }

    @Before
    public void resetBackendAndApp() throws Exception {
        if (backend == null) {
            backend = Backend.start();
        }
        backend.store.reset();
        backend.sms.clear();
        // Singletons that keep the previous test's application
        clearStatic(QUPDatabase.class, "mInstance");
        clearStatic(LanguageUtils.class, "mInstance");
        clearStatic(LocalBroadcastManager.class, "mInstance");
        clearStatic(android.support.v4.content.LocalBroadcastManager.class, "mInstance");
        // Android creates the manifest's providers when the app starts; Robolectric leaves that to us.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "app.com.qproject.firebaseinitprovider");
        // and binds Paho's MQTT service when the app asks for it.
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), mqtt.onBind(new Intent()));
    }

    /**
     * Signs the test user in as the OTP screen does on success, then opens the home screen and
     * waits for its landing page.
     */
    protected static QupHomeActivity signedInHome() {
        Context app = RuntimeEnvironment.getApplication();
        NetworkCacheManager.getInstance(app).storeData("access_sec_token", backend.store.issueToken(MOBILE));
        DataCacheManager.getInstance(app).storeData("mobile_number", MOBILE);
        DataCacheManager.getInstance(app).storeBooleanData("isLogin", true);
        DataCacheManager.getInstance(app).storeData("qup_user_name", "Asha Patil");
        QupHomeActivity home = launch(QupHomeActivity.class, null);
        try {
            waitFor("the home landing", () -> shown(home, HomeLandingFragment.class));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the home tab holds "
                    + (home.getCurrentFragment() == null ? "nothing" : home.getCurrentFragment().getChildFragmentManager().getFragments()));
        }
        return home;
    }

    /**
     * Lets replies still on their way reach this test's screens rather than the next test's, then
     * closes the activities the test launched, as leaving the app would.
     */
    @After
    public void letRepliesLandAndClose() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        for (ActivityController<?> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Creates, starts and resumes an activity. Android does that in one go on the main thread;
     * Robolectric runs the looper between the steps, so the backend holds its answers until the
     * activity is resumed.
     */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        synchronized (backend.store) {
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            launched.add(controller);
            return controller.get();
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after 15 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper's clock forward. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the supplier gives a non-null value and returns it. */
    protected static <T> T waitFor(String what, Supplier<T> supplier) {
        Object[] found = new Object[1];
        waitUntil(what, () -> (found[0] = supplier.get()) != null);
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }

    /** The resumed, visible fragment of that class anywhere in the activity, or null. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.isVisible()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
