/*
 * Shows the screen for users whose free checkups are used up, with a feature comparison and a
 * choice to subscribe, be reminded later, or read the refund policy. onCreateView binds the views
 * and runs init, which styles the Prime label and picks regular-feature icons from the cached
 * entity configuration. init always shows the "consumed" checkup text. onResume sets up the
 * QupHomeActivity chrome and finds the HomeMasterFragment by tag, and the subscribe click needs
 * that fragment to load the subscription screen.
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
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;

import butterknife.BindView;
import butterknife.ButterKnife;

public class QupFreeCheckupClaimFragment  extends Fragment implements View.OnClickListener {


    @BindView(R.id.btn_remind_letter)
    Button mRemindMeLetter;
    @BindView(R.id.btn_subscribe)
    Button mSubscribe;
    @BindView(R.id.no_of_checkup)
    TextView mNoOfCheckup;
    @BindView(R.id.refund_policy)
    TextView mRefundPolicy;
    @BindView(R.id.feature_2_regular)
    ImageView mFeatureAddMemberRegular;
    @BindView(R.id.feature_1_regular)
    ImageView mFeatureBookRegular;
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
     * Found in onResume by the fragment tag "HomeMasterFragment". It is null if no fragment has
     * that tag, and a fragment of another type there throws ClassCastException.
     */
    private HomeMasterFragment mMasterFragment;
    private View mParentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.qup_free_checkup_claim_fagment, container, false);
        // No Unbinder is kept, so the bindings are not released when the view is destroyed.
        ButterKnife.bind(QupFreeCheckupClaimFragment.this, mParentView);
        mParentView.setOnTouchListener(new TouchSupressListner());
        init();
        return mParentView;


    }

    private void init() {

        Rect textBounds = new Rect();
        lblPrime.getPaint().getTextBounds(getResources().getString(R.string.sub_prime), 0, getResources().getString(R.string.sub_prime).length(), textBounds);

        // Same gradient as on the landing screen: it spans half the measured sub_prime text width,
        // and CLAMP fills the rest with the end colour.
        LinearGradient linearGradient = new LinearGradient(0, 0, textBounds.width() / 2, 0, new int[]{getResources().getColor(R.color.bg_gradient_start),
                getResources().getColor(R.color.bg_gradient_end)}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        lblPrime.getPaint().setShader(linearGradient);

        mSubscribe.setOnClickListener(this);
        mRemindMeLetter.setOnClickListener(this);
        mRefundPolicy.setOnClickListener(this);

        // Dereferenced at once below, so the "entity_config_details_bean" entry must be cached
        // before this view is created.
        EntityIdListResposeBean mEntityIdListResposeBean = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);

        // The icon choice matches PurchaseLandingFragment. For "FREE", four features use group7
        // and helpline and waiting list use group6. Otherwise, only book uses group7 when
        // non-prime self booking is allowed, and all use group6 when it is not.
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
        // Unlike the landing screen, no subscription count is read: the "consumed" text is always
        // shown.
        mNoOfCheckup.setText(getString(R.string.sub_free_checlup_consume));
    }


    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT);
        mMasterFragment = (HomeMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HomeMasterFragment");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_subscribe: {
                // Calls navigateToLanding on the home master fragment and then loads the
                // subscription screen onto it. A null mMasterFragment (tag not found) throws
                // NullPointerException here.
                mMasterFragment.navigateToLanding();

                // Whatever is cached, including null, is passed straight to the new
                // QupPrimeSubscriptionFragment.
                SubscriptionBean mSubscriptionBean = (SubscriptionBean) DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class);

                QupPrimeSubscriptionFragment mQupPrimeSubscriptionFragment = new QupPrimeSubscriptionFragment();

                mQupPrimeSubscriptionFragment.setSubscriptionBean(mSubscriptionBean);

                mMasterFragment.loadFragment(mQupPrimeSubscriptionFragment, true);
            }
            break;
            case R.id.btn_remind_letter: {
                // "Remind later" only closes this screen through the activity's back handling.
                getActivity().onBackPressed();

            }
            break;
            case R.id.refund_policy: {
                // Opens the refund policy URL in InAppBrowser through the "payload" extra.
                Intent mIntent = new Intent(getActivity(), InAppBrowser.class);
                mIntent.putExtra("payload", "http://clinic-app.example/Refund.html");
                startActivity(mIntent);
            }
            break;

        }
    }
}
