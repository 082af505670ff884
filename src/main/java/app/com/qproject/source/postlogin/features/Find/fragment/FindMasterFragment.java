package app.com.qproject.source.postlogin.features.Find.fragment;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.framework.Fragments.MasterFragment;

/**
 * Master of the Search and Book now tabs. Its landing is the doctor category list; the speciality,
 * doctor, clinic, booking and timer screens are stacked on it.
 */
public class FindMasterFragment extends MasterFragment {

    @Override
    public void initialize() {
        loadFragment(new FindDoctorCategoryFragment(), true);
    }

    /**
     * Pops every screen above the landing; a screen loaded right after lands on the landing.
     */
    public void navigateToLanding() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), 0);
        }
    }
}
