package app.com.qproject.source.postlogin.utils;

/**
 * Told by HomeWatcher when the device Home key is pressed, or held for the recent apps.
 */
public interface OnHomePressedListener {

    void onHomePressed();

    void onHomeLongPressed();
}
