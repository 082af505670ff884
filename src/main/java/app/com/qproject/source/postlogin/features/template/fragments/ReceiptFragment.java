/*
 * Shows a patient's billing receipts as a paged list with pull-to-refresh, and opens a chosen
 * receipt's PDF in a viewer. A request goes out on creation, on scroll and on refresh. Each one
 * carries the current page index and page size, plus a clinic id and the cached mobile number, and
 * its reply comes back to onSuccess or onError. The scroll listener and those two callbacks share
 * currentPage, isLoading and isLastPage, which decide whether more pages are asked for. The
 * adapter gathers rows across pages and keeps a loading row at the end while more pages remain.
 */
package app.com.qproject.source.postlogin.features.template.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.template.adapter.ReceiptAdapter;
import app.com.qproject.source.postlogin.features.template.bean.ReceiptRequestBean;
import app.com.qproject.source.postlogin.features.template.bean.ReceiptResponseBean;

import com.rajat.pdfviewer.PdfViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class ReceiptFragment extends Fragment implements NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, ReceiptAdapter.OnItemSelectedListner {

    View mParentView;
    /**
     * Rows per request; it is set to 10 in initUiComponents rather than here.
     */
    int PAGE_SIZE;
    /**
     * Zero-based index of the page last requested. A scroll fetch raises it before sending, and
     * onError lowers it again if that fetch fails.
     */
    private int currentPage;
    /**
     * Set once a reply shows no further pages; initUiComponents and onRefresh clear it again.
     */
    private boolean isLastPage;
    private boolean isLoading;
    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView no_template;
    private ReceiptAdapter receiptAdapter;
    private int totalPage;
    MasterFragment masterFragment;
    /**
     * Holds only the rows of the most recent page, while the adapter keeps the full list.
     */
    private List<ReceiptResponseBean.BillingReceiptResourceList> mDataList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mParentView = inflater.inflate(R.layout.template_landing_fragment_layout, container, false);
        // Views and paging state must exist before the first fetch, because the request reads
        // currentPage and PAGE_SIZE and the reply writes into the adapter and views.
        initUiComponents();
        getAllPatientReceipt();

        return mParentView;
    }

    private void getAllPatientReceipt() {
        QupPostLoginNetworkManager qupPostNetworkManager = new QupPostLoginNetworkManager(
                new GenericResponseHandler(this, getActivity()));
        HomeServiceClass hsc = qupPostNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);

        ReceiptRequestBean paginationRequestBean = new ReceiptRequestBean();
        paginationRequestBean.setIndiClinicId("app.com.qproject.sampleclinic");
        // The cached mobile number is turned into a Long for the request body.
        paginationRequestBean.setPatientMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        // Page index and size go as call arguments, separate from the body; the reply is delivered
        // to this fragment's onSuccess or onError through the handler built above.
        hsc.getPatientReceipts(this.currentPage, this.PAGE_SIZE, paginationRequestBean, qupPostNetworkManager);
    }

    private void initUiComponents() {
        // Paging restarts from page 0 each time the view is built.
        this.currentPage = 0;
        this.isLoading = false;
        this.isLastPage = false;
        this.PAGE_SIZE = 10;
        recyclerView = mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        no_template = mParentView.findViewById(R.id.no_templates_data);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty, and onSuccess fills it.
        receiptAdapter = new ReceiptAdapter(getContext(), this, new ArrayList<>());
        recyclerView.setAdapter(receiptAdapter);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);


        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is raised before the page is advanced and the fetch sent, so
                // isLoading() reports true until a callback clears it.
                isLoading = true;
                currentPage += 1;
                getAllPatientReceipt();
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
        if (responseBean instanceof ReceiptResponseBean) {
            ReceiptResponseBean managePackageResourcec_Bean = (ReceiptResponseBean) responseBean;

            if (managePackageResourcec_Bean.getEmbedded() != null) {
                this.no_template.setVisibility(View.GONE);
                this.mDataList = managePackageResourcec_Bean.getEmbedded().getBillingReceiptResourceList();
                this.totalPage = managePackageResourcec_Bean.getPage().getTotalPages();

                // A loading row is added only after an earlier page reported more to come, so page
                // 0, even after a refresh has cleared the adapter, has none to remove.
                if (this.currentPage != 0)
                    this.receiptAdapter.removeLoading();

                this.receiptAdapter.addItems(this.mDataList);
                swipeRefreshLayout.setRefreshing(false);

                // Pages are zero-based: with totalPage 3, pages 0 and 1 add a loading row, and
                // page 2 gives 2 < 2, false, so paging ends.
                if (this.currentPage < this.totalPage - 1) {
                    this.receiptAdapter.addLoading();
                } else {
                    this.isLastPage = true;
                }
                // isLoading is cleared here, on an empty page and in onError. A mistyped response
                // leaves it set, so the scroll listener requests no further pages.
                this.isLoading = false;
            } else {
                this.swipeRefreshLayout.setRefreshing(false);
                // An empty later page ends paging and drops the loading row, while an empty first
                // page shows the no-data image.
                if (this.currentPage != 0) {
                    this.receiptAdapter.removeLoading();
                    this.isLastPage = true;
                } else {
                    this.no_template.setVisibility(View.VISIBLE);
                }
                this.isLoading = false;
            }
        } else {
            this.swipeRefreshLayout.setRefreshing(false);
            this.no_template.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object errorBean) {
        Toast.makeText(getContext(), "Some Error occured!", Toast.LENGTH_LONG).show();
        this.swipeRefreshLayout.setRefreshing(false);
        // Only a failed scroll fetch rolls back. If page 3 fails, currentPage returns to 2 so the
        // next scroll asks for page 3 again, and a failure on page 0 keeps 0.
        if (this.isLoading && this.currentPage > 0)
            this.currentPage -= 1;
        this.isLoading = false;
    }


    @Override
    public void onRefresh() {
        // The adapter is cleared before the fetch so that page 0 replaces the list rather than
        // being appended to it.
        this.currentPage = 0;
        this.isLastPage = false;
        receiptAdapter.clear();
        getAllPatientReceipt();
    }

    @Override
    public void onReceiptSelected(int position) {

        ReceiptResponseBean.BillingReceiptResourceList receiptItem = receiptAdapter.getItem(position);

        // Without an S3 path no viewer opens and an error snackbar shows instead.
        if (receiptItem.getS3Path() != null) {
            // For receipt id 42 this gives base_url followed by
            // master-service/billing/42/file/pdf.
            String url = "master-service/billing"
                    + "/" +receiptItem.getReceiptId() + "/file/pdf";

            // The receipt id and the name of the public Downloads directory go to the viewer along
            // with the URL.
            startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(getContext(),
                    getString(R.string.base_url) + url,
                    receiptItem.getReceiptId(),
                    Environment.DIRECTORY_DOWNLOADS,
                    true
            ));

        } else {
            Utils.showSnackBarNotificationError("Oops Something went wrong!", getView());
        }
    }
}
