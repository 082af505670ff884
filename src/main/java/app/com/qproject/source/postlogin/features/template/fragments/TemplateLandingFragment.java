/*
 * Lists the patient's templates as a paged list with pull-to-refresh, and opens a chosen one as an
 * image, a PDF or an external link. Each request carries the page index and page size, plus the
 * app id from the cached entity config and the cached user id, and its reply comes back through
 * onSuccess and onError. The scroll listener and those callbacks share currentPage, isLoading and
 * isLastPage. The adapter gathers rows across pages and keeps a loading row while more remain.
 * onResume picks up the master fragment that the back button needs and hides the host activity's
 * bottom menu.
 */
package app.com.qproject.source.postlogin.features.template.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.source.postlogin.features.Home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.template.adapter.PatientTemplateAdapter;
import app.com.qproject.source.postlogin.features.template.bean.GetPatientTemplateBean;
import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import java.util.ArrayList;
import java.util.List;

public class TemplateLandingFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PatientTemplateAdapter.onItemSelectedListner {

    /**
     * Rows per request; it is set to 10 in initUiComponents.
     */
    int PAGE_SIZE;
    LinearLayoutManager layoutManager;
    private ImageView back;
    private boolean isLoading;
    /**
     * Zero-based index of the page last requested. A scroll fetch raises it, and onError lowers it
     * if that fetch fails.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Set when a reply shows no more pages; onRefresh clears it.
     */
    private boolean isLastPage;
    private RecyclerView recyclerView;
    private PatientTemplateAdapter patientTemplateAdapter;
    /**
     * Holds only the latest page's rows, while the adapter keeps the whole list.
     */
    private List<PatientTemplateBean.PatientTemplateMappingResourceList> mDataList;
    private ImageView no_template;
    /**
     * Null until the first onResume, yet the back button's handler dereferences it.
     */
    private MasterFragment mMasterFragment;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View mParentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.template_landing_fragment_layout, container, false);
        // Created before initUiComponents, which attaches it to the list and passes it to the
        // scroll listener.
        layoutManager = new LinearLayoutManager(getContext());
        initUiComponents();
        getAllPatientTemplate();
        return mParentView;

    }

    private void initUiComponents() {
        // Paging restarts from page 0 each time the view is built.
        this.currentPage = 0;
        this.isLoading = false;
        this.isLastPage = false;
        this.PAGE_SIZE = 10;
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        no_template = mParentView.findViewById(R.id.no_templates_data);
        recyclerView.setLayoutManager(this.layoutManager);
        // The adapter starts empty, and onSuccess fills it.
        patientTemplateAdapter = new PatientTemplateAdapter(getContext(), new ArrayList<>(), this);
        recyclerView.setAdapter(this.patientTemplateAdapter);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);


        recyclerView.addOnScrollListener(new PaginationListener(this.layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is raised before the page advances and the fetch goes out, so
                // isLoading() reports true until a callback clears it.
                isLoading = true;
                currentPage += 1;
                getAllPatientTemplate();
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

    public void getAllPatientTemplate() {
        QupPostLoginNetworkManager qupPostNetworkManager = new QupPostLoginNetworkManager(
                new GenericResponseHandler(this, getActivity()));
        HomeServiceClass hsc = qupPostNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);

        // The entity config comes from the cache as a bean, and its app id is used as the
        // request's clinic id.
        EntityIdListResposeBean entityIdListResposeBean = DataCacheManager.getInstance(getActivity()).
                getData("entity_config_details_bean", EntityIdListResposeBean.class);

        GetPatientTemplateBean getPatientTemplateBean = new GetPatientTemplateBean();
        getPatientTemplateBean.setIndiClinicId(entityIdListResposeBean.getAppId());
        // The cached user id is sent as the mapped app user id.
        getPatientTemplateBean.setMappedAppUserId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        // Page index and size go as call arguments, apart from the body; the reply reaches
        // onSuccess or onError through the handler built above.
        hsc.getAllPatientTemplates(this.currentPage, this.PAGE_SIZE, getPatientTemplateBean, qupPostNetworkManager);
    }


    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof PatientTemplateBean) {
            PatientTemplateBean managePackageResourcec_Bean = (PatientTemplateBean) responseBean;

            if (managePackageResourcec_Bean.getEmbedded() != null) {
                this.no_template.setVisibility(View.GONE);
                this.mDataList = managePackageResourcec_Bean.getEmbedded().getPatientTemplateMappingResourceList();
                this.totalPage = managePackageResourcec_Bean.getPage().getTotalPages();

                // A loading row exists only after an earlier page reported more to come, so page
                // 0, even after a refresh has cleared the adapter, has none to remove.
                if (this.currentPage != 0)
                    this.patientTemplateAdapter.removeLoading();

                this.patientTemplateAdapter.addItems(this.mDataList);
                swipeRefreshLayout.setRefreshing(false);

                // With totalPage 1, page 0 gives 0 < 0, false, so paging ends at once and no
                // loading row is added.
                if (this.currentPage < this.totalPage - 1) {
                    this.patientTemplateAdapter.addLoading();
                } else {
                    this.isLastPage = true;
                }
                // Paging may continue once this response is handled.
                this.isLoading = false;
            } else {
                this.swipeRefreshLayout.setRefreshing(false);
                // An empty later page ends paging and drops the loading row, while an empty first
                // page shows the no-data image.
                if (this.currentPage != 0) {
                    this.patientTemplateAdapter.removeLoading();
                    this.isLastPage = true;
                } else {
                    this.no_template.setVisibility(View.VISIBLE);
                }
                this.isLoading = false;
            }
        } else {
            // A reply of any other type stops the spinner and shows the no-data image, and paging
            // state is left as it was.
            this.swipeRefreshLayout.setRefreshing(false);
            this.no_template.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failures stop the refresh spinner and return paging to the last loaded page.
     */
    @Override
    public void onError(Object errorBean) {
        this.swipeRefreshLayout.setRefreshing(false);
        // If page 3 fails, currentPage goes back to 2 so the next scroll asks for page 3 again,
        // and a failure on page 0 keeps 0.
        if (this.isLoading && this.currentPage > 0)
            this.currentPage -= 1;
        this.isLoading = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            // Back is handed to the master fragment captured in onResume.
            mMasterFragment.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        this.currentPage = 0;
        this.isLastPage = false;
        // The adapter is cleared before the fetch so that page 0 replaces the list instead of
        // being appended to it.
        patientTemplateAdapter.clear();
        getAllPatientTemplate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up on each resume so the back button acts on the master of the tab showing this
        // screen.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }


    @Override
    public void onItemSelected(int position) {
        // The position indexes the adapter's accumulated rows across all loaded pages.
        PatientTemplateBean.PatientTemplateMappingResourceList patientTemplateMappingResourceList = patientTemplateAdapter.getItem(position);

        // A file name wins over a link. The extension is the text after the last dot: "scan.png"
        // gives "png", and "a.b.pdf" gives "pdf".
        if (patientTemplateMappingResourceList.getTemplate().getFileName() != null) {
            // Both png and pdf go to initiateWebView, which switches on the extension again, and
            // any other extension, such as docx, does nothing.
            if (getExtension(patientTemplateMappingResourceList.getTemplate().getFileName()).equals("png")) {
                initiateWebView(patientTemplateMappingResourceList.getTemplate().getFileName(), patientTemplateMappingResourceList);

            } else if (getExtension(patientTemplateMappingResourceList.getTemplate().getFileName()).equals("pdf")) {
                initiateWebView(patientTemplateMappingResourceList.getTemplate().getFileName(), patientTemplateMappingResourceList);
            }
        } else if (patientTemplateMappingResourceList.getTemplate().getLink() != null) {
            // The link opens in whatever app handles the URI, with a force_fullscreen extra added.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(patientTemplateMappingResourceList.getTemplate().getLink()));
            intent.putExtra("force_fullscreen", true);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this URI.
            }
        }
    }

    private String getExtension(String fileName) {
        // With no dot, lastIndexOf gives -1, so the substring starts at 0 and the whole name comes
        // back: "report" gives "report", which matches neither case, and "scan." gives an empty
        // string.
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    private void initiateWebView(String fileName, PatientTemplateBean.PatientTemplateMappingResourceList patientTemplateMappingResourceList) {
        // The switch has no default, so a name that is neither png nor pdf opens nothing.
        switch (getExtension(fileName)) {
            case "png":
                // For template id 7 the image URL is base_url followed by
                // custom-booking-admin/templates/7/file/image, and the in-app browser loads it
                // directly.
                String url = "custom-booking-admin/templates/" + patientTemplateMappingResourceList.getTemplate().getId() + "/file/image";
                Intent browserIntent = new Intent(getActivity(), InAppBrowser.class);
                browserIntent.putExtra("payload", getString(R.string.base_url) + url);
                startActivity(browserIntent);
                break;

            case "pdf":
                String pdfUrl = "custom-booking-admin/templates/" + patientTemplateMappingResourceList.getTemplate().getId() + "/file/pdf";
                Intent pdfIntent = new Intent(getActivity(), InAppBrowser.class);
                // The pdf endpoint URL is appended as the url parameter of an embedded online
                // document viewer page, and the in-app browser loads that page.
                pdfIntent.putExtra("payload", "https://drive.google.com/viewerng/viewer?embedded=true&url=" + getString(R.string.base_url) + pdfUrl);
                startActivity(pdfIntent);

                break;

        }
    }

}
