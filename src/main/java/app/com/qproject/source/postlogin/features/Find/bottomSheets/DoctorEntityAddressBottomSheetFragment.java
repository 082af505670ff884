/*
 * Shows a doctor's entity address in a bottom sheet and offers directions to it. On view creation
 * it reads a "payload" string from the arguments and sends it, as a one-element array, to
 * getEntityAddressDetails, with this fragment as the response handler. onSuccess fills the name,
 * address and landmark from the first returned bean and stores its geolocation as the yes button's
 * tag. onError closes the sheet, and the yes button opens a Google Maps directions view for the
 * stored coordinates.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.EntityAddressResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

public class DoctorEntityAddressBottomSheetFragment extends QupBottomSheetDialogFragment implements NetworkResponseHandler, View.OnClickListener {

    @BindView(R.id.doctor_name)
    TextView mDoctorName;

    @BindView(R.id.docotor_address)
    TextView mDoctorAddress;

    @BindView(R.id.docotor_locality)
    TextView mDoctorLocality;

    @BindView(R.id.no)
    Button mNo;

    @BindView(R.id.yes)
    Button mYes;

    private View mParentView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_address_bottom_sheet, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initUiComponents() {
        // The fragment must be given an arguments Bundle before it is shown. If that Bundle has no
        // "payload" string, the sheet closes at once, no request is made and no click listeners
        // are set.
        String payLoad = getArguments().getString("payload");
        if (payLoad != null) {
            getEntityAddressDetails(payLoad);
            mNo.setOnClickListener(this);
            mYes.setOnClickListener(this);
        } else {
            dismiss();
        }
    }

    private void getEntityAddressDetails(String payLoad) {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface doctorServiceInterface = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        doctorServiceInterface.getEntityAddressDetails(new String[]{payLoad}, manager);
    }

    @Override
    public void onSuccess(Object object) {
        // Only a non-empty ArrayList whose first element is an EntityAddressResponseBean is shown,
        // and only element 0 is used. Any other success result leaves the views as inflated.
        if (object instanceof ArrayList) {
            ArrayList details = (ArrayList) object;
            if (details.size() > 0 && details.get(0) instanceof EntityAddressResponseBean) {
                // The reply can arrive after the fragment is detached; isAdded guards getString
                // and the view writes.
                if (isAdded()) {
                    EntityAddressResponseBean bean = (EntityAddressResponseBean) details.get(0);
                    mDoctorName.setText(bean.getName());
                    mDoctorAddress.setText(bean.getEntityFullAddress());
                    // A missing landmark hides the line. Otherwise the line reads as the landmark
                    // label, then " : ", then the landmark.
                    if (bean.getEntityLandmark() != null) {
                        mDoctorLocality.setText(getString(R.string.landmark) + " : " + bean.getEntityLandmark());
                    } else {
                        mDoctorLocality.setVisibility(View.GONE);
                    }
                    // The tag carries the reply over to the yes click; until a reply sets it, yes
                    // does nothing.
                    mYes.setTag(bean.getGeoLocation());

                }
            }
        }
    }

    @Override
    public void onError(Object object) {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no:
                dismiss();
                break;
            case R.id.yes:
                if (view.getTag() != null) {
                    nagivateToLocation((EntityAddressResponseBean.GeoLocations) view.getTag());
                }
                break;
        }
    }

    private void nagivateToLocation(EntityAddressResponseBean.GeoLocations geoLocations) {
        // At least two coordinates are needed; with fewer, the click does nothing. For coordinates
        // {12.97, 77.59}, the destination parameter is "12.97,77.59", element 0 first. The empty
        // appendPath adds a trailing slash after "dir".
        if (geoLocations.getCoordinates().length > 1) {
            Uri.Builder builder = new Uri.Builder()
                    .scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("destination", geoLocations.getCoordinates()[0] + "," + geoLocations.getCoordinates()[1]);
            startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
        }
    }
}
