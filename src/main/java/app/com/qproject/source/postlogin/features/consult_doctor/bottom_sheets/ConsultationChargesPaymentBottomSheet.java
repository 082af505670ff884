/*
 * Bottom sheet with three payment options; each tap is forwarded to its own gatewayEvent callback.
 * show registers the sheet with the given master fragment before displaying it, and every tap
 * closes the sheet before the listener is told.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

/**
 * The payment gateways offered for a consultation's charges: Paytm, Razorpay and Google Pay. The
 * sheet closes and reports the chosen one to its listener.
 */
public class ConsultationChargesPaymentBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Optional. It must be set through setmListener before the user taps, or taps only close the
     * sheet.
     */
    private gatewayEvent mListener;

    public void setmListener(gatewayEvent listener) {
        mListener = listener;
    }

    /**
     * Shows the sheet and makes it known to the master the screen belongs to.
     */
    public void show(MasterFragment masterFragment, FragmentManager manager, String tag) {
        if (masterFragment != null) {
            // With a null master the registration is skipped, but the sheet is still shown.
            masterFragment.setmCurrentBottomFragmentShown(this);
        }
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_gateway_bottom_sheet, container, false);
        view.findViewById(R.id.paytm_option).setOnClickListener(this);
        view.findViewById(R.id.razorpay_option).setOnClickListener(this);
        view.findViewById(R.id.google_pay_option).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed first, so it closes even when no listener is set or the tapped
        // view matches no case.
        dismiss();
        if (mListener == null) {
            return;
        }
        // Any view id other than the three options has no case and triggers no callback.
        switch (view.getId()) {
            case R.id.paytm_option:
                mListener.onPaytmClick();
                break;
            case R.id.razorpay_option:
                mListener.onRozerPayClick();
                break;
            case R.id.google_pay_option:
                mListener.onGooglePayClick();
                break;
        }
    }

    public interface gatewayEvent {
        void onPaytmClick();

        void onRozerPayClick();

        void onGooglePayClick();
    }
}
