/*
 * Hosts the consultation screen: two tabs over a view pager, a back arrow and a button that starts
 * a new consultation. The pager adapter is attached in onViewCreated, and the tabs then get custom
 * labels. onResume hides the bottom menu and caches the host's current master fragment. Both the
 * new-consultation button and the back handler depend on that cached fragment.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.SearchDoctorFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class ConsultationFragment extends Fragment implements View.OnClickListener, QupBackEventListner {
    private View mParentView;
    ViewPager viewPager;
    TabLayout tabLayout ;
    ConsultationViewPagerAdapter customViewPagerAdapter;
    private ImageView back;
    private MasterFragment mMasterFragment;
    FloatingActionButton btnNewConsultation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.fragment_consultation, null);
        viewPager = mParentView.findViewById(R.id.viewpager);
        tabLayout= mParentView.findViewById(R.id.sliding_tabs);
        btnNewConsultation = mParentView.findViewById(R.id.btn_new_consultation);
        btnNewConsultation.setOnClickListener(this);
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        return mParentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callFunctions();
    }

    private void callFunctions() {
        // Linking the tabs first means that setting the adapter afterwards fills the tab layout
        // with one tab per pager page.
        tabLayout.setupWithViewPager(viewPager);
        customViewPagerAdapter=new ConsultationViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(customViewPagerAdapter);
        setTabName();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) requireActivity()).hideBottomMenu();
        // Refreshed on every resume, so clicks and back presses use the master fragment that is
        // current at that time. It stays unset until the first resume.
        mMasterFragment = ((QupHomeActivity) requireActivity()).getCurrentFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ((QupHomeActivity) requireActivity()).navigateToHome();
                break;
            case R.id.btn_new_consultation:
                // The search screen is pushed through the cached master fragment.
                mMasterFragment.loadFragment(new SearchDoctorFragment(), true);
                break;

        }

    }

    /**
     * Both tabs use one template layout and differ only in the label. getTabAt returns null when
     * the pager has fewer pages than the index, so requireNonNull fails at once if the adapter
     * offers fewer than two pages.
     */
    private void setTabName() {
        View tabOne = LayoutInflater.from(getContext()).inflate(R.layout.template_tab_layout, null);
        TextView tvTab1=tabOne.findViewById(R.id.tv_tab_name);
        tvTab1.setText("Active");
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(tabOne);

        View tabTwo = LayoutInflater.from(getContext()).inflate(R.layout.template_tab_layout, null);
        TextView tvTab2=tabTwo.findViewById(R.id.tv_tab_name);
        tvTab2.setText("Done");
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(tabTwo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public boolean onBackPressed() {
        // Inside the home master fragment, back goes to its landing view; under any other master
        // fragment it goes to the home screen. True is returned on both paths.
        if (mMasterFragment instanceof HomeMasterFragment) {
            ((HomeMasterFragment) mMasterFragment).navigateToLanding();
        }
        else {
            ((QupHomeActivity) requireActivity()).navigateToHome();
        }
        return true;
    }


}
