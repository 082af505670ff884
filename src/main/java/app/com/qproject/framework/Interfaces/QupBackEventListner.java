package app.com.qproject.framework.Interfaces;

/**
 * Offered a back press before the host pops or finishes. Returns true when the press was handled.
 */
public interface QupBackEventListner {

    boolean onBackPressed();
}
