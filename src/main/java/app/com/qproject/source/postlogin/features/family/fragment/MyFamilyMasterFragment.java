package app.com.qproject.source.postlogin.features.family.fragment;

import app.com.qproject.framework.Fragments.MasterFragment;

/**
 * The Profile tab: its stack starts at the user's own details and family.
 */
public class MyFamilyMasterFragment extends MasterFragment {

    @Override
    public void initialize() {
        loadFragment(new MyFamilySelfDetailsFragment(), true);
    }
}
