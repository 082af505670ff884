/*
 * Callback contract for a checkup list: the implementer is told which patient booking or waitlist
 * booking row the user tapped.
 */
package app.com.qproject.source.postlogin.features.Home.Interface;

import app.com.qproject.source.postlogin.features.Home.bean.HomePatientBookingList;
import app.com.qproject.source.postlogin.features.Home.bean.HomeWaitlistBookingList;

public interface HomeCheckupListInterface {

  public void onPatientBookingClick(HomePatientBookingList homePatientBookingList);
  public void onWaitlistBookingClick(HomeWaitlistBookingList homePatientBookingList);

}
