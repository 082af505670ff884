/*
 * Shows the prescriptions of a selected family member as a paged, swipe-to-refresh list below a
 * horizontal member picker. On each resume, members are read from the local database, the first is
 * selected, and onRefresh clears the list and requests page 0; scrolling via PaginationListener
 * requests later pages. Every network result comes back through onSuccess or onError, which tell
 * results apart by type and keep currentPage, isLoading and isLastPage consistent. Tapping an item
 * opens a PDF viewer or an image fragment; a delete reloads the list on success.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.adapter.MyFamilyMemberListAdapterRD;
import app.com.qproject.source.postlogin.features.fragment.PhotoViewFragment;
import app.com.qproject.source.postlogin.features.fragment.bean.GetPrescriptionRequestBean;
import app.com.qproject.source.postlogin.features.template.adapter.PrescriptionAdapter;
import app.com.qproject.source.postlogin.features.template.bean.PrescriptionResponseBean;

import com.rajat.pdfviewer.PdfViewerActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.client.Response;

/**
 * Registers itself as network handler, member picker listener, refresh listener and item listener,
 * so all these callbacks share the paging fields below; the host activity must be a
 * QupHomeActivity because onResume casts to it.
 */
public class PresriptionFragment extends Fragment implements NetworkResponseHandler, FamilyMemberSelectedListener, SwipeRefreshLayout.OnRefreshListener, PrescriptionAdapter.OnItemSelectedListener {
    private View mParentView;
    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView, familyRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PrescriptionAdapter prescriptionAdapter;
    private ImageView no_template;
    /**
     * Holds only the items of the most recent page; the adapter keeps the full list.
     */
    private List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceLists;

    // Index from which pagination should start (0 is 1st page in our case)
    private int PAGE_START = 0;

    // Indicates if the next page is loading
    private boolean isLoading = false;

    // If current page is the last page (Pagination will stop after this page load)
    private boolean isLastPage = false;

    // Index of the page currently loaded
    private int currentPage = PAGE_START;
    /**
     * Page count from the last non-empty response; pages are numbered from 0, so the last index is
     * totalPage - 1.
     */
    private int totalPage;
    int PAGE_SIZE;
    /**
     * Currently selected family member; until members load it is an empty bean, so a refresh
     * before then sends whatever family member id that bean holds.
     */
    private MyFamilyListResponseBean myProfile = new MyFamilyListResponseBean();
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private MyFamilyMemberListAdapterRD memberListAdapter;
    /**
     * Taken from the activity in onResume and used to push the image viewer, so item taps rely on
     * onResume having run.
     */
    MasterFragment masterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.prescription_landing_fragment, container, false);
        // Setting a listener, even a null one, makes the root clickable, so touches on empty space
        // are consumed here instead of reaching views beneath the fragment.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    /**
     * Requests the page at the current value of currentPage for the given member. Each call builds
     * its own handler and manager pointing back at this fragment, so the reply lands in onSuccess
     * or onError. Only the "Rx_By_Your_Doctor" type is requested, with a page size of 1000.
     */
    private void getPastPrescription(String familyMemberId) {
        NetworkResponseHandler responseHandler = new GenericResponseHandler(this, getActivity());
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(responseHandler);
        RestAdapter mAdapter = networkManager.getBaseAdapter(getActivity());
        HomeServiceClass serviceClass = mAdapter.create(HomeServiceClass.class);

        GetPrescriptionRequestBean getPrescriptionRequestBean = new GetPrescriptionRequestBean();
        getPrescriptionRequestBean.setAppRole("PATIENT");
        getPrescriptionRequestBean.setFamilyMemberId(familyMemberId);
        getPrescriptionRequestBean.setDocumentType("Rx_By_Your_Doctor");

        serviceClass.getPrescriptionByFilter(getPrescriptionRequestBean, currentPage, 1000, networkManager);

    }

    private void initUiComponents() {

        currentPage = PAGE_START;
        isLoading = false;
        isLastPage = false;

        PAGE_SIZE = 10;

        recyclerView = mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        familyRecyclerView = mParentView.findViewById(R.id.profile_member_recycle_view);
        no_template = mParentView.findViewById(R.id.no_templates_data);
        prescriptionAdapter = new PrescriptionAdapter(getContext(), this, new ArrayList<>());
        recyclerView.setAdapter(prescriptionAdapter);
        recyclerView.setHasFixedSize(true);

        swipeRefreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        // The listener asks isLastPage and isLoading. loadMoreItems sets isLoading first so a load
        // shows as in progress, and it advances currentPage before the fetch so onError can step
        // it back.
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage++;
                getPastPrescription(myProfile.getFamilyMemberId());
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

    private void getMemberList() {
        // Reads members from the local database on every resume; the cast requires the DAO to
        // return an ArrayList. With no members, nothing is requested.
        mDataList = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        if (mDataList.size() > 0) {
            memberListAdapter = new MyFamilyMemberListAdapterRD(mDataList, this, "PRESCRIPTION");
            LinearLayoutManager llmlh = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            familyRecyclerView.setLayoutManager(llmlh);
            familyRecyclerView.setItemAnimator(new DefaultItemAnimator());
            familyRecyclerView.setAdapter(memberListAdapter);
            // Because the first member is selected on each resume, returning from the image viewer
            // resets the choice to the first member and reloads page 0.
            myProfile = mDataList.get(0);
            onRefresh();
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Results are told apart by runtime type in this order; a raw Retrofit Response is taken
        // as the end of a delete.
        if (responseBean instanceof Response) { Toast.makeText(getActivity(), "Prescription Deleted Successfully", Toast.LENGTH_SHORT).show(); onRefresh(); return; } // a delete is done: reload

        // A member list is recognised only when it is non-empty and its first element is a family
        // member bean; an empty ArrayList falls through to the final else and shows the
        // empty-state image.
        if (responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof MyFamilyListResponseBean) {
            mDataList = (ArrayList<MyFamilyListResponseBean>) responseBean;
            memberListAdapter = new MyFamilyMemberListAdapterRD(mDataList, this, "PRESCRIPTION");
            LinearLayoutManager llmlh = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            familyRecyclerView.setLayoutManager(llmlh);
            familyRecyclerView.setItemAnimator(new DefaultItemAnimator());
            familyRecyclerView.setAdapter(memberListAdapter);
            myProfile = ((ArrayList<MyFamilyListResponseBean>) responseBean).get(0);
            onRefresh();
            return;
        }
        if (responseBean instanceof PrescriptionResponseBean) {
            PrescriptionResponseBean prescriptionListResponseBean = (PrescriptionResponseBean) responseBean;
            if (prescriptionListResponseBean.getEmbedded() != null) {
                no_template.setVisibility(View.GONE);
                patientPrescriptionResourceLists = prescriptionListResponseBean.getEmbedded().getPatientPrescriptionResourceList();
                totalPage = prescriptionListResponseBean.getPage().getTotalPages();

                // Any page after the first was requested by scrolling after an earlier success
                // added a loading footer, so that footer is removed before the new items are
                // appended.
                if (currentPage != PAGE_START) {
                    prescriptionAdapter.removeLoading();
                }


                prescriptionAdapter.addItems(patientPrescriptionResourceLists);

                swipeRefreshLayout.setRefreshing(false);

                // Example: with totalPage 3, pages 0 and 1 add a loading footer for the next
                // scroll, while page 2 fails the test and marks the last page, which stops further
                // loads.
                if (currentPage < totalPage - 1) {
                    prescriptionAdapter.addLoading();
                } else {
                    isLastPage = true;
                }
                isLoading = false;
            } else {
                // A missing _embedded means an empty page: past page 0 it ends paging and drops
                // the footer; on page 0 it shows the empty-state image.
                swipeRefreshLayout.setRefreshing(false);
                if (currentPage != 0) {
                    prescriptionAdapter.removeLoading();
                    isLastPage = true;
                } else {
                    no_template.setVisibility(View.VISIBLE);
                }
                isLoading = false;
            }
        } else {
            // Any other type, including an empty ArrayList, counts as no data.
            swipeRefreshLayout.setRefreshing(false);
            no_template.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object errorBean) {
        swipeRefreshLayout.setRefreshing(false);
        // Only a scroll load advanced currentPage, so only then is it stepped back: a failed load
        // of page 2 returns currentPage to 1, and the next scroll asks for page 2 again.
        if (isLoading) {
            currentPage--;
        }
        isLoading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        masterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        getMemberList();
    }

    @Override
    public void onPrescriptionSelected(int position) {
        PrescriptionResponseBean.PatientPrescriptionResourceList patientPrescriptionResourceList = prescriptionAdapter.getItem(position);
        recyclerView.getLayoutManager().scrollToPosition(position);
        Fragment photoViewFragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        if (patientPrescriptionResourceList.getS3PrescriptionPath() != null) {
            String path;
            // With no dot, lastIndexOf gives -1 and the whole path is compared, so "scan" goes to
            // the image branch; "x.PDF" goes to the PDF branch because the match ignores case.
            String s3Path = patientPrescriptionResourceList.getS3PrescriptionPath();
            // The text after the last dot picks the viewer: "pdf" opens the PDF viewer, and
            // anything else is shown as an image.
            if (s3Path.substring(s3Path.lastIndexOf('.') + 1).equalsIgnoreCase("pdf")) {
                // The file is fetched from the backend by prescriptionId, not from the stored
                // path, which only decides the viewer type.
                path = "/master-service/cms/masters/patient/prescription/" + patientPrescriptionResourceList.getPrescriptionId() + "/file/pdf";
                startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(getContext(), getString(R.string.base_url) + path, patientPrescriptionResourceList.getDocumentType(), Environment.DIRECTORY_DOWNLOADS, true));

            } else {
                path = "/master-service/cms/masters/patient/prescription/" + patientPrescriptionResourceList.getPrescriptionId() + "/file/image";
                bundle.putString("IMAGEVIEW", getString(R.string.base_url) + path);
                photoViewFragment.setArguments(bundle);
                masterFragment.loadFragment(photoViewFragment, true);
            }
        } else {
            Toast.makeText(getActivity(), "File is Corrupted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPrescriptionDeleteclick(int position) {
        PrescriptionResponseBean.PatientPrescriptionResourceList patientPrescriptionResourceList = prescriptionAdapter.getItem(position);
        NetworkResponseHandler responseHandler = new GenericResponseHandler(this, getActivity());
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(responseHandler);
        RestAdapter mAdapter = networkManager.getBaseAdapter(getActivity());
        HomeServiceClass serviceClass = mAdapter.create(HomeServiceClass.class);
        // There is no confirmation step here; the reply goes to onSuccess, which reloads from page
        // 0 when it is a raw Response.
        serviceClass.deletePrescription(patientPrescriptionResourceList.getPrescriptionId(), networkManager);

    }

    @Override
    public void onRefresh() {
        // Empties the adapter and restarts paging at page 0 for the selected member. Swipes,
        // member taps, resumes and finished deletes all come through here.
        prescriptionAdapter.clear();
        currentPage = PAGE_START;
        isLastPage = false;
        getPastPrescription(myProfile.getFamilyMemberId());


    }

    @Override
    public void onMemberSelected(int selectedItemPosition) {
        myProfile = mDataList.get(selectedItemPosition);
        onRefresh();
    }
}
