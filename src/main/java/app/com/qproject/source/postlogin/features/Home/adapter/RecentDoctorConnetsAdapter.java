package app.com.qproject.source.postlogin.features.Home.adapter;

/**
 * Adapter of the home screen's recently visited doctors strip. The home screen only declares a
 * field of this type; nothing fills the strip.
 */
public class RecentDoctorConnetsAdapter {
}
