package app.com.qproject.source.postlogin.features.more.fragment;

import app.com.qproject.framework.Fragments.MasterFragment;

/**
 * The Tools tab: its stack starts at the Tools landing screen.
 */
public class MoreMasterFragment extends MasterFragment {

    @Override
    public void initialize() {
        loadFragment(new MoreLandingFragment(), true);
    }
}
