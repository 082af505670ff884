package app.com.qproject.source.postlogin.features.checkups.fragment;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.framework.Fragments.MasterFragment;

/**
 * A tab stack that starts at the user's checkups list.
 */
public class CheckupMasterFragment extends MasterFragment {

    @Override
    public void initialize() {
        loadFragment(new CheckupsLandingFragmentRD(), true);
    }

    /**
     * Goes back to the checkups list, dropping every screen opened above it.
     */
    public void navigateToLandingFragment() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack(manager.getBackStackEntryAt(1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
