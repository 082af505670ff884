/*
 * Shows the doctor passed in the "payload" argument, with a pager and tab strip for a new question
 * and for past questions. onCreateView caches that doctor under "query doctor bean" before
 * onViewCreated builds the pager, so the cache already holds it when the tab fragments are
 * created. The pager resumes only the visible tab, so moving to a tab resumes it again. onResume
 * sets the host's title, back chevron and hidden bottom menu, so the host must be QupHomeActivity.
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.google.android.material.tabs.TabLayout;

/**
 * Questions to the doctor passed as "payload", in two tabs: a new question, and the questions
 * asked before with their answers. The doctor is cached as "query doctor bean" for both tabs. A
 * tab is resumed when it is shown, so the past questions reload after a new one was asked.
 */
public class QueryTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.query_tab_fragment, container, false);
        view.setOnTouchListener(new TouchSupressListner());
        // The "payload" argument must be present and hold a FindDoctorResponseListBean; without it
        // this line or getDoctorFullName below fails.
        FindDoctorResponseListBean doctor = (FindDoctorResponseListBean) getArguments().getSerializable("payload");
        DataCacheManager.getInstance(getContext()).storeData("query doctor bean", doctor, FindDoctorResponseListBean.class);
        ((TextView) view.findViewById(R.id.doctor_name)).setText(doctor.getDoctorFullName());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String[] titles = {getString(R.string.query_new_question), getString(R.string.query_past_questions)};
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // Uses the child fragment manager because the tabs are nested in this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT the hidden tab stays at STARTED and is resumed
        // only when it is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the new-question tab; every other position, which here is only 1,
                // is the past-questions tab.
                return position == 0 ? new NewQuestionFragment() : new PastQuestionFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.sliding_tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.query_title));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }
}
