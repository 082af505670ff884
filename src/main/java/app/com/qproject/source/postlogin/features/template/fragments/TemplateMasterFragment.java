/*
 * Opens the template screen inside the home tab: initialize finds HomeMasterFragment by tag and
 * has it load a new TemplateLandingFragment. On each resume the home master is looked up again,
 * and navigateToLandingFragment passes back navigation to it.
 */
package app.com.qproject.source.postlogin.features.template.fragments;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeMasterFragment;

public class TemplateMasterFragment extends MasterFragment {
    private HomeMasterFragment mMasterFragment;

    @Override
    public void initialize() {
         mMasterFragment = (HomeMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HomeMasterFragment");
         mMasterFragment.loadFragment(new TemplateLandingFragment(), true);
    }

    public void navigateToLandingFragment(){
        mMasterFragment.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up again so that navigateToLandingFragment uses the current instance.
        mMasterFragment = (HomeMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HomeMasterFragment");
    }
}
