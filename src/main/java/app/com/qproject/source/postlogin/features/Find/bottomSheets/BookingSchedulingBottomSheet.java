/*
 * Shows a bottom sheet where the user picks a family member and a checkup type for a slot chosen
 * earlier. It then either books that slot, joins its waitlist, or hands a filled booking request
 * to the prepaid payment screen. Fragment arguments fill the sheet in initUiComponents, and the
 * two adapters report picks back through the selection callbacks, which store the chosen IDs.
 * onClick checks those IDs and picks the request. Every network call reports through
 * GenericResponseHandler to onSuccess or onError, which tell results apart by their runtime type.
 * mMasterFragment is set in onResume and drives every screen change after the sheet closes.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.BookingCheckupTypeAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.BookingFamilyMemberAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateBookingRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.BookAppoinmentBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingAggregateResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeListBean;
import app.com.qproject.source.postlogin.features.Find.bean.JoinWaitlistResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.WaitlistAppoinmentBean;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingConfirmationFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.WaitlistTimerFragment;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.prepaid_booking.PrepaidBookingFragment;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingQueueMappingOutputBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the click listener, the network response handler and the selection listener for
 * both adapters. Because of this, every callback lands here and reads or writes the same selection
 * fields.
 */
public class BookingSchedulingBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener,
        NetworkResponseHandler,
        BookingFamilyMemberAdapter.FamilyMemberSelectionListner,
        BookingCheckupTypeAdapter.CheckupSelectionListner {
    private View mParentView;
    @BindView(R.id.add_family_member_button)
    TextView mAddFamilyMemberButton;
    @BindView(R.id.book_now)
    Button mBookNow;
    @BindView(R.id.tv_min_value)
    TextView tv_min_value;

    @BindView(R.id.family_member_list)
    RecyclerView mFamilyMemberList;
    @BindView(R.id.member_name_title)
    TextView mFamilyHeaderText;

    @BindView(R.id.checkup_details)
    TextView mCheckupTimeDetails;
    @BindView(R.id.checkup_name)
    TextView mCheckupName;
    @BindView(R.id.checkup_type_list)
    RecyclerView mCheckupList;
    @BindView(R.id.checkup_type_chevron)
    ImageView mCheckupTypeChevron;
    @BindView(R.id.family_member_header)
    RelativeLayout mFamilyMemberHedear;
    @BindView(R.id.checkup_type_header)
    RelativeLayout mCheckUpTypeHeader;
    /**
     * Its visibility doubles as a busy flag. onClick refuses to book while it is visible, and
     * onError uses it to tell that a family list load was running.
     */
    @BindView(R.id.loading_layout)
    ConstraintLayout loading_layout;
    @BindView(R.id.btn_booking)
    LinearLayout btn_booking;
    @BindView(R.id.checkup_type_title)
    TextView mCheckupHeaderText;
    /**
     * Row offering to reload the family list from the server; onSuccess hides it once a non-empty
     * list has been stored.
     */
    @BindView(R.id.lv_refresh_family_member)
    LinearLayout lv_refresh_family_member;
    @BindView(R.id.btn_load_family)
    TextView btn_load_family;

    /**
     * At most one of these two is filled from the "payload" argument; checkifWehaveCustomSlot and
     * getaggregatedData branch on which one is non-null.
     */
    private AggregateDoctorDataResponse mAggregateDoctorUserData;
    private AggregateEntityDataResponse mAggregateEntityUserData;
    /**
     * Starts empty so that initUiComponents can clear and refill it from the "checkup_type"
     * argument.
     */
    private ArrayList<CheckupTypeBean> checkupTypeBeans = new ArrayList<>();
    private ArrayList<MyFamilyListResponseBean> mFamilyMemberDataList;
    private BookingFamilyMemberAdapter mFamilyMemberAdapter;
    private BookingCheckupTypeAdapter mCheckupTypeAdapter;
    private MasterFragment mMasterFragment;
    /**
     * Null until a member is picked. onClick refuses to book while it is null, and onSuccess sets
     * it back to null after a family list refresh.
     */
    private String SELETED_FAMILY_MEMBER_ID = null;
    /**
     * Set together with the ID in onFamilyMemberSelected; every request builder reads the member's
     * name, mobile number and relation from it.
     */
    private MyFamilyListResponseBean mSelectedFamilyMember;

    /**
     * Set either automatically when exactly one checkup type exists, or by onCheckupSelected;
     * onClick checks it after the member ID.
     */
    private String SELETED_CHECKUP_ID = null;
    private CheckupTypeBean mCheckupSelectedBean;
    /**
     * Read once from the cache in initUiComponents; the booking request builders dereference it
     * for the prime flag, so the cached entry must exist before booking.
     */
    private SubscriptionBean mSubscriptionBean;
    private String mPrimeAplicability;
    /**
     * Slot date and time text from the "payloadnew" argument, shown under the checkup name.
     */
    private String mSlotDateTime;
    private Unbinder unbinder;
    /**
     * Prepaid queue mapping; read from "prepaid payload" only when "has prepaid booking" is true,
     * and forwarded unchanged to the payment screen.
     */
    private PrepaidBookingQueueMappingOutputBean bean;
    /**
     * Filled in loadPrepaidBookingPaymentScreen from whichever payload type was passed in.
     */
    private String doctorId, doctorName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container; the dialog attaches the returned view itself.
        mParentView = inflater.inflate(R.layout.booking_scheduling_bottom_sheet, null);
        // Binding has to happen before initUiComponents, which touches the bound views straight
        // away; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    /**
     * Reads all arguments and sets up both pickers. It needs getArguments() to be non-null,
     * because every branch dereferences it.
     */
    private void initUiComponents() {
        mBookNow.setOnClickListener(this);
        btn_booking.setOnClickListener(this);
        mFamilyMemberHedear.setOnClickListener(this);
        mCheckUpTypeHeader.setOnClickListener(this);
        mAddFamilyMemberButton.setOnClickListener(this);
        // instanceof is false for a missing key, so without "checkup_type" the list stays empty
        // and no checkup is ever preselected.
        if (getArguments().getSerializable("checkup_type") instanceof CheckupTypeListBean) {
            CheckupTypeListBean checkupTypeListBean = (CheckupTypeListBean) getArguments().getSerializable("checkup_type");
            checkupTypeBeans.clear();
            checkupTypeBeans.addAll(checkupTypeListBean.getCheckupTypeBeans());
        }
        if (getArguments().getSerializable("payload") instanceof AggregateDoctorDataResponse) {
            mAggregateDoctorUserData = (AggregateDoctorDataResponse) getArguments().getSerializable("payload");
        } else {
            mAggregateEntityUserData = (AggregateEntityDataResponse) getArguments().getSerializable("payload");
        }
        // Start with the overlay hidden so the booking buttons work until a family refresh is
        // requested.
        loading_layout.setVisibility(View.GONE);

        setRefreshClickable();
        // get(...) != null checks only that the key is present; getBoolean then reads its value.
        if (getArguments().get("has prepaid booking") != null) {
            if (getArguments().getBoolean("has prepaid booking")) {
                mBookNow.setText(R.string.proceed_to_prepaid_booking);
                bean = (PrepaidBookingQueueMappingOutputBean) getArguments().getSerializable("prepaid payload");
                tv_min_value.setVisibility(View.VISIBLE);
                // Appends the amount after the label, e.g. label "Min: " and amount 200 give "Min:
                // 200".
                tv_min_value.setText(getString(R.string.prepaid_min_ammount) + bean.getMinAmountToBePaid());
                // This overrides the label set a few lines above, so a prepaid booking shows the
                // next label.
                mBookNow.setText(requireContext().getString(R.string.next));
            }

        }

        mSlotDateTime = getArguments().getString("payloadnew");
        // A missing cache entry leaves this null, and the booking builders then fail when they
        // read the prime flag.
        mSubscriptionBean = (SubscriptionBean) DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class);
        mSlotDateTime = getArguments().getString("payloadnew");
        // The family grid first shows the local Room table, read on the calling thread. The
        // refresh link replaces this with a server copy.
        mFamilyMemberAdapter=new BookingFamilyMemberAdapter(BookingSchedulingBottomSheet.this, QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers(), getResources(), true, getContext());
        // Three cells per row; the checkup grid below uses the same column count.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mFamilyMemberList.setLayoutManager(layoutManager);
        mFamilyMemberList.setAdapter(mFamilyMemberAdapter);
        // With an empty list nothing is set: SELETED_CHECKUP_ID stays null, and pressing book
        // shows the please_select_checkup error.
        if (checkupTypeBeans.size() > 0) {
            // One type shows its own name; several show the generic book_checkup label until one
            // is picked.
            mCheckupName.setText((checkupTypeBeans.size() == 1) ? checkupTypeBeans.get(0).getName() : getResources().getString(R.string.book_checkup));
            mCheckupTimeDetails.setText(mSlotDateTime);
            // Exactly one type: it is chosen automatically and the picker header and list are
            // hidden, so onCheckupSelected is never reached.
            if (checkupTypeBeans.size() == 1) {
                SELETED_CHECKUP_ID = checkupTypeBeans.get(0).getCheckUpTypeId();
                mCheckupHeaderText.setText(checkupTypeBeans.get(0).getName());
                mCheckUpTypeHeader.setVisibility(View.GONE);
                mCheckupList.setVisibility(View.GONE);
                mCheckupName.setText(checkupTypeBeans.get(0).getName());
                mCheckupSelectedBean = checkupTypeBeans.get(0);
                // Removes the click listener from the family member header, not the checkup
                // header.
                mFamilyMemberHedear.setOnClickListener(null);
            } else if (checkupTypeBeans.size() > 1) {
                mCheckupTypeAdapter = new BookingCheckupTypeAdapter(BookingSchedulingBottomSheet.this, checkupTypeBeans, getResources(), getContext());
                layoutManager = new GridLayoutManager(getContext(), 3);
                mCheckupList.setLayoutManager(layoutManager);
                mCheckupList.setAdapter(mCheckupTypeAdapter);
                mCheckupList.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Makes only the just_refresh_text part of the main text tappable. If the main text is 20
     * characters and the part starts at index 11 with length 9, the span covers [11, 20).
     */
    private void setRefreshClickable() {
        String fText = requireContext().getString(R.string.cant_see_refresh_main_text);

        SpannableString ss = new SpannableString(fText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Replacing the text with a plain string drops the span, so the link cannot be
                // tapped twice while a load runs. onError puts it back; a successful load hides
                // the row.
                btn_load_family.setText(R.string.cant_see_refresh_main_text);

                getMemberList();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Draws the link in the app colour without an underline.
                ds.setColor(getContext().getResources().getColor(R.color.home_bg_color_rd));
            }
        };
        String text = requireContext().getString(R.string.just_refresh_text);
        // The refresh text must occur inside the main text: if indexOf returns -1, setSpan gets a
        // negative start and throws.
        ss.setSpan(clickableSpan, fText.indexOf(text), text.length() + fText.indexOf(text), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        btn_load_family.setText(ss);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        btn_load_family.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requires the host to be QupHomeActivity. It is refreshed on every resume, and onClick,
        // onSuccess and onError navigate or play sounds through it.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        if (mCheckupTypeAdapter != null) {
            // Clears any highlighted checkup cell when the sheet comes back into view.
            mCheckupTypeAdapter.resetAllViews();
        }
    }

    /**
     * Shows the overlay, which blocks the booking buttons. The overlay is hidden again when a
     * non-empty family list arrives in onSuccess, or when the call fails. After an empty list it
     * stays visible.
     */
    private void getMemberList() {
        loading_layout.setVisibility(View.VISIBLE);
        String mobileNumber = DataCacheManager.getInstance(getContext()).getData("mobile_number");
        // The handler sends the result back to this sheet's onSuccess as a list of family members,
        // or to onError.
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getContext()));
        GetMemberServiceInterface getMemberServiceInterface = manager.getBaseAdapter(getContext()).create(GetMemberServiceInterface.class);

        // Uses the mobile number cached under "mobile_number" to ask for the whole family list.
        getMemberServiceInterface.getAllMemberList(mobileNumber, manager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Releases the ButterKnife view bindings made in onCreateView.
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_family_member_button:
                // The new screen is loaded before the sheet is dismissed; mMasterFragment must
                // already be set by onResume.
                mMasterFragment.loadFragment(new AddFamilyMemberFragment(), true);
                dismiss();
                break;
            // Both the book_now button and the btn_booking layout lead to the same checks.
            case R.id.btn_booking:
            case R.id.book_now:
                // No booking starts while the family list is loading.
                if (loading_layout.getVisibility() == View.GONE) {
                    // The member is checked before the checkup, so only one error snackbar appears
                    // per tap.
                    if (SELETED_FAMILY_MEMBER_ID == null) {
                        Utils.showSnackBarNotificationError(requireContext().getString(R.string.please_select_member), getDialog().getWindow().getDecorView());
                    } else if (SELETED_CHECKUP_ID == null) {
                        Utils.showSnackBarNotificationError(requireContext().getString(R.string.please_select_checkup), getDialog().getWindow().getDecorView());
                    } else {
                        // getBoolean returns false for a missing key, so without the flags this is
                        // a regular booking. The waitlist flag is checked first, so it wins over
                        // the prepaid flag.
                        if (!getArguments().getBoolean("is_data_for_waitlist")) {
                            if (!getArguments().getBoolean("has prepaid booking")) {
                                // A slot with no slot details goes to the custom booking endpoint;
                                // otherwise the regular one.
                                if (!checkifWehaveCustomSlot())
                                    makeCallForBooking();
                                else
                                    makeCallForCustomBooking();
                            } else {
                                //prepaid booking here

                                if (!checkifWehaveCustomSlot())
                                    prepaidNormalBooking();
                                else
                                    prepaidCustomBooking();

                            }

                        } else {
                            makeCallForWaitlist();
                        }
                    }
                } else Toast.makeText(getContext(), "Loading family member list\nplease wait", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // A selected slot without slot details is a custom booking.
    private boolean checkifWehaveCustomSlot() {
        // Returns false when neither payload was set, so such a sheet is treated as a regular
        // slot.
        boolean isCustomSlot = false;
        if (mAggregateDoctorUserData != null) {
            if (mAggregateDoctorUserData.getSelectedQueueSlotData().
                    getSlotDetails() == null) {
                isCustomSlot = true;
            }
        } else if (mAggregateEntityUserData != null) {
            if (mAggregateEntityUserData.getSelectedQueueSlotData().
                    getSlotDetails() == null) {
                isCustomSlot = true;
            }
        }
        return isCustomSlot;
    }

    /**
     * Builds the booking request from the chosen member, the cached parent ID and number, the slot
     * ID from "coming_from_payload" and the chosen checkup. A success arrives in onSuccess as a
     * null response.
     */
    private void makeCallForBooking() {
        String mobile_number = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String qup_id = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(BookingSchedulingBottomSheet.this, getActivity()));
        GetDoctorServieInterface getDoctorServieInterface = manager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        BookAppoinmentBean bookAppoinmentBean = new BookAppoinmentBean();
        bookAppoinmentBean.setBookedFamilyMemberId(SELETED_FAMILY_MEMBER_ID);
        // mSelectedFamilyMember is set together with the ID that onClick has just checked, so it
        // is non-null here.
        bookAppoinmentBean.setBookedFamilyMemberMobileNumber(mSelectedFamilyMember.getMobileNumber());
        bookAppoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        bookAppoinmentBean.setParentPatientId(qup_id);
        bookAppoinmentBean.setParentPatientMobileNumber(mobile_number);
        bookAppoinmentBean.setRelationName(mSelectedFamilyMember.getRelationInfo().getRelationName());
        bookAppoinmentBean.setBookedFamilyMemberFirstName(mSelectedFamilyMember.getFirstName());
        bookAppoinmentBean.setBookedFamilyMemberLastName(mSelectedFamilyMember.getLastName());
        bookAppoinmentBean.setBookingInitiatedThrough("THROUGH_APP");
        bookAppoinmentBean.setActivePrimeUser(mSubscriptionBean.isActivePrimeUser());
        bookAppoinmentBean.setPrimeApplicabilityForBooking(mPrimeAplicability);
        // CheckupTypeRequest is an inner class, so it needs an outer instance. A separate new
        // BookAppoinmentBean serves as that outer, and setCheckUpType attaches the result to the
        // real request.
        BookAppoinmentBean.CheckupTypeRequest checkupTypeRequest = new BookAppoinmentBean().new CheckupTypeRequest();
        checkupTypeRequest.setName(mCheckupSelectedBean.getName());
        checkupTypeRequest.setCheckUpTypeId(mCheckupSelectedBean.getCheckUpTypeId());
        // Concatenating with "" sends the seconds as text, e.g. 900 becomes "900".
        checkupTypeRequest.setAverageCheckUpTimeInSeconds(mCheckupSelectedBean.getAverageCheckUpTimeInSeconds() + "");
        bookAppoinmentBean.setCheckUpType(checkupTypeRequest);
        bookAppoinmentBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        getDoctorServieInterface.bookAppoinment(bookAppoinmentBean, manager);
    }

    /**
     * Fills exactly the same fields as makeCallForBooking; only the endpoint,
     * bookCustomAppoinment, differs.
     */
    private void makeCallForCustomBooking() {
        String mobile_number = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String qup_id = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(BookingSchedulingBottomSheet.this, getActivity()));
        GetDoctorServieInterface getDoctorServieInterface = manager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        BookAppoinmentBean bookAppoinmentBean = new BookAppoinmentBean();
        bookAppoinmentBean.setBookedFamilyMemberId(SELETED_FAMILY_MEMBER_ID);
        bookAppoinmentBean.setBookedFamilyMemberMobileNumber(mSelectedFamilyMember.getMobileNumber());
        bookAppoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        bookAppoinmentBean.setParentPatientId(qup_id);
        bookAppoinmentBean.setParentPatientMobileNumber(mobile_number);
        bookAppoinmentBean.setRelationName(mSelectedFamilyMember.getRelationInfo().getRelationName());
        bookAppoinmentBean.setBookedFamilyMemberFirstName(mSelectedFamilyMember.getFirstName());
        bookAppoinmentBean.setBookedFamilyMemberLastName(mSelectedFamilyMember.getLastName());
        bookAppoinmentBean.setBookingInitiatedThrough("THROUGH_APP");
        bookAppoinmentBean.setActivePrimeUser(mSubscriptionBean.isActivePrimeUser());
        bookAppoinmentBean.setPrimeApplicabilityForBooking(mPrimeAplicability);
        BookAppoinmentBean.CheckupTypeRequest checkupTypeRequest = new BookAppoinmentBean().new CheckupTypeRequest();
        checkupTypeRequest.setName(mCheckupSelectedBean.getName());
        checkupTypeRequest.setCheckUpTypeId(mCheckupSelectedBean.getCheckUpTypeId());
        checkupTypeRequest.setAverageCheckUpTimeInSeconds(mCheckupSelectedBean.getAverageCheckUpTimeInSeconds() + "");
        bookAppoinmentBean.setCheckUpType(checkupTypeRequest);
        bookAppoinmentBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        getDoctorServieInterface.bookCustomAppoinment(bookAppoinmentBean, manager);
    }

    /**
     * Waitlist request: the same member, slot and checkup fields but no prime fields. Success
     * comes back to onSuccess as a JoinWaitlistResponseBean.
     */
    private void makeCallForWaitlist() {
        String mobile_number = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String qup_id = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(BookingSchedulingBottomSheet.this, getActivity()));
        GetDoctorServieInterface getDoctorServieInterface = manager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        WaitlistAppoinmentBean bookAppoinmentBean = new WaitlistAppoinmentBean();
        bookAppoinmentBean.setBookedFamilyMemberId(SELETED_FAMILY_MEMBER_ID);
        bookAppoinmentBean.setBookedFamilyMemberMobileNumber(mSelectedFamilyMember.getMobileNumber());
        bookAppoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        bookAppoinmentBean.setParentPatientId(qup_id);
        bookAppoinmentBean.setParentPatientMobileNumber(mobile_number);
        bookAppoinmentBean.setRelationName(mSelectedFamilyMember.getRelationInfo().getRelationName());
        bookAppoinmentBean.setBookedFamilyMemberFirstName(mSelectedFamilyMember.getFirstName());
        bookAppoinmentBean.setBookedFamilyMemberLastName(mSelectedFamilyMember.getLastName());
        bookAppoinmentBean.setBookingInitiatedThrough("THROUGH_APP");
        WaitlistAppoinmentBean.CheckupTypeRequest checkupTypeRequest = new WaitlistAppoinmentBean().new CheckupTypeRequest();
        checkupTypeRequest.setName(mCheckupSelectedBean.getName());
        checkupTypeRequest.setCheckUpTypeId(mCheckupSelectedBean.getCheckUpTypeId());
        checkupTypeRequest.setAverageCheckUpTimeInSeconds(mCheckupSelectedBean.getAverageCheckUpTimeInSeconds() + "");
        bookAppoinmentBean.setCheckUpType(checkupTypeRequest);
        bookAppoinmentBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        getDoctorServieInterface.getWaitlistBooking(bookAppoinmentBean, manager);
    }

    /**
     * Requests the checkup types for the selected queue. The result comes back to onSuccess as a
     * BookingAggregateResponseBean.
     */
    private void getaggregatedData() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(BookingSchedulingBottomSheet.this, getActivity()));
        FindDoctorServiceInterface getDoctorServieInterface = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        AggregateBookingRequestBean aggregateBookingRequestBean = new AggregateBookingRequestBean();
        aggregateBookingRequestBean.setActivePrimeUser(mSubscriptionBean.isActivePrimeUser());
        aggregateBookingRequestBean.setAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        aggregateBookingRequestBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        if (mAggregateDoctorUserData != null) {
            // trim() needs a non-null city in the payload's entity info.
            aggregateBookingRequestBean.setEntityCity(mAggregateDoctorUserData.getEntityInfo().getEntityCity().trim());
            aggregateBookingRequestBean.setParentBookingQueueId(mAggregateDoctorUserData.getSelectedQueueSlotData().getParentBookingQueueId());
            // The doctor payload chooses the endpoint from the slot details, the same test as
            // checkifWehaveCustomSlot.
            if (mAggregateDoctorUserData.getSelectedQueueSlotData().
                    getSlotDetails() != null) {
                getDoctorServieInterface.getBookingDetailsAggregateData(aggregateBookingRequestBean, manager);
            } else {
                getDoctorServieInterface.getCustomBookingDetailsAggregateData(aggregateBookingRequestBean, manager);
            }
        } else {
            aggregateBookingRequestBean.setEntityCity(mAggregateEntityUserData.getEntityInfo().getEntityCity().trim());
            aggregateBookingRequestBean.setParentBookingQueueId(mAggregateEntityUserData.getSelectedQueueSlotData().getParentBookingQueueId());
            // The entity payload uses its own custom booking flag instead of the slot details.
            if (!mAggregateEntityUserData.isCustomBooking()) {
                getDoctorServieInterface.getBookingDetailsAggregateData(aggregateBookingRequestBean, manager);
            } else {
                getDoctorServieInterface.getCustomBookingDetailsAggregateData(aggregateBookingRequestBean, manager);
            }
        }
    }

    /**
     * Tells results apart by type. A family list, a checkup type list, a null from a booking, or a
     * waitlist response each update the sheet or navigate in their own way.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof ArrayList) {
            // This local variable shadows the field of the same name, which is left untouched.
            ArrayList<MyFamilyListResponseBean> mFamilyMemberDataList = (ArrayList) responseBean;
            // The element check tells a family list apart from other list responses. An empty list
            // skips this whole block.
            if (mFamilyMemberDataList.size() > 0 && mFamilyMemberDataList.get(0) instanceof MyFamilyListResponseBean) {
                // Deleting before inserting makes the server copy replace the local table
                // entirely, not merge with it.
                QUPDatabase.getAppDatabase(getContext()).familyMemberDao().deleteall();
                QUPDatabase.getAppDatabase(getContext()).familyMemberDao().insertAll(mFamilyMemberDataList);
                List<MyFamilyListResponseBean> familyListResponseBeans = QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
                for (MyFamilyListResponseBean myFamilyListResponseBean : familyListResponseBeans) {
                    if (myFamilyListResponseBean.getFamilyMemberId() != null) {
                        // Subscribes to push topics named after the package string plus the member
                        // ID, and plus the email when it is non-empty.
                        FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.sampleclinic" + myFamilyListResponseBean.getFamilyMemberId());
                        if (myFamilyListResponseBean.getEmailId() != null && myFamilyListResponseBean.getEmailId().length() > 0)
                            FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.sampleclinic" + myFamilyListResponseBean.getEmailId());
                    }
                }
                Toast.makeText(getContext(), "Family members list updated", Toast.LENGTH_SHORT).show();
                // Clears the choice so the user must pick again from the new list.
                // mSelectedFamilyMember keeps the old object, but onClick checks the ID first.
                SELETED_FAMILY_MEMBER_ID = null;
                // The grid is refilled from the table just written, not from the response object.
                mFamilyMemberAdapter.updateAdd(QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers());
                mFamilyMemberAdapter.notifyDataSetChanged();
                loading_layout.setVisibility(View.GONE);
                lv_refresh_family_member.setVisibility(View.GONE);

            }
        }
        // Starts a new if-chain separate from the list check above, so a family list reaches none
        // of these branches.
        if (responseBean instanceof BookingAggregateResponseBean) {
            ArrayList<CheckupTypeBean> allBeans = new ArrayList<>();
            // The cast requires the aggregate response to be a list of CheckupTypeBean; its items
            // then fill the picker the same way initUiComponents does.
            allBeans.addAll((ArrayList) responseBean);

            mCheckupName.setText((allBeans.size() == 1) ? allBeans.get(0).getName() : getResources().getString(R.string.book_checkup));
            mCheckupTimeDetails.setText(mSlotDateTime);
            if (allBeans.size() == 1) {
                SELETED_CHECKUP_ID = allBeans.get(0).getCheckUpTypeId();
                mCheckupHeaderText.setText(allBeans.get(0).getName());
                mCheckUpTypeHeader.setVisibility(View.GONE);
                mCheckupList.setVisibility(View.GONE);
                mCheckupName.setText(allBeans.get(0).getName());
                mCheckupSelectedBean = allBeans.get(0);
                mFamilyMemberHedear.setOnClickListener(null);
            } else if (allBeans.size() > 1) {
                mCheckupTypeAdapter = new BookingCheckupTypeAdapter(BookingSchedulingBottomSheet.this, allBeans, getResources(), getContext());
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                mCheckupList.setLayoutManager(layoutManager);
                mCheckupList.setAdapter(mCheckupTypeAdapter);
                mCheckupList.setVisibility(View.VISIBLE);
            }
        } else if (responseBean == null) {
            dismiss();
            if (!getArguments().getBoolean("has prepaid booking")) {
                BookingConfirmationFragment bookingConfirmationFragment = new BookingConfirmationFragment();
                Bundle bundle = new Bundle();
                // The chosen family member ID is passed under the key "user_qup_id".
                bundle.putString("user_qup_id", SELETED_FAMILY_MEMBER_ID);
                bundle.putString("coming_from_payload", getArguments().getString("coming_from_payload"));
                bundle.putBoolean("booking_slot_time", getArguments().getBoolean("booking_slot_time"));
                // Worked out again from the payload so the confirmation screen knows which
                // endpoint booked the slot.
                bundle.putBoolean("flag_is_custom_booking",
                        checkifWehaveCustomSlot());
                bookingConfirmationFragment.setArguments(bundle);
                mMasterFragment.loadFragment(bookingConfirmationFragment, true);
            }


        } else if (responseBean instanceof JoinWaitlistResponseBean) {
            dismiss();
            Bundle bundle = new Bundle();
            // The waitlist request ID is handed to the timer screen as "payload".
            bundle.putString("payload", ((JoinWaitlistResponseBean) responseBean).getWaitlistRequestId());

            WaitlistTimerFragment bookingConfirmationFragment = new WaitlistTimerFragment();
            bookingConfirmationFragment.setArguments(bundle);
            mMasterFragment.loadFragment(bookingConfirmationFragment, true);
        }
    }

    /**
     * Builds the same request as makeCallForBooking but sends nothing itself; it passes the
     * request to the payment screen.
     */
    private void prepaidNormalBooking() {
        String mobile_number = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String qup_id = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(BookingSchedulingBottomSheet.this, getActivity()));
        GetDoctorServieInterface getDoctorServieInterface = manager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        BookAppoinmentBean bookAppoinmentBean = new BookAppoinmentBean();
        bookAppoinmentBean.setBookedFamilyMemberId(SELETED_FAMILY_MEMBER_ID);
        bookAppoinmentBean.setBookedFamilyMemberMobileNumber(mSelectedFamilyMember.getMobileNumber());
        bookAppoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        bookAppoinmentBean.setParentPatientId(qup_id);
        bookAppoinmentBean.setParentPatientMobileNumber(mobile_number);
        bookAppoinmentBean.setRelationName(mSelectedFamilyMember.getRelationInfo().getRelationName());
        bookAppoinmentBean.setBookedFamilyMemberFirstName(mSelectedFamilyMember.getFirstName());
        bookAppoinmentBean.setBookedFamilyMemberLastName(mSelectedFamilyMember.getLastName());

        bookAppoinmentBean.setBookingInitiatedThrough("THROUGH_APP");
        bookAppoinmentBean.setActivePrimeUser(mSubscriptionBean.isActivePrimeUser());
        bookAppoinmentBean.setPrimeApplicabilityForBooking(mPrimeAplicability);
        BookAppoinmentBean.CheckupTypeRequest checkupTypeRequest = new BookAppoinmentBean().new CheckupTypeRequest();
        checkupTypeRequest.setName(mCheckupSelectedBean.getName());
        checkupTypeRequest.setCheckUpTypeId(mCheckupSelectedBean.getCheckUpTypeId());
        checkupTypeRequest.setAverageCheckUpTimeInSeconds(mCheckupSelectedBean.getAverageCheckUpTimeInSeconds() + "");
        bookAppoinmentBean.setCheckUpType(checkupTypeRequest);
        bookAppoinmentBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        loadPrepaidBookingPaymentScreen(bookAppoinmentBean);
    }


    /**
     * Builds the same request content as prepaidNormalBooking. Normal and custom are told apart on
     * the payment screen only through flag_is_custom_booking, set in
     * loadPrepaidBookingPaymentScreen.
     */
    private void prepaidCustomBooking() {
        String mobile_number = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String qup_id = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");

        BookAppoinmentBean bookAppoinmentBean = new BookAppoinmentBean();
        bookAppoinmentBean.setBookedFamilyMemberId(SELETED_FAMILY_MEMBER_ID);
        bookAppoinmentBean.setBookedFamilyMemberMobileNumber(mSelectedFamilyMember.getMobileNumber());
        bookAppoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        bookAppoinmentBean.setParentPatientId(qup_id);
        bookAppoinmentBean.setParentPatientMobileNumber(mobile_number);
        bookAppoinmentBean.setRelationName(mSelectedFamilyMember.getRelationInfo().getRelationName());
        bookAppoinmentBean.setBookedFamilyMemberFirstName(mSelectedFamilyMember.getFirstName());
        bookAppoinmentBean.setBookedFamilyMemberLastName(mSelectedFamilyMember.getLastName());

        bookAppoinmentBean.setBookingInitiatedThrough("THROUGH_APP");
        bookAppoinmentBean.setActivePrimeUser(mSubscriptionBean.isActivePrimeUser());
        bookAppoinmentBean.setPrimeApplicabilityForBooking(mPrimeAplicability);
        BookAppoinmentBean.CheckupTypeRequest checkupTypeRequest = new BookAppoinmentBean().new CheckupTypeRequest();
        checkupTypeRequest.setName(mCheckupSelectedBean.getName());
        checkupTypeRequest.setCheckUpTypeId(mCheckupSelectedBean.getCheckUpTypeId());
        checkupTypeRequest.setAverageCheckUpTimeInSeconds(mCheckupSelectedBean.getAverageCheckUpTimeInSeconds() + "");
        bookAppoinmentBean.setCheckUpType(checkupTypeRequest);
        bookAppoinmentBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        loadPrepaidBookingPaymentScreen(bookAppoinmentBean);
    }

    /**
     * Bundles the request, the prepaid mapping and the doctor and patient details for
     * PrepaidBookingFragment, opens it and then closes this sheet.
     */
    private void loadPrepaidBookingPaymentScreen(BookAppoinmentBean bookAppoinmentBean) {
        // Reads the payload again to get the doctor ID and name, which the other paths never need.
        if (getArguments().getSerializable("payload") instanceof AggregateDoctorDataResponse) {
            mAggregateDoctorUserData = (AggregateDoctorDataResponse) getArguments().getSerializable("payload");
            doctorId = mAggregateDoctorUserData.getDoctorInfo().getDoctorId();
            doctorName = mAggregateDoctorUserData.getDoctorInfo().getDoctorFullName();
        } else {
            mAggregateEntityUserData = (AggregateEntityDataResponse) getArguments().getSerializable("payload");
            doctorId = mAggregateEntityUserData.getDoctorInfo().getDoctorId();
            doctorName = mAggregateEntityUserData.getDoctorInfo().getDoctorFullName();
        }
        Bundle b = new Bundle();
        b.putString("user_qup_id", SELETED_FAMILY_MEMBER_ID);
        b.putString("coming_from_payload", getArguments().getString("coming_from_payload"));
        b.putBoolean("booking_slot_time", getArguments().getBoolean("booking_slot_time"));
        b.putBoolean("flag_is_custom_booking",
                checkifWehaveCustomSlot());
        // bean is filled only when "has prepaid booking" was true, and that is the only way to
        // reach this method.
        b.putSerializable("prepaid payload", bean);
        b.putSerializable("prepaid booking payload", bookAppoinmentBean);
        b.putString("doctorId", doctorId);
        b.putString("doctorName", doctorName);
        // First and last name joined with a single space as the patient name.
        b.putString("patientName", mSelectedFamilyMember.getFirstName() + " " + mSelectedFamilyMember.getLastName());

        PrepaidBookingFragment fragment = new PrepaidBookingFragment();
        fragment.setArguments(b);
        // The payment screen is loaded before dismiss, unlike the booking result paths, which
        // dismiss first.
        mMasterFragment.loadFragment(fragment, true);
        dismiss();
    }

    /**
     * Only ErrorBean codes listed here show a sheet. A failed family list hides the loading
     * overlay and gives the refresh link back.
     */
    @Override
    public void onError(Object errorBean) {
        // The overlay is shown only by a family list load, so an error while it is visible means
        // that load failed and the refresh link is set up again.
        if (loading_layout.getVisibility() == View.VISIBLE) {
            loading_layout.setVisibility(View.GONE);
            setRefreshClickable();
        }
        if (errorBean instanceof ErrorBean) {

            switch (((ErrorBean) errorBean).getError_code()) {
                // Slot full: plays the full sound only while the master fragment is attached, then
                // shows the slot-full sheet.
                case "PB001":

                    if (mMasterFragment.isAdded())
                        mMasterFragment.playBookingFullSound();

                    BookingErrorBottomSheet fullErrorSheet = new BookingErrorBottomSheet();
                    fullErrorSheet.setTitle(requireContext().getString(R.string.booking_failed));
                    fullErrorSheet.setSubTitle(requireContext().getString(R.string.slotAlreadyFull));
                    fullErrorSheet.hideCancelButton();
                    // The error sheet is shown through this sheet's child fragment manager, so it
                    // lives inside this sheet.
                    fullErrorSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                    break;
                // Booking already exists: the same pattern, with its own sound and message.
                case "PB007":
                    if (mMasterFragment.isAdded())
                        mMasterFragment.playBookingAlredyExistSound();
                    BookingErrorBottomSheet bookingExistBottomSheet = new BookingErrorBottomSheet();
                    bookingExistBottomSheet.setTitle(requireContext().getString(R.string.booking_failed));
                    bookingExistBottomSheet.setSubTitle(requireContext().getString(R.string.bookingExist));
                    bookingExistBottomSheet.hideCancelButton();
                    bookingExistBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");

                    break;
                // Waitlist errors show a sheet with the waitlist title but play no sound.
                case "WB001":

                    BookingErrorBottomSheet waitlistBookingExist = new BookingErrorBottomSheet();
                    waitlistBookingExist.setTitle(requireContext().getString(R.string.waitlist_error_title));
                    waitlistBookingExist.setSubTitle(requireContext().getString(R.string.waitlist_exist));
                    waitlistBookingExist.hideCancelButton();
                    waitlistBookingExist.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                    break;
                // Waitlist full: same waitlist title, with the full message.
                case "WB002":
                    BookingErrorBottomSheet waitlistFull = new BookingErrorBottomSheet();
                    waitlistFull.setTitle(requireContext().getString(R.string.waitlist_error_title));
                    waitlistFull.setSubTitle(requireContext().getString(R.string.waitlist_full_message));
                    waitlistFull.hideCancelButton();
                    waitlistFull.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                    break;
            }

        }

    }

    /**
     * Stores the member at the tapped adapter position. A null last name is shown as empty, e.g.
     * first name "A" gives the header "A ".
     */
    @Override
    public void onFamilyMemberSelected(int position) {
        SELETED_FAMILY_MEMBER_ID = mFamilyMemberAdapter.getItem(position).getFamilyMemberId();
        mSelectedFamilyMember = mFamilyMemberAdapter.getItem(position);
        mFamilyHeaderText.setText(mFamilyMemberAdapter.getItem(position).getFirstName() + " "
                + (mFamilyMemberAdapter.getItem(position).getLastName() != null ?
                mFamilyMemberAdapter.getItem(position).getLastName() : ""));
        // Both IDs may now be set, which enables the book button.
        canBookingBeEnabled();
    }


    /**
     * The position is ignored; the sheet closes before the host activity switches to the prime
     * screen, which requires the host to be QupHomeActivity.
     */
    @Override
    public void onGetPrimeClicked(int position) {
        dismiss();
        ((QupHomeActivity) getActivity()).navigateToPrime();
    }

    /**
     * Only reachable when several checkup types exist, because mCheckupTypeAdapter is created only
     * in that case.
     */
    @Override
    public void onCheckupSelected(int position) {
        SELETED_CHECKUP_ID = mCheckupTypeAdapter.getItem(position).getCheckUpTypeId();
        mCheckupSelectedBean = mCheckupTypeAdapter.getItem(position);
        mCheckupHeaderText.setText(mCheckupTypeAdapter.getItem(position).getName());
        canBookingBeEnabled();
    }

    /**
     * Only enables the button and never disables it. After onSuccess clears the member ID the
     * button stays enabled, which is why onClick checks both IDs again.
     */
    private void canBookingBeEnabled() {
        if (SELETED_CHECKUP_ID != null && SELETED_FAMILY_MEMBER_ID != null) {
            mBookNow.setEnabled(true);
            mBookNow.setBackground(getResources().getDrawable(R.drawable.blue_rounded_button));
        }
    }
}
