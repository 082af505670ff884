/*
 * Shows three cards, each of which opens a screen on the home activity's current master fragment:
 * templates, prescriptions or bill receipts. onResume sets the title, back chevron and hidden
 * bottom menu, then fetches that master fragment. onClick loads the matching screen through it,
 * passing true as the second argument. The host must be QupHomeActivity.
 */
package app.com.qproject.source.postlogin.features.template.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

/**
 * "From your doctor": what the clinic shared with the patient, in three cards that open the
 * templates, the prescriptions (Rx) and the bill receipts on the current tab.
 */
public class FromYourDoctorForYou extends Fragment implements View.OnClickListener {

    /**
     * Set in onResume and read by onClick, so taps depend on the fragment having been resumed at
     * least once.
     */
    private MasterFragment mMasterFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.from_your_doctor_for_you_fragment, container, false);
        view.setOnTouchListener(new TouchSupressListner());
        view.findViewById(R.id.templates_card).setOnClickListener(this);
        view.findViewById(R.id.prescriptions_card).setOnClickListener(this);
        view.findViewById(R.id.receipts_card).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.from_your_doctor));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Looked up on every resume, so clicks go to whichever fragment is current when this
        // screen is shown again.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any other view id are ignored.
        if (id == R.id.templates_card) {
            mMasterFragment.loadFragment(new TemplateLandingFragment(), true);
        } else if (id == R.id.prescriptions_card) {
            mMasterFragment.loadFragment(new PresriptionFragment(), true);
        } else if (id == R.id.receipts_card) {
            mMasterFragment.loadFragment(new ReceiptFragment(), true);
        }
    }
}
