package app.com.qproject.framework.storage;

/**
 * Flags shared between screens for the running app.
 */
public class Constants {

    /**
     * Set when the Prime landing closes; the home screen then shows its coach message once.
     */
    public static boolean HOME_SCREEN_COTCH_MESSAGE = false;
}
