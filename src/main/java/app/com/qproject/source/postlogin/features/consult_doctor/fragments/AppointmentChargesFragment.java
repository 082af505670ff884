/*
 * Shows the fee breakdown for an online consultation and takes payment for it through Paytm,
 * Razorpay or Google Pay. On creation it reads the booking details from the arguments and requests
 * the charges. Every network reply comes back into onSuccess, which tells the replies apart by
 * their runtime type. Picking a gateway sets one of three flags and posts an INITIATED payment.
 * When that reply returns, the flag chooses the gateway step. Gateway outcomes are sent through
 * verifyPayment as PURCHASED or CANCELLED, and callIndex plus updateApiCalled then decide whether
 * the reply opens the failure sheet, the status sheet or the landing screen.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesDTO;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.InitiateChatPaymentRequestBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ConsultationChargesPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.PaymentStatusBottomSheet;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ProceedtoPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.family.Interface.PaymentInterface;
import app.com.qproject.source.postlogin.features.family.Interface.RozerPayInterface;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentMessageDialogeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;

import java.net.URL;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Acts as the network reply handler, the click listener, the listener for the gateway sheet and
 * the Razorpay result callback. It registers itself with the host activity for that last role.
 */
public class AppointmentChargesFragment extends Fragment implements NetworkResponseHandler,
        View.OnClickListener, ConsultationChargesPaymentBottomSheet.gatewayEvent, RozerPayInterface {

    /**
     * Request code for the Google Pay intent, matched in onActivityResult. The catch in onSuccess
     * also passes it when it simulates a cancelled result.
     */
    private static final int TEZ_REQUEST_CODE = 123;
    private View mParentView;
    private TextView doctor_consultation_charge, platform_usage_charge,
            igst_charge, cgst_charge, discount_charge, total_charge
            , igst_percent, cgst_percent;
    private Button proceedToPay;
    /**
     * Each click handler sets exactly one of these flags. onSuccess clears the flag as it acts on
     * the initiation reply, so a later InitiateChatPaymentRequestBean reply from updatePayment
     * does not start a gateway again.
     */
    private boolean razor_pay = false, paytm = false, google_pay = false;
    private ImageView back;
    /**
     * Latest InitiateChatPaymentRequestBean reply, from either initiatePayment or updatePayment.
     * Every verify bean copies patient id, transaction date, doctor id and chat payment id from
     * it, so a gateway result must not be handled before the initiation reply has set it.
     */
    private InitiateChatPaymentRequestBean initiateChatPaymentRequestBean;
    private static final String GOOGLE_TEZ_PACKAGE_NAME = "com.google.android.apps.nbu.paisa.user";
    private OnlineConsultationBookingStatusBean onlineConsultationBookingStatusBean;
    private String consultationId;
    private ConsultationChargesBean consultationChargesBean;
    /**
     * Host's current fragment, re-read in every onResume. It is used to show bottom sheets and to
     * navigate, and it stays null until the first onResume.
     */
    private MasterFragment mMasterFragment;
    /**
     * Outcome of the last gateway step: 1 after a purchase, 2 after a failure or cancellation, 0
     * before either. onSuccess reads it only when updateApiCalled is set.
     */
    private int callIndex = 0;
    private String bookingTime;
    private String bookingDate;
    /**
     * verifyPayment sets this, and the next InitiateChatPaymentRequestBean reply clears it. That
     * marks the reply as the result of updatePayment rather than of initiatePayment.
     */
    private boolean updateApiCalled = false;
    /**
     * Bound by ButterKnife in onCreateView; the other views are looked up by hand in
     * initUiComponents.
     */
    @BindView(R.id.doctor_reply_time)
    TextView doctor_reply_time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.appointment_charges_fragment_layout, null);
        // Android's setOnClickListener marks the view clickable even when the listener is null, so
        // the root takes taps instead of passing them to views behind it.
        mParentView.setOnClickListener(null);
        // Binding and the view lookups in initUiComponents have to come before the charges
        // request, because the reply's handler in onSuccess writes into those views.
        ButterKnife.bind(this, mParentView);
        initUiComponents();
        getAppointmentCharges();
        return mParentView;
    }

    /**
     * Asks for the consultation charges for the cached patient mobile number and doctor id; the
     * ConsultationChargesBean reply is handled in onSuccess. Long.valueOf throws
     * NumberFormatException if the cached mobile number is missing or not numeric.
     */
    private void getAppointmentCharges() {
        // Passes this fragment as the response handler, so results arrive in onSuccess and
        // onError.
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        Long number = Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number"));
        ConsultationChargesDTO consultationChargesDTO = new ConsultationChargesDTO();
        consultationChargesDTO.setPatientMobileNumber(number);
        consultationChargesDTO.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        findDoctorServiceInterface.getApointmentCharges(consultationChargesDTO, qupPostLoginNetworkManager);
    }

    /**
     * Reads the booking status bean, consultation id and booking date and time from the arguments,
     * so arguments must be set before the fragment is shown. It also caches the status bean under
     * "status bean", which the failure and same-day success paths later clear.
     */
    private void initUiComponents() {
        onlineConsultationBookingStatusBean = (OnlineConsultationBookingStatusBean) getArguments().getSerializable("status bean");
        DataCacheManager.getInstance(getContext()).storeData("status bean", onlineConsultationBookingStatusBean,OnlineConsultationBookingStatusBean.class);
        consultationId = getArguments().getString("consultationId");
        bookingTime = getArguments().getString("consultation booking time");
        bookingDate = getArguments().getString("consultation booking date");
        doctor_consultation_charge = mParentView.findViewById(R.id.doctor_consultation_charge);
        platform_usage_charge = mParentView.findViewById(R.id.platform_usage_charge);
        igst_charge = mParentView.findViewById(R.id.igst_charge);
        cgst_charge = mParentView.findViewById(R.id.cgst_charge);
        discount_charge = mParentView.findViewById(R.id.discount_charge);
        total_charge = mParentView.findViewById(R.id.total_charge);
        igst_percent = mParentView.findViewById(R.id.igst_percent);
        cgst_percent = mParentView.findViewById(R.id.cgst_percent);
        proceedToPay = mParentView.findViewById(R.id.proceedToPay);
        back = mParentView.findViewById(R.id.back);
        proceedToPay.setOnClickListener(this);
        back.setOnClickListener(this);
        ((QupHomeActivity) getActivity()).setmRozerPayInterface(this);
        // Warms up the Razorpay checkout ahead of time, so opening it in makePaymentWithRazorPay
        // is quicker.
        Checkout.preload(getContext());
    }

    /**
     * Routes every reply by type. ConsultationChargesBean fills the fee views.
     * InitiateChatPaymentRequestBean handles both initiation and update replies. LinkedTreeMap
     * carries the Razorpay order id, HashMap carries the Paytm order parameters, and Boolean
     * chooses between the status sheet and the landing screen.
     */
    @Override
    public void onSuccess(Object response) {
        if (response instanceof ConsultationChargesBean) {
            ConsultationChargesBean consultationChargesBean = (ConsultationChargesBean) response;
            // Kept because every later payment step reads its total amount. The Razorpay and
            // Google Pay click handlers dereference it, so the charges reply must arrive before
            // either is picked.
            this.consultationChargesBean = consultationChargesBean;
            doctor_consultation_charge.setText(requireContext().getString(R.string.rs_sign) + consultationChargesBean.getConsultationCharges());
            platform_usage_charge.setText(requireContext().getString(R.string.rs_sign) + consultationChargesBean.getPlatformCharges());
            igst_charge.setText(requireContext().getString(R.string.rs_sign) + consultationChargesBean.getIgstAmount());
            // Shows the percentage inside the label, so an IGST percentage of 18 displays as
            // "IGST(18%)".
            igst_percent.setText("IGST(" + consultationChargesBean.getIgstPercentage() + "%)");
            cgst_percent.setText("CGST(" + consultationChargesBean.getCgstPercentage() + "%)");
            cgst_charge.setText(requireContext().getString(R.string.rs_sign) + consultationChargesBean.getCgstAmount());
            discount_charge.setText(requireContext().getString(R.string.rs_sign) + consultationChargesBean.getDiscount());
            total_charge.setText(requireContext().getString(R.string.rs_sign) + consultationChargesBean.getTotalAmount());
            // A reply time of 15 displays as " 15 Minute"; the leading space separates it from the
            // label text in the layout.
            doctor_reply_time.setText(" " + consultationChargesBean.getDoctorReplyTime() + " Minute");
        } else if (response instanceof InitiateChatPaymentRequestBean) {
            // The same type answers both initiatePayment and updatePayment, and the field is
            // overwritten in either case.
            initiateChatPaymentRequestBean = ((InitiateChatPaymentRequestBean) response);

            // Only an updatePayment reply gets here. The flag is cleared first so one reply
            // triggers this handling once.
            if (updateApiCalled) {
                updateApiCalled = false;
                // Failure or cancellation: drop the cached status bean and show the one-button
                // failure sheet.
                if (callIndex == 2) {
                    DataCacheManager.getInstance(getContext()).clearData("status bean");
                    showPaymentCancelBottomSheet();

                } else if (callIndex == 1) {
                    // The same-day check comes from a cached flag, not from this reply. A same-day
                    // booking opens the status sheet with the booking time and date; any other
                    // booking gets a toast and goes back to landing.
                    boolean check_is_today = DataCacheManager.getInstance(getContext()).getBooleanData("is today");
                    if (check_is_today) {
                        DataCacheManager.getInstance(getContext()).clearData("status bean");
                        PaymentStatusBottomSheet paymentStatusBottomSheet = new PaymentStatusBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("consultation booking time", bookingTime);
                        bundle.putString("consultation booking date", bookingDate);
                        paymentStatusBottomSheet.setArguments(bundle);
                        paymentStatusBottomSheet.show(mMasterFragment, getChildFragmentManager(), "PaymentStatusBottomSheet");
                    } else {
                        Toast.makeText(getContext(), "Your appointment has been booked." +
                                " Please visit the booking date to communicate with the doctor.", Toast.LENGTH_LONG).show();

                        // Any host other than FindMasterFragment is treated as a
                        // HomeMasterFragment.
                        if (mMasterFragment instanceof FindMasterFragment) {
                            ((FindMasterFragment) mMasterFragment).navigateToLanding();
                        } else {
                            ((HomeMasterFragment) mMasterFragment).navigateToLanding();
                        }
                    }
                }
            }

            // Runs after the update check. Since each flag is cleared when used, an update reply
            // normally finds all three false and starts no gateway.
            if (this.razor_pay) {
                try {
                    this.razor_pay = false;
                    getRazorPayOrderID(((InitiateChatPaymentRequestBean) response));
                } catch (Exception e) {
                    // ignored
                }
            } else if (this.paytm) {
                this.paytm = false;
                makePaymentWithPaytm(((InitiateChatPaymentRequestBean) response));
            } else if (this.google_pay) {
                try {
                    this.google_pay = false;
                    // With null data, onActivityResult shows the not-installed message, and
                    // because the request code matches it cancels the order through
                    // onPaymentError.
                    makePaymentWithGooglePay(((InitiateChatPaymentRequestBean) response));
                } catch (Exception e) {
                    // no Google Pay app took the payment: the same as Google Pay returning nothing
                    onActivityResult(TEZ_REQUEST_CODE, Activity.RESULT_CANCELED, null);
                }
            }
        } else if (response instanceof LinkedTreeMap) {
            // Gson decodes untyped JSON objects as LinkedTreeMap. Only a map with
            // razorpay_order_id is used: the id is cached under "order_id" and then the checkout
            // opens.
            if (((LinkedTreeMap) response).containsKey("razorpay_order_id")) {
                try {
                    String razorPayOrderID = (String) ((LinkedTreeMap) response).get("razorpay_order_id");
                    DataCacheManager.getInstance(getActivity()).storeData("order_id", razorPayOrderID);
                    makePaymentWithRazorPay(razorPayOrderID);
                } catch (Exception e) {
                    // ignored
                }
            }
        } else if (response instanceof HashMap) {
            // The Paytm order reply arrives as a map of order parameters, and it is passed to the
            // Paytm SDK as it is.
            startPaytmPayment((HashMap<String, String>) response);
        } else if (response instanceof Boolean) {
            // Same choice as the callIndex 1 path, but the status sheet gets no booking time or
            // date arguments and the cached status bean is not cleared.
            boolean check_is_today = (boolean) response;
            if (check_is_today) {
                PaymentStatusBottomSheet paymentStatusBottomSheet = new PaymentStatusBottomSheet();
                paymentStatusBottomSheet.show(mMasterFragment, getChildFragmentManager(), "PaymentStatusBottomSheet");
            } else {
                if (mMasterFragment instanceof FindMasterFragment) {
                    ((FindMasterFragment) mMasterFragment).navigateToLanding();
                } else {
                    ((HomeMasterFragment) mMasterFragment).navigateToLanding();
                }
            }
        }
    }

    /**
     * Failure sheet with a single acknowledge button and no cancel option. The button returns to
     * the landing screen and then dismisses the sheet.
     */
    private void showPaymentCancelBottomSheet() {
        final ProceedtoPaymentBottomSheet proceedtoPaymentBottomSheet = new ProceedtoPaymentBottomSheet();
        proceedtoPaymentBottomSheet.setTitle(requireContext().getString(R.string.paymentFailureBSHeader));
        proceedtoPaymentBottomSheet.setSubTitle(requireContext().getString(R.string.paymentFailure));
        proceedtoPaymentBottomSheet.setShowCancel(false);
        proceedtoPaymentBottomSheet.setPositiveButtonTitle("Ok,Got It.");
        proceedtoPaymentBottomSheet.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                if (mMasterFragment instanceof FindMasterFragment) {
                    ((FindMasterFragment) mMasterFragment).navigateToLanding();
                } else {
                    ((HomeMasterFragment) mMasterFragment).navigateToLanding();
                }
                proceedtoPaymentBottomSheet.dismiss();
            }
        });
        proceedtoPaymentBottomSheet.show(getChildFragmentManager(), "ProceedtoPaymentBottomSheet");
    }

    /**
     * Requests a Razorpay order for the chat payment id from the initiation reply and the charges
     * total. The reply comes back as a LinkedTreeMap.
     */
    private void getRazorPayOrderID(InitiateChatPaymentRequestBean responseBean) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        PaymentInterface paymentInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        paymentInterface.getRazorPayOrderId(responseBean.getChatPaymentId(), consultationChargesBean.getTotalAmount(), qupPostLoginNetworkManager);
    }

    private void makePaymentWithGooglePay(InitiateChatPaymentRequestBean responseBean) {
        Uri uri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", "merchant@examplebank")
                .appendQueryParameter("pn", "Example Merchant Pvt Ltd")
                .appendQueryParameter("mc", "5734")
                .appendQueryParameter("tr", responseBean.getChatPaymentId()) // transaction id
                .appendQueryParameter("tn", "Consultation payment Google Pay")//transaction note
                .appendQueryParameter("am", String.valueOf(consultationChargesBean.getTotalAmount()))
                .appendQueryParameter("cu", "INR")
                .build();

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        // Pinning the package sends the intent only to Google Pay, with no chooser for other UPI
        // apps. startActivityForResult throws if that app is not installed.
        intent.setPackage(GOOGLE_TEZ_PACKAGE_NAME);  //package name of Google Pay
        // Launched through the doctor-number check rather than directly, so some doctors skip the
        // payment app.
        checkDoctorMobileNumber(intent, TEZ_REQUEST_CODE);
    }

    /**
     * When the cached doctor_mobile equals the fixed number compared here, no payment app opens.
     * The booking is recorded as PURCHASED with chat status OPEN through verifyPayment and
     * callIndex 1. Otherwise the Google Pay intent starts. The parameter shadows the constant, and
     * the caller passes the same value.
     */
    private void checkDoctorMobileNumber(Intent intent, int TEZ_REQUEST_CODE) {
        String doctor_mobile_number = DataCacheManager.getInstance(getContext()).getData("doctor_mobile");
        if (doctor_mobile_number.equals("9000000000")) {
            callIndex = 1;
            // Builds a fresh bean from the stored initiation reply, the charges total and the
            // booking's slot ids; the purchase and cancel paths all assemble their update requests
            // this way.
            InitiateChatPaymentRequestBean initiateChatPaymentRequestBean = new InitiateChatPaymentRequestBean();
            initiateChatPaymentRequestBean.setPatientId(this.initiateChatPaymentRequestBean.getPatientId());
            initiateChatPaymentRequestBean.setTransactionDate(this.initiateChatPaymentRequestBean.getTransactionDate());
            initiateChatPaymentRequestBean.setChatStatus("OPEN");
            initiateChatPaymentRequestBean.setDoctorId(this.initiateChatPaymentRequestBean.getDoctorId());
            initiateChatPaymentRequestBean.setChatPaymentId(this.initiateChatPaymentRequestBean.getChatPaymentId());
            initiateChatPaymentRequestBean.setPaymentStatus("PURCHASED");
            initiateChatPaymentRequestBean.setTotalAmount(consultationChargesBean.getTotalAmount());
            initiateChatPaymentRequestBean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
            initiateChatPaymentRequestBean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
            initiateChatPaymentRequestBean.setIndividualClinicAppId("app.com.qproject.democlinic");
            verifyPayment(initiateChatPaymentRequestBean);
        } else {
            startActivityForResult(intent, TEZ_REQUEST_CODE);
        }
    }

    /**
     * Null data is treated as "no result from the app", including the simulated result from the
     * catch in onSuccess. The message dialog appears for any request code, but the order is
     * cancelled only for the Google Pay code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            PaymentMessageDialogeFragment paymentMessageDialogeFragment = new PaymentMessageDialogeFragment();
            paymentMessageDialogeFragment.setMessageText(R.string.googlePayNotExist);
            paymentMessageDialogeFragment.setCancelable(false);
            paymentMessageDialogeFragment.setMessageTitle(R.string.paymentCancelBSHeader);
            paymentMessageDialogeFragment.show(getChildFragmentManager(), paymentMessageDialogeFragment.getTag());
            if (requestCode == TEZ_REQUEST_CODE) {
                cancelOrder();
            }
        } else {
            if (requestCode == TEZ_REQUEST_CODE) {
                // A missing Status extra returns null, and comparing from the constant side turns
                // it into a failure instead of a NullPointerException.
                String status = data.getStringExtra("Status");
                if ("SUCCESS".equals(status)) {
                    // Success path: callIndex 1 means the update reply goes on to the same-day
                    // check in onSuccess.
                    callIndex = 1;
                    //Code to handle successful transaction here.
                    InitiateChatPaymentRequestBean initiateChatPaymentRequestBean = new InitiateChatPaymentRequestBean();
                    initiateChatPaymentRequestBean.setPatientId(this.initiateChatPaymentRequestBean.getPatientId());
                    initiateChatPaymentRequestBean.setTransactionDate(this.initiateChatPaymentRequestBean.getTransactionDate());
                    initiateChatPaymentRequestBean.setChatStatus("OPEN");
                    initiateChatPaymentRequestBean.setDoctorId(this.initiateChatPaymentRequestBean.getDoctorId());
                    initiateChatPaymentRequestBean.setChatPaymentId(this.initiateChatPaymentRequestBean.getChatPaymentId());
                    initiateChatPaymentRequestBean.setPaymentStatus("PURCHASED");
                    initiateChatPaymentRequestBean.setTotalAmount(consultationChargesBean.getTotalAmount());
                    initiateChatPaymentRequestBean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
                    initiateChatPaymentRequestBean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
                    initiateChatPaymentRequestBean.setIndividualClinicAppId("app.com.qproject.democlinic");
                    verifyPayment(initiateChatPaymentRequestBean);
                } else {
                    // Non-success path: two requests go out, the appointment status FAILURE and
                    // the payment CANCELLED. Only the payment update's reply leads to the failure
                    // sheet.
                    callIndex = 2;
                    updateAppointementStatus();
                    InitiateChatPaymentRequestBean initiateChatPaymentRequestBean = new InitiateChatPaymentRequestBean();
                    initiateChatPaymentRequestBean.setPatientId(this.initiateChatPaymentRequestBean.getPatientId());
                    initiateChatPaymentRequestBean.setTransactionDate(this.initiateChatPaymentRequestBean.getTransactionDate());
                    initiateChatPaymentRequestBean.setDoctorId(this.initiateChatPaymentRequestBean.getDoctorId());
                    initiateChatPaymentRequestBean.setChatPaymentId(this.initiateChatPaymentRequestBean.getChatPaymentId());
                    initiateChatPaymentRequestBean.setPaymentStatus("CANCELLED");
                    initiateChatPaymentRequestBean.setTotalAmount(consultationChargesBean.getTotalAmount());
                    initiateChatPaymentRequestBean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
                    initiateChatPaymentRequestBean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
                    initiateChatPaymentRequestBean.setIndividualClinicAppId("app.com.qproject.democlinic");
                    verifyPayment(initiateChatPaymentRequestBean);
                }

            }
        }

    }

    private void showMessage(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    private void makePaymentWithRazorPay(String order_id) {
        final Checkout checkout = new Checkout();
        try {
            // Razorpay takes the amount in the smallest currency unit. A total of 499.5 becomes
            // Math.round(49950.0) = 49950 paise, and rounding absorbs floating-point error such as
            // 49949.999.
            final long number = Math.round(consultationChargesBean.getTotalAmount().doubleValue() * 100);
            String mobile_number = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
            // The logo address comes from the logoPath string resource formatted with base_url.
            String logoUrl = getString(R.string.logoPath, getString(R.string.base_url));
            String titlePassedToRazorPay = getString(R.string.titlePassedToRazorPay);
            // throws if the logo URL is malformed
            new URL(logoUrl);
            JSONObject options = new JSONObject();
            options.put("name", titlePassedToRazorPay);
            options.put("description", "Consultation payment");
            options.put("order_id", order_id);
            options.put("image", logoUrl);
            options.put("currency", "INR");
            options.put("amount", number);
            options.put("timeout", 600);
            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            // Prefills the checkout contact with the cached patient mobile number, while the email
            // is left empty.
            preFill.put("contact", String.valueOf(mobile_number));
            options.put("prefill", preFill);
            checkout.setImage(R.drawable.qup_logo_rozerpay);
            final Activity activity = getActivity();
            // The outcome is expected back through onPaymentSuccess or onPaymentError, the
            // callbacks this fragment registers with the host activity in initUiComponents.
            checkout.open(activity, options);

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ErrorRazor", e.getMessage());

        }
    }

    /**
     * Failed requests are only logged, so the screen and the payment flags stay as they were.
     */
    @Override
    public void onError(Object error) {
        Log.i("ErrorRazor", error.toString());
    }

    @Override
    public void onClick(View view) {
        // Proceed opens the gateway choice sheet, and back is handed to the host fragment's own
        // back handling.
        switch (view.getId()) {
            case R.id.proceedToPay:
                loadPaymentBottomSheet();
                break;
            case R.id.back:
                mMasterFragment.onBackPressed();
                break;
        }
    }


    /**
     * This fragment is the sheet's listener, so the gateway picked there calls onPaytmClick,
     * onRozerPayClick or onGooglePayClick here.
     */
    private void loadPaymentBottomSheet() {
        ConsultationChargesPaymentBottomSheet consultationChargesPaymentBottomSheet = new ConsultationChargesPaymentBottomSheet();
        consultationChargesPaymentBottomSheet.setmListener(this);
        consultationChargesPaymentBottomSheet.show(mMasterFragment, getChildFragmentManager(), "ConsultationChargesPaymentBottomSheet");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a QupHomeActivity. Re-reading here keeps navigation pointed at
        // whichever master fragment is current when the screen returns.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    /**
     * Marks Paytm as the pending gateway and posts an INITIATED payment. Unlike the other two
     * handlers it sends no mobile number or total, and the Paytm order request sends the total
     * separately.
     */
    @Override
    public void onPaytmClick() {
        paytm = true;
        google_pay = false;
        razor_pay = false;
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        InitiateChatPaymentRequestBean initiateChatPaymentRequestBean = new InitiateChatPaymentRequestBean();
        initiateChatPaymentRequestBean.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        initiateChatPaymentRequestBean.setPaymentStatus("INITIATED");
        // Current time in epoch milliseconds. The initiation reply's transaction date is later
        // copied into every verify bean.
        initiateChatPaymentRequestBean.setTransactionDate(DateTime.now().getMillis());
        initiateChatPaymentRequestBean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        initiateChatPaymentRequestBean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
        initiateChatPaymentRequestBean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
        initiateChatPaymentRequestBean.setIndividualClinicAppId("app.com.qproject.democlinic");
        findDoctorServiceInterface.initiatePayment(initiateChatPaymentRequestBean, qupPostLoginNetworkManager);
    }

    /**
     * Marks Razorpay as pending and posts an INITIATED payment with the mobile number and charges
     * total. The reply then leads to the order id request in onSuccess.
     */
    @Override
    public void onRozerPayClick() {
        paytm = false;
        google_pay = false;
        razor_pay = true;
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        InitiateChatPaymentRequestBean initiateChatPaymentRequestBean = new InitiateChatPaymentRequestBean();
        initiateChatPaymentRequestBean.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        initiateChatPaymentRequestBean.setPaymentStatus("INITIATED");
        initiateChatPaymentRequestBean.setTransactionDate(DateTime.now().getMillis());
        initiateChatPaymentRequestBean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        initiateChatPaymentRequestBean.setPatientMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        initiateChatPaymentRequestBean.setTotalAmount(consultationChargesBean.getTotalAmount());
        initiateChatPaymentRequestBean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
        initiateChatPaymentRequestBean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
        initiateChatPaymentRequestBean.setIndividualClinicAppId("app.com.qproject.democlinic");
        findDoctorServiceInterface.initiatePayment(initiateChatPaymentRequestBean, qupPostLoginNetworkManager);
    }

    /**
     * Marks Google Pay as pending and posts the same INITIATED payment as the Razorpay handler.
     * The reply then launches the UPI intent in onSuccess.
     */
    @Override
    public void onGooglePayClick() {
        paytm = false;
        google_pay = true;
        razor_pay = false;
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        InitiateChatPaymentRequestBean initiateChatPaymentRequestBean = new InitiateChatPaymentRequestBean();
        initiateChatPaymentRequestBean.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        initiateChatPaymentRequestBean.setPaymentStatus("INITIATED");
        initiateChatPaymentRequestBean.setTransactionDate(DateTime.now().getMillis());
        initiateChatPaymentRequestBean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        initiateChatPaymentRequestBean.setPatientMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        initiateChatPaymentRequestBean.setTotalAmount(consultationChargesBean.getTotalAmount());
        initiateChatPaymentRequestBean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
        initiateChatPaymentRequestBean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
        initiateChatPaymentRequestBean.setIndividualClinicAppId("app.com.qproject.democlinic");
        findDoctorServiceInterface.initiatePayment(initiateChatPaymentRequestBean, qupPostLoginNetworkManager);
    }


    /**
     * A null or empty s is ignored. Otherwise the payment is recorded as PURCHASED with chat
     * status OPEN, and callIndex 1 routes the update reply to the same-day check.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        if (s != null && !s.isEmpty()) {
            callIndex = 1;
            InitiateChatPaymentRequestBean initiateChatPaymentRequestBean = new InitiateChatPaymentRequestBean();
            initiateChatPaymentRequestBean.setPatientId(this.initiateChatPaymentRequestBean.getPatientId());
            initiateChatPaymentRequestBean.setTransactionDate(this.initiateChatPaymentRequestBean.getTransactionDate());
            initiateChatPaymentRequestBean.setChatStatus("OPEN");
            initiateChatPaymentRequestBean.setDoctorId(this.initiateChatPaymentRequestBean.getDoctorId());
            initiateChatPaymentRequestBean.setChatPaymentId(this.initiateChatPaymentRequestBean.getChatPaymentId());
            initiateChatPaymentRequestBean.setPaymentStatus("PURCHASED");
            initiateChatPaymentRequestBean.setTotalAmount(consultationChargesBean.getTotalAmount());
            initiateChatPaymentRequestBean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
            initiateChatPaymentRequestBean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
            initiateChatPaymentRequestBean.setIndividualClinicAppId("app.com.qproject.democlinic");
            verifyPayment(initiateChatPaymentRequestBean);
        }
    }

    /**
     * The flag is set before the request is sent, so the matching reply is recognised as an update
     * in onSuccess rather than as a new initiation.
     */
    private void verifyPayment(InitiateChatPaymentRequestBean initiateChatPaymentRequestBean) {
        updateApiCalled = true;
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface1 = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface1.updatePayment(initiateChatPaymentRequestBean, qupPostLoginNetworkManager);
    }

    /**
     * Also reached through cancelOrder, whose message "Payment cancelled" is never empty, so
     * cancellations always pass the guard. It marks the appointment FAILURE and the payment
     * CANCELLED, with no chat status.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        if (s != null && !s.isEmpty()) {
            callIndex = 2;
            updateAppointementStatus();
            InitiateChatPaymentRequestBean initiateChatPaymentRequestBean = new InitiateChatPaymentRequestBean();
            initiateChatPaymentRequestBean.setPatientId(this.initiateChatPaymentRequestBean.getPatientId());
            initiateChatPaymentRequestBean.setTransactionDate(this.initiateChatPaymentRequestBean.getTransactionDate());
            initiateChatPaymentRequestBean.setDoctorId(this.initiateChatPaymentRequestBean.getDoctorId());
            initiateChatPaymentRequestBean.setChatPaymentId(this.initiateChatPaymentRequestBean.getChatPaymentId());
            initiateChatPaymentRequestBean.setPaymentStatus("CANCELLED");
            initiateChatPaymentRequestBean.setTotalAmount(consultationChargesBean.getTotalAmount());
            initiateChatPaymentRequestBean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
            initiateChatPaymentRequestBean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
            initiateChatPaymentRequestBean.setIndividualClinicAppId("app.com.qproject.democlinic");
            verifyPayment(initiateChatPaymentRequestBean);
        }
    }

    /**
     * Sends FAILURE as the appointment status together with the booking status bean read from the
     * arguments.
     */
    public void updateAppointementStatus() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface.updateAppointmentStatus("FAILURE", onlineConsultationBookingStatusBean, qupPostLoginNetworkManager);
    }


    private void checkChatAvailability() {
    }

    /**
     * Requests a Paytm order for the chat payment id and the charges total. The reply comes back
     * as a HashMap and goes to startPaytmPayment.
     */
    private void makePaymentWithPaytm(InitiateChatPaymentRequestBean initiateChatPaymentRequestBean) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        PaymentInterface paymentInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        paymentInterface.getPaytmChatOrder(initiateChatPaymentRequestBean.getChatPaymentId(), consultationChargesBean.getTotalAmount(), qupPostLoginNetworkManager);
    }

    /**
     * Runs the Paytm production gateway on the order parameters from the server. Both the
     * back-press and the cancel callbacks go through cancelOrder, so either one marks the booking
     * failed.
     */
    private void startPaytmPayment(HashMap<String, String> orderParams) {
        PaytmPGService pgService = PaytmPGService.getProductionService();
        pgService.initialize(new PaytmOrder(orderParams), null);
        pgService.startPaymentTransaction(getActivity(), true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void onBackPressedCancelTransaction() {
                cancelOrder();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                cancelOrder();
            }
        });
    }

    /**
     * Sends Paytm and Google Pay cancellations down the Razorpay error path, so the appointment
     * status update, the CANCELLED payment and the failure sheet follow the same way.
     */
    private void cancelOrder() {
        onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled", null);
    }
}
