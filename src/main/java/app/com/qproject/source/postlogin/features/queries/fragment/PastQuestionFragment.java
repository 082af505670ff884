/*
 * Shows a doctor's past questions and answers as a paged list, fetching pages of ten for the
 * doctor stored in the data cache under "query doctor bean". onCreateView builds the views and
 * asks for page 0. Scrolling asks for each next page, and replies come back through onSuccess or
 * onError, which append items or roll the page back. currentPage, isLoading and isLastPage are
 * shared by the scroll listener, the response callbacks and onRefresh. When the public static
 * createQuery flag is true, onResume clears it and reloads from page 0.
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.queries.adapter.PastQuestionsAdapter;
import app.com.qproject.source.postlogin.features.queries.bean.QueryListBean;

import java.util.ArrayList;
import java.util.List;

public class PastQuestionFragment extends Fragment implements NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener {
    private MasterFragment mMasterFragment;
    private View mParentView;
    private List<QueryListBean.QuestionAnswerResourceList> questionAnswerResourceListList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FindDoctorResponseListBean bean;
    LinearLayoutManager layoutManager;
    /**
     * Static, so it is shared by every instance of this fragment; only onResume reads it here, and
     * it resets it to false before reloading.
     */
    public static boolean createQuery = false;
    private PastQuestionsAdapter pastQuestionsAdapter;
    private ImageView noQuestions;

    /**
     * Zero-based page index sent with each request; onSuccess compares it with totalPage to decide
     * whether more pages remain.
     */
    private int currentPage;
    private boolean isLastPage;
    private boolean isLoading;
    private int totalPage;
    int PAGE_SIZE;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.past_questions_fragment_layout, container, false);
        // Giving the root a click listener, even a null one, makes it clickable, so taps on empty
        // areas are consumed here and do not reach views underneath.
        mParentView.setOnClickListener(null);
        initUiComponents();
        // Must follow initUiComponents, which loads the doctor bean, sets PAGE_SIZE to 10 and
        // creates the adapter that the response callbacks use.
        getQuestionsAnswersPaginated();
        return mParentView;
    }

    /**
     * Requests page currentPage with PAGE_SIZE items for the cached user id and the cached
     * doctor's id; the reply reaches this fragment's onSuccess or onError through
     * GenericResponseHandler.
     */
    private void getQuestionsAnswersPaginated() {
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass requestInfo = qupNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        requestInfo.getQuestionAnswersPaginated(currentPage, PAGE_SIZE, DataCacheManager.getInstance(getContext()).getData("user_qup_id"), bean.getDoctorId(), qupNetworkManager);

    }

    private void initUiComponents() {
        // Resets the paging state so the first request, made right after this method returns, asks
        // for page 0.
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        PAGE_SIZE = 10;

        bean = (FindDoctorResponseListBean) DataCacheManager.getInstance(getContext()).getData("query doctor bean", FindDoctorResponseListBean.class);
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView = (RecyclerView) mParentView.findViewById(R.id.rvQueryList);
        swipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipeRefreshLayout);

        recyclerView.setLayoutManager(layoutManager);
        pastQuestionsAdapter = new PastQuestionsAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(pastQuestionsAdapter);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        noQuestions = (ImageView) mParentView.findViewById(R.id.no_questions_img);

        // loadMoreItems marks a request as in flight and advances the page before fetching; the
        // two overrides below hand the fragment's paging state to the listener.
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage++;
                getQuestionsAnswersPaginated();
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
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Other response types are ignored, so the list and the refresh spinner are left
        // unchanged.
        if (responseBean instanceof QueryListBean) {
            QueryListBean queryListBean = (QueryListBean) responseBean;
            // A reply without an embedded section is treated as no questions: the spinner stops
            // and the empty-state image is shown.
            if (queryListBean.getEmbedded() != null) {
                noQuestions.setVisibility(View.GONE);
                questionAnswerResourceListList = queryListBean.getEmbedded().getQuestionAnswerResourceList();
                totalPage = queryListBean.getPage().getTotalPages();

                // Only pages after the first have a loading footer, added by the previous reply,
                // that must come off before new items are appended; page 0 always lands in a new
                // or cleared adapter.
                if (currentPage != 0)
                    pastQuestionsAdapter.removeLoading();

                pastQuestionsAdapter.addItems(questionAnswerResourceListList);
                swipeRefreshLayout.setRefreshing(false);

                // totalPage counts pages and currentPage is zero-based; with 3 pages, pages 0 and
                // 1 add a footer and page 2 sets isLastPage; with 1 page, 0 < 0 is false, so the
                // first reply already ends paging.
                if (currentPage < totalPage - 1) {
                    pastQuestionsAdapter.addLoading();
                } else {
                    isLastPage = true;
                }

                // Clearing the flag lets the scroll listener request the next page.
                isLoading = false;
            } else {
                swipeRefreshLayout.setRefreshing(false);
                noQuestions.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Object errorBean) {
        // The failed page is requested again on the next scroll; its footer stays until a page
        // arrives.
        if (isLoading && currentPage != 0)
            currentPage--;
        isLoading = false;
        // Stops the spinner whether the failure came from a pull-to-refresh or from a page load.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Clearing the adapter removes old items and any footer, so page 0 arrives in an empty
        // list, which matches the currentPage != 0 check in onSuccess.
        currentPage = 0;
        isLastPage = false;
        pastQuestionsAdapter.clear();
        getQuestionsAnswersPaginated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before refreshing means one reload per time it is set.
        if (createQuery) {
            createQuery = false;
            onRefresh();
        }
    }
}
