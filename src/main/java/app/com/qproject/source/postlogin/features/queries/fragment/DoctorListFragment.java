/*
 * Lists the doctors linked to a clinic and opens the question tab for the doctor the user picks,
 * if that doctor allows questions. On each resume it reads the clinic entity from the "payload"
 * argument and requests its doctors; that reply reaches onSuccess, which builds the adapter. A tap
 * on a doctor stores it in selectedItem and asks the server for that doctor's query mapping; that
 * reply also reaches onSuccess, which either loads QueryTabFragment through the current master
 * fragment or shows an error snackbar. Back presses route through the master fragment taken from
 * QupHomeActivity.
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.checkups.fragment.CheckupMasterFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.ConsultationDoctorsFragment;
import app.com.qproject.source.postlogin.features.favorites.fragment.MyFavoritesMasterFragments;
import app.com.qproject.source.postlogin.features.queries.adapter.DoctorAdapter;
import app.com.qproject.source.postlogin.features.queries.bean.DoctorQueryMappingBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

public class DoctorListFragment extends Fragment implements NetworkResponseHandler, DoctorAdapter.DoctorItemClickListner, QupBackEventListner {

    @BindView(R.id.doctors_list)
    RecyclerView mDoctorsList;
    @BindView(R.id.no_result)
    CardView mNoResultView;
    @BindView(R.id.gradient_view)
    ImageView mGradientView;

    private View mParentView;
    private DoctorAdapter mAdapter;
    private ArrayList<FindDoctorResponseListBean> mDataList;
    private FindDoctorResponseListBean selectedItem;
    /**
     * Counts doctor taps; each checkQueryAvailability call takes the next value so its handler can
     * tell whether it is still the newest request.
     */
    private int mQueryRequestId;
    private ConsultationDoctorsFragment.DoctorSpecialityHandlingListner mListner;
    private String mEntityId;
    private Unbinder unbinder;
    private MasterFragment mMasterFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_list_fragment_layout, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Binding must come before initUiComponents, which reads mGradientView through the bound
        // field.
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        configureAppforTheme();
    }

    private void configureAppforTheme() {
        mGradientView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The master fragment is re-read on every resume, because both onBackPressed and the
        // query-mapping reply navigate through it.
        if (isAdded())
            mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // Runs on every resume, so returning to this fragment reloads the doctor list; the payload
        // must be a FindEntityResponseBean or the cast throws.
        if (getArguments() != null) {
            FindEntityResponseBean bean = (FindEntityResponseBean) getArguments().getSerializable("payload");
            mEntityId = bean.getEntityId();
            getDoctorsList(mEntityId);
        }
    }

    private void getDoctorsList(String entityId) {
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface apiInterface = qupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        apiInterface.getIndiClinicAssociatedDoctors(entityId, qupNetworkManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    ////
    // response handling
    ////////
    @Override
    public void onSuccess(Object responseBean) {
        // Cases: a non-empty list whose first item is a FindDoctorResponseListBean fills the list;
        // a non-empty list of another type does nothing; an empty list, or an object that is
        // neither a list nor a DoctorQueryMappingBean, shows the no-result card.
        if (responseBean instanceof List && ((List) responseBean).size() > 0) {
            //setting up doctor list
            if (((List) responseBean).get(0) instanceof FindDoctorResponseListBean) {
                // Only the first element's type is checked before the whole list is cast;
                // prepareImageUrls sets photo URLs in place before the adapter sees them.
                mDataList = prepareImageUrls((ArrayList<FindDoctorResponseListBean>) responseBean);
                mAdapter = new DoctorAdapter(getActivity(), mDataList, this);
                mDoctorsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                mDoctorsList.setAdapter(mAdapter);
                mNoResultView.setVisibility(View.GONE);
            }
        } else if (responseBean instanceof DoctorQueryMappingBean) {
            // One mapping reply type covers both outcomes: an enabled flag loads the tab,
            // otherwise the user stays on this list and sees the snackbar.
            if(((DoctorQueryMappingBean)responseBean).getEnableQAndA()){
                QueryTabFragment fragment = new QueryTabFragment();
                Bundle bundle = new Bundle();
                // selectedItem is set in onDoctorClicked before the mapping request. A second tap
                // before the reply arrives replaces it; replies to earlier taps are dropped.
                bundle.putSerializable("payload", selectedItem);
                fragment.setArguments(bundle);
                mMasterFragment.loadFragment(fragment, true);
            } else {
                Utils.showSnackBarNotificationError("The selected Doctor has not enabled this feature.", getView());
            }
        } else {
            mNoResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object errorBean) {
        if(errorBean instanceof ErrorBean) {
            // Only error code QADM001 gets a message, the same one shown for a disabled-feature
            // reply; any other code, or an error that is not an ErrorBean, shows nothing here.
            switch (((ErrorBean) errorBean).getError_code()) {
                case "QADM001":
                    Utils.showSnackBarNotificationError("The selected Doctor has not enabled this feature.", getView());
                    break;
            }
        }
    }

    /**
     * Rewrites each item's faceImageUrl in place and returns the same list. An item with a
     * non-null S3 photo path and doctorId "d1" gets base_url + "provider-service/doctor/d1/photo";
     * an item with a null path gets null, which clears any earlier value.
     */
    private ArrayList<FindDoctorResponseListBean> prepareImageUrls(ArrayList<FindDoctorResponseListBean> listObj) {
        for (int i = 0; i < listObj.size(); i++) {
            if (listObj.get(i).getS3DoctorPhotoPath() != null) {
                listObj.get(i).setFaceImageUrl(getString(R.string.base_url) + "provider-service/doctor/"
                        + listObj.get(i).getDoctorId() + "/photo");
            } else {
                listObj.get(i).setFaceImageUrl(null);
            }
        }
        return listObj;
    }

    @Override
    public void onDoctorClicked(FindDoctorResponseListBean bean) {
        selectedItem = bean;
        checkQueryAvailability(bean.getDoctorId());
    }

    private void checkQueryAvailability(String doctorId){
        // The new counter value is captured in requestId, so isCurrent is true only while no later
        // tap has started another check. For example, taps A then B take ids 1 and 2, and A's
        // handler reports false once B is sent.
        final int requestId = ++mQueryRequestId;
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()) {
            @Override
            protected boolean isCurrent() {
                return requestId == mQueryRequestId;
            }
        });
        HomeServiceClass apiInterface = qupNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        apiInterface.getDoctorQueryMapping(doctorId, qupNetworkManager);
    }

    @Override
    public void onIndividualAppRedirectSelected(FindDoctorResponseListBean bean) {
        // Opens the doctor's clinic app link with an ACTION_VIEW intent; a null bean is ignored,
        // and any exception from parsing the URL or starting the activity is caught, so the tap
        // then does nothing.
        if (bean != null) {
            String url = bean.getIndividualClinicAppURL();

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Each branch hands navigation to the master fragment type it recognises; every path
        // returns true, so the back event is always reported as handled, including when no branch
        // matches.
        if (mMasterFragment instanceof CheckupMasterFragment) {
            ((CheckupMasterFragment)mMasterFragment).navigateToLandingFragment();
            return true;
        }
        else if (mMasterFragment instanceof FindMasterFragment) {
            ((QupHomeActivity)getActivity()).navigateToHome();
            return true;
        }
        else if (mMasterFragment instanceof MyFavoritesMasterFragments) {
            ((MyFavoritesMasterFragments) mMasterFragment).navigateToFavoriteList();
            return true;
        }
        else if (mMasterFragment instanceof HomeMasterFragment) {
            ((HomeMasterFragment)mMasterFragment).navigateToLanding();
        }
        return true;
    }

    public interface DoctorSpecialityHandlingListner {

        void onNoSpecialitySelectedForDoctor();
    }
}
