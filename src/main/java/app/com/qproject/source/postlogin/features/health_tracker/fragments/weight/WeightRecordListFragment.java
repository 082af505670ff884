package app.com.qproject.source.postlogin.features.health_tracker.fragments.weight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.health_tracker.adapter.WeightRecordsAdapter;
import app.com.qproject.source.postlogin.features.health_tracker.bean.WeightRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bottom_sheet.WeightTrackerDetailBottomSheetFragment;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * One family member's weight readings (given under "payload"), newest first and ten per page.
 * A reading is added or edited in WeightTrackerDetailBottomSheetFragment, shown over this screen;
 * after it saves, the list reloads from the first page.
 */
public class WeightRecordListFragment extends Fragment implements NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, WeightRecordsAdapter.OnItemSelectedListner {

    /**
     * Set by the detail sheet when it saves a reading, so the list reloads when it resumes.
     */
    public static boolean isSaveOrEdit = false;

    private static final int PAGE_SIZE = 10;
    private MyFamilyListResponseBean mMember;
    private WeightRecordsAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noRecords;
    private int currentPage, totalPage;
    private boolean isLoading, isLastPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_record_list_fragment, container, false);
        view.setOnClickListener(null);
        mMember = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        ((TextView) view.findViewById(R.id.tracker_member_name)).setText(mMember.getFirstName() + " " + mMember.getLastName());
        noRecords = view.findViewById(R.id.no_records);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.rvRecords);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new WeightRecordsAdapter(getContext(), this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage++;
                getRecords();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        view.findViewById(R.id.add_record).setOnClickListener(v -> openDetailSheet(null));
        onRefresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.weight_tracker));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        if (isSaveOrEdit) {
            isSaveOrEdit = false;
            onRefresh();
        }
    }

    private void openDetailSheet(WeightRecordListBean.WeightTrackerResourceList record) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", mMember);
        bundle.putSerializable("record", record);
        WeightTrackerDetailBottomSheetFragment sheet = new WeightTrackerDetailBottomSheetFragment();
        sheet.setArguments(bundle);
        sheet.show(getChildFragmentManager(), "WeightTrackerDetailBottomSheetFragment");
    }

    private void getRecords() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class)
                .getWeightRecordsPaginated(mMember.getFamilyMemberId(), currentPage, PAGE_SIZE, networkManager);
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        isLastPage = false;
        isLoading = true;
        mAdapter.clear();
        getRecords();
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof WeightRecordListBean) {
            WeightRecordListBean page = (WeightRecordListBean) responseBean;
            swipeRefreshLayout.setRefreshing(false);
            if (currentPage != 0) {
                mAdapter.removeLoading();
            }
            if (page.getEmbedded() != null) {
                mAdapter.addItems(page.getEmbedded().getWeightTrackerResourceList());
            }
            totalPage = page.getPage().getTotalPages();
            if (currentPage < totalPage - 1) {
                mAdapter.addLoading();
            } else {
                isLastPage = true;
            }
            isLoading = false;
            noRecords.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else if (responseBean instanceof Response) {
            // A reading was deleted.
            onRefresh();
        }
    }

    @Override
    public void onError(Object errorBean) {
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
    }

    @Override
    public void editRecord(int position) {
        openDetailSheet(mAdapter.getItem(position));
    }

    @Override
    public void deleteRecord(int position) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class)
                .deleteWeightRecord(mAdapter.getItem(position).getWeightTrackerId(), networkManager);
    }
}
