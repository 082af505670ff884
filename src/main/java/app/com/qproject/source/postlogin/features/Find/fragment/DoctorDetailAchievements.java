/*
 * Fetches a doctor's profile details and lists their medical and non-medical achievements as text
 * rows in two separate containers. onCreateView leads to initUIComponents and then
 * loadAchievements, which sends the request keyed by the doctor id from the "payload" argument.
 * onSuccess stores the profile and calls setupAchievements, which adds one row per achievement and
 * hides a container whose list is empty.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorProfileDetailResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

public class DoctorDetailAchievements extends Fragment implements NetworkResponseHandler {
    private View mParentView;
    private LinearLayout mNonMedicalAchievementContainer;
    private LinearLayout mMedicalAchievementContainer;
    /**
     * The profile from the last successful response; setupAchievements reads both achievement
     * arrays from it.
     */
    private DoctorProfileDetailResponseBean patientBean;
    private FindDoctorResponseListBean mDoctorbean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_achievements, container, false);
        initUIComponents();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    private void initUIComponents() {
        mMedicalAchievementContainer = (LinearLayout) mParentView.findViewById(R.id.medical_achievements_container);
        mNonMedicalAchievementContainer = (LinearLayout) mParentView.findViewById(R.id.nonmedical_achievements_container);
        loadAchievements();
    }

    private void loadAchievements() {
        // Without a "payload" argument no request is sent and both containers stay as inflated.
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            mDoctorbean = (FindDoctorResponseListBean) getArguments().getSerializable("payload");
            QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getDoctorProfileDetails(mDoctorbean.getDoctorId(), manager);
        }

    }

    @Override
    public void onSuccess(Object responseBean) {
        // Responses of any other type are ignored. Each matching response appends rows without
        // clearing the earlier ones.
        if (responseBean instanceof DoctorProfileDetailResponseBean) {
            patientBean = (DoctorProfileDetailResponseBean) responseBean;
            setupAchievements();
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    private void setupAchievements() {
        // Builds one QupTextView per medical achievement. getDimension already returns pixels, so
        // the size is applied with COMPLEX_UNIT_PX to avoid scaling it twice.
        for (int index = 0; index < patientBean.getMedicalAchievements().length; index++) {
            QupTextView textView = new QupTextView(getActivity());
            textView.setText(patientBean.getMedicalAchievements()[index]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_15));
            textView.setTextColor(getResources().getColor(R.color.text_dark_grey));
            // Only the first row lacks the 5dp top padding, so spacing appears between rows and
            // not above the list; three rows get top padding of 0, 5 and 5 dp.
            if (index == 0) {
                textView.setPadding((int) Utils.convertDpToPixel(5.0f, getActivity()), 0, 0, 0);
            } else {
                textView.setPadding((int) Utils.convertDpToPixel(5.0f, getActivity()), (int) Utils.convertDpToPixel(5.0f, getActivity()), 0, 0);
            }
            mMedicalAchievementContainer.addView(textView);
        }
        // An empty array hides the container. The loop still reads length first, so a null array
        // throws before this check.
        if (patientBean.getMedicalAchievements().length == 0) {
            mMedicalAchievementContainer.setVisibility(View.GONE);
        }
        // Same row building and padding rule for the non-medical list, in its own container.
        for (int index = 0; index < patientBean.getNonMedicalAchievements().length; index++) {
            QupTextView textView = new QupTextView(getActivity());
            textView.setText(patientBean.getNonMedicalAchievements()[index]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_15));
            textView.setTextColor(getResources().getColor(R.color.text_dark_grey));
            if (index == 0) {
                textView.setPadding((int) Utils.convertDpToPixel(5.0f, getActivity()), 0, 0, 0);
            } else {
                textView.setPadding((int) Utils.convertDpToPixel(5.0f, getActivity()), (int) Utils.convertDpToPixel(5.0f, getActivity()), 0, 0);
            }
            mNonMedicalAchievementContainer.addView(textView);
        }
        // Hides the non-medical container on its own, so one list can show while the other is
        // hidden.
        if (patientBean.getNonMedicalAchievements().length == 0) {
            mNonMedicalAchievementContainer.setVisibility(View.GONE);
        }
    }
}
