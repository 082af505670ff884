package app.com.qproject.source.postlogin.features.health_tracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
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
import app.com.qproject.source.postlogin.features.health_tracker.adapter.PagedRecordsAdapter;
import app.com.qproject.source.postlogin.features.health_tracker.adapter.WeightRecordsAdapter;
import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import java.io.Serializable;
import java.util.List;

import retrofit.client.Response;

/**
 * A health tracker's list of one family member's readings (given under "payload"), newest first
 * and ten per page, for the weight and kidney-function trackers. A reading is added or edited in
 * the tracker's detail sheet, shown over this screen; after it saves, the list reloads from the
 * first page.
 *
 * @param <P> the tracker's page of readings, as the server answers
 * @param <T> one reading
 * @param <A> the tracker's adapter
 */
public abstract class HealthRecordListFragment<P, T extends Serializable, A extends RecyclerView.Adapter<?> & PagedRecordsAdapter<T>>
        extends Fragment implements NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, WeightRecordsAdapter.OnItemSelectedListner {

    private static final int PAGE_SIZE = 10;
    private final Class<P> pageType;
    private final int title;
    private final String sheetTag;
    private MyFamilyListResponseBean mMember;
    private A mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noRecords;
    private int currentPage, totalPage, lastRequest;
    private boolean isLoading, isLastPage;

    /**
     * @param pageType the tracker's page of readings
     * @param title    the screen's title
     * @param sheetTag the tag the detail sheet is shown under
     */
    protected HealthRecordListFragment(Class<P> pageType, int title, String sheetTag) {
        this.pageType = pageType;
        this.title = title;
        this.sheetTag = sheetTag;
    }

    /**
     * A new, empty adapter of the tracker's readings, calling back this screen.
     */
    protected abstract A newAdapter();

    /**
     * A new detail sheet of the tracker, to add or edit a reading.
     */
    protected abstract DialogFragment newDetailSheet();

    /**
     * Asks for one page of the member's readings.
     */
    protected abstract void requestPage(HomeServiceClass service, String familyMemberId, int page, int size, QupPostLoginNetworkManager networkManager);

    /**
     * Asks for the reading to be deleted.
     */
    protected abstract void requestDelete(HomeServiceClass service, T record, QupPostLoginNetworkManager networkManager);

    /**
     * The page's readings; null when the page has none ("_embedded" left out).
     */
    protected abstract List<T> getPageRecords(P page);

    /**
     * The page's paging details: how many pages there are.
     */
    protected abstract PatientTemplateBean.Page getPageInfo(P page);

    /**
     * Whether the tracker's detail sheet saved a reading since the last call; clears the tracker's flag.
     */
    protected abstract boolean takeSaveOrEdit();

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
        mAdapter = newAdapter();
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
        ((QupHomeActivity) getActivity()).setTitle(getString(title));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        if (takeSaveOrEdit()) {
            onRefresh();
        }
    }

    private void openDetailSheet(T record) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", mMember);
        bundle.putSerializable("record", record);
        DialogFragment sheet = newDetailSheet();
        sheet.setArguments(bundle);
        sheet.show(getChildFragmentManager(), sheetTag);
    }

    /**
     * Asks for the current page. Only the latest request is answered: a page still on its way when
     * the list reloads is dropped.
     */
    private void getRecords() {
        final int request = ++lastRequest;
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()) {
            @Override
            protected boolean isCurrent() {
                return request == lastRequest;
            }
        });
        requestPage(networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class),
                mMember.getFamilyMemberId(), currentPage, PAGE_SIZE, networkManager);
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
        if (pageType.isInstance(responseBean)) {
            P page = pageType.cast(responseBean);
            swipeRefreshLayout.setRefreshing(false);
            if (currentPage != 0) {
                mAdapter.removeLoading();
            }
            List<T> records = getPageRecords(page);
            if (records != null) {
                mAdapter.addItems(records);
            }
            totalPage = getPageInfo(page).getTotalPages();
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
        if (isLoading && currentPage > 0) currentPage--;
        isLoading = false;
    }

    @Override
    public void editRecord(int position) {
        openDetailSheet(mAdapter.getItem(position));
    }

    @Override
    public void deleteRecord(int position) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        requestDelete(networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class), mAdapter.getItem(position), networkManager);
    }
}
