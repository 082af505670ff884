package app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeMasterFragment;

/**
 * Tells the user that a consultation was paid, with its time and date when given ("consultation
 * booking time", "consultation booking date"). OK closes it and returns to the landing screen of
 * the master it was shown for.
 */
public class PaymentStatusBottomSheet extends QupBottomSheetDialogFragment {

    private MasterFragment mMasterFragment;

    /**
     * Shows the sheet and makes it known to the master the screen belongs to.
     */
    public void show(MasterFragment masterFragment, FragmentManager manager, String tag) {
        mMasterFragment = masterFragment;
        if (masterFragment != null) {
            masterFragment.setmCurrentBottomFragmentShown(this);
        }
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_message_bottomsheet_view, container, false);
        ((TextView) view.findViewById(R.id.message_title)).setText(R.string.paymentSucessfulBSHeader);
        String time = getArguments() == null ? null : getArguments().getString("consultation booking time");
        String date = getArguments() == null ? null : getArguments().getString("consultation booking date");
        ((TextView) view.findViewById(R.id.message_text)).setText(time != null && date != null
                ? getString(R.string.consult_paid_for_slot, time, date) : getString(R.string.consult_paid));
        view.findViewById(R.id.okButton).setOnClickListener(v -> {
            dismiss();
            if (mMasterFragment instanceof FindMasterFragment) {
                ((FindMasterFragment) mMasterFragment).navigateToLanding();
            } else if (mMasterFragment instanceof HomeMasterFragment) {
                ((HomeMasterFragment) mMasterFragment).navigateToLanding();
            }
        });
        return view;
    }
}
