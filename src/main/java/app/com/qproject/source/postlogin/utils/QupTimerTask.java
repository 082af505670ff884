package app.com.qproject.source.postlogin.utils;

import java.util.TimerTask;

/**
 * Custom TimerTask class with status of current running timer.
 * Cancel timer explicitly
 */
public class QupTimerTask extends TimerTask {

    /**
     * Set true on the first run and cleared only by cancel(). It stays true after a one-shot run
     * finishes.
     */
    private volatile boolean isRunning = false;

    @Override
    public void run() {
        isRunning = true;
    }

    @Override
    public boolean cancel() {
        isRunning = false;
        return super.cancel();
    }

    public boolean isRunning() {
        return isRunning;
    }
}
