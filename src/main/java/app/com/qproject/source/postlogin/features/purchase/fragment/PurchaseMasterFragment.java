/*
 * Decides which subscription screen to load, based on the user's subscription fetched from the
 * server. initialize starts the request, and GenericResponseHandler routes the reply to onSuccess
 * or onError on this fragment. An active Prime user gets a PrimeFragment, and anyone else
 * (including a null body) gets QupPrimeSubscriptionFragment. Each child receives the same
 * SubscriptionBean before it loads. A failure sends the host activity to its home screen.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;

public class PurchaseMasterFragment extends MasterFragment implements NetworkResponseHandler {
    /**
     * Holds the last subscription received. It stays null until a SubscriptionBean response
     * arrives.
     */
    SubscriptionBean subscriptionBean;

    @Override
    public void initialize() {
        getMySubscription();

    }

    public void navigateToLandingFragment() {

        // Delegates to the activity's back handling. Nothing in this class is reset first.
        getActivity().onBackPressed();
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Responses of any other type are ignored. A failed request loads no child fragment and
        // opens the home tab instead (see onError).
        if (responseBean instanceof SubscriptionBean) {
            subscriptionBean = (SubscriptionBean) responseBean;

            // The null check sends a null bean to the subscription-purchase branch, which then
            // gets the null bean.
            if (subscriptionBean != null && subscriptionBean.isActivePrimeUser()) {
                PrimeFragment mPrimeFragment = new PrimeFragment();
                mPrimeFragment.setSubscriptionBean(subscriptionBean);
                loadFragment(mPrimeFragment, true);

            } else {
                QupPrimeSubscriptionFragment mQupPrimeSubscriptionFragment = new QupPrimeSubscriptionFragment();
                mQupPrimeSubscriptionFragment.setSubscriptionBean(subscriptionBean);
                loadFragment(mQupPrimeSubscriptionFragment, true);
            }

        }

    }

    @Override
    public void onError(Object errorBean) {
        // With no screen loaded yet, back handling has nothing to return to, so the home tab opens.
        if (getActivity() != null) {
            ((QupHomeActivity) getActivity()).navigateToHome();
        }
    }


    private void getMySubscription() {
        // The same manager is both the Retrofit adapter source and the callback for the call. Its
        // GenericResponseHandler wraps this fragment, so the reply comes back to onSuccess or
        // onError.
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface mPreLoginServiceInterface = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        mPreLoginServiceInterface.getMySubcription("YOUR_APP_PACKAGE_ID", mQupPostLoginNetworkManager);
    }


}
