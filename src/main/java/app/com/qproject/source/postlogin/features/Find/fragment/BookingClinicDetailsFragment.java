/*
 * Shows one clinic's contact details. onCreateView reads the loading bean from the "payload"
 * argument and requests address details for that single entity id, with this fragment as the
 * handler wrapped in GenericResponseHandler. onSuccess then fills the name, address, landmark,
 * timings and phone fields from the first item of the returned list. Tapping directions opens the
 * address sheet with the same entity id; mLoadingBean is set in onCreateView before any click can
 * arrive.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityAddressResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;

import java.util.ArrayList;

/**
 * The clinic details tab of a clinic's booking page ("payload" = BookingLandingLoadingBean): its
 * name, address, landmark, opening hours and phone numbers, and the directions sheet.
 */
public class BookingClinicDetailsFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener {

    private View mParentView;
    private BookingLandingLoadingBean mLoadingBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_clinic_details_fragment, container, false);
        mParentView.findViewById(R.id.directions).setOnClickListener(this);
        // getArguments() is used without a null check, so the fragment has to be created with a
        // "payload" BookingLandingLoadingBean, or this line throws.
        mLoadingBean = (BookingLandingLoadingBean) getArguments().getSerializable("payload");
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        // The endpoint takes an array of ids; a one-element array asks for this clinic alone, and
        // only the first item of the reply is used.
        manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class)
                .getEntityAddressDetails(new String[]{mLoadingBean.getEntityId()}, manager);
        return mParentView;
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The fields are filled only if the fragment is still attached and the reply is a
        // non-empty list whose first item is an address bean; anything else, including an empty
        // list, leaves the fields as inflated.
        if (isAdded() && responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0
                && ((ArrayList<?>) responseBean).get(0) instanceof EntityAddressResponseBean) {
            // A null landmark clears the field instead of showing the label alone; numbers {"111",
            // "222"} show as "111, 222", and a null array shows nothing.
            EntityAddressResponseBean bean = (EntityAddressResponseBean) ((ArrayList<?>) responseBean).get(0);
            ((TextView) mParentView.findViewById(R.id.clinic_name)).setText(bean.getName());
            ((TextView) mParentView.findViewById(R.id.clinic_address)).setText(bean.getEntityFullAddress());
            ((TextView) mParentView.findViewById(R.id.clinic_landmark)).setText(bean.getEntityLandmark() != null
                    ? getString(R.string.landmark) + " : " + bean.getEntityLandmark() : "");
            ((TextView) mParentView.findViewById(R.id.clinic_timings)).setText(bean.getEntityTimings());
            ((TextView) mParentView.findViewById(R.id.clinic_phone)).setText(bean.getEntityMobileNumber() != null
                    ? TextUtils.join(", ", bean.getEntityMobileNumber()) : "");
        }
    }

    /**
     * Failures change nothing on this page, so the fields keep their inflated text.
     */
    @Override
    public void onError(Object errorBean) {
    }

    @Override
    public void onClick(View view) {
        // The directions view is the only one given this listener, so every click opens the sheet
        // without checking the id; the sheet gets the clinic id under "payload".
        DoctorEntityAddressBottomSheetFragment addressSheet = new DoctorEntityAddressBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("payload", mLoadingBean.getEntityId());
        addressSheet.setArguments(bundle);
        addressSheet.show(getChildFragmentManager(), DoctorEntityAddressBottomSheetFragment.class.getSimpleName());
    }
}
