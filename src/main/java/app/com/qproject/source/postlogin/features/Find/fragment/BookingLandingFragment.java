/*
 * Hosts three booking pages, consultation, clinic details and other queues, in a ViewPager linked
 * to a TabLayout. The adapter creates all three fragments up front and hands each one this
 * fragment's arguments. The consultation and other-queues pages receive this fragment as their
 * listener, so a time-link click in either one switches the pager to the clinic details tab. On
 * resume, the fragment adjusts the activity's toolbar and keyboard and looks up the master
 * fragment by tag.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

import com.google.android.material.tabs.TabLayout;

public class BookingLandingFragment extends Fragment implements  BookingOpdConsultationFragment.TimeLinkCallbackListner {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mPager;

    private FindMasterFragment mMasterFragment;
    private View mParentView;

    public BookingLandingFragment() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_landing_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }


    private void initUIComponents() {
        mPager = mParentView.findViewById(R.id.pager_container);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mSectionsPagerAdapter);
        // A limit of 2 keeps all three pages alive whichever page is selected, because the current
        // index plus or minus 2 covers indices 0 to 2.
        mPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = mParentView.findViewById(R.id.tabs);
        // The tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(mPager);
    }

    @Override
    public void onTimeLinkClicked() {
        // Index 1 is the clinic details page in the adapter's order.
        mPager.setCurrentItem(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideKeyboard();
        // findFragmentByTag returns null if no fragment has this tag. The cast assumes that the
        // fragment tagged "FindMasterFragment" is a FindMasterFragment.
        mMasterFragment = (FindMasterFragment) ((QupHomeActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("FindMasterFragment");
    }


    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private final int COUNT_PAGES=3;
        BookingOpdConsultationFragment mOpdFragment;
        BookingClinicDetailsFragment mClinicFragment;
        BookingOtherQueuesFragment mOtherQueues;

        /**
         * All three pages receive the same arguments Bundle. Only the consultation and
         * other-queues pages get a listener, because the clinic details page needs none.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            Bundle argument = getArguments();
            mOpdFragment = new BookingOpdConsultationFragment();
            mOpdFragment.setArguments(argument);
            mOpdFragment.setListners(BookingLandingFragment.this);

            mClinicFragment = new BookingClinicDetailsFragment();
            mClinicFragment.setArguments(argument);

            mOtherQueues = new BookingOtherQueuesFragment();
            mOtherQueues.setArguments(argument);
            mOtherQueues.setListners(BookingLandingFragment.this);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position)
            {
                // Positions follow the tab order 0, 1, 2. Any other position falls back to the
                // consultation page, although getCount limits the pager to three pages.
                case 0:
                    return mOpdFragment;
                case 1:
                    return mClinicFragment;
                case 2:
                    return mOtherQueues;
                default:
                    return mOpdFragment;
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager may hand back a fragment restored by the FragmentManager instead of getItem's.
            Object item = super.instantiateItem(container, position);
            // The listener is not part of a restored fragment's state, so it is attached again
            // here for both pages that use it.
            if (item instanceof BookingOpdConsultationFragment) {
                ((BookingOpdConsultationFragment) item).setListners(BookingLandingFragment.this);
            } else if (item instanceof BookingOtherQueuesFragment) {
                ((BookingOtherQueuesFragment) item).setListners(BookingLandingFragment.this);
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position outside 0 to 2 gets a null title.
            switch (position)
            {
                case 0:
                    return getString(R.string.opdConsultation);
                case 1:
                    return getString(R.string.clinicDetails);
                case 2 :
                    return getString(R.string.otherQueues);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return COUNT_PAGES;
        }
    }
}
