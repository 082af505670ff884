/*
 * Collects a patient's first and last name, builds a sign-up request from them plus the mobile
 * number and language id already held in DataCacheManager, and sends it through QupNetworkManager.
 * The reply comes back through GenericResponseHandler into onSuccess or onError. A successful
 * reply opens OTPExistingUserFragment through the master fragment that onResume looks up, so
 * onResume must have run before a reply arrives. A "Need help" link opens
 * PreLoginContactUsFragment as a child dialog.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;
import app.com.qproject.source.prelogin.bean.SignupRequestResponseBean;

/**
 * Fragment to get the patient information and sign up.
 */
public class PatientSignUpFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener {

    private EditText mFirstName;
    private EditText mLastName;
    private Button buttonSignUp;
    /**
     * Root of the inflated layout; every findViewById call and the error snackbar use it, so it
     * must be set before initUiViews runs.
     */
    private View mParentView;
    /**
     * Looked up by tag in onResume and used in onSuccess to push the next screen; it stays null
     * until the first onResume.
     */
    private PreLoginMasterFragment mMasterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.patient_sign_up_fragment, container, false);
        // Runs after mParentView is assigned, because each lookup inside it goes through that
        // view.
        initUiViews();
        return mParentView;
    }

    private void initUiViews() {
        buttonSignUp = mParentView.findViewById(R.id.buttonSignUp);
        buttonSignUp.setOnClickListener(this);
        mFirstName = mParentView.findViewById(R.id.patient_fname);
        mLastName = mParentView.findViewById(R.id.patient_lname);
        setupContactPage();
        configureAppforTheme();
    }

    /**
     * Showing Need help section where the patient needs to click if he/she
     * has any issue
     */
    private void setupContactPage() {
        TextView needHelp = (TextView) mParentView.findViewById(R.id.need_help);
        // Underlines the help text so it reads as a link.
        needHelp.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        needHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreLoginContactUsFragment preLoginContactUsFragment = new PreLoginContactUsFragment();
                // Uses the child fragment manager, which ties the dialog's lifetime to this
                // fragment.
                preLoginContactUsFragment.show(getChildFragmentManager(), "PreLoginContactUsFragment");
            }
        });

    }

    /**
     * Only the sign-up button registers this fragment as its click listener, because the help link
     * has its own anonymous listener. So any click here means a sign-up attempt.
     */
    @Override
    public void onClick(View v) {
        SignupRequestResponseBean signupRequestResponseBean = validateDataToGetBean();
        // A null bean means validation already showed an error, so no request is sent.
        if (signupRequestResponseBean != null) {
            QupNetworkManager qupNetworkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
            qupNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).signUpUser(signupRequestResponseBean, qupNetworkManager);
        }
    }

    /**
     * Builds the sign up request from the entered names, or shows an error and
     * returns null when a name is missing.
     */
    private SignupRequestResponseBean validateDataToGetBean() {
        SignupRequestResponseBean signupRequestResponseBean = new SignupRequestResponseBean();
        // Both names are trimmed before the emptiness test, so whitespace-only input counts as
        // missing. This check also ensures that makeCaps never receives an empty string.
        if (!TextUtils.isEmpty(mFirstName.getText().toString().trim()) && !TextUtils.isEmpty(mLastName.getText().toString().trim())) {
            signupRequestResponseBean.setFirstName(makeCaps(mFirstName.getText().toString().trim()));
            signupRequestResponseBean.setLastName(makeCaps(mLastName.getText().toString().trim()));
            String mobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
            // Falls back to "0" when no mobile number was cached, so the request never carries a
            // null number.
            signupRequestResponseBean.setMobileNumber(mobileNumber != null ? mobileNumber : "0");
            String langId = DataCacheManager.getInstance(getActivity()).getData("user_language_id");
            // Likewise keeps the language id non-null when none was cached.
            signupRequestResponseBean.setPreferredLanguageId(langId != null ? langId : "");
            signupRequestResponseBean.setRequestedRole("PATIENT");
            return signupRequestResponseBean;
        } else {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.enterAllData), mParentView);
            return null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume so onSuccess can push the OTP screen through the master fragment
        // hosted by the activity.
        mMasterFragment = (PreLoginMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        ((PreLoginActivity) getActivity()).setStatusBarColor(0);
    }

    @Override
    public void onSuccess(Object beanObject) {
        // Other reply types are ignored, and nothing happens when the reply is not a sign-up bean.
        if (beanObject instanceof SignupRequestResponseBean) {
            OTPExistingUserFragment mOtpExistingUserFragment = new OTPExistingUserFragment();
            Bundle bundle = new Bundle();
            // Joins the names with one space, so a reply with "Jo" and "Smith" sends "Jo Smith" as
            // the payload.
            String name = ((SignupRequestResponseBean) beanObject).getFirstName() + " " + ((SignupRequestResponseBean) beanObject).getLastName();
            bundle.putString("payload", name);
            mOtpExistingUserFragment.setArguments(bundle);
            // The true flag is passed through to loadFragment together with the OTP fragment.
            mMasterFragment.loadFragment(mOtpExistingUserFragment, true);
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    /**
     * Upper-cases only the first character and leaves the rest as entered, so "jo" becomes "Jo"
     * and "mcDONALD" becomes "McDONALD". It needs a non-empty string, which the validation
     * guarantees.
     */
    private String makeCaps(String strName) {
        return strName.substring(0, 1).toUpperCase() + strName.substring(1);
    }

    private void configureAppforTheme() {
    }
}
