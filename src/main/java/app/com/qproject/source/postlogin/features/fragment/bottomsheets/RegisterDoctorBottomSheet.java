/*
 * Collects a new doctor's name, mobile number, hospital and location in a bottom sheet and sends
 * them to the server to register the doctor. Pressing Done checks that the name is not blank,
 * fills a SelectRegisterDoctorBean and posts it through HomeServiceClass.registerDoctor. The reply
 * is routed to this sheet, which acts as its own NetworkResponseHandler. On an HTTP 200 reply the
 * sheet tells its listener with the key "Done" and closes, which lets the sheet that opened it
 * reload its list. The listener must be set before a registration can succeed, and the sheet
 * expects a QupHomeActivity as its host.
 */
package app.com.qproject.source.postlogin.features.fragment.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectRegisterDoctorBean;

import retrofit.client.Response;

public class RegisterDoctorBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener, NetworkResponseHandler {

    private EditText edttxtdoctname;
    private TextView errortext;
    private EditText edttxtdoctmobilenumber;
    private EditText edttxtdoctregnumber;
    private Button btnDone;
    private View mParentView;
    /**
     * Told of a successful registration. It is set by the sheet that opens this one.
     */
    private ProfileSelectionInterface mListner;
    private UnregisterDoctorSelectionDilog unregisterDoctorSelectionDilog;
    private EditText edttxthospitalname;
    private EditText edttxtlocation;

    /**
     * The home activity's current fragment, refreshed in onResume.
     */
    private MasterFragment mMasterFragment;

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mParentView = inflater.inflate(R.layout.register_doctor_bs_layout, null);
        initUiComponents();


        return mParentView;
    }

    private void initUiComponents() {
        edttxtdoctname = mParentView.findViewById(R.id.edttxtdoctname);
        errortext = mParentView.findViewById(R.id.errortext);
        edttxtdoctmobilenumber = mParentView.findViewById(R.id.edttxtdoctnumber);
        edttxtdoctregnumber = mParentView.findViewById(R.id.edttxtlocation);
        edttxthospitalname = mParentView.findViewById(R.id.edttxthospitalname);
        edttxtlocation = mParentView.findViewById(R.id.edttxtlocation);
        btnDone = mParentView.findViewById(R.id.btnDone);
        // Done is the only view wired to onClick, so the switch below needs just that case.
        btnDone.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                // A name of only whitespace counts as empty. No other field is checked.
                if (!edttxtdoctname.getText().toString().trim().equals("")) {

                    SelectRegisterDoctorBean registerDoctorBean = new SelectRegisterDoctorBean();
                    // The name is stored untrimmed; only the check above trims it.
                    registerDoctorBean.setDoctorName(edttxtdoctname.getText().toString());
                    // addedBy is the signed-in user's cached mobile number parsed to a long.
                    // parseLong throws NumberFormatException if the cached value is null or not a
                    // plain number.
                    registerDoctorBean.setAddedBy(Long.parseLong(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
                    // The doctor's mobile number is optional and stays unset when the field is
                    // empty. Anything but digits is dropped first.
                    String doctorMobileNumber = edttxtdoctmobilenumber.getText().toString().replaceAll("[^0-9]", "");
                    // For example, "(987) 654-3210" becomes "9876543210" before parsing. A digit
                    // string too long for a long, beyond 19 digits, still makes parseLong throw.
                    if (!doctorMobileNumber.equals("")) {
                        registerDoctorBean.setDoctorMobileNumber(Long.parseLong(doctorMobileNumber));
                    }
                    // Prefixing "" yields a plain String. Empty hospital and location fields are
                    // sent as empty strings, not left unset.
                    registerDoctorBean.setLocation("" + edttxtlocation.getText().toString());
                    registerDoctorBean.setHospitalName("" + edttxthospitalname.getText().toString());
                    // A new network manager is built on each press and given this sheet as its
                    // response handler.
                    QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
                    HomeServiceClass homeServiceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
                    // The manager is passed along with the bean and serves as the callback for
                    // this request.
                    homeServiceClass.registerDoctor(registerDoctorBean, networkManager);
                } else {
                    edttxtdoctname.setError("Doctor name is mandatory");
                    Utils.showSnackBarNotificationError("Doctor name is mandatory", mParentView);
                    // The missing name is flagged in three places: on the field, in a snackbar and
                    // through the layout's error text.
                    errortext.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onSuccess(Object responseBean) {
        Response response = (Response) responseBean;
        // Only status 200 counts as success. Any other status leaves the sheet open with no
        // message.
        if (response.getStatus() == 200) {
            Utils.showSnackBarNotificationGreen("New Doctor Register Successfully", mParentView);

            // UnregisterDoctorSelectionDilog acts only on the third argument, "Done", and reloads
            // its doctor list when it sees it.
            mListner.OnItemSelected("done", "Done", "Done");
            dismiss();

        }

    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the host fragment and hides the activity's bottom menu while this sheet is
        // resumed.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }
}
