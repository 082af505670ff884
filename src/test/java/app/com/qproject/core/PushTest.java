package app.com.qproject.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.com.qproject.AppTest;
import app.com.qproject.MyFirebaseMessagingService;
import app.com.qproject.R;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.NotificationCategoriesFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Push: notifications of chat, plain and deep-link messages, their taps, and the token. */
public class PushTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private MyFirebaseMessagingService service;

    @Before
    public void startService() {
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    /** A chat message shows a notification whose tap opens the chat with its sender, also when an earlier chat's notification is still there. */
    @Test
    public void chatPushOpensThatChat() {
        QupHomeActivity home = signedInHome();
        service.onMessageReceived(message(null, null, Map.of("senderId", "+919988776655", "title", "Dr. Neha Rao",
                "message", "Please share your report", "doctorId", "doc-neha")));
        idleFor(1000);
        service.onMessageReceived(message(null, null, Map.of("senderId", "+919911223344", "title", "Dr. Vikram Shah",
                "message", "See you at 5", "doctorId", "doc-vikram")));
        notification("Dr. Neha Rao");
        Intent tapped = tap(notification("Dr. Vikram Shah"));
        home.finish();
        QupHomeActivity reopened = launch(QupHomeActivity.class, tapped);
        ChatFragment chat = waitFor("the chat", () -> shown(reopened, ChatFragment.class));
        assertEquals("Dr. Vikram Shah", ((TextView) chat.requireView().findViewById(R.id.doctor_name)).getText().toString());
    }

    /** A plain message shows its notification, whose tap opens the home screen; a new token is cached. */
    @Test
    public void plainPushShowsNotificationAndTokenIsCached() {
        signedInHome().finish();
        service.onMessageReceived(message("Clinic closed", "The clinic is closed on Monday", Map.of()));
        Notification shown = notification("Clinic closed");
        assertEquals("The clinic is closed on Monday", shown.extras.getString(Notification.EXTRA_TEXT));
        QupHomeActivity reopened = launch(QupHomeActivity.class, tap(shown));
        waitFor("the home landing", () -> shown(reopened, HomeLandingFragment.class));

        service.onNewToken("token-2");
        assertEquals("token-2", DataCacheManager.getInstance(app).getData("user_notification_id"));
    }

    /** A deep-link message in the foreground reaches the home screen, which shows a notification whose tap opens its target. */
    @Test
    public void deepLinkPushOpensItsScreen() {
        QupHomeActivity home = signedInHome();
        service.onMessageReceived(message("New report", "Your blood report is ready",
                Map.of("screenToOpen", "NOTIFICATION", "deepLinkPrimaryKey", "Reports", "note", "Your report is in, please check")));
        Notification shown = notification(app.getString(R.string.app_name));
        assertEquals("Your blood report is ready", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tapped = tap(shown);
        // The intent is for the activity on top (CLEAR_TOP | SINGLE_TOP): it gets it as a new intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, tapped);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        NotificationCategoriesFragment categories = waitFor("the notifications", () -> shown(home, NotificationCategoriesFragment.class));
        TabLayout tabs = categories.requireView().findViewById(R.id.tab_layout);
        waitUntil("the Reports tab selected", () -> tabs.getTabCount() > 1 && tabs.getSelectedTabPosition() > 0
                && ((TextView) tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView().findViewById(R.id.tv_category_name)).getText().toString().equals("Reports"));
    }

    /** A push of data alone, with no notification block, is still shown. */
    @Test
    public void dataOnlyPushIsShown() {
        signedInHome();
        service.onMessageReceived(message(null, null, Map.of("screenToOpen", "NOTIFICATION", "deepLinkPrimaryKey", "Reports")));
        assertNotNull(notification(app.getString(R.string.app_name)));
    }

    // ---- what FCM and Android do

    /** A message as FCM hands it to the service: an optional notification block and the data. */
    private static RemoteMessage message(String title, String body, Map<String, String> data) {
        Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        data.forEach(bundle::putString);
        return new RemoteMessage(bundle);
    }

    private Notification notification(String title) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return waitFor("the notification " + title, () -> shadowOf(manager).getAllNotifications().stream()
                .filter(n -> title.equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().orElse(null));
    }

    /** Taps the notification: its PendingIntent starts the activity it holds. */
    private Intent tap(Notification notification) {
        assertNotNull(notification.contentIntent);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts
        }
        try {
            notification.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
