/*
 * Shows a strip of family members read from the local database and, below it, the vaccination
 * chart of the selected member. Selecting a member requests that member's schedule. An error with
 * code VAC001 starts a request for the standard chart, whose reply shows the start button, and the
 * button sends a create request for that member. onSuccess draws a schedule only when its member
 * id matches mMember, and onError tells a refused create request apart by the button's disabled
 * state. onResume needs QupHomeActivity as the host.
 */
package app.com.qproject.source.postlogin.features.vaccination.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.BuildConfig;
import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.adapter.MyFamilyMemberListAdapterRD;
import app.com.qproject.source.postlogin.features.vaccination.adapter.VaccinationChartAdapter;
import app.com.qproject.source.postlogin.features.vaccination.bean.CreateDoctorVaccinationBean;
import app.com.qproject.source.postlogin.features.vaccination.bean.VaccinationSetupResponseBean;

import java.util.ArrayList;

/**
 * Vaccination: the chosen family member's vaccination schedule with due and given dates. A member
 * without a schedule sees the standard chart and can start a schedule from it.
 */
public class VaccinationLandingFragment extends Fragment implements NetworkResponseHandler, FamilyMemberSelectedListener {

    /**
     * The error code of a member who has no vaccination schedule yet.
     */
    private static final String NO_SCHEDULE = "VAC001";

    /**
     * Filled in onCreateView; onMemberSelected indexes it with the strip's positions.
     */
    private ArrayList<MyFamilyListResponseBean> mMembers;
    /**
     * The selected member. It stays null when the database holds no members, because nothing is
     * selected then.
     */
    private MyFamilyListResponseBean mMember;
    private RecyclerView chart;
    private TextView chartTitle;
    private Button startSchedule;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vaccination_landing_fragment, container, false);
        view.setOnTouchListener(new TouchSupressListner());
        chart = view.findViewById(R.id.vaccination_chart);
        chart.setLayoutManager(new LinearLayoutManager(getContext()));
        chartTitle = view.findViewById(R.id.vaccination_chart_title);
        startSchedule = view.findViewById(R.id.start_schedule);
        startSchedule.setOnClickListener(v -> createSchedule());
        RecyclerView strip = view.findViewById(R.id.profile_member_recycle_view);
        strip.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The query runs while the view is created, so the member list is ready before the first
        // selection.
        mMembers = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        if (mMembers.size() > 0) {
            strip.setAdapter(new MyFamilyMemberListAdapterRD(mMembers, this, "PRESCRIPTION"));
            // Shows the first member's chart right away, without waiting for a tap.
            onMemberSelected(0);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.rec_vaccination));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    @Override
    public void onMemberSelected(int selectedItemPosition) {
        mMember = mMembers.get(selectedItemPosition);
        // The button is hidden and the chart emptied before the request, so the previous member's
        // button and rows are not shown while the new reply is pending.
        startSchedule.setVisibility(View.GONE);
        chart.setAdapter(new VaccinationChartAdapter(new ArrayList<>()));
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(forCurrentMember());
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).getPatientChart(mMember.getFamilyMemberId(), networkManager);
    }

    private GenericResponseHandler forCurrentMember() {
        // The member is copied at request time. isCurrent later compares it by reference with
        // mMember, so it returns false once another member has been selected.
        final MyFamilyListResponseBean member = mMember;
        return new GenericResponseHandler(this, getActivity()) {
            @Override
            protected boolean isCurrent() {
                return member == mMember;
            }
        };
    }

    private void getStandardChart() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(forCurrentMember());
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).getIAPStandardChart(networkManager);
    }

    private void createSchedule() {
        // Disabled while the request is out; onError reads this disabled state to recognise a
        // refused create request and re-enable the button.
        startSchedule.setEnabled(false);
        CreateDoctorVaccinationBean bean = new CreateDoctorVaccinationBean();
        bean.setFamilyMemberId(mMember.getFamilyMemberId());
        // The clinic id sent is the application id of the build.
        bean.setIndiClinicId(BuildConfig.APPLICATION_ID);
        // Built without forCurrentMember, so no isCurrent override compares members for this
        // reply.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).createPatientDoctorVaccination(bean, networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof VaccinationSetupResponseBean) {
            VaccinationSetupResponseBean bean = (VaccinationSetupResponseBean) responseBean;
            // The standard chart belongs to no member; a schedule to the member it was asked for.
            if (bean.getFamilyMemberId() == null) {
                chartTitle.setText(R.string.vaccination_standard_chart);
                startSchedule.setVisibility(View.VISIBLE);
                startSchedule.setEnabled(true);
            } else if (bean.getFamilyMemberId().equals(mMember.getFamilyMemberId())) {
                chartTitle.setText(getString(R.string.vaccination_schedule_of, mMember.getFirstName()));
                startSchedule.setVisibility(View.GONE);
            } else {
                // Example: a schedule for member A that arrives after B was selected ends here,
                // leaving B's chart untouched.
                return;
            }
            // Reached only for the standard chart or for a schedule of the selected member.
            chart.setAdapter(new VaccinationChartAdapter(bean.getVaccinationList()));
        }
    }

    @Override
    public void onError(Object errorBean) {
        // VAC001 means the member has no schedule yet, so the standard chart is fetched instead.
        if (errorBean instanceof ErrorBean && NO_SCHEDULE.equals(((ErrorBean) errorBean).getError_code())) {
            getStandardChart();
        } else if (!startSchedule.isEnabled()) {
            // The schedule was refused, e.g. for a member without a date of birth.
            startSchedule.setEnabled(true);
            // Only a failure while the button is disabled, that is, while a create request is out,
            // gets this message; other errors get nothing from this method.
            Utils.showSnackBarNotificationError(getString(R.string.vaccination_start_failed), getView());
        }
    }
}
