/*
 * Listener through which a search screen reports a user's choice to its host: a speciality detail,
 * a medication entry, or a locality id together with a list of location details.
 */
package app.com.qproject.source.postlogin.features.Home.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.DoctorSpecialityResponseBean;
import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

import java.util.ArrayList;

public interface SearchBySpecialityInterface {
    void onSpecilitySelected(DoctorSpecialityDetailResponseBean doctorSpecialityDetailResponseBean);
    void onMedicationSelected(DoctorSpecialityResponseBean doctorSpecialityResponseBean);
    void onLocalitySelected(String id, ArrayList<LocationDetails> updateLocation);
}
