/*
 * Posts the app's notifications and plays the default notification sound. A caller builds an
 * instance around a context, then calls showNotificationMessage. That method wraps the given
 * intent in a PendingIntent, makes sure the channel exists on Android O and later, and posts the
 * notification. isAppIsInBackground is a separate static check that callers can run first.
 */
package app.com.qproject.framework.notification;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.com.qproject.R;

import java.util.List;

/**
 * Shows the app's notifications and plays their sound.
 */
public class NotificationUtils {

    /**
     * Every notification goes on this one channel, whose user-visible name is the app name.
     */
    private static final String CHANNEL_ID = "MyAppChannelId";
    private final Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    /**
     * True when none of the app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A foreground process that lists this package means the app is in front. A null process
        // list counts as background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String name : process.pkgList) {
                        if (name.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public void playNotificationSound() {
        // getRingtone can return null, hence the check before play.
        Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * Shows a notification that opens the given intent when tapped.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        // The current time in milliseconds, cut to an int, serves as both the PendingIntent
        // request code and the notification id, so each call gets its own entry instead of
        // replacing the last one.
        int id = (int) System.currentTimeMillis();
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity and drops the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Newer Android releases require a PendingIntent to state its mutability, hence
        // FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android O onward. Creating a channel that already exists leaves
            // it as it is, so doing this on every call is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // setAutoCancel removes the notification once it is tapped.
        manager.notify(id, new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.splash_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }
}
