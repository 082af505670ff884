package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * Whether the clinic has switched online booking off.
 */
public class BookingServiceEnabledResponse implements Serializable {

    public boolean isBookingDisabled;
}
