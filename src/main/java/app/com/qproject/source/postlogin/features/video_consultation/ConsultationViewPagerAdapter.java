/*
 * Supplies the consultations pager with two fixed pages: a new ActiveFragment at position 0 and a
 * DoneFragment at every other position.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of the consultations screen: open consultations, then closed ones.
 */
public class ConsultationViewPagerAdapter extends FragmentPagerAdapter {

    public ConsultationViewPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page is resumed, so a tab's onResume runs when it is swiped to.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ActiveFragment() : new DoneFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
