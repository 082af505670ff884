/*
 * Shows the tools screen, a set of cards that each open another feature fragment through the host
 * activity's current MasterFragment. On creation it asks the server whether vaccination is
 * enabled. That answer, or the VIM001 error, then triggers a second request for the health tracker
 * setting, so the two feature cards and their divider views are shown or hidden in that order. All
 * network replies arrive at onSuccess or onError, which tell them apart by the type of the
 * response object or by the error code. The host activity must be a QupHomeActivity, since
 * onResume casts to it.
 */
package app.com.qproject.source.postlogin.features.more.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.checkups.fragment.CheckupsLandingFragmentRD;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilySelfDetailsFragment;
import app.com.qproject.source.postlogin.features.fragment.MyMedicalRecordFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.HealthTrackerFragment;
import app.com.qproject.source.postlogin.features.more.fragment.bean.HealthTrackerMappingBean;
import app.com.qproject.source.postlogin.features.more.fragment.bean.VaccinationMappingBean;
import app.com.qproject.source.postlogin.features.template.fragments.FromYourDoctorForYou;
import app.com.qproject.source.postlogin.features.vaccination.fragment.VaccinationLandingFragment;

import java.util.ArrayList;

public class MoreLandingFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler {

    /**
     * Root of the inflated layout; the response handlers look up divider views on it, so they
     * depend on onCreateView having run first.
     */
    private View mParentView;
    private CardView vaccination, pastCheckups,healthTracker,medicalRecord,sharedByYourDoctor;
    private ImageView back;
    /**
     * Set in onResume and used by every navigation; a click handled before onResume would find it
     * null.
     */
    private MasterFragment mMasterFragment;
    /**
     * Filled only when the health tracker reply enables the feature, and forwarded to
     * HealthTrackerFragment as its "payload" argument; otherwise it stays null and null is
     * forwarded.
     */
    private HealthTrackerMappingBean bean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.more_landing_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        // Starts the request chain; the health tracker request is sent only from the vaccination
        // reply handling, never directly from here.
        getVaccinationMapping();
        return mParentView;
    }

    private void getVaccinationMapping(){
        // Each request builds its own network manager, whose GenericResponseHandler routes the
        // reply back to this fragment's onSuccess or onError.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this,getActivity()));
        HomeServiceClass healthCareProductInterface = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        healthCareProductInterface.getVaccinationMapping("app.com.qproject.sampleclinic",networkManager);
    }
    private void getHealthTrackerMapping(){
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this,getActivity()));
        HomeServiceClass healthCareProductInterface = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        healthCareProductInterface.getHealthTrackerMapping("app.com.qproject.sampleclinic",networkManager);
    }

    private void initUIComponents(){
        vaccination = mParentView.findViewById(R.id.vaccination);
        pastCheckups = mParentView.findViewById(R.id.past_checkups);
        healthTracker = mParentView.findViewById(R.id.health_tracker);
        medicalRecord = mParentView.findViewById(R.id.my_medical_record);
        medicalRecord.setOnClickListener(this);
        back=mParentView.findViewById(R.id.back);
        sharedByYourDoctor = mParentView.findViewById(R.id.from_your_doctor_for_you);
        sharedByYourDoctor.setOnClickListener(this);
        back.setVisibility(View.GONE);
        back.setOnClickListener(this);
        vaccination.setOnClickListener(this);
        pastCheckups.setOnClickListener(this);
        healthTracker.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.tools));
        // Fetched again on each resume, so navigation uses whichever MasterFragment the activity
        // reports at that point.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).showBottomMenu();
    }

    @Override
    public void onClick(View v) {
        // Each recognised card id creates a fresh fragment instance on every tap; ids with no
        // case, such as the back icon's, do nothing.
        switch (v.getId()) {
            case R.id.vaccination:
                mMasterFragment.loadFragment(new VaccinationLandingFragment(), true);
                break;
            case R.id.from_your_doctor_for_you:
                mMasterFragment.loadFragment(new FromYourDoctorForYou(), true);
                break;
            case R.id.past_checkups:
                mMasterFragment.loadFragment(new CheckupsLandingFragmentRD(),true);
                break;
            case R.id.my_medical_record:
                mMasterFragment.loadFragment(new MyMedicalRecordFragment(), true);
                break;
            case R.id.health_tracker:
                // The health tracker screen receives the mapping bean under the "payload" key,
                // read from the field at tap time.
                HealthTrackerFragment healthTracker = new HealthTrackerFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload",bean);
                healthTracker.setArguments(bundle);
                mMasterFragment.loadFragment(healthTracker, true);
                break;
        }
    }

    /**
     * Opens the family member detail screen with the given member passed under "payload".
     */
    private void navigateToMyProfile(MyFamilyListResponseBean bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", bean);
        MyFamilySelfDetailsFragment fragment = new MyFamilySelfDetailsFragment();
        fragment.setArguments(bundle);
        mMasterFragment.loadFragment(fragment, true);    }

    private void getMemberList() {
        // The phone number comes from the cache under "mobile_number" and is the only value sent
        // to fetch the member list.
        String phoneNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this,getActivity()));
        GetMemberServiceInterface healthCareProductInterface = networkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        healthCareProductInterface.getAllMemberList(phoneNumber,networkManager);
    }


    @Override
    public void onSuccess(Object responseObject) {

        // Dispatch is by runtime type: a non-empty list whose first element is a family member is
        // treated as the member list, while an empty list matches no branch and is ignored.
        if (responseObject instanceof ArrayList && ((ArrayList) responseObject).size() > 0 && ((ArrayList) responseObject).get(0) instanceof MyFamilyListResponseBean) {
            ArrayList<MyFamilyListResponseBean> resultList = (ArrayList<MyFamilyListResponseBean>) responseObject;

            // Opens the profile of the first member whose relation name is "self", ignoring case,
            // then stops; if no member matches, nothing happens.
            for (int i = 0; i < resultList.size(); i++) {
                String relationValue = resultList.get(i).getRelationInfo().getRelationName();
                if (relationValue.equalsIgnoreCase("self")) {
                    navigateToMyProfile(resultList.get(i));
                    return;
                }
            }
        }else if (responseObject instanceof VaccinationMappingBean){
            VaccinationMappingBean body = (VaccinationMappingBean) responseObject;
            // The vaccination card and its divider view3 are toggled together, so no stray divider
            // is left when the card is hidden.
            if (body.getEnableVaccination()){
                vaccination.setVisibility(View.VISIBLE);
                mParentView.findViewById(R.id.view3).setVisibility(View.VISIBLE);
            }else {
                vaccination.setVisibility(View.GONE);
                mParentView.findViewById(R.id.view3).setVisibility(View.GONE);
            }
            // The health tracker request is chained here, after the vaccination result is applied,
            // so both cards update in a fixed order.
            getHealthTrackerMapping();
        }else if (responseObject instanceof HealthTrackerMappingBean){
            HealthTrackerMappingBean body = (HealthTrackerMappingBean) responseObject;
            if (body.getEnableHealthTracker()){
                // Kept only when the feature is enabled, because only then is the card visible and
                // tappable.
                bean = body;
                mParentView.findViewById(R.id.view2).setVisibility(View.VISIBLE);
                healthTracker.setVisibility(View.VISIBLE);
            }else {
                mParentView.findViewById(R.id.view2).setVisibility(View.GONE);
                healthTracker.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(Object errorObject) {

        // Only ErrorBean errors with the two listed codes are handled. Any other error leaves the
        // cards as they are, and a vaccination failure with a different code never triggers the
        // health tracker request.
        if (errorObject instanceof ErrorBean) {
            switch (((ErrorBean) errorObject).getError_code()) {
                // VIM001 hides the vaccination card and its divider but still continues the chain,
                // so the health tracker setting is fetched.
                case "VIM001":
                    mParentView.findViewById(R.id.view3).setVisibility(View.GONE);
                    vaccination.setVisibility(View.GONE);
                    getHealthTrackerMapping();
                    break;
                // HTM001 hides the health tracker card and divider view2, and leaves bean
                // unchanged.
                case "HTM001":
                    mParentView.findViewById(R.id.view2).setVisibility(View.GONE);
                    healthTracker.setVisibility(View.GONE);
                    break;
            }
        }

    }

}
