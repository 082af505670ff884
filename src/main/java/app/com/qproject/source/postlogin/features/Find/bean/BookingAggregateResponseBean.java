package app.com.qproject.source.postlogin.features.Find.bean;

import java.util.ArrayList;

/**
 * The checkup types a queue offers for booking, as a list.
 */
public class BookingAggregateResponseBean extends ArrayList<CheckupTypeBean> {
}
