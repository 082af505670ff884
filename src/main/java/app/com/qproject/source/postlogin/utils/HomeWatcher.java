/*
 * Turns the system's close-system-dialogs broadcast into OnHomePressedListener calls. startWatch
 * registers the receiver on the given context, and onReceive maps the broadcast's reason extra to
 * onHomePressed or onHomeLongPressed. stopWatch unregisters it, and is meant to be paired with
 * startWatch on the same context.
 */
package app.com.qproject.source.postlogin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the device Home key: the system closes its dialogs with the reason "homekey" when Home
 * is pressed, and "recentapps" when it is held for the recent apps.
 */
public class HomeWatcher {

    private static final String REASON_KEY = "reason";
    private static final String REASON_HOME = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private boolean mRegistered;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(REASON_KEY);
            // Broadcasts with no reason, with a reason other than the two known ones, or arriving
            // before a listener is set are dropped.
            if (mListener == null || reason == null) {
                return;
            }
            if (reason.equals(REASON_HOME)) {
                mListener.onHomePressed();
            } else if (reason.equals(REASON_RECENT_APPS)) {
                mListener.onHomeLongPressed();
            }
        }
    };

    public HomeWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        mContext.registerReceiver(mReceiver, mFilter);
        mRegistered = true;
    }

    public void stopWatch() {
        // The flag stops a stop without a prior start from calling unregisterReceiver, which
        // throws for a receiver that is not registered.
        if (mRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }
}
