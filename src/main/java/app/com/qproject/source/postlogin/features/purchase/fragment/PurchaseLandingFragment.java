/*
 * Shows the Prime subscription landing screen, comparing Prime features against regular ones for
 * the signed-in user. onCreateView binds the views with ButterKnife and runs init. init paints a
 * gradient on the Prime label, greets the user by first name, and picks icons for the
 * regular-feature column from the cached entity configuration. It also shows the free-checkup
 * count from the cached subscription bean. onResume sets up the host QupHomeActivity's chrome and
 * records its current master fragment, which the subscribe button later uses.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.storage.Constants;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Home.bean.CityListResponseBean;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class PurchaseLandingFragment extends Fragment implements View.OnClickListener, QupBackEventListner {

    /**
     * Root view inflated in onCreateView, used as the ButterKnife binding target.
     */
    private View mParentView;
    @BindView(R.id.btn_free_checkup)
    Button mSubscribe;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.no_of_checkup)
    TextView mNoOfCheckup;
    @BindView(R.id.refund_policy)
    TextView mRefundPolicy;
    @BindView(R.id.feature_1_prime)
    ImageView mFeatureBookPrime;
    @BindView(R.id.feature_2_prime)
    ImageView mFeatureAddMemberPrime;
    @BindView(R.id.feature_3_prime)
    ImageView mFeatureWaitingListPrime;
    @BindView(R.id.feature_4_prime)
    ImageView mFeatureRealTimeUpdatePrime;
    @BindView(R.id.feature_5_prime)
    ImageView mFeatureSMSPrime;
    @BindView(R.id.feature_6_prime)
    ImageView mFeatureHelplinePrime;

    @BindView(R.id.feature_1_regular)
    ImageView mFeatureBookRegular;
    @BindView(R.id.feature_2_regular)
    ImageView mFeatureAddMemberRegular;
    @BindView(R.id.feature_3_regular)
    ImageView mFeatureWaitingListRegular;
    @BindView(R.id.feature_4_regular)
    ImageView mFeatureRealTimeUpdateRegular;
    @BindView(R.id.feature_5_regular)
    ImageView mFeatureSMSRegular;
    @BindView(R.id.feature_6_regular)
    ImageView mFeatureHelplineRegular;
    @BindView(R.id.lblPrime)
    TextView lblPrime;

    /**
     * Read from the "user_subscription_bean" cache entry in init. It may be null, in which case
     * the checkup count text is left as in the layout.
     */
    private SubscriptionBean mSubscriptionBean;
    private Unbinder unbinder;
    /**
     * Set only in onResume, from QupHomeActivity.getCurrentFragment(), and read by the subscribe
     * click.
     */
    private MasterFragment mMasterFragment;

    CityListResponseBean userCityPrimeData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.purchase_landing_layout, container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, mParentView);
        mParentView.setOnTouchListener(new TouchSupressListner());
        init();
        return mParentView;
    }

    private void init() {


        Rect textBounds = new Rect();
        // Measures the R.string.sub_prime text with the label's own Paint, so the gradient width
        // matches the font actually used, not the view's width.
        lblPrime.getPaint().getTextBounds(getResources().getString(R.string.sub_prime), 0, getResources().getString(R.string.sub_prime).length(), textBounds);

        // The gradient runs horizontally from x=0 to half the text width, and CLAMP holds the end
        // colour beyond that. For text 200 px wide, the colours blend over 0–100 px and the rest
        // is solid end colour.
        LinearGradient linearGradient = new LinearGradient(0, 0, textBounds.width() / 2, 0, new int[]{getResources().getColor(R.color.bg_gradient_start),
                getResources().getColor(R.color.bg_gradient_end)}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        lblPrime.getPaint().setShader(linearGradient);


        // Throws NullPointerException if no "qup_user_name" is cached.
        String mFullName = DataCacheManager.getInstance(getActivity()).getData("qup_user_name").trim();
        // Split on single spaces, so "A  B" gives ["A", "", "B"] and the first part is still "A".
        // An empty name gives [""], so the greeting gets an empty first name.
        String[] mNameParts = mFullName.split(" ");
        String mFirstName = mNameParts[0];
        mUserName.setText(getString(R.string.sub_you_get, mFirstName));

        mSubscribe.setOnClickListener(this);
        mRefundPolicy.setOnClickListener(this);

        mSubscriptionBean = (SubscriptionBean) DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class);
        // The entity configuration is dereferenced at once below, so it must already be cached
        // before this screen opens.
        EntityIdListResposeBean mEntityIdListResposeBean = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        // Three icon layouts are used, and the Prime column is never changed here. For "FREE" (any
        // case), book, add member, real-time and SMS use group7, and helpline and waiting list use
        // group6. Otherwise, only book switches to group7 when self booking is allowed for
        // non-prime users, and every icon is group6 when it is not.
        if (mEntityIdListResposeBean.getAppSubscriptionType().equalsIgnoreCase("FREE")) {
            mFeatureAddMemberRegular.setImageResource(R.drawable.group7);
            mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group7);
            mFeatureSMSRegular.setImageResource(R.drawable.group7);
            mFeatureBookRegular.setImageResource(R.drawable.group7);
            mFeatureHelplineRegular.setImageResource(R.drawable.group6);
            mFeatureWaitingListRegular.setImageResource(R.drawable.group6);
        } else {
            if (mEntityIdListResposeBean.getSelfBookingAllowedForNonPrime()) {
                mFeatureHelplineRegular.setImageResource(R.drawable.group6);
                mFeatureAddMemberRegular.setImageResource(R.drawable.group6);
                mFeatureWaitingListRegular.setImageResource(R.drawable.group6);
                mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group6);
                mFeatureSMSRegular.setImageResource(R.drawable.group6);
                mFeatureBookRegular.setImageResource(R.drawable.group7);
            } else {
                mFeatureHelplineRegular.setImageResource(R.drawable.group6);
                mFeatureAddMemberRegular.setImageResource(R.drawable.group6);
                mFeatureWaitingListRegular.setImageResource(R.drawable.group6);
                mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group6);
                mFeatureSMSRegular.setImageResource(R.drawable.group6);
                mFeatureBookRegular.setImageResource(R.drawable.group6);
            }

        }

        if (mSubscriptionBean != null) {
            // The count is a string in the bean. A non-numeric value throws NumberFormatException,
            // and a value such as "3" shows the prime-checkup text with "3". Zero or below shows
            // the "consumed" text instead.
            int noOfFreeBookings = Integer.parseInt(mSubscriptionBean.getNoOfFreeBookingsAllowed());
            if (noOfFreeBookings <= 0) {
                mNoOfCheckup.setText(getString(R.string.sub_free_checlup_consume));
            } else {
                mNoOfCheckup.setText(getString(R.string.sub_free_prime_checkup, String.valueOf(noOfFreeBookings)));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT);

        // Refreshed on every resume, so a click uses the master fragment that was current when
        // this screen last resumed.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_free_checkup:

                // Sets the shared flag in Constants before the home screen loads. The cast on the
                // next line needs the current master fragment to be a HomeMasterFragment, or it
                // throws ClassCastException.
                Constants.HOME_SCREEN_COTCH_MESSAGE=true;
                ((HomeMasterFragment)mMasterFragment).loadHomeFragment();

                break;
            case R.id.refund_policy:
                // Opens the refund policy page in InAppBrowser, passing the URL as the "payload"
                // extra.
                Intent details_page_intent = new Intent(getActivity(), InAppBrowser.class);
                details_page_intent.putExtra("payload", "http://clinic-app.example/Refund.html");
                startActivity(details_page_intent);
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus clearing the field makes a repeated onDestroyView harmless.
        // ButterKnife's unbind clears the bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
