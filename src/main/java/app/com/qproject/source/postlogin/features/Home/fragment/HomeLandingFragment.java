/*
 * Builds and drives the post-login home screen. It inflates and binds the layout, wires click
 * handling, and sends many network requests whose results all come back to one onSuccess, which
 * dispatches by the runtime type of the response. Boolean flags mark requests in flight and are
 * cleared when their response arrives, so onResume and chained callbacks do not send duplicates. A
 * user-profile or push-registration response fans out into further requests (bookings, server
 * time, home content version, consultation bookings and mapping). Active bookings collect in
 * homeLandingRespons and are rendered by manageHomeCard. Navigation goes through the
 * HomeMasterFragment found in onResume, and data is shared with other screens through
 * DataCacheManager keys.
 */
package app.com.qproject.source.postlogin.features.Home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.ThemeValuesBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.notification.Bean.PushNotificationRegistrationRequestBean;
import app.com.qproject.framework.notification.Interface.NotificationServiceInterface;
import app.com.qproject.framework.storage.Constants;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionUpdateRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingServiceEnabledResponse;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.ServerTimeResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.AppUpdateBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.ServerTimeMissmatchBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingNotAvailableDialogFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingTimerFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindDoctorCategoryFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.WaitlistTimerFragment;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeCheckupListInterface;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.adapter.HomeCheckupsAdapter;
import app.com.qproject.source.postlogin.features.Home.adapter.PatientBokingAdapter;
import app.com.qproject.source.postlogin.features.Home.adapter.RecentDoctorConnetsAdapter;
import app.com.qproject.source.postlogin.features.Home.adapter.WaitlistBokingAdapter;
import app.com.qproject.source.postlogin.features.Home.bean.CheckResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.DoctorAccoladesResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.EntityAccoladeResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.HomeIndiContactResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.HomePageVersionResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.HomePatientBookingList;
import app.com.qproject.source.postlogin.features.Home.bean.HomeWaitlistBookingList;
import app.com.qproject.source.postlogin.features.Home.bean.NotificationAppIdBean;
import app.com.qproject.source.postlogin.features.Home.bean.NotificationResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.SelfMemberRequestBean;
import app.com.qproject.source.postlogin.features.Home.bean.UnReadNotificationResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.UserProfileresponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.homeCheckupsDTO;
import app.com.qproject.source.postlogin.features.Home.dialogfragment.LanguageResetFragmentDialog;
import app.com.qproject.source.postlogin.features.checkups.Interface.CheckupsListInterface;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;
import app.com.qproject.source.postlogin.features.checkups.fragment.BookingTimerFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.adapter.ConsultationActiveBookingAdapter;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ActiveConsultationBookingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.DoctorConsultationMappingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.InitiateChatPaymentRequestBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusBean;
import app.com.qproject.source.postlogin.features.family.bean.EqualSpacingItemDecoration;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.EmailBottomSheetDialog;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.purchase.fragment.QupPrimeSubscriptionFragment;
import app.com.qproject.source.postlogin.features.queries.fragment.SearchDoctorFragment;
import app.com.qproject.source.postlogin.features.template.fragments.FromYourDoctorForYou;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.ContactResponseBean;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Home landing screen. Besides network results, it receives view clicks, checkup selection, picks
 * from the contact and email sheets, language-change callbacks, booking card clicks and
 * consultation item clicks, so it is passed as the listener to several adapters, sheets and
 * dialogs.
 */
public class HomeLandingFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, HomeCheckupsAdapter.onCheckupSelectedListner, contactInterface, LanguageResetFragmentDialog.LanguageChangeInterface, HomeCheckupListInterface, ConsultationActiveBookingAdapter.ClickListener {

    /**
     * Root view inflated in onCreateView. Every findViewById lookup in initUIComponents and
     * handleActiveBookingsOnHome searches this view, so it must be set before either runs.
     */
    private View mParentView;


    /**
     * Slot and booking status values compared against the server's status strings in
     * handleActiveBookingsOnHome. They are final and initialised with literals, which makes them
     * constant variables; that is what lets them serve as case labels in the String switches
     * there.
     */
    private final String STARTED = "STARTED";
    private final String AUTO_PAUSED = "AUTO_PAUSED";
    private final String NOT_STARTED = "NOT_STARTED";
    private final String AUTO_PAUSE_WHEN_OPD_NOT_STARTED = "AUTO_PAUSE_WHEN_OPD_NOT_STARTED";
    private final String PAUSED = "PAUSED";
    private final String SKIPPED = "SKIPPED";
    private final int CALL_REQUEST_CODE = 912;

    private RecyclerView mAppointmentList;
    private HomeMasterFragment mMasterFragment;
    private final boolean gotoPurchase = false;
    private ImageView mBannerView;
    private final boolean falsePrepaidBookingServiceFired = false;

    /**
     * Floating sub-menu views. mSubMenuButton toggles subMenuLayout open and closed, while
     * template_layout and notification_layout are revealed one after the other once it opens.
     */
    @BindView(R.id.ib_sub_templates)
    ImageButton mTemplateButton;
    @BindView(R.id.ib_notifcation)
    ImageButton mSubMenuButton;
    @BindView(R.id.subMenuLayout)
    LinearLayout subMenuLayout;
    @BindView(R.id.template_layout)
    LinearLayout template_layout;
    @BindView(R.id.notification_layout)
    LinearLayout notification_layout;
    /**
     * Active patient bookings shown on the home card. onResume and getLandingDetais empty it, and
     * onSuccess refills it from a HomePatientBookingList response before calling manageHomeCard.
     * The multi-booking adapter receives this same list object.
     */
    ArrayList<HomePatientBookingList> homeLandingRespons = new ArrayList<>();
    private HomeCheckupsAdapter mAdapter;
    private RecentDoctorConnetsAdapter mRecentAdapter;
    PatientBokingAdapter mPatientBokingAdapter;
    WaitlistBokingAdapter mWaitlisAdapter;
    /**
     * Booking shown in the single-booking card. It is assigned only when exactly one active
     * booking is rendered, and the click on parentView passes it to onPatientBookingClick.
     */
    HomePatientBookingList mPatientBookingItem;
    HomeWaitlistBookingList mWaitlistBookingItem;
    /**
     * Current subscription. onResume loads it from the "user_subscription_bean" cache entry and a
     * SubscriptionBean response replaces it. It decides the prime count text and is handed to the
     * subscription screen.
     */
    SubscriptionBean beanSubscription;
    private RelativeLayout mCheckupContainer;
    private RelativeLayout mHomeContainer;
    private CardView faq_cardBtn;
    private QupTextView mMoreCheckups;
    private QupTextView mUserName;
    private QupTextView mUserNameCheckupTextOld;
    private QupTextView mUsernameCheckup;
    private QupTextView mUserNametext;
    private QupTextView mWelcomeContent;
    private CircleImageView image1;
    private CircleImageView image2;
    private CircleImageView image3;
    private CircleImageView image4;
    TextView mDate;
    TextView mStatus;
    ImageView arrow;
    LinearLayout mStatusLayout;
    LinearLayout mstatus_dot;
    LinearLayout card_colour_background;
    TextView mMemberName;
    TextView mDoctorName;
    private LinearLayout mMyfamilylayout;
    /**
     * Open state of the sub-menu. It must stay in step with the visibility of subMenuLayout,
     * because the toggle listener picks its branch from this flag and not from the views.
     */
    private boolean subMenuShowing = false;
    /**
     * Each flag below is set true when its request is sent and set back to false in the matching
     * onSuccess branch. Callers check the flag first so that a request is not repeated while one
     * is pending. If no response ever arrives, the flag stays set and the guarded call is skipped
     * for the rest of this instance's life.
     */
    private boolean isTimeServiceFired = false;
    /**
     * Guards getUserId. It is cleared by the user-profile response and also by any non-empty list
     * response that none of the typed list branches in onSuccess recognise.
     */
    private boolean isOnResumeApiCalled = false;
    private boolean isSubscriptionServiceFired = false;
    private boolean isAppVersionApiCalled = false;
    private boolean isLandigDetailsServiceFired = false;
    private boolean isEntityIdListApiCalled = false;
    /**
     * Phone number picked in the contact sheet. onCall(String) stores it here just before onCall()
     * dials it.
     */
    private String mNumber = null;
    LinearLayout parent;
    CountDownTimer timer;
    private boolean isNotificationRegistrationFired = false;
    private boolean isThemeApiCalled = false;
    private boolean isHomeVersionApiCalled = false;
    private boolean checkGooglePayErrorServiceFired = false;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView. ButterKnife cannot inject into
     * private fields, so they keep package access.
     */
    @BindView(R.id.waitlist_booking_doctor_name)
    TextView mWaitlistBokingDoctorName;
    @BindView(R.id.waitlist_booking_date)
    TextView mWaitlistBokingDate;
    @BindView(R.id.waitlist_booking_patient_name)
    TextView mWaitlistBokingPatientName;
    @BindView(R.id.waitlist_booking_status)
    TextView mWaitlistBokingStatus;

    /**
     * initUIComponents also looks this view up again by the same id; both lookups refer to the
     * same view.
     */
    @BindView(R.id.home_find_button)
    RelativeLayout mFindButton;
    @BindView(R.id.home_location_button)
    Button mSelectCityButton;
    @BindView(R.id.select_language)
    LinearLayout mSelectLanguage;
    @BindView(R.id.parent_scroll)
    NestedScrollView mParentScrollView;
    @BindView(R.id.searchDoctorHint)
    TextView searchDoctorHint;
    @BindView(R.id.contactUse)
    ImageView contactUse;
    @BindView(R.id.faqs)
    ImageView faqs;
    @BindView(R.id.emailUs)
    ImageView emailUs;
    @BindView(R.id.consultDoctor)
    RelativeLayout consultDoctor;
    @BindView(R.id.prime_benefit_card)
    CardView mPrimeBenefitCard;
    @BindView(R.id.all_benefits)
    TextView all_benefits;
    @BindView(R.id.txt_home_prime_count)
    TextView mPrimeCount;
    @BindView(R.id.extra_space)
    RelativeLayout mExtraSpace;
    @BindView(R.id.subscription_feature_1)
    TextView mFeature1;
    @BindView(R.id.subscription_feature_2)
    TextView mFeature2;
    @BindView(R.id.subscription_feature_3)
    TextView mFeature3;
    @BindView(R.id.subscription_feature_4)
    TextView mFeature4;
    @BindView(R.id.language_name)
    TextView mLanguageTitle;
    @BindView(R.id.welcome_qup)
    TextView mWelcome;
    @BindView(R.id.txtActApp1)
    TextView mActiveBookingSingle;
    @BindView(R.id.txtActApp)
    TextView mActiveBooking;
    @BindView(R.id.mSupportText)
    TextView mSupportText;
    @BindView(R.id.last_visited_text)
    TextView mRecentDoctorsText;
    @BindView(R.id.home_hurry_up)
    TextView home_hurry_up;
    @BindView(R.id.early_bird_time)
    TextView mTimer;
    @BindView(R.id.home_contact_us)
    TextView home_contact_us;
    @BindView(R.id.support_card)
    CardView mSupportCard;
    @BindView(R.id.support_title)
    TextView support_title;
    @BindView(R.id.recent_doctor_cardview)
    CardView mRecentCardView;
    @BindView(R.id.coatch_message_container)
    RelativeLayout mCotchContainer;
    @BindView(R.id.coatch_anim_container)
    RelativeLayout mCotchAnimationContainer;
    @BindView(R.id.patient_booking_card)
    LinearLayout mPatientBokingCard;
    @BindView(R.id.waitlist_booking_list)
    RecyclerView mWaitlistBokingRecycler;
    @BindView(R.id.patient_booking_list)
    RecyclerView mPatientBokingRecycler;
    @BindView(R.id.recent_doctor_list)
    RecyclerView mRecentDoctorList;
    /**
     * Early-bird container. manageHomeCard hides it, and a click on it opens the subscription
     * screen.
     */
    @BindView(R.id.early_bird_timer_container)
    RelativeLayout mTimerContainer;
    @BindView(R.id.book_appointment)
    Button mBookFabButton;
    @BindView(R.id.no_status_container)
    LinearLayout mNoStatusContainer;
    @BindView(R.id.pending_status_container)
    LinearLayout mPendingStatusContainer;
    @BindView(R.id.waitlist_booking_card)
    CardView mWaitlistBokingCard;
    @BindView(R.id.important_messages)
    CardView important_messages;
    @BindView(R.id.from_your_doctor_for_you)
    CardView from_your_doctor_for_you;
    @BindView(R.id.query_ask_your_doctor)
    CardView query_ask_your_doctor;
    @BindView(R.id.hospital_name)
    TextView mHospitalName;
    @BindView(R.id.home_page_logo)
    ImageView mHeaderLogo;
    /**
     * Phone numbers and email addresses offered by the contact and email bottom sheets.
     * initUIComponents starts them as empty lists, and they are replaced by a ContactResponseBean
     * list or a HomeIndiContactResponseBean response. An empty list makes the matching click show
     * a snackbar instead of a sheet.
     */
    ArrayList<String> contacts;
    ArrayList<String> emails;
    /**
     * Overlay shown behind the open sub-menu. Clicking it triggers the sub-menu button, which
     * closes the menu.
     */
    @BindView(R.id.white_background)
    FrameLayout white_background;
    private LinearLayout important_messagesBtn;
    private LinearLayout from_YourDoctorBtn;
    private LinearLayout got_QuestionsBtn;
    /**
     * Card and list for active online consultations. The card is made visible only when a
     * non-empty list of ActiveConsultationBookingBean arrives.
     */
    @BindView(R.id.consultation_list_card)
    LinearLayout consultation_list_card;
    @BindView(R.id.consultation_active_booking_list)
    RecyclerView recyclerView;
    /**
     * Online consultation entry point. A DoctorConsultationMappingBean response shows or hides it,
     * and an ICOCM001 error hides it.
     */
    private LinearLayout consultDoctorCard;
    /**
     * Child fragment placed in home_additional_info_container by loadDynamicHomePage. A
     * home-version response asks it to reload, and it passes a logo path back through the logo
     * loader callback.
     */
    private HomeIndiBannerHostFragment mHostFragment;
    private boolean isActiveConsultationBookingServiceFired = false;
    private boolean isConsultationMappingServiceFired = false;
    ConsultationActiveBookingAdapter consultationActiveBookingAdapter;

    /**
     * Inflates the layout and binds the ButterKnife fields before anything touches views.
     * initUIComponents uses bound fields such as mSelectCityButton, so the bind must come first. A
     * prepaid booking left pending from an interrupted flow is cancelled before the UI is set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.home_landing_fragment_rd, container, false);
        ButterKnife.bind(this, mParentView);
        cancelPrepaidBookingIfInterruptedTheProcess();
        initUIComponents();
        return mParentView;
    }

    /**
     * Asks for the online-consultation mapping of a fixed clinic app id. The
     * DoctorConsultationMappingBean response toggles consultDoctorCard, and an ICOCM001 error
     * hides it and clears the flag.
     */
    private void getIndiClinicConsultationMapping() {
        isConsultationMappingServiceFired = true;
        // Each request builds its own network manager and passes this fragment as the response
        // handler, which is how results reach onSuccess and onError here.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface doctorService = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        doctorService.getDoctorConsultationMapping("app.com.qproject.sampleclinic", networkManager);
    }

    /**
     * Requests active online consultations for the cached user id and a fixed clinic app id. A
     * non-empty ActiveConsultationBookingBean list shows consultation_list_card. An empty list
     * matches no typed branch in onSuccess, so the card is not made visible.
     */
    private void getConsultationActiveBookings() {
        isActiveConsultationBookingServiceFired = true;
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface doctorService = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
        bean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        bean.setIndividualClinicAppId("app.com.qproject.sampleclinic");
        doctorService.getActiveConsultationBookings(bean, networkManager);
    }

    /**
     * Requests the unread notification count for the app id from the cached entity config bean and
     * the cached user id. The entity config must already be cached, since getAppId is called on it
     * without a null check.
     */
    private void callGetAllCategoryNotificationReadCount() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass doctorService = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        EntityIdListResposeBean entityConfigDetailsBean = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        NotificationAppIdBean notificationAppIdBean = new NotificationAppIdBean();
        notificationAppIdBean.setIndividualAppId(entityConfigDetailsBean.getAppId());
        notificationAppIdBean.setMappedAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        doctorService.getUserUnreadNotificationCount(notificationAppIdBean, networkManager);
    }

    /**
     * Reports a booking payment left pending as FAILURE. If a "status bean" is cached, it sends
     * the FAILURE status and removes the entry, so the same booking is reported once. The flag is
     * set before the check and nothing in this class clears it, so the check runs at most once per
     * fragment instance.
     */
    private void checkGooglePayError() {
        checkGooglePayErrorServiceFired=true;
        if (DataCacheManager.getInstance(getContext()).getData("status bean", OnlineConsultationBookingStatusBean.class) != null) {
            OnlineConsultationBookingStatusBean bookingStatusBean= (OnlineConsultationBookingStatusBean) DataCacheManager.getInstance(getContext()).getData("status bean", OnlineConsultationBookingStatusBean.class);
            QupPostLoginNetworkManager networkManager =new QupPostLoginNetworkManager(new GenericResponseHandler(this,getActivity()));
            FindDoctorServiceInterface findDoctorServiceInterface=networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
            findDoctorServiceInterface.updateAppointmentStatus("FAILURE",bookingStatusBean,networkManager);
            DataCacheManager.getInstance(getContext()).clearData("status bean");
        }
    }

    /**
     * Sets up views that ButterKnife does not bind, attaches listeners and puts the sub-menu in
     * its closed state. It ends by filling the translated texts and loading the dynamic banner
     * area.
     */
    private void initUIComponents() {
        contacts = new ArrayList<>();
        emails = new ArrayList<>();
        mFindButton = (RelativeLayout) mParentView.findViewById(R.id.home_find_button);
        image1 = (CircleImageView) mParentView.findViewById(R.id.userImage1);
        image2 = (CircleImageView) mParentView.findViewById(R.id.userImage2);
        image3 = (CircleImageView) mParentView.findViewById(R.id.userImage3);
        image4 = (CircleImageView) mParentView.findViewById(R.id.userImage4);
        mStatus = (TextView) mParentView.findViewById(R.id.item_status);
        arrow = (ImageView) mParentView.findViewById(R.id.arrow);
        mStatusLayout = (LinearLayout) mParentView.findViewById(R.id.statuslayout);
        mstatus_dot = (LinearLayout) mParentView.findViewById(R.id.status_dot);
        mMemberName = (TextView) mParentView.findViewById(R.id.member_name);
        mDoctorName = (TextView) mParentView.findViewById(R.id.doctor_name);
        mDate = (TextView) mParentView.findViewById(R.id.checkup_date);
        parent = (LinearLayout) mParentView.findViewById(R.id.parentView);
        card_colour_background = (LinearLayout) mParentView.findViewById(R.id.card_colour_background);
        // parentView is the single-booking card row. Its click opens the booking held in
        // mPatientBookingItem.
        parent.setOnClickListener(this);
        important_messagesBtn = (LinearLayout) mParentView.findViewById(R.id.important_messagesBtn);
        got_QuestionsBtn = (LinearLayout) mParentView.findViewById(R.id.got_QuestionsBtn);
        consultDoctorCard = (LinearLayout) mParentView.findViewById(R.id.online_ConsultationBtn);
        from_YourDoctorBtn = (LinearLayout) mParentView.findViewById(R.id.from_YourDoctorBtn);
        important_messagesBtn.setOnClickListener(this);
        got_QuestionsBtn.setOnClickListener(this);
        consultDoctorCard.setOnClickListener(this);
        from_YourDoctorBtn.setOnClickListener(this);
        mFindButton.setOnClickListener(this);
        mSelectCityButton.setOnClickListener(this);
        mSelectLanguage.setOnClickListener(this);
        contactUse.setOnClickListener(this);
        faqs.setOnClickListener(this);
        emailUs.setOnClickListener(this);
        mTimerContainer.setOnClickListener(this);
        all_benefits.setOnClickListener(this);
        mWaitlistBokingCard.setOnClickListener(this);
        mPatientBokingCard.setOnClickListener(this);
        mBookFabButton.setOnClickListener(this);
        consultDoctorCard.setOnClickListener(this);
        // Both booking lists scroll horizontally and get an equal-spacing decoration of 20 between
        // items.
        LinearLayoutManager mCheckupsList = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mRecentDoctorsList = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mPatientBokingRecycler.setLayoutManager(mCheckupsList);
        mPatientBokingRecycler.addItemDecoration(new EqualSpacingItemDecoration(20, 0));
        mWaitlistBokingRecycler.setLayoutManager(mRecentDoctorsList);
        mWaitlistBokingRecycler.addItemDecoration(new EqualSpacingItemDecoration(20), 0);
        mTemplateButton.setOnClickListener(this);
        // The notification sub-button is not a bound field, so it is looked up directly. Its click
        // is handled in onClick together with important_messages.
        mParentView.findViewById(R.id.ib_sub_notifcation).setOnClickListener(this);
        // Initial closed state. It must match subMenuShowing = false, or the first toggle would
        // act in the wrong direction.
        subMenuLayout.setVisibility(View.GONE);
        subMenuShowing = false;
        mSubMenuButton.setImageResource(R.drawable.ic_add2);
        template_layout.setVisibility(View.GONE);
        notification_layout.setVisibility(View.GONE);
        white_background.setVisibility(View.GONE);
        white_background.setOnClickListener(this);
        important_messages.setOnClickListener(this);
        from_your_doctor_for_you.setOnClickListener(this);
        query_ask_your_doctor.setOnClickListener(this);
        // Toggles the sub-menu. Closing hides the menu, both sub-items and the overlay, then shows
        // the activity's bottom menu again. Opening shows the menu and the overlay, hides the
        // bottom menu, and posts delayed reveals so the items appear one after another.
        mSubMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subMenuShowing) {
                    subMenuLayout.setVisibility(View.GONE);
                    subMenuShowing = false;
                    mSubMenuButton.setImageResource(R.drawable.ic_add2);
                    template_layout.setVisibility(View.GONE);
                    notification_layout.setVisibility(View.GONE);
                    white_background.setVisibility(View.GONE);
                    ((QupHomeActivity) getActivity()).showBottomMenu();
                } else {
                    subMenuLayout.setVisibility(View.VISIBLE);
                    subMenuShowing = true;
                    mSubMenuButton.setImageResource(R.drawable.ic_clear);
                    white_background.setVisibility(View.VISIBLE);
                    ((QupHomeActivity) getActivity()).hideBottomMenu();
                    // Handler() with no arguments binds to the calling thread's looper, the main
                    // thread here, so the delayed runnables can change views. The template item
                    // appears after 70 ms and the notification item after 100 ms.
                    Handler x = new Handler();
                    x.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            template_layout.setVisibility(View.VISIBLE);
                        }
                    }, 70);
                    Handler y = new Handler();
                    y.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notification_layout.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });
        // resetField fills the translated static texts. loadDynamicHomePage adds the banner host
        // fragment.
        resetField();
        loadDynamicHomePage();
    }

    /**
     * Creates the banner host child fragment and gives it a callback that loads the header logo.
     * The URL is the cms_article_url resource followed by the path the host supplies.
     */
    private void loadDynamicHomePage() {
        mHostFragment = new HomeIndiBannerHostFragment();
        mHostFragment.setmLogoLoaderInterface(s -> {
            // The regex removes every backslash-slash pair from the supplied path, so a\/b becomes
            // ab before it is appended. If the image fails to load, the no_image drawable is
            // shown.
            Picasso.with(requireContext())
                    .load(requireContext().getString(R.string.cms_article_url) + s.replaceAll("\\\\/", ""))
                    .error(R.drawable.no_image)
                    .into(mHeaderLogo);
        });
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.home_additional_info_container, mHostFragment);
        // commitAllowingStateLoss does not throw if the host's state has already been saved. In
        // that case the transaction can be lost on restore instead of crashing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called once theme data has been cached, so the activity can recolour its bottom menu from
     * it.
     */
    private void ConfigureAppforTheme() {
        ((QupHomeActivity) requireActivity()).setbottomMenuColor();
    }

    /**
     * Fetches the user profile. The UserProfileresponseBean handled in onSuccess caches identity
     * and language and starts the chain of follow-up requests.
     */
    private void getUserId() {
        isOnResumeApiCalled = true;
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceInterface = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        homeServiceInterface.getuserId(mQupPostLoginNetworkManager);
    }

    /**
     * Sends the platform, the app type, a fixed clinic app id and the installed version name. The
     * AppVersionResponseBean reply decides whether an update sheet is shown.
     */
    private void checkUpdateStatus() {
        isAppVersionApiCalled = true;
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceInterface = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        AppVersionUpdateRequestBean bean = new AppVersionUpdateRequestBean();
        bean.setAppPlatform("Android");
        bean.setAppType("PATIENT");
        bean.setClinicAppId("app.com.qproject.democlinic");
        bean.setCurrentAppVersionNo(Utils.getVersionName(getActivity()) + "");
        homeServiceInterface.checkAppUpdate(bean, mQupPostLoginNetworkManager);
    }

    /**
     * Reapplies the cached language each time the screen returns, sets up the activity chrome for
     * Home and refreshes the cached data. A cached user id leads to push registration; no cached
     * user id leads to a profile fetch first. The bookings themselves follow from the callbacks of
     * those requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The language is applied only when a non-empty language name is cached.
        if (DataCacheManager.getInstance(getActivity()).getData("user_language_name").length() > 0) {
            LanguageUtils.getInstance(getActivity()).setLanguage(DataCacheManager.getInstance(getActivity()).getData("user_language_name"));
            LanguageUtils.getInstance(getActivity()).setSavedLanguage();
        }
        ((QupHomeActivity) getActivity()).setTitle(requireContext().getString(R.string.home));
        ((QupHomeActivity) getActivity()).setLeftMenu("", null);
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).showBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(getContext().getResources().getColor(R.color.home_bg_blue));
        // The master fragment is found by tag each time. Navigation in onClick, the booking clicks
        // and several response branches go through it, so they need it to exist before they run.
        mMasterFragment = (HomeMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HomeMasterFragment");
        beanSubscription = (SubscriptionBean) DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class);
        // Clearing the bookings and calling manageHomeCard hides all booking widgets until fresh
        // data arrives, so stale cards do not show.
        homeLandingRespons.clear();
        manageHomeCard();
        mParentView.refreshDrawableState();
        EntityIdListResposeBean entityIdListResposeBean = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        if (entityIdListResposeBean != null) {
            mSelectCityButton.setText(entityIdListResposeBean.getMappedCity());
            mHospitalName.setText(entityIdListResposeBean.getAppName());
        }
        if (isAdded()) {
            // A zero-length cached user id means the profile has not been loaded yet. In that case
            // the profile is fetched, and push registration follows from its response. Otherwise
            // registration is started here, and its NotificationResponseBean leads to the booking
            // and other requests.
            if (DataCacheManager.getInstance(getActivity()).getData("user_qup_id").length() == 0) {
                if (!isOnResumeApiCalled) {
                    getUserId();
                }
            } else {
                if (!isNotificationRegistrationFired) {
                    registerFCMWithServer();
                }
            }
        }
        // A one-shot static flag. It is reset before the coach message is shown, so the message
        // appears once until other code sets the flag again.
        if (Constants.HOME_SCREEN_COTCH_MESSAGE) {
            Constants.HOME_SCREEN_COTCH_MESSAGE = false;
            setCotchMessage();
        }
        resetField();
        // Contact details are fetched on every resume. The HomeIndiContactResponseBean reply
        // replaces the contact and email lists.
        getIndiClinicContactDetails();
    }

    /**
     * A cached "patient booking request id" marks a prepaid booking left in progress, which is
     * cancelled here.
     */
    private void cancelPrepaidBookingIfInterruptedTheProcess() {
        if (DataCacheManager.getInstance(getContext()).getData("patient booking request id").length() > 0) {
            cancelBooking(DataCacheManager.getInstance(getContext()).getData("patient booking request id"));
        }
    }

    /**
     * Sends a custom or a normal cancellation, chosen by the cached "flag_is_custom_booking". Both
     * cache keys are cleared right after the call is sent, without waiting for its result, so the
     * cancellation is attempted only once.
     */
    private void cancelBooking(String data) {
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));

        BookingService bookingService = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(BookingService.class);

        if (!(DataCacheManager.getInstance(getContext()).getBooleanData("flag_is_custom_booking"))) {
            bookingService.cancelBooking(data, mQupPostLoginNetworkManager);

        } else {
            bookingService.cancelCustomBooking(data, mQupPostLoginNetworkManager);
        }
        DataCacheManager.getInstance(getContext()).clearData("patient booking request id");
        DataCacheManager.getInstance(getContext()).clearData("flag_is_custom_booking");
    }

    /**
     * Uses the CMS network manager, not the post-login one, and asks for the clinic's contact
     * details. The reply is a HomeIndiContactResponseBean.
     */
    private void getIndiClinicContactDetails() {
        QupPostLoginCMSNetworkManager qupPostLoginCMSNetworkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeDynamicPageInterface dynamicPageInterface = qupPostLoginCMSNetworkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class);
        dynamicPageInterface.getIndiContactDetails(qupPostLoginCMSNetworkManager);
    }

    /**
     * Single dispatcher for all network results. Plain objects are matched by instanceof. A list
     * is classified by the type of its first element, so an empty list cannot be matched to any
     * specific branch. The first if block stands apart from the chain below it, so a list of
     * bookings is also checked against that chain.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof HomePatientBookingList) {
            // Bookings are copied into the shared list, and every custom booking is then moved to
            // the front.
            isLandigDetailsServiceFired = false;
            homeLandingRespons.clear();
            homeLandingRespons.addAll((ArrayList<HomePatientBookingList>) responseBean);
            // Each custom item is removed and reinserted at index 0. For example, [A, B(custom),
            // C(custom)] becomes [B, A, C] at i = 1 and then [C, B, A] at i = 2, so later custom
            // bookings end up ahead of earlier ones.
            for (int i = 0; i < homeLandingRespons.size(); i++) {
                HomePatientBookingList item = homeLandingRespons.get(i);
                if (item != null && item.isCustomBookingFlag()) {
                    homeLandingRespons.remove(i);
                    homeLandingRespons.add(0, item);
                }
            }
            manageHomeCard();
        } else if (homeLandingRespons.size() < 0) {
            manageHomeCard();
        }
        // A language list opens the language picker with this fragment as its delegate.
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof LanguageResponseBean) {
            LanguageResetFragmentDialog blogDetailsFragmentDialog
                    = new LanguageResetFragmentDialog();
            blogDetailsFragmentDialog.setmLanguages((ArrayList<LanguageResponseBean>) responseBean);
            blogDetailsFragmentDialog.setDelegate(this);
            blogDetailsFragmentDialog.show(getFragmentManager(), blogDetailsFragmentDialog.getTag());
        } else if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof ActiveConsultationBookingBean) {
            isActiveConsultationBookingServiceFired = false;
            consultation_list_card.setVisibility(View.VISIBLE);
            consultationActiveBookingAdapter = new ConsultationActiveBookingAdapter(getContext(), (List<ActiveConsultationBookingBean>) responseBean, HomeLandingFragment.this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(consultationActiveBookingAdapter);
        } else if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof ContactResponseBean) {
            // Name matching is case-insensitive: the "Email" entry replaces the email list and the
            // "call" entry replaces the phone list. Entries with other names are ignored.
            ArrayList<ContactResponseBean> list = (ArrayList<ContactResponseBean>) responseBean;
            for (int i = 0; i < list.size(); i++) {
                ContactResponseBean data = list.get(i);
                if (data != null && data.getName().equalsIgnoreCase("Email")) {
                    emails = data.getContactDetails();
                } else if (data != null && data.getName().equalsIgnoreCase("call")) {
                    contacts = data.getContactDetails();
                }
            }
        } else if (responseBean instanceof UserProfileresponseBean) {
            isOnResumeApiCalled = false;
            DataCacheManager.getInstance(getActivity()).storeData("user_data", responseBean, UserProfileresponseBean.class);
            DataCacheManager.getInstance(getActivity()).storeData("user_qup_id", ((UserProfileresponseBean) responseBean).getUserId());
            DataCacheManager.getInstance(getActivity()).storeData("mobile_number", ((UserProfileresponseBean) responseBean).getMobileNumber());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_id", ((UserProfileresponseBean) responseBean).getPreferredLanguageId());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_name", ((UserProfileresponseBean) responseBean).getPreferredLanguageName());
            LanguageUtils.getInstance(getActivity()).setLanguage(((UserProfileresponseBean) responseBean).getPreferredLanguageName());
            LanguageUtils.getInstance(getActivity()).setSavedLanguage();
            getLandingDetais();
            if (!isNotificationRegistrationFired) {
                registerFCMWithServer();
            }
            if (!isSubscriptionServiceFired) {
                getMySubcription();
            }
            if (!isAppVersionApiCalled) {
                checkUpdateStatus();
            }
            // Server time is requested only when neither the landing-details flag nor the time
            // flag is set.
            if (!isLandigDetailsServiceFired) {
                if (!isTimeServiceFired) {
                    getServerTime();
                }
            }
            if (!isEntityIdListApiCalled) {
                getEntityIdList();
            }
            if (!isHomeVersionApiCalled) {
                getHomeDataVersion();
            }
            if (!isActiveConsultationBookingServiceFired) {
                getConsultationActiveBookings();
            }
            if (!checkGooglePayErrorServiceFired) {
                checkGooglePayError();
            }
            if (!isConsultationMappingServiceFired) {
                getIndiClinicConsultationMapping();
            }
        } else if (responseBean instanceof BookingServiceEnabledResponse) {
            if (((BookingServiceEnabledResponse) responseBean).isBookingDisabled) {
                BookingNotAvailableDialogFragment dialogFragment = new BookingNotAvailableDialogFragment();
                dialogFragment.setContent(new Runnable() {
                    @Override
                    public void run() {
                        dialogFragment.dismiss();
                    }
                });
                dialogFragment.show(getChildFragmentManager(), BookingNotAvailableDialogFragment.class.getSimpleName());
            } else {
                mMasterFragment.loadFragment(new FindDoctorCategoryFragment(), true);
            }
        } else if (responseBean instanceof ArrayList) {
            ArrayList responseList = (ArrayList) responseBean;
            if (responseList.size() > 0 && responseList.get(0) instanceof CheckResponseBean) {
                ArrayList<CheckResponseBean> mList = (ArrayList<CheckResponseBean>) responseBean;
                if (getIfActiveCheckupsPresent(mList)) {
                    mAdapter = new HomeCheckupsAdapter(mList, this);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                }
            } else if (responseList.size() > 0 && responseList.get(0) instanceof DoctorAccoladesResponseBean) {
                ArrayList<DoctorAccoladesResponseBean> accoladesResponseBeans = (ArrayList<DoctorAccoladesResponseBean>) responseBean;
                HashMap<String, DoctorAccoladesResponseBean> map = new HashMap<>();
                for (DoctorAccoladesResponseBean item : accoladesResponseBeans) {
                    map.put(item.getAccoladeId(), item);
                }
                DataCacheManager.getInstance(getActivity()).storeData("doctorAccolades", map, HashMap.class);
            } else if (responseList.size() > 0 && responseList.get(0) instanceof EntityAccoladeResponseBean) {
                ArrayList<EntityAccoladeResponseBean> accoladesResponseBeans = (ArrayList<EntityAccoladeResponseBean>) responseBean;
                HashMap<String, EntityAccoladeResponseBean> map = new HashMap<>();
                for (EntityAccoladeResponseBean item : accoladesResponseBeans) {
                    map.put(item.getAccoladeId(), item);
                }
                DataCacheManager.getInstance(getActivity()).storeData("doctorAccolades", map, HashMap.class);
            } else {
                isOnResumeApiCalled = false;
            }
        } else if (responseBean instanceof ServerTimeResponseBean) {
            isTimeServiceFired = false;
            long now = Long.parseLong(((ServerTimeResponseBean) responseBean).getCurrentServerTimeAtUTC());
            Calendar cl = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
            // The sheet is not shown if the master fragment's current fragment is already the
            // mismatch sheet. This check needs mMasterFragment to be set.
            if ((now >= cl.getTimeInMillis() + 600000 || now <= cl.getTimeInMillis() - 600000) && !mMasterFragment.getCurrentFragment().getClass().getSimpleName().equalsIgnoreCase("ServerTimeMissmatchBottomSheet")) {
                ServerTimeMissmatchBottomSheet bottomSheet = new ServerTimeMissmatchBottomSheet();
                bottomSheet.setCancelable(true);
                bottomSheet.show(getChildFragmentManager(), ServerTimeMissmatchBottomSheet.class.getSimpleName());
            }
        } else if (responseBean instanceof BookingStatusResponseBean) {
            navigateToTimerPage((BookingStatusResponseBean) responseBean);
        } else if (responseBean instanceof AppVersionResponseBean) {
            isAppVersionApiCalled = false;
            String code = ((AppVersionResponseBean) responseBean).getForceFullUpdateCode();
            switch (code) {
                case "AV001":
                    AppUpdateBottomSheet bottomSheet = new AppUpdateBottomSheet();
                    bottomSheet.setCancelable(false);
                    bottomSheet.hideCancelButton();
                    Bundle bundle = new Bundle();
                    bundle.putString("payload", requireActivity().getString(R.string.hardUpdateMessage));
                    bottomSheet.setArguments(bundle);
                    bottomSheet.show(getChildFragmentManager(), AppUpdateBottomSheet.class.getSimpleName());
                    break;
                case "AV002":
                    bottomSheet = new AppUpdateBottomSheet();
                    bundle = new Bundle();
                    bundle.putString("payload", requireActivity().getString(R.string.softUpdateMessage));
                    bottomSheet.setArguments(bundle);
                    bottomSheet.show(getChildFragmentManager(), AppUpdateBottomSheet.class.getSimpleName());
                    break;
                case "AV003":
                    break;
            }
        } else if (responseBean instanceof SubscriptionBean) {
            isSubscriptionServiceFired = false;
            SubscriptionBean beanSubscription = (SubscriptionBean) responseBean;
            this.beanSubscription = beanSubscription;
            if (beanSubscription != null && !beanSubscription.getNoOfFreeBookingsAllowed().equalsIgnoreCase("0") && beanSubscription.getAppSubscriptionType().equalsIgnoreCase("PAID_WITH_PLAN")) {
                mPrimeCount.setText(String.format(requireContext().getString(R.string.home_valid_month_count), this.beanSubscription.getNoOfFreeBookingsAllowed()));
                mPrimeCount.setVisibility(View.VISIBLE);
            } else {
                mPrimeCount.setVisibility(View.GONE);
            }
            // An active prime user on a plan other than FREE gets contact-us instead of the
            // benefit card. Everyone else loses contact-us, and the benefit card is shown only
            // when the type is not FREE.
            if (this.beanSubscription.isActivePrimeUser() && (!beanSubscription.getAppSubscriptionType().equalsIgnoreCase("FREE"))) {
                mPrimeBenefitCard.setVisibility(View.GONE);
                home_contact_us.setVisibility(View.VISIBLE);
            } else {
                if (!beanSubscription.getAppSubscriptionType().equalsIgnoreCase("FREE"))
                    mPrimeBenefitCard.setVisibility(View.VISIBLE);
                home_contact_us.setVisibility(View.GONE);
            }
            ((QupHomeActivity) getActivity()).hideShowSubscriptionMenu(!beanSubscription.getAppSubscriptionType().equalsIgnoreCase("PAID_WITH_PLAN"));
            DataCacheManager.getInstance(getActivity()).storeData("user_subscription_bean", beanSubscription, SubscriptionBean.class);
            // The bottom menu is shown again only when this landing page is the visible child of
            // the master fragment, which is itself the activity's current fragment.
            if (((QupHomeActivity) getActivity()).getCurrentFragment().getClass().getSimpleName().equalsIgnoreCase(mMasterFragment.getClass().getSimpleName())) {
                if (mMasterFragment.getCurrentFragment().getClass().getSimpleName().equalsIgnoreCase("HomeLandingFragment")) {
                    ((QupHomeActivity) getActivity()).showBottomMenu();
                }
            }
        } else if (responseBean instanceof NotificationResponseBean) {
            isNotificationRegistrationFired = false;
            getLandingDetais();
            if (!isSubscriptionServiceFired) {
                if (!isAppVersionApiCalled) {
                    checkUpdateStatus();
                }
            }
            if (!isLandigDetailsServiceFired) {
                if (!isTimeServiceFired) {
                    getServerTime();
                }
            }
            if (!isEntityIdListApiCalled) {
                getEntityIdList();
            }
            if (!isHomeVersionApiCalled) {
                getHomeDataVersion();
            }
            if (!isActiveConsultationBookingServiceFired) {
                getConsultationActiveBookings();
            }
            if (!checkGooglePayErrorServiceFired) {
                checkGooglePayError();
            }
            if (!isConsultationMappingServiceFired) {
                getIndiClinicConsultationMapping();
            }
        } else if (responseBean instanceof EntityIdListResposeBean) {
            isEntityIdListApiCalled = false;
            EntityIdListResposeBean entityIdListResposeBean = (EntityIdListResposeBean) responseBean;
            DataCacheManager.getInstance(getActivity()).storeData("entity_config_details_bean", entityIdListResposeBean, EntityIdListResposeBean.class);
        } else if (responseBean instanceof ThemeValuesBean) {
            isThemeApiCalled = false;
            DataCacheManager.getInstance(getActivity()).storeData("app_theme_data_bean", responseBean, ThemeValuesBean.class);
            ConfigureAppforTheme();
        } else if (responseBean instanceof HomePageVersionResponseBean) {
            isHomeVersionApiCalled = false;
            int currentVersion = -1;
            int lastVersion = Integer.parseInt(DataCacheManager.getInstance(getActivity()).getData("home_content_version").length() > 0 ? DataCacheManager.getInstance(getActivity()).getData("home_content_version") : currentVersion + "");
            if (!isThemeApiCalled) {
                getThemeData();
            }
            if (mHostFragment != null)
                mHostFragment.loadNewData();
        } else if (responseBean instanceof HomeIndiContactResponseBean) {
            HomeIndiContactResponseBean bean = (HomeIndiContactResponseBean) responseBean;
            if (bean.isShow_hospital_name()) {
                mSupportCard.setVisibility(View.VISIBLE);
                contacts = bean.getPhones();
                emails = bean.getEmails();
                for (int i = 0; i < contacts.size(); i++) {
                    contacts.set(i, "+91 " + contacts.get(i));
                }
                if (contacts.size() == 0)
                    contactUse.setVisibility(View.GONE);
                if (emails.size() == 0)
                    emailUs.setVisibility(View.GONE);
            } else {
                mSupportCard.setVisibility(View.GONE);
            }
        } else if (responseBean instanceof UnReadNotificationResponseBean) {
            int unReadNotificationCount = ((UnReadNotificationResponseBean) responseBean).getUnreadCount();
        } else if (responseBean instanceof DoctorConsultationMappingBean) {
            isConsultationMappingServiceFired = false;
            if (((DoctorConsultationMappingBean) responseBean).getEnableOnlineConsultation()) {
                consultDoctorCard.setVisibility(View.VISIBLE);
            } else {
                consultDoctorCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the CMS for the home content version. Its reply triggers the theme request and the
     * banner reload.
     */
    private void getHomeDataVersion() {
        isHomeVersionApiCalled = true;
        QupPostLoginCMSNetworkManager qupPostLoginCMSNetworkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeDynamicPageInterface dynamicPageInterface = qupPostLoginCMSNetworkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class);
        dynamicPageInterface.getHomePageContentVersion(qupPostLoginCMSNetworkManager);
    }

    /**
     * Requests the app theme from the CMS; the reply is a ThemeValuesBean.
     */
    private void getThemeData() {
        QupPostLoginCMSNetworkManager qupPostLoginCMSNetworkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeDynamicPageInterface dynamicPageInterface = qupPostLoginCMSNetworkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class);
        dynamicPageInterface.getAppThemeDetails(qupPostLoginCMSNetworkManager);
    }

    /**
     * Returns true at the first checkup whose booking status is "active", compared
     * case-insensitively. An empty list returns false.
     */
    private boolean getIfActiveCheckupsPresent(ArrayList<CheckResponseBean> mList) {
        boolean active = false;
        for (int i = 0; i < mList.size(); i++) {
            CheckResponseBean item = mList.get(i);
            if (item.getBookingStatus().equalsIgnoreCase("active")) {
                active = true;
                break;
            }
        }
        return active;
    }

    /**
     * Registers this device for push messages. On Android 13 (API 33) and later it first asks for
     * the notification permission if it is not granted, without waiting for the answer. It then
     * subscribes to two topics built from a fixed prefix plus the cached user id and mobile
     * number, and sends the server registration.
     */
    private void registerFCMWithServer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
        FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.democlinic" + DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.democlinic" + DataCacheManager.getInstance(getActivity()).getData("mobile_number"));
        // One-time read of a database node. The value is cached under "KEY" only when the node
        // exists, and a cancelled read is ignored.
        FirebaseDatabase.getInstance().getReference().child("key").child("value").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    DataCacheManager.getInstance(requireContext()).storeData("KEY", snapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        // The flag is set before the request. The NotificationResponseBean reply clears it and
        // continues the startup chain.
        isNotificationRegistrationFired = true;
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        NotificationServiceInterface notificationServiceInterface = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(NotificationServiceInterface.class);
        PushNotificationRegistrationRequestBean registrationRequestBean = new PushNotificationRegistrationRequestBean();
        // getToken completes asynchronously. Its listener writes the token under user_fcm_ids
        // keyed by "+91" plus the mobile number, and caches it as user_notification_id.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String mToken) {
                        FirebaseDatabase.getInstance().getReference()
                                .child("user_fcm_ids")
                                .child("+91"+DataCacheManager.getInstance(requireContext()).getData("mobile_number"))
                                .setValue(mToken);
                        DataCacheManager.getInstance(getActivity()).storeData("user_notification_id", mToken);
                    }
                });
        // This runs before the getToken listener above can fire, so the request carries whatever
        // token is already cached.
        registrationRequestBean.setDeviceToken(DataCacheManager.getInstance(getActivity()).getData("user_notification_id"));
        registrationRequestBean.setPreferredLanguageId(DataCacheManager.getInstance(getActivity()).getData("user_language_id"));
        registrationRequestBean.setPreferredLangaugeName(DataCacheManager.getInstance(getActivity()).getData("user_language_name"));
        registrationRequestBean.setRegisteredRole("PATIENT");
        // The entity config bean must already be cached, because its app id is read without a null
        // check.
        notificationServiceInterface.regsiterForPushNotification(((EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class)).getAppId(), DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), registrationRequestBean, mQupPostLoginNetworkManager);
    }

    /**
     * Asks the server to create a self family-member relation. It sends the profile's first and
     * last names and the cached mobile number, keyed by the profile's user id.
     */
    private void makeCallToMakeSelfRelation(UserProfileresponseBean data) {
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceInterface = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        SelfMemberRequestBean requestBean = new SelfMemberRequestBean();
        requestBean.setFirstName(data.getFirstName());
        requestBean.setLastName(data.getLastName());
        requestBean.setMobileNumber(DataCacheManager.getInstance(getActivity()).getData("mobile_number"));
        homeServiceInterface.makeSelfRelation(data.getUserId(), requestBean, mQupPostLoginNetworkManager);
    }

    /**
     * Sets the time flag and requests the server clock; the ServerTimeResponseBean reply is
     * checked for drift in onSuccess.
     */
    public void getServerTime() {
        isTimeServiceFired = true;
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface getDoctorServieInterface = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        getDoctorServieInterface.getServerTime(mQupPostLoginNetworkManager);
    }

    /**
     * Only an ErrorBean with code ICOCM001 is acted on: it clears the mapping flag and hides the
     * consultation entry. Other errors are ignored, and any exception raised while checking, such
     * as from a null error code, is caught and dropped.
     */
    @Override
    public void onError(Object errorBean) {
        try {
            if (errorBean instanceof ErrorBean) {
                ErrorBean errorBean1 = (ErrorBean) errorBean;
                if (errorBean1.getError_code().equals("ICOCM001")) {
                    isConsultationMappingServiceFired = false;
                    consultDoctorCard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Routes clicks by view id. Several ids share a branch, so the booking button and the find
     * button, and the sub-menu items and their matching cards, lead to the same screens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_find_button:
            case R.id.book_appointment:
                ((QupHomeActivity) getActivity()).navigateToFind();
                break;
            case R.id.contactUse:
                // Contacts open a bottom sheet with the hospital helpline title. The sheet calls
                // back onCall(String) with the chosen number.
                if (contacts.size() > 0) {
                    ContactBottomSheetDialog bottomSheet = new ContactBottomSheetDialog();
                    bottomSheet.setmList(contacts);
                    bottomSheet.setmInterface(HomeLandingFragment.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("payload", requireActivity().getString(R.string.hospital_helpline));
                    bottomSheet.setArguments(bundle);
                    bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
                } else {
                    Utils.showSnackBarNotificationError(getResources().getString(R.string.no_email_found), mParentView);
                }
                break;
            case R.id.emailUs:
                if (emails.size() > 0) {
                    EmailBottomSheetDialog bottomSheet = new EmailBottomSheetDialog();
                    bottomSheet.setmList(emails);
                    bottomSheet.setmInterface(HomeLandingFragment.this);
                    bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
                } else {
                    Utils.showSnackBarNotificationError(getResources().getString(R.string.no_email_found), mParentView);
                }
                break;
            case R.id.faqs:
                // FAQs open in the in-app browser at the base_url resource followed by a fixed
                // path.
                Intent intent = new Intent(getActivity(), InAppBrowser.class);
                intent.putExtra("payload", requireActivity().getString(R.string.base_url) + "/master-service/patient/faq.html");
                startActivity(intent);
                break;
            case R.id.consult_doctor_cardview:
                mMasterFragment.loadFragment(new ConsultationFragment(), true);
                break;
            case R.id.early_bird_timer_container:
                QupPrimeSubscriptionFragment fragment = new QupPrimeSubscriptionFragment();
                // beanSubscription is the cached subscription, or null when none is cached, and is
                // passed through as is.
                fragment.setSubscriptionBean(beanSubscription);
                mMasterFragment.loadFragment(fragment, true);
                break;
            case R.id.all_benefits:
                fragment = new QupPrimeSubscriptionFragment();
                fragment.setSubscriptionBean(beanSubscription);
                mMasterFragment.loadFragment(fragment, true);
                break;
            case R.id.important_messagesBtn:
                loadNotificationFragment();
                break;
            case R.id.got_QuestionsBtn:
            case R.id.query_ask_your_doctor:
                mMasterFragment.loadFragment(new SearchDoctorFragment(), true);
                break;
            case R.id.from_YourDoctorBtn:
            case R.id.from_your_doctor_for_you:
            case R.id.ib_sub_templates:
                mMasterFragment.loadFragment(new FromYourDoctorForYou(), true);
                break;
            case R.id.online_ConsultationBtn:
                mMasterFragment.loadFragment(new ConsultationFragment(), true);
                break;
            // Uses the booking stored when the single card was last filled.
            case R.id.parentView:
                onPatientBookingClick(mPatientBookingItem);
                break;
            case R.id.waitlist_booking_card:
                onWaitlistBookingClick(mWaitlistBookingItem);
                break;
            case R.id.ib_sub_notifcation:
            case R.id.important_messages:
                loadNotificationFragment();
                break;
            case R.id.select_language:
                loadLanguages();
                break;
            case R.id.white_background:
                mSubMenuButton.performClick(); // closes the sub-menu
                break;
        }
    }

    /**
     * Opens the notification categories screen through the master fragment.
     */
    private void loadNotificationFragment() {
        HashMap<String, Fragment> fragmentHashMap = new HashMap<>();
        Fragment notification = new NotificationCategoriesFragment();
        fragmentHashMap.put("Notification", notification);
        QupHomeActivity parentActivity = (QupHomeActivity) getActivity();
        mMasterFragment.loadFragment(notification, true);
    }

    /**
     * Asks whether booking is enabled. The BookingServiceEnabledResponse reply either shows the
     * not-available dialog or opens the category screen.
     */
    private void checkIfBookingsEnabled() {
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface.getIfBookingEnabled(mQupPostLoginNetworkManager);
    }

    /**
     * Fetches details of the chosen checkup by its booking request id.
     */
    @Override
    public void onCheckupSelected(String patientBookingRequestId) {
        QupPostLoginNetworkManager circleNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        CheckupsListInterface checkupsListInterface = circleNetworkManager.getBaseAdapter(getActivity()).create(CheckupsListInterface.class);
        checkupsListInterface.getCheckupDetails(patientBookingRequestId, circleNetworkManager);
    }

    /**
     * Requests the active bookings of the cached user, sending the user id as parent patient id, a
     * fixed clinic app id and the cached mobile number.
     */
    private void CheckNormalActiveBookings() {
        QupPostLoginNetworkManager circleNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        CheckupsListInterface checkupsListInterface = circleNetworkManager.getBaseAdapter(getActivity()).create(CheckupsListInterface.class);
        homeCheckupsDTO checkDto = new homeCheckupsDTO();
        checkDto.setParentPatientId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        checkDto.setIndiClinicAppId("app.com.qproject.sampleclinic");
        checkDto.setPatientMobileNumber(DataCacheManager.getInstance(getActivity()).getData("mobile_number"));
        checkupsListInterface.checkActiveBookings(checkDto, circleNetworkManager);
    }

    private void CheckCustomActiveBookings() {

    }

    /**
     * Runs only when a user id is cached. It empties the booking list, then requests active
     * bookings and the unread notification count. The count request also needs the entity config
     * to be cached.
     */
    public void getLandingDetais() {
        if (!DataCacheManager.getInstance(getActivity()).getData("user_qup_id").isEmpty()) {
            homeLandingRespons.clear();
            isLandigDetailsServiceFired = false;
            CheckNormalActiveBookings();
            CheckCustomActiveBookings();
            callGetAllCategoryNotificationReadCount();
        }
    }

    private void getEntityIdList() {
    }

    /**
     * Opens the booking timer with the whole status bean passed as a Serializable under "payload".
     * Nothing happens if the master fragment is not yet known.
     */
    private void navigateToTimerPage(BookingStatusResponseBean data) {
        if (mMasterFragment != null) {
            BookingTimerFragment cf = new BookingTimerFragment();
            Bundle cBundle = new Bundle();
            cBundle.putSerializable("payload", data);
            cf.setArguments(cBundle);
            mMasterFragment.loadFragment(cf, true);
        }
    }

    private void getMySubcription() {
    }

    /**
     * Hides every booking widget first so that old cards disappear. It then runs the offer-strip
     * hook and renders bookings only when the list is non-empty.
     */
    private void manageHomeCard() {
        mWaitlistBokingRecycler.setVisibility(View.GONE);
        mWaitlistBokingCard.setVisibility(View.GONE);
        mPatientBokingRecycler.setVisibility(View.GONE);
        mPatientBokingCard.setVisibility(View.GONE);
        mTimerContainer.setVisibility(View.GONE);
        mExtraSpace.setVisibility(View.GONE);
        if (homeLandingRespons != null) {
            handleHomeOfferStrip();
            if (homeLandingRespons.size() > 0) {
                handleActiveBookingsOnHome();
            }
        }
    }

    private void handleHomeOfferStrip() {

    }

    /**
     * Renders the active bookings. Exactly one booking fills the single card, and more than one
     * shows the horizontal list. The card's texts are bolded and blink, and their colour follows
     * the slot and booking status.
     */
    private void handleActiveBookingsOnHome() {
        // Fades alpha from 0 to 1 and back forever, starting after 20 ms. One Animation instance
        // is shared by the date, doctor and member views, so they blink together.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        if (homeLandingRespons.size() == 1) {
            mPatientBokingRecycler.setVisibility(View.GONE);
            mParentView.findViewById(R.id.appointments_list_card).setVisibility(View.GONE);
            mPatientBookingItem = homeLandingRespons.get(0);

            // Builds "First Last (Relation)" from the booked family member.
            String patientName = mPatientBookingItem.getBookedFamilyMemberFirstName() + " " + mPatientBookingItem.getBookedFamilyMemberLastName() + " ("
                    + mPatientBookingItem.getRelationName() + ")";
            mMemberName.setText(patientName);
            String bookingTo = "";

            // A DOCTOR queue shows just the doctor's name. Other queues show "Doctor (Queue)", or
            // "Entity (Queue)" when there is no doctor name.
            if (mPatientBookingItem.getQueueWithType() != null && mPatientBookingItem.getQueueWithType().equalsIgnoreCase("DOCTOR")) {
                bookingTo = mPatientBookingItem.getDoctorFullName();
            } else {
                if (mPatientBookingItem.getDoctorFullName() == null) {
                    bookingTo = mPatientBookingItem.getEntityName() + " (" + mPatientBookingItem.getQueueName() + ")";
                } else {
                    bookingTo = mPatientBookingItem.getDoctorFullName() + " (" + mPatientBookingItem.getQueueName() + ")";
                }
            }

            mDoctorName.setText(bookingTo);
            mDate.setText(mPatientBookingItem.getBookingSlotDateAsFormattedStringPerIST());
            mStatus.setText(mPatientBookingItem.getSlotStatusDisplayName());

            // Each text is rewrapped in a SpannableString whose bold style covers its full length,
            // then set back and animated.
            SpannableString spannableString = new SpannableString(mDate.getText().toString());
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
            mDate.setText(spannableString);
            mDate.startAnimation(anim);

            spannableString = new SpannableString(mDoctorName.getText().toString());
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
            mDoctorName.setText(spannableString);
            mDoctorName.startAnimation(anim);

            spannableString = new SpannableString(mMemberName.getText().toString());
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
            mMemberName.setText(spannableString);
            mMemberName.startAnimation(anim);


            // The slot status picks the colour: STARTED and AUTO_PAUSED use the open colour,
            // PAUSED uses the leave colour, and every other value uses the yet-to-open colour. A
            // null status would throw NullPointerException in this String switch.
            switch (mPatientBookingItem.getBusinessSlotStatus()) {
                case STARTED:
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_open), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_open), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_open), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    break;
                case AUTO_PAUSED:
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_open), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_open), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_open), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    break;
                case PAUSED:
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_leave), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_leave), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_leave), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_leave));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_leave));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_leave));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_leave));
                    break;
                case NOT_STARTED:
                case AUTO_PAUSE_WHEN_OPD_NOT_STARTED:
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_yet_to_open), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_yet_to_open), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_yet_to_open), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));

                    break;

                default:
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_yet_to_open), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_yet_to_open), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_yet_to_open), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    break;
            }
            // Runs after the slot colouring, so SKIPPED or REMOVED replaces both the status text
            // and the colour with the skip colour. REMOVED also hides the arrow, and nothing in
            // this method shows it again.
            switch (mPatientBookingItem.getBookingStatus()) {
                case SKIPPED:
                    mStatus.setText("MISSED YOUR TURN");
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_skip), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_skip), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_skip), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    break;
                case "REMOVED":
                    mStatus.setText("Booking Canceled By Doctor");
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_skip), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_skip), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_skip), PorterDuff.Mode.MULTIPLY);
                    arrow.setVisibility(View.GONE);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    break;
            }

            mPatientBokingCard.setVisibility(View.VISIBLE);
        } else if (homeLandingRespons.size() > 1) {
            // The header counts the bookings, so three bookings read "You Have 3 Active
            // Appointments". The adapter receives the shared list itself.
            mActiveBooking.setText("You Have " + homeLandingRespons.size() + " Active Appointments");
            mPatientBokingCard.setVisibility(View.GONE);
            mPatientBokingAdapter = new PatientBokingAdapter(getContext(), homeLandingRespons, this);
            mPatientBokingRecycler.setAdapter(mPatientBokingAdapter);
            mPatientBokingRecycler.setVisibility(View.VISIBLE);
            mParentView.findViewById(R.id.appointments_list_card).setVisibility(View.VISIBLE);
        } else {
            mPatientBokingRecycler.setVisibility(View.GONE);
            mPatientBokingCard.setVisibility(View.GONE);
            mParentView.findViewById(R.id.appointments_list_card).setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the language list. The reply opens the language picker dialog in onSuccess.
     */
    private void loadLanguages() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface loginServiceInterface = networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        loginServiceInterface.getLanguageList(networkManager);
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    public void onCall() {
        startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + mNumber)));
    }

    /**
     * Called from the contact sheet with the chosen number, which is stored and then dialled.
     */
    @Override
    public void onCall(String number) {
        mNumber = number;
        onCall();
    }

    /**
     * Opens a mail app addressed to the chosen email with the needHelp subject. The intent is
     * started only if some activity resolves it, so a device without a mail app does nothing.
     */
    @Override
    public void oneEmail(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, requireActivity().getString(R.string.needHelp));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Requests the contact list. Its ContactResponseBean entries replace the email and phone lists
     * in onSuccess.
     */
    private void getContactDetails() {
        QupPostLoginNetworkManager circleNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface preLoginServiceInterface = circleNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        preLoginServiceInterface.getContactDetails(circleNetworkManager);
    }

    /**
     * Re-sets every static text from resources so that the current language applies, then lets the
     * activity refresh its own translations. The greeting uses the first word of the cached user
     * name, so "Sam Lee" greets "Sam".
     */
    @Override
    public void resetField() {
        String userName = DataCacheManager.getInstance(getActivity()).getData("qup_user_name").trim().split(" ")[0];
        mWelcome.setText(requireContext().getString(R.string.welcome_title, userName));
        searchDoctorHint.setText(R.string.searchDoctorHospital);
        mFeature1.setText(R.string.subscription_feature_1);
        mFeature2.setText(R.string.subscription_feature_2);
        mFeature3.setText(R.string.subscription_feature_3);
        mFeature4.setText(R.string.subscription_feature_4);
        home_hurry_up.setText(R.string.home_hurry_up);
        mSupportText.setText(R.string.rdWeAreCommitted);
        mRecentDoctorsText.setText(requireContext().getString(R.string.last_visited_doctors));
        mActiveBooking.setText(requireContext().getString(R.string.active_appointments));
        mActiveBookingSingle.setText(R.string.active_appointments);
        mLanguageTitle.setText(R.string.language_title);
        all_benefits.setText(R.string.home_all_benefits);
        home_contact_us.setText(R.string.home_contact_us);
        support_title.setText(R.string.hospital_helpline);
        ((QupHomeActivity) getActivity()).handleTranslationsData();
        // Unlike the subscription response branch, this shows the count for any cached
        // subscription whose count is not "0", whatever its type.
        if (beanSubscription != null && !beanSubscription.getNoOfFreeBookingsAllowed().equalsIgnoreCase("0")) {
            mPrimeCount.setText(String.format(requireContext().getString(R.string.home_valid_month_count), beanSubscription.getNoOfFreeBookingsAllowed()));
            mPrimeCount.setVisibility(View.VISIBLE);
        } else {
            mPrimeCount.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the waitlist timer with the waitlist booking request id as the "payload" string.
     */
    @Override
    public void onWaitlistBookingClick(HomeWaitlistBookingList item) {
        Bundle mBundle = new Bundle();
        mBundle.putString("payload", item.getWaitlistBookingRequestId());
        WaitlistTimerFragment mFragment = new WaitlistTimerFragment();
        mFragment.setArguments(mBundle);
        mMasterFragment.loadFragment(mFragment, true);
    }

    /**
     * Bookings with status REMOVED do not open anything. Custom bookings open the custom timer and
     * others open the standard timer; both receive the booking request id under "payload".
     */
    @Override
    public void onPatientBookingClick(HomePatientBookingList item) {
        if (!(item.getBookingStatus().equals("REMOVED"))) {
            if (!(item.isCustomBookingFlag())) {
                BookingTimerFragmentRd mFragment = new BookingTimerFragmentRd();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("payload", item.getPatientBookingRequestId());
                mFragment.setArguments(mBundle);
                mMasterFragment.loadFragment(mFragment, true);
            } else {
                CustomBookingTimerFragment mFragment = new CustomBookingTimerFragment();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("payload", item.getPatientBookingRequestId());
                mFragment.setArguments(mBundle);
                mMasterFragment.loadFragment(mFragment, true);
            }
        }
    }

    /**
     * Shows the coach message with a fade animation for 5000 ms. The 1000 ms ticks do nothing, and
     * when the timer finishes it cancels the animation and hides the container.
     */
    private void setCotchMessage() {
        mCotchContainer.setVisibility(View.VISIBLE);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.erly_bird_alpha);
        mCotchAnimationContainer.setAnimation(myFadeInAnimation);
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                myFadeInAnimation.cancel();
                mCotchContainer.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Opens the chat screen for the tapped consultation. It passes the doctor's id, mobile number
     * and name in a ConsultationModel under "CONSULTATION_PAYLOAD".
     */
    @Override
    public void onItemClicked(ActiveConsultationBookingBean item) {
        ConsultationModel consultationModel = new ConsultationModel();
        consultationModel.setDoctorId(item.getDoctorId());
        consultationModel.setDoctorMobileNumber(item.getDoctorMobileNumber());
        consultationModel.setDoctorName(item.getDoctorName());
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("CONSULTATION_PAYLOAD", consultationModel);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(mBundle);
        mMasterFragment.loadFragment(fragment, true);
    }


}
