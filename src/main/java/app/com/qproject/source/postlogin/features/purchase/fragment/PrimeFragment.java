/*
 * Shows the user's active Prime plan from a SubscriptionBean, which must be set through
 * setSubscriptionBean before the view is built. The name, the start and expiry dates, and the
 * count of free checkups left come from that bean. The close button goes back a screen, and
 * onResume sets the back chevron and hides the bottom menu.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;

/**
 * The Prime tab for a user whose Prime plan is active: the plan, its start and expiry, and the
 * free checkups left.
 */
public class PrimeFragment extends Fragment {

    /**
     * Not read from the arguments, so the view depends on the setter having been called on this
     * same instance.
     */
    private SubscriptionBean mSubscriptionBean;

    /**
     * Must be called before the fragment's view is created.
     */
    public void setSubscriptionBean(SubscriptionBean subscriptionBean) {
        mSubscriptionBean = subscriptionBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prime_fragment, container, false);
        view.setOnTouchListener(new TouchSupressListner());
        ((TextView) view.findViewById(R.id.plan_name)).setText(mSubscriptionBean.getPrimePlanName());
        ((TextView) view.findViewById(R.id.plan_validity)).setText(getString(R.string.sub_plan_validity,
                mSubscriptionBean.getPrimePlanStartDate(), mSubscriptionBean.getPrimePlanExpiryDate()));
        // The count arrives as a string. For example, "3" shows three free checkups left, while
        // "0" or any negative number shows the message that they are used up.
        int freeCheckups = Integer.parseInt(mSubscriptionBean.getNoOfFreeBookingsAllowed());
        ((TextView) view.findViewById(R.id.no_of_checkup)).setText(freeCheckups <= 0 ? getString(R.string.sub_free_checlup_consume)
                : getString(R.string.sub_free_prime_checkup, String.valueOf(freeCheckups)));
        // Closing works like the back button, removing this screen.
        view.findViewById(R.id.close_prime).setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }
}
