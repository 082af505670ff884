/*
 * Shows the clinic's doctor categories in a two-column grid, filled by one request sent when the
 * view is created, and opens a category's specialities when one is tapped. The reply comes through
 * onSuccess or onError: a non-empty list of categories fills the grid, and any other reply or an
 * error shows the no-result text instead.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorCategoryListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorCategoryResponseBean;

import java.util.ArrayList;

/**
 * Landing of the Find tab: the doctor categories of the clinic. Choosing one opens its
 * specialities (FindSpecialityDetailsListFragment) with the category id as "payload".
 */
public class FindDoctorCategoryFragment extends Fragment implements NetworkResponseHandler, DoctorCategoryListAdapter.CategorySelectListner {

    private View mParentView;
    private RecyclerView mCategoryList;
    private TextView mNoResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_doctor_category_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        mCategoryList = mParentView.findViewById(R.id.category_list);
        // The grid has two columns per row.
        mCategoryList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mNoResult = mParentView.findViewById(R.id.no_result);
        // The no-result text is hidden while the request is pending, so it does not flash before
        // the reply.
        mNoResult.setVisibility(View.GONE);
        getCategories();
        return mParentView;
    }

    @Override
    public void onResume() {
        // As the landing screen, it clears the left menu and shows the bottom menu, which the
        // deeper screens hide.
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.find_doctor_title));
        ((QupHomeActivity) getActivity()).clearLeftMenu();
        ((QupHomeActivity) getActivity()).showBottomMenu();
    }

    private void getCategories() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getDoctorCategories(manager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // An empty list, a list of another bean or a non-list all fall to the no-result branch,
        // and the grid keeps any adapter it already had.
        if (responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0
                && ((ArrayList<?>) responseBean).get(0) instanceof DoctorCategoryResponseBean) {
            mCategoryList.setAdapter(new DoctorCategoryListAdapter(getActivity(), (ArrayList<DoctorCategoryResponseBean>) responseBean, this));
            mNoResult.setVisibility(View.GONE);
        } else {
            mNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object errorBean) {
        // An error shows the same text as an empty reply, and no retry is made.
        mNoResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategorySelected(DoctorCategoryResponseBean category) {
        Bundle bundle = new Bundle();
        // Only the category id goes on, as the string "payload".
        bundle.putString("payload", category.getCategoryId());
        FindSpecialityDetailsListFragment fragment = new FindSpecialityDetailsListFragment();
        fragment.setArguments(bundle);
        ((QupHomeActivity) getActivity()).getCurrentFragment().loadFragment(fragment, true);
    }
}
