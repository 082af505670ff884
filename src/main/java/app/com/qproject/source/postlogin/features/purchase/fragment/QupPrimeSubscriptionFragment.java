/*
 * Shows the prime subscription screen, where the user compares regular and prime features, picks a
 * plan and pays for it through Paytm or Razorpay. The regular-column icons and the free-checkup
 * text come from cached data and from the bean passed in before the view is built. Plans are
 * fetched on resume and shown as a horizontal list. Every network call uses this fragment as its
 * handler, so onSuccess and onError tell replies apart by their runtime type. The field callIndex
 * records whether a payment was just confirmed or cancelled, so the next reply or error shows the
 * matching dialog.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.PayTmRequestBean;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.family.Interface.PaymentInterface;
import app.com.qproject.source.postlogin.features.family.Interface.RozerPayInterface;
import app.com.qproject.source.postlogin.features.family.bean.PaymentConfirmBean;
import app.com.qproject.source.postlogin.features.family.bean.PaymentOrderBean;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.purchase.fragment.adapter.SubscriptionPlanAdapter;
import app.com.qproject.source.postlogin.features.purchase.fragment.bean.ApplicablePlan;
import app.com.qproject.source.postlogin.features.purchase.fragment.bean.SubscriptionPlan;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentGetwayBottomsheetFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentMessageDialogeFragment;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * Gets clicks as a View listener, the gateway choice as the bottom sheet's gatewayEvent, Razorpay
 * results through the host activity as a RozerPayInterface, and all server replies as a
 * NetworkResponseHandler.
 */
public class QupPrimeSubscriptionFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, PaymentGetwayBottomsheetFragment.gatewayEvent, RozerPayInterface {
    private View mParentView;
    private SubscriptionBean subscriptionBean;
    @BindView(R.id.btn_free_checkup)
    Button mSubscribe;
    /**
     * Set true by getMySubscription and cleared when a SubscriptionBean reply arrives; init also
     * clears it.
     */
    private boolean subscription;
    /**
     * True while a plan request is pending, so onResume does not send a second one; only the typed
     * SubscriptionPlan branch of onSuccess clears it.
     */
    private boolean subscriptionAPI;
    private SubscriptionPlanAdapter mPlanAdapter;
    /**
     * The last typed plan reply; its early-bird flag decides which price is charged.
     */
    private SubscriptionPlan subscriptionPlanResponse;
    @BindView(R.id.plan_recycler)
    RecyclerView mRecycler;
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
    @BindView(R.id.close_prime)
    ImageView mBackNavigation;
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
    private HomeMasterFragment mMasterFragment;
    @BindView(R.id.lblPrime)
    TextView lblPrime;
    /**
     * The plan chosen when payment starts; startPayment reads it again to build the checkout
     * amount, so onRozerPayClick must set it before the order-id reply arrives.
     */
    private ApplicablePlan mPrimePlan;
    /**
     * Only onError resets this to 0; the success and cancel paths of onSuccess leave it as it is.
     */
    private int callIndex=0;//1 for success,2 for cancel.

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QupHomeActivity.flagHome = false;
        mParentView = inflater.inflate(R.layout.eraly_bird_purchase_layout, container, false);
        // Binding must come before init, which uses the bound views.
        ButterKnife.bind(this, mParentView);
        mParentView.setOnTouchListener(new TouchSupressListner());
        init();
        return mParentView;
    }

    private void init() {
        mSubscribe.setOnClickListener(this);
        mBackNavigation.setOnClickListener(this);
        mRefundPolicy.setOnClickListener(this);

        // Measures the prime label text so the gradient spans half its width; with CLAMP the end
        // colour fills the rest. For example, text 200 px wide gets a gradient from x=0 to x=100,
        // and the end colour from there on.
        Rect textBounds = new Rect();
        lblPrime.getPaint().getTextBounds(getResources().getString(R.string.sub_prime), 0, getResources().getString(R.string.sub_prime).length(), textBounds);
        Shader gradient = new LinearGradient(0, 0, textBounds.width() / 2, 0, new int[]{getResources().getColor(R.color.bg_gradient_start), getResources().getColor(R.color.bg_gradient_end)}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        lblPrime.getPaint().setShader(gradient);

        // Both flags start cleared, so the first onResume requests the plans.
        subscription = false;
        subscriptionAPI = false;
        // Plans are laid out as a horizontal row of cards.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(mLayoutManager);
        // Assumes the entity config is already cached; a missing entry fails on the next line.
        EntityIdListResposeBean entityIdListResposeBean = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        // Three cases set the regular-column icons. A FREE subscription type gets group7 on four
        // features and group6 on helpline and waiting list. When non-prime users may book
        // themselves, only booking gets group7. Otherwise all six get group6.
        if (entityIdListResposeBean.getAppSubscriptionType().equalsIgnoreCase("FREE")) {
            mFeatureAddMemberRegular.setImageResource(R.drawable.group7);
            mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group7);
            mFeatureSMSRegular.setImageResource(R.drawable.group7);
            mFeatureBookRegular.setImageResource(R.drawable.group7);
            mFeatureHelplineRegular.setImageResource(R.drawable.group6);
            mFeatureWaitingListRegular.setImageResource(R.drawable.group6);
        } else if (entityIdListResposeBean.getSelfBookingAllowedForNonPrime()) {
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
        // The free-booking count arrives as a string. setSubscriptionBean must run before the view
        // is created, and a non-numeric value throws NumberFormatException. A value of 0 or below
        // shows the consumed text; "3" shows the prime checkup text formatted with 3.
        int noOfPrimeCheckup = Integer.parseInt(subscriptionBean.getNoOfFreeBookingsAllowed());
        if (noOfPrimeCheckup <= 0) {
            mNoOfCheckup.setText(getString(R.string.sub_free_checlup_consume));
        } else
            mNoOfCheckup.setText(getString(R.string.sub_free_prime_checkup, String.valueOf(noOfPrimeCheckup)));
        ((QupHomeActivity) getActivity()).setmRozerPayInterface(this);
        // Preloads Razorpay checkout resources ahead of startPayment opening the checkout.
        Checkout.preload(getContext());
    }

    @Override
    public void onResume() {
        // Each time the screen shows, it sets up the host's chevron, menus and status bar, then
        // fetches the plans unless a fetch is already pending.
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        if (!subscriptionAPI) getMySubscriptionPlan();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_free_checkup:
                // The bottom sheet reports the chosen gateway back through onPaytmClick or
                // onRozerPayClick.
                PaymentGetwayBottomsheetFragment fragment = new PaymentGetwayBottomsheetFragment();
                fragment.setmListener(this);
                fragment.show(getChildFragmentManager(), fragment.getTag());
                break;
            case R.id.close_prime:
                getActivity().onBackPressed();
                break;
            case R.id.refund_policy:
                // Opens the refund policy page in the in-app browser, which reads the address from
                // the "payload" extra.
                Intent intent = new Intent(getActivity(), InAppBrowser.class);
                intent.putExtra("payload", "http://bookingapp.example/Refund.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(Object responseBody) {
        // A SubscriptionBean reply refreshes the user's subscription and may close a payment flow
        // with a dialog.
        if (responseBody instanceof SubscriptionBean) {
            subscription = false;
            subscriptionBean = (SubscriptionBean) responseBody;
            // Caching under "user_subscription_bean" lets other screens read the updated
            // subscription.
            DataCacheManager.getInstance(getActivity()).storeData("user_subscription_bean", subscriptionBean, SubscriptionBean.class);
            // The success dialog shows only after a confirm or verify (callIndex 1) and only if
            // the user is now an active prime user. With callIndex 1 and no prime status, no
            // dialog appears.
            if (1==callIndex && subscriptionBean.isActivePrimeUser()) {
                PaymentMessageDialogeFragment paymentMessageDialogeFragment = new PaymentMessageDialogeFragment();
                paymentMessageDialogeFragment.setMessageText(R.string.paymentSuccessfulBSText);
                paymentMessageDialogeFragment.setCancelable(false);
                paymentMessageDialogeFragment.setMessageTitle(R.string.paymentSucessfulBSHeader);
                paymentMessageDialogeFragment.show(getChildFragmentManager(), paymentMessageDialogeFragment.getTag());
            }else if(2==callIndex){
                //User has cancelled the payment, but we should n't show the failure dialog.
                PaymentMessageDialogeFragment paymentMessageDialogeFragment = new PaymentMessageDialogeFragment();
                paymentMessageDialogeFragment.setMessageText(R.string.paymentCancel);
                paymentMessageDialogeFragment.setCancelable(false);
                paymentMessageDialogeFragment.setMessageTitle(R.string.paymentCancelBSHeader);
                paymentMessageDialogeFragment.show(getChildFragmentManager(), paymentMessageDialogeFragment.getTag());

            }
        } else if (responseBody instanceof SubscriptionPlan) {
            // Clears the pending flag so a later onResume can fetch again.
            subscriptionAPI = false;
            subscriptionPlanResponse = (SubscriptionPlan) responseBody;
            if (subscriptionPlanResponse != null) {
                ApplicablePlan[] applicablePlans = subscriptionPlanResponse.getApplicablePlans();
                // Preselects the first plan when early bird applies, otherwise the last. For
                // example, with three plans and no early bird, index 2 is selected. An empty array
                // selects nothing.
                if (applicablePlans.length > 0) {
                    if (subscriptionPlanResponse.isUserEarlyBirdApplicable()) {
                        applicablePlans[0].setPlanSelected(true);
                    } else
                        applicablePlans[applicablePlans.length - 1].setPlanSelected(true);
                }
                mPlanAdapter = new SubscriptionPlanAdapter(applicablePlans, getContext(), subscriptionPlanResponse.isUserEarlyBirdApplicable(), subscriptionPlanResponse.getEarlyBirdOfferExpiryDate());
                mRecycler.setAdapter(mPlanAdapter);
            }
        } else if (responseBody instanceof LinkedTreeMap) {
            // An untyped map holding "applicablePlans" is rebuilt by hand. Only each plan's name
            // is copied, so the other plan fields keep their defaults.
            if (((LinkedTreeMap) responseBody).containsKey("applicablePlans")) {
                try {
                    LinkedTreeMap map = ((LinkedTreeMap) responseBody);
                    ArrayList<LinkedTreeMap> arlist = (ArrayList<LinkedTreeMap>) map.get("applicablePlans");
                    ArrayList<ApplicablePlan> listTmp = new ArrayList<>();
                    for (int i = 0; i < arlist.size(); i++) {
                        ApplicablePlan applicablePlan = new ApplicablePlan();
                        String planName = (String) arlist.get(i).get("name");
                        applicablePlan.setName(planName);
                        listTmp.add(applicablePlan);
                    }

                    ApplicablePlan[] applicablePlans = listTmp.toArray(new ApplicablePlan[listTmp.size()]);
                    // An empty plan list fails at index 0, and a missing flag fails on unboxing.
                    // The empty catch swallows both and keeps the previous adapter.
                    if ((Boolean) map.get("userEarlyBirdApplicable")) {
                        applicablePlans[0].setPlanSelected(true);
                    } else
                        applicablePlans[applicablePlans.length - 1].setPlanSelected(true);
                    mPlanAdapter = new SubscriptionPlanAdapter(applicablePlans, getContext(), (Boolean) map.get("userEarlyBirdApplicable"), (String) map.get("earlyBirdOfferExpiryDate"));
                    mRecycler.setAdapter(mPlanAdapter);

                } catch (Exception ex) {

                }
            } else {
                // Any other map is taken as the Razorpay order reply. The order id is cached under
                // "order_id" and checkout opens with it. A missing key passes null on to
                // startPayment.
                try {
                    String orderId = (String) ((LinkedTreeMap) responseBody).get("razorpay_order_id");
                    DataCacheManager.getInstance(getActivity()).storeData("order_id", orderId);
                    startPayment(orderId);
                } catch (Exception ex) {
                }
            }
        } else if (responseBody instanceof HashMap) {
            // A HashMap reply holds the Paytm order parameters; they are copied into a typed
            // String map for PaytmOrder.
            HashMap<String, String> hashMap = (HashMap) responseBody;
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.putAll(hashMap);
            startPaytmPayment(paramMap);
        }
    }

    private void startPaytmPayment(HashMap<String, String> hashMap) {
        // Uses Paytm's production service, initialised with the order parameters and no
        // certificate. Errors only show a toast. A transaction response is flattened to strings
        // and sent for server confirmation. Back-press and cancel set callIndex to 2 and cancel
        // the order on the server.
        PaytmPGService pgservice = PaytmPGService
            .getProductionService();

        PaytmOrder paytmOrder = new PaytmOrder(hashMap);
        pgservice.initialize(paytmOrder, null);
        pgservice.startPaymentTransaction(getActivity(), true, true, new PaytmPaymentTransactionCallback() {
            /*Call Backs*/
            public void someUIErrorOccurred(String inErrorMessage) {
                showMessage("UI Error");
            }

            public void onTransactionResponse(Bundle inResponse) {
                HashMap<String, String> responseMap = new HashMap<>();
                Set<String> keys = inResponse.keySet();
                for (String key : keys) {
                    // Every bundle value is turned into a string; a null value would throw here.
                    responseMap.put(key, inResponse.get(key).toString());
                }
                confirmPaytmPayment(responseMap);

            }

            public void networkNotAvailable() {
                showMessage("failed to Connect to server");
            }

            public void clientAuthenticationFailed(String inErrorMessage) {
                showMessage("failed to authenticate user");
            }

            public void onErrorLoadingWebPage(int iniErrorCode,
                                              String inErrorMessage, String inFailingUrl) {
                showMessage("Error loading the page!!");
            }

            @Override
            public void onBackPressedCancelTransaction() {
                // Marks the outcome as cancelled before the cancel request, so its reply or error
                // shows the cancellation dialog.
                callIndex=2;
                cancelOrder();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                callIndex=2;
                cancelOrder();
            }
        });
    }

    private void showMessage(String message) {
        // Short toast on the host activity, used for the Paytm error callbacks.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Object error) {
        // A cancelled flow shows the cancellation dialog even when the cancel request itself
        // fails. A confirmed flow shows the failure dialog. With callIndex 0 no dialog is shown.
        if(2==callIndex){
            PaymentMessageDialogeFragment paymentMessageDialogeFragment = new PaymentMessageDialogeFragment();
            paymentMessageDialogeFragment.setMessageText(R.string.paymentCancel);
            paymentMessageDialogeFragment.setCancelable(false);
            paymentMessageDialogeFragment.setMessageTitle(R.string.paymentCancelBSHeader);
            paymentMessageDialogeFragment.show(getChildFragmentManager(), paymentMessageDialogeFragment.getTag());
        }else if(1==callIndex) {
            PaymentMessageDialogeFragment paymentMessageDialogeFragment = new PaymentMessageDialogeFragment();
            paymentMessageDialogeFragment.setMessageText(R.string.paymentFailureBSText);
            paymentMessageDialogeFragment.setCancelable(false);
            paymentMessageDialogeFragment.setMessageTitle(R.string.paymentFailureBSHeader);
            paymentMessageDialogeFragment.show(getChildFragmentManager(), paymentMessageDialogeFragment.getTag());
        }
        // Reset so later, unrelated errors stay silent.
        callIndex=0;
    }

    private void getMySubscription() {
        // Raises the subscription flag before requesting the user's current subscription; its
        // reply arrives as a SubscriptionBean in onSuccess.
        subscription = true;
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface mPreLoginServiceInterface = networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        mPreLoginServiceInterface.getMySubcription("app.com.qproject.sampleclinic", networkManager);
    }

    private void getMySubscriptionPlan() {
        // Raised before the request so onResume will not repeat it. The reply comes back as a
        // SubscriptionPlan or as a LinkedTreeMap, both handled in onSuccess.
        subscriptionAPI = true;
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface mPreLoginServiceInterface = networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        mPreLoginServiceInterface.getMySubcriptionPlan("app.com.qproject.sampleclinic", DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), networkManager);
    }

    public SubscriptionBean getSubscriptionBean() {
        // Exposes the bean last set or last received from the server.
        return subscriptionBean;
    }

    public void setSubscriptionBean(SubscriptionBean subscriptionBean) {
        // Must be called before the view is created, since init reads the free-booking count from
        // it.
        this.subscriptionBean = subscriptionBean;
    }

    @Override
    public void onPaytmClick() {
        // The bottom sheet's Paytm choice starts the Paytm order request.
        initiatePaytmPayment();
    }

    private void initiatePaytmPayment() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface mPreLoginServiceInterface = networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        // Nothing is sent until plans have loaded and an adapter exists. The price follows three
        // rules: an early-bird plan pays the early-bird price; otherwise a user eligible for early
        // bird pays the regular price; anyone else pays the discounted price. The server replies
        // with a HashMap that starts the Paytm transaction.
        String qupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        PayTmRequestBean payTmRequestBean = new PayTmRequestBean();
        if (mPlanAdapter != null) {
            mPrimePlan = mPlanAdapter.getSelectedPlan();
            payTmRequestBean.setPrimePlanId(mPrimePlan.getPlanId());
            if(mPrimePlan.isEarlyBirdPlan()){
                    payTmRequestBean.setPurchasePrice(mPrimePlan.getEarlyBirdPrice());
            }else if (subscriptionPlanResponse != null && subscriptionPlanResponse.isUserEarlyBirdApplicable())
                payTmRequestBean.setPurchasePrice(mPrimePlan.getRegularPrice());
            else payTmRequestBean.setPurchasePrice(mPrimePlan.getDiscountedPrice());

            mPreLoginServiceInterface.initiatePaytmPayment("app.com.qproject.sampleclinic", qupId, payTmRequestBean, networkManager);
        }
    }

    @Override
    public void onRozerPayClick() {
        // Uses the same three price rules as the Paytm path, starting from the discounted price.
        // For example, with discounted 499 and regular 699, a non-early-bird plan for an eligible
        // user charges 699. The amount is sent as a string in whole units. Here the plan reply is
        // not null-checked.
        int mOrderAmount = 0;

        if (mPlanAdapter != null) {
            mPrimePlan = mPlanAdapter.getSelectedPlan();
            mOrderAmount = mPrimePlan.getDiscountedPrice();

            if(mPrimePlan.isEarlyBirdPlan()){
                mOrderAmount = mPrimePlan.getEarlyBirdPrice();
            }else if (subscriptionPlanResponse.isUserEarlyBirdApplicable()) {
                 mOrderAmount=mPrimePlan.getRegularPrice();
            }
            PaymentOrderBean paymentOrderBean=new PaymentOrderBean();
            paymentOrderBean.setPrimePlanId(mPrimePlan.getPlanId());
            paymentOrderBean.setPurchasePrice(""+mOrderAmount);

            // The order-id reply comes back as a LinkedTreeMap and opens checkout through
            // startPayment.
            getOrderId(paymentOrderBean);
        }
    }


    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // A null or empty payment id is ignored. Otherwise callIndex becomes 1 and the order id,
        // payment id and signature are sent to the server for verification.
        if (s != null && !s.isEmpty()) {
            callIndex=1;
            PaymentConfirmBean paymentConfirmBean=new PaymentConfirmBean();
            paymentConfirmBean.setRazorpayOrderId(paymentData.getOrderId());
            paymentConfirmBean.setRazorpayPaymentId(paymentData.getPaymentId());
            paymentConfirmBean.setRazorpaySignature(paymentData.getSignature());
            verifyPayment(paymentConfirmBean);
        }
    }

    @Override
    public void onPaymentError(int code, String errorMsg, PaymentData paymentData) {
        // A non-zero code shows the failure dialog on the UI thread. Code 0 is handled as a user
        // cancel: callIndex becomes 2 and the server order is cancelled. Exceptions, such as a
        // null activity after detach, are swallowed.
        try {
            if (code != 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PaymentMessageDialogeFragment paymentMessageDialogeFragment = new PaymentMessageDialogeFragment();
                        paymentMessageDialogeFragment.setMessageText(R.string.paymentFailureBSText);
                        paymentMessageDialogeFragment.setCancelable(false);
                        paymentMessageDialogeFragment.setMessageTitle(R.string.paymentFailureBSHeader);
                        paymentMessageDialogeFragment.show(getChildFragmentManager(), paymentMessageDialogeFragment.getTag());
                    }
                });
            }else{
                // User has cancelled the payment.
                callIndex=2;
                cancelOrder();
            }
        } catch (Exception e) {
        }
    }

    private void getOrderId(PaymentOrderBean paymentOrderBean) {
        // Requests a Razorpay order id for the chosen plan and price, using the cached user id.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PaymentInterface paymentInterface = networkManager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        String qupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        paymentInterface.getOrderId("app.com.qproject.sampleclinic", qupId, paymentOrderBean, networkManager);
    }

    private void verifyPayment(PaymentConfirmBean paymentConfirmBean) {
        // Sends the Razorpay result for server-side verification; the reply or error then drives
        // the callIndex 1 dialogs.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PaymentInterface paymentInterface = networkManager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        String qupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        paymentInterface.verifyPayment("app.com.qproject.sampleclinic", qupId, paymentConfirmBean, networkManager);
    }

    private void confirmPaytmPayment(HashMap<String,String> responseMap){
        // Set before the request so its reply or error shows the success or failure dialog.
        callIndex=1;
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PaymentInterface paymentInterface = networkManager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        String qupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        paymentInterface.confirmPaytmPayment("app.com.qproject.sampleclinic", qupId, responseMap, networkManager);
    }

    private void cancelOrder(){
        // Callers set callIndex to 2 first, so this request's outcome shows the cancellation
        // dialog.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PaymentInterface paymentInterface = networkManager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        String qupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        paymentInterface.cancelOrder("app.com.qproject.sampleclinic",qupId,networkManager);
    }


    public void startPayment(String orderID) {
        final Activity activity = getActivity();

        final Checkout co = new Checkout();

        try {
            // Recomputes the price with the same rules as onRozerPayClick and multiplies it by 100
            // for the paise amount Razorpay expects; 499 becomes 49900. mPrimePlan must already be
            // set.
            float mOrderAmount = mPrimePlan.getDiscountedPrice()*100;

            if(mPrimePlan.isEarlyBirdPlan()){
                mOrderAmount = mPrimePlan.getEarlyBirdPrice()*100;
            }else if (subscriptionPlanResponse.isUserEarlyBirdApplicable()) {
                mOrderAmount=mPrimePlan.getRegularPrice()*100;
            }
            String mobileNo=DataCacheManager.getInstance(getActivity()).getData("mobile_number");
            String mImage = getString(R.string.logoPath, getString(R.string.base_url));
            String message = getString(R.string.titlePassedToRazorPay);
            String description = getString(R.string.descriptionRozerpay);
            // Building a URL checks the logo address; a malformed one throws and the catch below
            // stops checkout from opening.
            URL imageUrl = new URL(mImage);
            JSONObject options = new JSONObject();
            options.put("name", message);
            options.put("description", description);
            options.put("order_id", orderID);
            options.put("image", mImage);
            options.put("currency", "INR");// in paise like 50000 = 500
            options.put("amount", mOrderAmount);
            JSONObject preFill = new JSONObject();
            // The email is prefilled empty and the contact with the cached mobile number.
            preFill.put("email", "");
            preFill.put("contact", String.valueOf(mobileNo));
            options.put("prefill", preFill);
            co.setImage(R.drawable.qup_logo_rozerpay);
            // Opens Razorpay checkout; its result reaches onPaymentSuccess or onPaymentError
            // through the host activity.
            co.open(activity, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
