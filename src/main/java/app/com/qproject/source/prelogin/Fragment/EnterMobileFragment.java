/*
 * Runs the pre-login mobile-number screen: it validates the number, signs the user in, and routes
 * them either to OTP entry or to language selection. When its view is built, it starts an
 * app-version check, paints the window with the theme gradient and empties the local database.
 * Pressing sign-in sends the number once it passes validation. A sign-in success stores the role
 * and name and then requests the language list. When that list arrives, the user's preferred
 * language is applied and the OTP screen is opened. Every network result comes back into onSuccess
 * or onError, which branch on the response type or error code; error "AT002" stores the number and
 * opens language selection instead.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionUpdateRequestBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.AppUpdateBottomSheet;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;
import app.com.qproject.source.prelogin.bean.SignInRequestBean;
import app.com.qproject.source.prelogin.bean.SignInResponseBean;

import java.util.ArrayList;

public class EnterMobileFragment extends Fragment implements NetworkResponseHandler,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    private final int READ_PERMISSION = 900;
    /**
     * Looked up by tag in onResume; both navigation paths use it, so it is null if no fragment
     * carries that tag.
     */
    private PreLoginMasterFragment mMasterFragment;
    private EditText mMobileNumber;
    private Button mSignin;
    private CheckBox mTermsAndPrivacyPolicyCheckBox;
    private TextView mPrivacyPolicy;
    private TextView mTermsConditions;

    private View mParentView;
    /**
     * Filled from the sign-in response and later handed to the OTP screen as its "payload".
     */
    private String mUserName = null;
    /**
     * Set before the language list is requested, since that request is only made after sign-in
     * succeeds; it is matched against that list in onSuccess.
     */
    private String mSelectedlanguageId = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.enter_mobile_fragment, container, false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mMobileNumber = mParentView.findViewById(R.id.mobile_number);
        mMobileNumber.addTextChangedListener(this);
        mSignin = mParentView.findViewById(R.id.sign_in);
        mTermsAndPrivacyPolicyCheckBox = mParentView.findViewById(R.id.i_agree);
        // The listener is empty; signinUser reads the checkbox state directly when sign-in is
        // pressed.
        mTermsAndPrivacyPolicyCheckBox.setOnCheckedChangeListener(this);
        mPrivacyPolicy = mParentView.findViewById(R.id.privacy_policy);
        mPrivacyPolicy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPrivacyPolicy.setOnClickListener(this);
        mTermsConditions = mParentView.findViewById(R.id.term_and_condition);
        mTermsConditions.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mSignin.setOnClickListener(this);
        mTermsConditions.setOnClickListener(this);
        setupContactPage();
        // The version-check reply arrives asynchronously in onSuccess as an
        // AppVersionResponseBean, and may show an update sheet over this screen.
        checkUpdateStatus();
        configureAppforTheme();
        // Every table of the local database is emptied each time this view is built, not only on
        // first launch.
        QUPDatabase.getAppDatabase(getContext()).clearAllTables();
    }

    private void configureAppforTheme() {
        getActivity().getWindow().setBackgroundDrawable(Utils.getThemeGradient(getContext()));
    }

    private void checkUpdateStatus() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass serviceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        AppVersionUpdateRequestBean updateRequestBean = new AppVersionUpdateRequestBean();
        updateRequestBean.setAppPlatform("Android");
        updateRequestBean.setAppType("PATIENT");
        updateRequestBean.setClinicAppId("app.com.qproject.sampleclinic");
        // The empty-string concatenation turns the version value into a String; a null version
        // would be sent as "null".
        updateRequestBean.setCurrentAppVersionNo("" + Utils.getVersionName(getActivity()));
        serviceClass.checkAppUpdate(updateRequestBean, networkManager);
    }

    /**
     * Method invokes boottom sheet to show contact info.
     */
    private void setupContactPage() {
        TextView needHelpTxt = mParentView.findViewById(R.id.need_help);
        needHelpTxt.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        needHelpTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting to a Handler on the main looper shows the contact sheet in a later
                // message rather than inside the click callback itself.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        PreLoginContactUsFragment preLoginContactUsFragment = new PreLoginContactUsFragment();
                        preLoginContactUsFragment.show(getChildFragmentManager(), "PreLoginContactUsFragment");
                    }
                });

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mMasterFragment = (PreLoginMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        ((PreLoginActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT);
    }

    private void signinUser() {
        // A valid number has at least 10 characters and does not start with "0", and the terms box
        // must be checked; there is no upper limit on length. For example, "9876543210" with the
        // box checked is sent, while "0123456789" fails on the leading zero.
        if (mMobileNumber.getText().toString() != null && mMobileNumber.getText().length() > 0
                && mMobileNumber.getText().length() >= 10 && !mMobileNumber.getText().toString().startsWith("0")
                && mTermsAndPrivacyPolicyCheckBox.isChecked()) {
            QupNetworkManager networkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
            PreLoginServiceInterface serviceInterface = networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
            // The number is sent as a request argument together with a SignInRequestBean for the
            // "PATIENT" role.
            serviceInterface.signinUser(mMobileNumber.getText().toString(), new SignInRequestBean("PATIENT"), networkManager);

        } else if (mMobileNumber.getText().length() < 10) {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.lessDigitMobileNumberError), mParentView);
        } else if (mMobileNumber.getText().toString().startsWith("0")) {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.startWith0Error), mParentView);
        } else if (TextUtils.isEmpty(mMobileNumber.getText().toString())) {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.invalidMobileNumberError), mParentView);
        } else {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.termsNConditionsError), mParentView);
        }

    }

    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof SignInResponseBean) {
            // The role is cached under "qup_user_role" before the language step, so it is stored
            // even if that step never completes.
            DataCacheManager.getInstance(getActivity()).storeData("qup_user_role", ((SignInResponseBean) responseBean).getCurrentRole());
            // Joins the names with one space; by Java string concatenation, a null part appears as
            // the text "null".
            mUserName = ((SignInResponseBean) responseBean).getFirstName() + " " + ((SignInResponseBean) responseBean).getLastName();
            mSelectedlanguageId = ((SignInResponseBean) responseBean).getPreferredLanguageId();
            makeApiCallForLanguage();
        } else if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof LanguageResponseBean) {
            for (LanguageResponseBean languageResponseBean : (ArrayList<LanguageResponseBean>) responseBean) {
                // The language ids are compared ignoring case; the first match sets and saves the
                // language, and the loop stops there.
                if (mSelectedlanguageId.equalsIgnoreCase(languageResponseBean.getLanguageId())) {
                    LanguageUtils.getInstance(getActivity()).setLanguage(languageResponseBean.getLanguageName());
                    LanguageUtils.getInstance(getActivity()).setSavedLanguage();
                    break;
                }
            }
            // Runs whether or not a language matched, so a missing id still leads to the OTP
            // screen, just with the language unchanged.
            navigateToOtpScreen();
        } else if ((responseBean instanceof AppVersionResponseBean)) {
            // "AV001" forces the update and "AV002" offers it, while "AV003" and any other code
            // show nothing.
            switch (((AppVersionResponseBean) responseBean).getForceFullUpdateCode()) {
                case "AV001":
                    AppUpdateBottomSheet updateBottomSheet2 = new AppUpdateBottomSheet();
                    // With cancelling disabled and the cancel button hidden, back or outside taps
                    // cannot close the sheet, so the user cannot dismiss it.
                    updateBottomSheet2.setCancelable(false);
                    updateBottomSheet2.hideCancelButton();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("payload", getString(R.string.hardUpdateMessage));

                    updateBottomSheet2.setArguments(bundle1);
                    updateBottomSheet2.show(getChildFragmentManager(), "AppUpdateBottomSheet");
                    break;
                case "AV002":
                    // Left cancellable by default, so the user can dismiss the soft-update sheet.
                    AppUpdateBottomSheet updateBottomSheet = new AppUpdateBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("payload", getString(R.string.softUpdateMessage));
                    updateBottomSheet.setArguments(bundle);
                    updateBottomSheet.show(getChildFragmentManager(), "AppUpdateBottomSheet");
                    break;

                case "AV003":
                    break;
            }
        }
    }

    private void makeApiCallForLanguage() {
        QupNetworkManager networkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface serviceInterface = networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        serviceInterface.getLanguageList(networkManager);
    }

    private void navigateToOtpScreen() {
        OTPExistingUserFragment otpExistingUserFragment = new OTPExistingUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("payload", mUserName);
        otpExistingUserFragment.setArguments(bundle);
        // The number is read from the field again at navigation time and cached under
        // "mobile_number", the same key the AT002 path uses.
        DataCacheManager.getInstance(getActivity()).storeData("mobile_number", mMobileNumber.getText().toString());
        mMasterFragment.loadFragment(otpExistingUserFragment, true);
    }

    @Override
    public void onError(Object errorBean) {
        if (errorBean instanceof ErrorBean) {
            // Only "AT002" has an action here; any other error code leaves the screen as it is.
            switch (((ErrorBean) errorBean).getError_code()) {
                case "AT002":
                    DataCacheManager.getInstance(getActivity()).storeData("mobile_number", mMobileNumber.getText().toString());
                    mMasterFragment.loadFragment(new LanguageSelectionFragment(), true);
                    break;
            }
        }
    }

//OnCheckChange listeners
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    //On click listeners
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in:
                signinUser();
                break;
            case R.id.privacy_policy:
                // Both links open InAppBrowser, passing a URL string resource under "payload".
                Intent intent = new Intent(getActivity(), InAppBrowser.class);
                intent.putExtra("payload", getString(R.string.privacy_policy_url));
                startActivity(intent);
                break;
            case R.id.term_and_condition:
                Intent intent1 = new Intent(getActivity(), InAppBrowser.class);
                intent1.putExtra("payload", getString(R.string.terms_and_condtions_url));
                startActivity(intent1);
                break;
        }
    }

    //Mobile number text change listeners
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
