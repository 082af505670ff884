package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;

/**
 * Host of the online consultation screens when they are shown on their own; it opens on the
 * consultations hub.
 */
public class ConsultationMasterFragment extends MasterFragment {

    @Override
    public void initialize() {
        loadFragment(new ConsultationFragment(), true);
    }
}
