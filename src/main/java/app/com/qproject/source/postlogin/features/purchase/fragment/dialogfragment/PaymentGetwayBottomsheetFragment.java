/*
 * Offers the Paytm and Razorpay gateways in a bottom sheet and passes the tapped one to the
 * listener set through setmListener. A tap closes the sheet first and then calls onPaytmClick or
 * onRozerPayClick on that listener.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

/**
 * The payment gateways offered for a Prime plan: Paytm and Razorpay. The sheet closes and
 * reports the chosen one to its listener.
 */
public class PaymentGetwayBottomsheetFragment extends QupBottomSheetDialogFragment implements View.OnClickListener {

    private gatewayEvent mListener;

    public void setmListener(gatewayEvent listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_gateway_bottom_sheet, container, false);
        view.findViewById(R.id.paytm_option).setOnClickListener(this);
        view.findViewById(R.id.razorpay_option).setOnClickListener(this);
        // The layout has a third option that gets no click handler; hiding it leaves only the two
        // rows that onClick handles.
        view.findViewById(R.id.google_pay_option).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the null check, so a tap closes the sheet even when no listener was
        // set.
        dismiss();
        if (mListener == null) {
            return;
        }
        if (view.getId() == R.id.paytm_option) {
            mListener.onPaytmClick();
        } else if (view.getId() == R.id.razorpay_option) {
            mListener.onRozerPayClick();
        }
    }

    public interface gatewayEvent {
        void onPaytmClick();

        void onRozerPayClick();
    }
}
