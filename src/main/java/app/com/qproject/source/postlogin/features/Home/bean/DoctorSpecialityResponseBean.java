package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

/**
 * A doctor speciality picked on a search screen.
 */
public class DoctorSpecialityResponseBean implements Serializable {
}
