package app.com.qproject.source.prelogin.Fragment;

import app.com.qproject.framework.Fragments.MasterFragment;

/**
 * Stack of the screens before sign-in. It starts with the splash, which is kept out of the
 * history so that Back on the mobile-number screen closes the app.
 */
public class PreLoginMasterFragment extends MasterFragment {

    @Override
    public void initialize() {
        loadFragment(new SplashFragment(), false);
    }

    /**
     * Goes back to the screen of that name, dropping every screen above it.
     */
    public void retrunTo(String backStackName) {
        getChildFragmentManager().popBackStack(backStackName, 0);
    }
}
