/*
 * Shows a patient's uploaded medical records as a paged, filterable list, with a horizontal strip
 * of family members above it. Startup runs as a chain. The document-type reply stores the types
 * and loads family members from the local database, and the first member becomes the profile whose
 * first page is then requested. Network replies come back through onSuccess and onError, which
 * tell them apart by type and update the shared paging fields currentPage, isLoading and
 * isLastPage. A swipe, a filter change, a member choice, a delete reply or a return from the
 * upload screen each goes through onRefresh, which restarts at page zero with the current filters.
 */
package app.com.qproject.source.postlogin.features.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.fragment.adapter.MyMedicalRecordFamilyMemberListAdapterRD;
import app.com.qproject.source.postlogin.features.fragment.adapter.MyMedicalRecordPrescriptionAdapter;
import app.com.qproject.source.postlogin.features.fragment.bean.GetPrescriptionRequestBean;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectDocumentTypeBean;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.DocumentTypeSelectionDilog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.UnregisterDoctorSelectionDilog;
import app.com.qproject.source.postlogin.features.template.bean.PrescriptionResponseBean;

import com.rajat.pdfviewer.PdfViewerActivity;

import retrofit.client.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for its own buttons, the filter dialogs, the member strip, swipe refresh,
 * list rows and network replies, so every event lands on the same fields.
 */
public class MyMedicalRecordFragment extends Fragment implements View.OnClickListener, ProfileSelectionInterface, FamilyMemberSelectedListener, NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, MyMedicalRecordPrescriptionAdapter.OnItemSelectedListener {

    private View mParentView;
    private RecyclerView recyclerView, familyRecyclerView;
    private MyMedicalRecordPrescriptionAdapter prescriptionAdapter;
    private MyMedicalRecordFamilyMemberListAdapterRD memberListAdapter;
    private Button uploadBtn;
    private MasterFragment mMasterFragment;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * currentPage is zero-based and is sent as the page index. PAGE_SIZE is set to 10 in
     * initUiComponents.
     */
    private int currentPage, PAGE_SIZE;
    /**
     * isLoading is true while a scroll-triggered page is in flight; isLastPage is true once the
     * server's final page has arrived. Both are handed to the pagination listener.
     */
    private boolean isLoading, isLastPage;
    private TextView family_Member_filterBtn, doctorBtn, document_type_filterBtn, no_template, clear_filter;
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private ArrayList<SelectDocumentTypeBean> mSelectDocumentType;
    /**
     * An empty string or null means no filter; getPastPrescription leaves the field out of the
     * request in both cases.
     */
    private String document_Type = "", unregister_DoctorID = "";
    /**
     * Starts as an empty bean and is replaced by the first family member once the member list
     * loads; its family member id scopes every prescription request.
     */
    private MyFamilyListResponseBean myProfile = new MyFamilyListResponseBean();
    private List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceLists = new ArrayList<>();
    MasterFragment masterFragment;
    private int totalPage;
    private boolean isUpload = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false attaches nothing yet; the fragment transaction places the returned view
        // into the container.
        mParentView = inflater.inflate(R.layout.myaccounts_landing_fragment_layout, container, false);
        // On Android, setting even a null click listener makes the view clickable, so taps on
        // empty areas stop at this root and do not reach views behind it.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        uploadBtn = (Button) mParentView.findViewById(R.id.uploadscreenBtn);
        uploadBtn.setOnClickListener(this);
        family_Member_filterBtn = (TextView) mParentView.findViewById(R.id.family_Member_filterBtn);
        family_Member_filterBtn.setOnClickListener(this);
        doctorBtn = mParentView.findViewById(R.id.doctor_FilterBtn);
        doctorBtn.setOnClickListener(this);
        document_type_filterBtn = mParentView.findViewById(R.id.document_type_filterBtn);
        document_type_filterBtn.setOnClickListener(this);
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        PAGE_SIZE = 10;
        recyclerView = (RecyclerView) mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipeRefreshLayout);
        familyRecyclerView = mParentView.findViewById(R.id.profile_member_recycle_view);
        no_template = mParentView.findViewById(R.id.no_templates_data2);
        clear_filter = mParentView.findViewById(R.id.clear_filter);
        clear_filter.setOnClickListener(this);
        // Starts the startup chain before the adapter below exists. The prescription adapter is
        // only touched when the reply arrives later in onSuccess.
        getDocumentType();
        prescriptionAdapter = new MyMedicalRecordPrescriptionAdapter(getContext(), this, new ArrayList<>());
        recyclerView.setAdapter(prescriptionAdapter);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // When the user scrolls near the end, this marks a load in progress, moves to the next
        // page and fetches it with the same filters. The two overrides give the listener the
        // current flags so it can hold off while loading or after the last page.
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage++;
                getPastPrescription(unregister_DoctorID, document_Type);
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
    public void onResume() {
        super.onResume();
        swipeRefreshLayout.setOnRefreshListener(this);
        // The host activity must be QupHomeActivity. The current master fragment is read on each
        // resume and later used to push the upload, image and PDF screens.
        mMasterFragment = ((QupHomeActivity) (getActivity())).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // isUpload is set just before opening the upload screen, so coming back from it reloads
        // the list once to show any new file.
        if(isUpload) {
            isUpload = false;
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_filter:
                clearfilter();
                break;
            case R.id.doctor_FilterBtn:
                UnregisterDoctorSelectionDilog unregisterDoctorSelectionDilog = new UnregisterDoctorSelectionDilog();
                unregisterDoctorSelectionDilog.setmListner(this);
                unregisterDoctorSelectionDilog.show(getFragmentManager(), unregisterDoctorSelectionDilog.getTag());
                break;
            case R.id.document_type_filterBtn:
                DocumentTypeSelectionDilog documentTypeSelectionDilog = new DocumentTypeSelectionDilog();
                documentTypeSelectionDilog.setmListner(this);
                // This holds null until the document-type reply has arrived.
                documentTypeSelectionDilog.setGroupBeans(mSelectDocumentType);
                documentTypeSelectionDilog.show(getFragmentManager(), documentTypeSelectionDilog.getTag());
                break;
            case R.id.uploadscreenBtn:
                isUpload = true;
                // The flag is set before navigating so that onResume can tell a return from upload
                // apart from other resumes.
                mMasterFragment.loadFragment(new UploadFileMedicalRecordFragment(), true);
                break;
        }
    }

    private void clearfilter() {
        // Null here counts as no filter, the same as the initial empty strings, in both
        // getPastPrescription and onPrescriptionSelected.
        document_Type = null;
        unregister_DoctorID = null;
        doctorBtn.setText("Doctor");
        document_type_filterBtn.setText("Document Type");
        onRefresh();
    }

    // Handles document types, family members and prescription pages, told apart by type
    @Override
    public void onSuccess(Object responseBean) {
        // A delete's reply: reload the list
        if (responseBean instanceof Response) {
            Utils.showSnackBarNotificationGreen("Item Deleted Successfully", mParentView);
            onRefresh();
            return;
        }
        // The first element decides what a non-empty list holds. This branch is not chained to the
        // ones below, so a document-type list also reaches the final else, which shows the
        // empty-state text until a prescription page hides it.
        if (responseBean instanceof ArrayList && (((ArrayList) responseBean).size() > 0) && ((ArrayList) responseBean).get(0) instanceof SelectDocumentTypeBean) {
            mSelectDocumentType = (ArrayList) responseBean;
            getMemberList();
        }
        // Builds the same member strip as getMemberList, but from a list that came in a reply
        // rather than from the database.
        if (responseBean instanceof ArrayList && (((ArrayList) responseBean).size() > 0) && ((ArrayList) responseBean).get(0) instanceof MyFamilyListResponseBean) {
            mDataList = (ArrayList) responseBean;
            memberListAdapter = new MyMedicalRecordFamilyMemberListAdapterRD(mDataList, this, "PRESCRIPTION");
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            familyRecyclerView.setLayoutManager(mLayoutManager);
            familyRecyclerView.setItemAnimator(new DefaultItemAnimator());
            familyRecyclerView.setAdapter(memberListAdapter);
            myProfile = mDataList.get(0);
            prescriptionAdapter.clear();
            currentPage = 0;
            isLastPage = false;
            onRefresh();
        }
        else if (responseBean instanceof PrescriptionResponseBean && ((PrescriptionResponseBean) responseBean).getEmbedded() != null) {
            patientPrescriptionResourceLists.clear();
            PrescriptionResponseBean prescriptionResponseBean = (PrescriptionResponseBean) responseBean;
            // The field now holds just this page's records. The adapter keeps the running list
            // across pages.
            patientPrescriptionResourceLists = (ArrayList) prescriptionResponseBean.getEmbedded().getPatientPrescriptionResourceList();
            totalPage = prescriptionResponseBean.getPage().getTotalPages();
            no_template.setVisibility(View.GONE);
            // Every page after the first was preceded by a loading footer from the previous reply,
            // which must go before the new rows are appended.
            if (currentPage != 0) {
                prescriptionAdapter.removeLoading();
            }
            prescriptionAdapter.addItems(patientPrescriptionResourceLists);
            swipeRefreshLayout.setRefreshing(false);
            // Pages are zero-based, so with totalPage 3, pages 0 and 1 add a loading footer (0 <
            // 2, 1 < 2). Page 2 fails the test (2 < 2) and sets isLastPage, which stops further
            // scroll loads.
            if (currentPage < totalPage - 1) {
                prescriptionAdapter.addLoading();
            } else {
                isLastPage = true;
            }
            isLoading = false;
        } else {
            swipeRefreshLayout.setRefreshing(false);
            no_template.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(Object errorBean) {
        swipeRefreshLayout.setRefreshing(false);
        if (isLoading) {
            // The next page was not loaded, so ask for the same page again on the next scroll.
            currentPage--;
            isLoading = false;
        }
        // If the document-type request failed, the chain never reached getMemberList. This starts
        // the member list and the first page anyway, so records still load without the type
        // filter.
        if (mDataList == null) {
            getMemberList();
        }
    }

    @Override
    public void OnItemSelected(String listName, String Id, String selectedFor) {
        // Both filter dialogs report here and are told apart by selectedFor. For document type,
        // the Id is both the filter value and the button label; for doctor, the Id is the filter
        // and listName is the label.
        if (selectedFor.equals("SelectedDocumentType")) {
            document_Type = Id;
            document_type_filterBtn.setText(Id);
            onRefresh();
        }
        if (selectedFor.equals("SelectedUnregisterDoctor")) {
            unregister_DoctorID = Id;
            doctorBtn.setText(listName);
            onRefresh();
        }
    }

    private void getMemberList() {
        // Reads the stored family members synchronously on the calling thread. At least one member
        // is expected, because get(0) supplies the default profile.
        mDataList = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        memberListAdapter = new MyMedicalRecordFamilyMemberListAdapterRD(mDataList, this, "PRESCRIPTION");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        familyRecyclerView.setLayoutManager(mLayoutManager);
        familyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        familyRecyclerView.setAdapter(memberListAdapter);
        myProfile = mDataList.get(0);
        // Clearing the adapter and resetting paging here repeats what onRefresh does next.
        prescriptionAdapter.clear();
        currentPage = 0;
        isLastPage = false;
        onRefresh();
    }

    private void getPastPrescription(String doctorID, String document_Type) {
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass mHomeServiceClass = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        GetPrescriptionRequestBean mGetPrescriptionRequestBean = new GetPrescriptionRequestBean();
        // Optional filters are set only when present, so null and empty strings both leave the
        // request unfiltered by that field.
        if (doctorID != null && !(doctorID.equals(""))) {
            mGetPrescriptionRequestBean.setDoctorId(doctorID);
        }
        mGetPrescriptionRequestBean.setAppRole("PATIENT");
        mGetPrescriptionRequestBean.setFamilyMemberId(myProfile.getFamilyMemberId());
        if (document_Type != null && !(document_Type.equals(""))) {
            mGetPrescriptionRequestBean.setDocumentType(document_Type);
        }
        // Sends the zero-based page index and page size; the reply goes to onSuccess, or to
        // onError on failure.
        mHomeServiceClass.getPrescriptionByFilter(mGetPrescriptionRequestBean, currentPage, PAGE_SIZE, mQupPostLoginNetworkManager);
    }

    private void getUnregisterDoctorList() {
        QupPostLoginNetworkManager mManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass mService = mManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // The phone number is read from the data cache under the "mobile_number" key and sent as
        // the lookup value.
        String phoneNumber = DataCacheManager.getInstance(getContext()).getData("mobile_number");
        mService.getRegisterDoctorList(phoneNumber, mManager);
    }

    private void getDocumentType() {
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass mHomeServiceClass = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        mHomeServiceClass.getDocumentType(mQupPostLoginNetworkManager);
    }


    @Override
    public void onPrescriptionSelected(int position) {
        // With no doctor filter active, the button text goes back to its default label.
        if (unregister_DoctorID == null || unregister_DoctorID.equals("")) {
            doctorBtn.setText("Doctor");
        }
        PrescriptionResponseBean.PatientPrescriptionResourceList item = prescriptionAdapter.getItem(position);
        // Keeps the tapped row in view, so the list is at the same spot when the viewer is closed.
        recyclerView.getLayoutManager().scrollToPosition(position);
        PhotoViewFragment mPhotoViewFragment = new PhotoViewFragment();
        Bundle mBundle = new Bundle();
        Intent mIntent = new Intent(getActivity(), InAppBrowser.class);
        if (item.getS3PrescriptionPath() != null) {
            // The type comes from the text after the last dot and ignores case. "scan.pdf" or
            // "scan.PDF" opens the PDF viewer, while a path with no dot opens as an image.
            String[] pathParts = item.getS3PrescriptionPath().split("\\.");
            if (pathParts.length > 1 && pathParts[pathParts.length - 1].equalsIgnoreCase("pdf")) {
                // The PDF is fetched from base_url plus a path built from the prescription id, not
                // from the stored path. The document type serves as the viewer title, and the
                // downloads directory is passed to the viewer.
                String fileUrl = "/master-service/cms/masters/patient/prescription/" + item.getPrescriptionId() + "/file/pdf";
                startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(getContext(), getString(R.string.base_url) + fileUrl, item.getDocumentType(), /* if you want to store any file */Environment.DIRECTORY_DOWNLOADS, true));
            } else {
                // Images use the same id-based path ending in /file/image. The full URL goes to
                // PhotoViewFragment under the "IMAGEVIEW" key.
                String fileUrl = "/master-service/cms/masters/patient/prescription/" + item.getPrescriptionId() + "/file/image";
                mBundle.putString("IMAGEVIEW", getString(R.string.base_url) + fileUrl);
                mPhotoViewFragment.setArguments(mBundle);
                mMasterFragment.loadFragment(mPhotoViewFragment, true);
            }
        } else {
            Toast.makeText(getActivity(), "File is Corrupted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPrescriptionDeleteclick(int position) {
        PrescriptionResponseBean.PatientPrescriptionResourceList item = prescriptionAdapter.getItem(position);
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass mHomeServiceClass = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // The snackbar shows and the list reloads when the delete's reply arrives in onSuccess.
        mHomeServiceClass.deletePrescription(item.getPrescriptionId(), mQupPostLoginNetworkManager);
    }

    @Override
    public void onRefresh() {
        // Resetting the page to zero, clearing the last-page flag and emptying the adapter
        // together let the next reply start a fresh list. Without the clear, new rows would be
        // appended to the old ones.
        currentPage = 0;
        isLastPage = false;
        prescriptionAdapter.clear();
        getPastPrescription(unregister_DoctorID, document_Type);
    }

    @Override
    public void onMemberSelected(int selectedItemPosition) {
        // The position indexes mDataList, the same list given to the strip adapter. Changing the
        // profile restarts paging for that member with the current filters.
        myProfile = mDataList.get(selectedItemPosition);
        onRefresh();
    }
}
