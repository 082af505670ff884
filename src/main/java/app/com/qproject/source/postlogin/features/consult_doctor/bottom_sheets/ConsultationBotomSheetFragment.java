/*
 * A bottom sheet where the user picks a new or a past consultation with a doctor and then moves on
 * to the matching screen. Tapping either card sets two in-memory flags, mirrors them as two
 * boolean entries in DataCacheManager, and highlights that card. Proceed reads the flags. A new
 * consultation opens slot booking with the doctor bean passed as "payload". A past one opens the
 * consultation screen with a model built from the "CONSULTATION_PAYLOAD" bean. Both screens are
 * loaded through the host's current MasterFragment, which is fetched in onResume, so the sheet
 * must be resumed before Proceed can navigate.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.DoctorResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.ConsultationSlotBookingFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ConsultationBotomSheetFragment extends QupBottomSheetDialogFragment implements View.OnClickListener {
    private View mParentView;
    private Unbinder unbinder;
    private CardView newConsultation,pastConsultation;
    private Button btnProceed;
    /**
     * The two flags are set as a pair, so at most one is true; while both are false, Proceed only
     * shows a toast.
     */
    private boolean newconsult=false;
    private boolean past=false;
    /**
     * Set in onResume from the home activity and used only by Proceed to load the next screen.
     */
    private MasterFragment mMasterFragment;
    private final boolean isChecked=false;
    private DoctorResponseBean doctorResponseBean;
    private FindDoctorResponseListBean mSelectedDoctorBean;

    public ConsultationBotomSheetFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the dialog fragment
        // machinery, not here.
        mParentView = inflater.inflate(
                R.layout.consultation_botomsheet_fragment_layout, null);
        unbinder = ButterKnife.bind(this, mParentView);
        iniUiComponents();
        return mParentView;
    }

    private void iniUiComponents() {
        // Both beans come from the arguments. Each Proceed path reads only its own bean: the new
        // path uses "payload" and the past path uses "CONSULTATION_PAYLOAD".
        mSelectedDoctorBean=(FindDoctorResponseListBean) getArguments().getSerializable("payload");
        doctorResponseBean=(DoctorResponseBean) getArguments().getSerializable("CONSULTATION_PAYLOAD");
        newConsultation=(CardView)mParentView.findViewById(R.id.new_consultation_view);
        pastConsultation=(CardView)mParentView.findViewById(R.id.past_consultation_view);
        btnProceed=(Button)mParentView.findViewById(R.id.btnProceed);

        // All three views route to this class's onClick, which tells them apart by view id.
        newConsultation.setOnClickListener(this);
        pastConsultation.setOnClickListener(this);
        btnProceed.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_consultation_view:
                newconsult=true;
                past=false;
                // The cache entries are written as an opposite pair, so after any tap exactly one
                // of "past consultation" and "new consultation" is true.
                DataCacheManager.getInstance(getContext()).storeBooleanData("past consultation",false);
                DataCacheManager.getInstance(getContext()).storeBooleanData("new consultation",true);

                // The chosen card is tinted ice_blue and the other is reset to white, so only the
                // latest choice looks selected.
                newConsultation.setCardBackgroundColor(getResources().getColor(R.color.ice_blue));
                pastConsultation.setCardBackgroundColor(Color.WHITE);
                break;

            case R.id.past_consultation_view:
                newconsult=false;
                past=true;
                DataCacheManager.getInstance(getContext()).storeBooleanData("past consultation",true);
                DataCacheManager.getInstance(getContext()).storeBooleanData("new consultation",false);
                newConsultation.setCardBackgroundColor(Color.WHITE);
                pastConsultation.setCardBackgroundColor(getResources().getColor(R.color.ice_blue));
                break;
            case R.id.btnProceed:
                // The new path wins if checked first, though the paired flags mean only one branch
                // can match.
                if (newconsult){
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("payload",mSelectedDoctorBean);
                    ConsultationSlotBookingFragment slotFragment = new ConsultationSlotBookingFragment();
                    slotFragment.setArguments(bundle1);
                    mMasterFragment.loadFragment(slotFragment,true);
                    // The sheet closes after the slot booking screen is pushed.
                    dismiss();
                }
                else if (past){
                    // The sheet closes first, then the model is filled from doctorResponseBean
                    // with the name built as "first last".
                    dismiss();
                    ConsultationModel details = new ConsultationModel();
                    details.setDoctorId(doctorResponseBean.getDoctorId());
                    details.setDoctorMobileNumber(doctorResponseBean.getUserInfo().getMobileNumber());
                    details.setDoctorName(doctorResponseBean.getUserInfo().getFirstName() + " " + doctorResponseBean.getUserInfo().getLastName());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CONSULTATION_PAYLOAD", details);
                    ConsultationFragment fragment = new ConsultationFragment();
                    fragment.setArguments(bundle);

                    mMasterFragment.loadFragment(fragment, true);
                }
                else{
                    // Reached when Proceed is pressed before either card has been tapped.
                    Toast.makeText(getContext(), "Please select at least one consultation", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is QupHomeActivity. Refreshing on every resume makes Proceed
        // navigate from the fragment that is current at that moment.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder stays null if the view was never created, so unbinding is skipped then.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
