/*
 * Lists the clinic locations whose ids are in the cached entity configuration and opens a chosen
 * location's doctor list. onResume sets up the home activity's title and chrome, records its
 * current MasterFragment, and requests the entities for the cached clinic ids and city. onSuccess
 * fills the list, building each photo URL from base_url. With one location it goes straight to
 * DoctorListFragment with navigate_to_page "HOME"; with more, it shows the list, and a tap opens
 * DoctorListFragment with "LANDING". The root stays hidden from onStart until several locations
 * arrive.
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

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

public class SearchDoctorFragment extends Fragment implements NetworkResponseHandler, FindLandingFragmentListAdapter.ItemSelectListner {
    private RecyclerView mSearchResultList;
    private ArrayList<FindEntityResponseBean> mDataList = new ArrayList<>();
    private MasterFragment mMasterFragment;
    private View mParentView;
    private FindLandingFragmentListAdapter mAdapter;
    private TextView mShowingResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from XML are not applied
        // here.
        mParentView = inflater.inflate(R.layout.find_landing_fragment, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mSearchResultList = (RecyclerView) mParentView.findViewById(R.id.search_result_list);
        mSearchResultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShowingResult = (TextView) mParentView.findViewById(R.id.showing_result);
        // Kept invisible but still laid out until onSuccess fills in the location count.
        mShowingResult.setVisibility(View.INVISIBLE);

        configureAppforTheme();
    }

    private void configureAppforTheme() {
        mParentView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden on every start, so when a single location triggers direct navigation, the list
        // screen is never shown.
        mParentView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle("Query");
        ((QupHomeActivity) getActivity()).setLeftChevron();
        // Taken on each resume; onSuccess and onItemSelected use it to load DoctorListFragment, so
        // it must be set before a response arrives.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        EntityIdListResposeBean bean = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        // No request is made when the configuration is missing or maps no clinics, so the view
        // stays hidden.
        if (bean != null && bean.getMappedClinicIds().length > 0) {
            getEntityList(new ArrayList<String>(Arrays.asList(bean.getMappedClinicIds())));
        }
    }

    private void getEntityList(ArrayList<String> array) {
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = qupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        FindByNameEntityRequestBean bean = new FindByNameEntityRequestBean();
        // The cached configuration is read again for the city; getEntityList is called only from
        // onResume after that bean was checked for null.
        EntityIdListResposeBean resposeBean = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        bean.setCity(resposeBean.getMappedCity());
        bean.setEntityIds(array);

        findDoctorServiceInterface.getEntityListById(bean, qupNetworkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The response is a raw List, so its type is judged by the first element; an empty list is
        // ignored and the view stays hidden.
        if (responseBean instanceof List) {
            List list = (List) responseBean;
            if (list.size() > 0 && list.get(0) instanceof FindEntityResponseBean) {
                // Clearing first keeps repeated resumes from adding the same locations twice.
                mDataList.clear();
                mDataList.addAll(prepareImageUrls((ArrayList<FindEntityResponseBean>) responseBean));
                // A new adapter is built for every response, so getItem in onItemSelected always
                // reads the latest list.
                mAdapter = new FindLandingFragmentListAdapter(getActivity(), mDataList, this);
                mSearchResultList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // A single location opens its doctor list directly
                if (mDataList.size() == 1) {
                    Bundle b = new Bundle();
                    b.putSerializable("payload", mDataList.get(0));
                    b.putString("navigate_to_page", "HOME");
                    DoctorListFragment doctorListFragment = new DoctorListFragment();
                    doctorListFragment.setArguments(b);
                    mMasterFragment.loadFragment(doctorListFragment, true);

                } else {
                    // The count is passed as text; for 3 locations the showing_locations format
                    // receives "3".
                    mShowingResult.setText(String.format(getResources().getString(R.string.showing_locations), mDataList.size() + ""));
                    mParentView.setVisibility(View.VISIBLE);
                }
                // The label is shown in both branches, including just before navigating away for a
                // single location.
                mShowingResult.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Object errorBean) {
    }

    /**
     * Works on the given list in place and returns that same list. An entity with id "E1" gets
     * base_url + "provider-service/entity/E1/photo", and an entity with a null id gets a null URL.
     */
    private ArrayList<FindEntityResponseBean> prepareImageUrls(ArrayList<FindEntityResponseBean> responseobject) {
        for (int i = 0; i < responseobject.size(); i++) {
            if (responseobject.get(i).getEntityId() != null)
                responseobject.get(i).setFaceImageUrl(getString(R.string.base_url) + "provider-service/entity/" + responseobject.get(i).getEntityId() + "/photo");
            else
                responseobject.get(i).setFaceImageUrl(null);
        }

        return responseobject;
    }

    @Override
    public void onItemSelected(int positionSelected) {
        FindEntityResponseBean bean = mAdapter.getItem(positionSelected);
        // A null item from the adapter is skipped, so a tap with no matching entity does nothing.
        if (bean != null) {
            Bundle b = new Bundle();
            b.putSerializable("payload", bean);
            b.putString("navigate_to_page", "LANDING");
            DoctorListFragment doctorListFragment = new DoctorListFragment();
            doctorListFragment.setArguments(b);
            mMasterFragment.loadFragment(doctorListFragment, true);
        }
    }
}
