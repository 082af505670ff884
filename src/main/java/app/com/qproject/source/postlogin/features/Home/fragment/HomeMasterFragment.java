package app.com.qproject.source.postlogin.features.Home.fragment;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.storage.DataCacheManager;

/**
 * Master of the Home tab. Right after sign-in ("isLogin" cached) it starts with the welcome
 * screen's setup; otherwise, and once that setup is done, with the home landing screen.
 */
public class HomeMasterFragment extends MasterFragment {

    @Override
    public void initialize() {
        if (DataCacheManager.getInstance(getActivity()).getBooleanData("isLogin")) {
            loadFragment(new WelcomeFragment(), true);
        } else {
            loadFragment(new HomeLandingFragment(), true);
        }
    }

    /**
     * Replaces everything on this tab's stack with a fresh home landing screen.
     */
    public void loadHomeFragment() {
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        loadFragment(new HomeLandingFragment(), true);
    }

    /**
     * Goes back to the home landing screen on this tab's stack, or loads one when there is none.
     */
    public void navigateToLanding() {
        FragmentManager manager = getChildFragmentManager();
        String landing = HomeLandingFragment.class.getSimpleName();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            if (landing.equals(manager.getBackStackEntryAt(i).getName())) {
                manager.popBackStack(landing, 0);
                return;
            }
        }
        loadHomeFragment();
    }
}
