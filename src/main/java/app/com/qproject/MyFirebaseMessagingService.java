package app.com.qproject;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.qproject.framework.notification.NotificationUtils;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives FCM messages and new registration tokens. Messages with data go either to the chat path
 * or to JSON handling; messages without data are shown straight away as a notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    public static final String CHANNEL_ID = "Q UP Notification";
    private NotificationUtils notificationUtils;

    PendingIntent pendingIntent;

    /*
     * This override method runs when new regID generate for device
     * */
    @Override
    public void onNewToken(String token) {
        Log.e("NEW_TOKEN", token);

        // Saving reg id to shared preferences
        storeRegIdInPref(token);
    }

    private void storeRegIdInPref(String token) {

        // The token is stored under the key user_notification_id, so anything reading it must use
        // that same key.
        DataCacheManager.getInstance(getApplicationContext()).storeData("user_notification_id", token);
    }

    /*
     * This override method runs when any new messages
     * comes in firebase cloud messaging
     * */


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "onMessageReceived: "+remoteMessage.getData());
            // Chat messages carry a sender id
            if (remoteMessage.getData().get("senderId")!=null){
                ShowChatNotification(remoteMessage);
            }else {
                try {
                    // The data map is turned into JSON as it is, so values may hold any character.
                    JSONObject jsonObject = new JSONObject(remoteMessage.getData());
                    // The body comes from the notification block, not the data, and is null when
                    // there is no notification block. Any exception raised here is only logged.
                    handleDataMessage(jsonObject, remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null);
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e.getMessage());
                }
            }
        } else {
            // If there is no image URL, null is passed so that no download is attempted.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getImageUrl() != null ? String.valueOf(remoteMessage.getNotification().getImageUrl()) : null);

        }

        /*
         * Here, this service class extends from FirebaseMessagingService, which can have two types of data that it receives
         * from FCM : Data messages and Notification messages.
         *
         * The data messages are handled here in 'onMessageReceived' whether the app is in the foreground or background.
         * Data messages are the type traditionally used with GCM. Notification messages are only received here in
         * onMessageReceived when the app is in the foreground.
         * When the app is in the background an automatically generated notification is displayed.
         * When the user taps on the notification they are returned to the app. Messages containing both notification
         * and data payloads are treated as notification messages. The Firebase console always sends notification
         * messages.
         * */
    }

    private void ShowChatNotification(RemoteMessage remoteMessage) {
        String title = (String) remoteMessage.getData().get("title");
        String description = (String) remoteMessage.getData().get("message");
        String imageUrl = (String) remoteMessage.getData().get("image_url");
        String senderId = (String) remoteMessage.getData().get("senderId");
        String doctorId = (String) remoteMessage.getData().get("doctorId");
        Log.d(TAG, "ShowChatNotification: i am here");
        sendChatNotification(title, description, imageUrl,senderId,doctorId);
    }

    /**
     * The image is downloaded on the calling thread before the notification is shown. When there
     * is a picture, BigPictureStyle wins over BigTextStyle. If the download fails, no expanded
     * style is set at all.
     */
    private void sendNotification(String title, String messageBody, String imageUrlString) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "MyAppChannelId")
                        .setSmallIcon(R.drawable.splash_icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (imageUrlString != null) {
            Bitmap bitmap = getBitmapFromUrl(imageUrlString);
            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap);
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null));
            }
        } else if (messageBody != null) {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
        }

        // From API 26 a notification is only shown if its channel exists. This id must match the
        // one given to the builder. Creating a channel that already exists does not create a
        // second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "MyAppChannelId";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = notificationBuilder.build();

        Intent intent = new Intent(this,QupHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is required
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 / API 31
            notification.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        } else {
            notification.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        if (imageUrlString != null) {
            notification.priority = Notification.PRIORITY_HIGH;
        } else {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        // The id is taken from the current time, cast to int, so a new notification does not
        // replace the previous one. Two posted in the same millisecond share an id.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    private void sendChatNotification(String title, String messageBody, String imageUrlString, String senderId, String doctorId) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "MyAppChannelId")
                        .setSmallIcon(R.drawable.splash_icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (imageUrlString != null) {
            Bitmap bitmap = getBitmapFromUrl(imageUrlString);
            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap);
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null));
            }
        } else if (messageBody != null) {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "MyAppChannelId";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = notificationBuilder.build();

        Intent intent = new Intent(this,QupHomeActivity.class);
        // These extras tell QupHomeActivity to open the consultation screen for this sender and
        // doctor.
        intent.putExtra("navigate_to", "VIDEO_CONSULTATION");
        intent.putExtra("sender_id", senderId);
        intent.putExtra("sender_name", title);
        intent.putExtra("doctorId", doctorId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 / API 31
            notification.contentIntent = PendingIntent.getActivity(this, senderId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            notification.contentIntent = PendingIntent.getActivity(this, senderId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        if (imageUrlString != null) {
            notification.priority = Notification.PRIORITY_HIGH;
        } else {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }


    /**
     * Method called on receiving a notification message.
     */
    private void handleDataMessage(JSONObject json, String message) {
        Log.e(TAG, "push json: " + json.toString());
        try {


            // Only a foreground app gets the broadcast and the sound. In the background this
            // method only logs.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                // getString throws a JSONException when screenToOpen or deepLinkPrimaryKey is
                // missing. In that case nothing is broadcast and no sound is played.
                pushNotification.putExtra("navigate_to", json.getString("screenToOpen"));
                pushNotification.putExtra("navigate_to_id", json.getString("deepLinkPrimaryKey"));
                // A local broadcast is delivered only inside this app's process.
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                // play notification sound
                NotificationUtils notificationUtility = new NotificationUtils(getApplicationContext());
                notificationUtility.playNotificationSound();
            }

        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }


    /**
     * Returns null if the connection or the read throws an IOException. Also returns null if the
     * bytes cannot be decoded as an image.
     */
    private Bitmap getBitmapFromUrl(String imageUrlString) {
        try {
            URL url = new URL(imageUrlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
