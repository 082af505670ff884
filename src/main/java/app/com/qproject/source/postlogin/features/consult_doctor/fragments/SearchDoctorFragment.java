/*
 * Fetches the clinics whose ids are in the cached entity config and lists them, or goes straight
 * to the doctors screen when exactly one comes back. getClinics builds the request from the cached
 * city and clinic ids, and onSuccess fills the list and the result count. A tapped row, or the
 * single clinic, goes to openClinic. openClinic passes the clinic's entity id to
 * ConsultationDoctorsFragment through the master captured in onResume.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.FindLandingFragmentListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * First step of a new online consultation: the clinics mapped to this app (from the cached entity
 * config). Picking one, or the only one, opens that clinic's doctors in ConsultationDoctorsFragment.
 */
public class SearchDoctorFragment extends Fragment implements NetworkResponseHandler, FindLandingFragmentListAdapter.ItemSelectListner {

    private View mParentView;
    private RecyclerView mSearchResultList;
    private TextView mShowingResult;
    private FindLandingFragmentListAdapter mAdapter;
    /**
     * Shared with the list adapter and refilled on each clinic response.
     */
    private final ArrayList<FindEntityResponseBean> mDataList = new ArrayList<>();
    private MasterFragment mMasterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_landing_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        mParentView.setBackground(Utils.getThemeGradient(getContext()));
        mSearchResultList = mParentView.findViewById(R.id.search_result_list);
        mSearchResultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShowingResult = mParentView.findViewById(R.id.showing_result);
        // INVISIBLE rather than GONE keeps the count's space in the layout until results arrive.
        mShowingResult.setVisibility(View.INVISIBLE);
        getClinics();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.consult_title));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    private void getClinics() {
        EntityIdListResposeBean config = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        // Without a config or mapped ids no request is sent, so the screen stays empty with the
        // count hidden.
        if (config == null || config.getMappedClinicIds() == null || config.getMappedClinicIds().length == 0) {
            return;
        }
        FindByNameEntityRequestBean request = new FindByNameEntityRequestBean();
        request.setCity(config.getMappedCity());
        // The config's id array is wrapped in a new ArrayList for the request.
        request.setEntityIds(new ArrayList<>(Arrays.asList(config.getMappedClinicIds())));
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getEntityListById(request, networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Only a non-empty list whose first element is a clinic bean is taken. An empty list or
        // any other type leaves the screen as it was.
        if (responseBean instanceof List && !((List) responseBean).isEmpty() && ((List) responseBean).get(0) instanceof FindEntityResponseBean) {
            mDataList.clear();
            mDataList.addAll((List<FindEntityResponseBean>) responseBean);
            // A single clinic skips the list: no adapter is created, and that clinic's doctors
            // open at once.
            if (mDataList.size() == 1) {
                openClinic(mDataList.get(0));
                return;
            }
            mAdapter = new FindLandingFragmentListAdapter(getActivity(), mDataList, this);
            mSearchResultList.setAdapter(mAdapter);
            // The count fills the showing-locations string, so three clinics put "3" into it.
            mShowingResult.setText(String.format(getString(R.string.showing_locations), String.valueOf(mDataList.size())));
            mShowingResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors are ignored, so the list and the count stay as they were.
     */
    @Override
    public void onError(Object errorBean) {
    }

    @Override
    public void onItemSelected(int position) {
        // The row is looked up through the adapter, which exists only when more than one clinic
        // came back.
        openClinic(mAdapter.getItem(position));
    }

    private void openClinic(FindEntityResponseBean clinic) {
        Bundle bundle = new Bundle();
        // The doctors screen receives the clinic's entity id as a string under "payload".
        bundle.putString("payload", clinic.getEntityId());
        ConsultationDoctorsFragment fragment = new ConsultationDoctorsFragment();
        fragment.setArguments(bundle);
        // Relies on mMasterFragment having been set in onResume.
        mMasterFragment.loadFragment(fragment, true);
    }
}
