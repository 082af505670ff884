/*
 * Loads the doctors and the clinics of one speciality with two requests sent together, and shows
 * them on two tabs that share one area. Both replies come back through the same onSuccess, which
 * tells them apart by the type of the first element and stores each in its own list.
 * showSelectedTab redraws the tab counts, the visible list and the no-result text from the two
 * lists and the selected-tab flag; it runs on create, after every reply or error, and on each tab
 * tap. Taps on a doctor or a clinic row come back through the adapter callbacks and push the
 * matching booking page with its arguments.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.FindDoctorBySpecialityListAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.FindEntityBySpecialityListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.FindBySpecialityRequestBeanRD;

import java.util.ArrayList;

/**
 * The doctors and the clinics of one speciality ("payload" = speciality id), in the clinic app's
 * city, on two tabs. A doctor's quick book or know more opens the doctor's booking page (quick
 * book also opens the booking sheet on the listed slot); a clinic opens the clinic booking page.
 */
public class FindBySpecialityHomeFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener,
        FindDoctorBySpecialityListAdapter.DoctorItemClickListner, FindEntityBySpecialityListAdapter.EntityItemClickListner {

    private View mParentView;
    private RecyclerView mDoctorList, mEntityList;
    private Button mDoctorsTab, mClinicsTab;
    private TextView mNoResult;
    /**
     * Both lists start empty, so the tabs read zero and the no-result text shows until a reply
     * arrives; a reply that is an empty list never replaces them.
     */
    private ArrayList<FindDoctorResponseListBean> mDoctors = new ArrayList<>();
    private ArrayList<FindEntityResponseBean> mEntities = new ArrayList<>();
    /**
     * Starts on the doctors tab; only onClick changes it.
     */
    private boolean isDoctorTabSelected = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_by_speciality_home_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        mDoctorList = mParentView.findViewById(R.id.doctor_list);
        mDoctorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEntityList = mParentView.findViewById(R.id.entity_list);
        mEntityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDoctorsTab = mParentView.findViewById(R.id.doctors_tab);
        mDoctorsTab.setOnClickListener(this);
        mClinicsTab = mParentView.findViewById(R.id.clinics_tab);
        mClinicsTab.setOnClickListener(this);
        mNoResult = mParentView.findViewById(R.id.no_result);
        ((TextView) mParentView.findViewById(R.id.speciality_name)).setText(getArguments().getString("payload_speciality_name"));
        // Runs before the requests go out, so the tabs read 0 at once; it needs every view found
        // above, since it uses them without null checks.
        showSelectedTab();
        findBySpeciality();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getArguments().getString("payload_speciality_name"));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    private void findBySpeciality() {
        FindBySpecialityRequestBeanRD request = new FindBySpecialityRequestBeanRD();
        request.setSpecialityId(getArguments().getString("payload"));
        // The city comes from the cached clinic config; when no config is cached, the request goes
        // out with no city set.
        EntityIdListResposeBean config = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        if (config != null) {
            request.setCity(config.getMappedCity());
        }
        // One manager and one handler serve both calls, so both replies reach onSuccess with no
        // tag naming the call they answer.
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface service = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        service.getDoctorsBySpeciality(request, manager);
        service.getEntitiesBySpeciality(request, manager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The call a reply answers is read from the type of its first element; an empty list or a
        // non-list matches neither branch and leaves both lists as they were. Example: a doctors
        // reply of 4 items replaces mDoctors, so the doctors tab shows 4 while the clinics count
        // stays at its last value.
        if (responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0) {
            Object first = ((ArrayList<?>) responseBean).get(0);
            if (first instanceof FindDoctorResponseListBean) {
                mDoctors = (ArrayList<FindDoctorResponseListBean>) responseBean;
                mDoctorList.setAdapter(new FindDoctorBySpecialityListAdapter(getActivity(), mDoctors, this));
            } else if (first instanceof FindEntityResponseBean) {
                mEntities = (ArrayList<FindEntityResponseBean>) responseBean;
                mEntityList.setAdapter(new FindEntityBySpecialityListAdapter(getActivity(), mEntities, this));
            }
        }
        // Redraws after every reply, including empty ones, so the counts always match the stored
        // lists.
        showSelectedTab();
    }

    @Override
    public void onError(Object errorBean) {
        // A failed call keeps whatever the other call loaded and only redraws the tabs.
        showSelectedTab();
    }

    @Override
    public void onClick(View view) {
        // Only the two tab buttons register this listener, so any id other than doctors_tab
        // selects the clinics tab.
        isDoctorTabSelected = view.getId() == R.id.doctors_tab;
        showSelectedTab();
    }

    private void showSelectedTab() {
        mDoctorsTab.setText(getString(R.string.doctors_tab, mDoctors.size()));
        mClinicsTab.setText(getString(R.string.clinics_tab, mEntities.size()));
        mDoctorsTab.setSelected(isDoctorTabSelected);
        mClinicsTab.setSelected(!isDoctorTabSelected);
        mDoctorList.setVisibility(isDoctorTabSelected ? View.VISIBLE : View.GONE);
        mEntityList.setVisibility(isDoctorTabSelected ? View.GONE : View.VISIBLE);
        // The no-result text follows the visible tab only: with 2 doctors and 0 clinics, it is
        // hidden on the doctors tab and shown on the clinics tab.
        boolean empty = isDoctorTabSelected ? mDoctors.isEmpty() : mEntities.isEmpty();
        mNoResult.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onQuickBookPressed(FindDoctorResponseListBean doctor) {
        // The button reads "Quick book" only for a doctor taking online bookings on an open slot.
        boolean quickBook = doctor.isAcceptsOnlineBooking() && ("AVAILABLE".equalsIgnoreCase(doctor.getOpdSlotStatus())
                || "FILLING_FAST".equalsIgnoreCase(doctor.getOpdSlotStatus()));
        // A doctor who fails that test still gets the page, with quick_book false, just as with
        // know more.
        openDoctorPage(doctor, quickBook);
    }

    @Override
    public void onKnowMoreClicked(FindDoctorResponseListBean doctor) {
        openDoctorPage(doctor, false);
    }

    private void openDoctorPage(FindDoctorResponseListBean doctor, boolean quickBook) {
        Bundle bundle = new Bundle();
        // The whole doctor bean goes as "payload", with the quick-book flag beside it.
        bundle.putSerializable("payload", doctor);
        bundle.putBoolean("quick_book", quickBook);
        DoctorBookingFragment fragment = new DoctorBookingFragment();
        fragment.setArguments(bundle);
        ((QupHomeActivity) getActivity()).getCurrentFragment().loadFragment(fragment, true);
    }

    @Override
    public void onProceedPressed(FindEntityResponseBean entityDetails) {
        BookingLandingLoadingBean loadingBean = new BookingLandingLoadingBean();
        // Only the clinic's entity id is passed on, wrapped in a BookingLandingLoadingBean under
        // "payload".
        loadingBean.setEntityId(entityDetails.getEntityId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", loadingBean);
        BookingLandingFragment fragment = new BookingLandingFragment();
        fragment.setArguments(bundle);
        ((QupHomeActivity) getActivity()).getCurrentFragment().loadFragment(fragment, true);
    }
}
