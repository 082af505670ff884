/*
 * Runs the signed-in screen: a bottom tab bar that swaps master fragments, a local receiver for
 * push events, routing from intent extras to detail fragments, and a relay for Razorpay payment
 * results. onCreate checks for a cached access token. With a token it builds the navigation map,
 * the tab bar, the default Home fragment and the receiver; without one it finishes. Each onResume
 * registers the receiver and then reads the current intent's navigate_to extra, pushes the
 * matching fragment through the current master fragment, and swaps in an empty intent so the same
 * extras are not handled again. Tab clicks and back-stack changes both call highlightLowerMenu, so
 * the highlighted tab follows the fragment on top.
 */
package app.com.qproject.source.postlogin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.qproject.R;
import app.com.qproject.framework.BaseActivity;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.notification.NotificationUtils;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.bean.LowerMenuBean;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingTimerFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.WaitlistTimerFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.NotificationCategoriesFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.ConsultationMasterFragment;
import app.com.qproject.source.postlogin.features.family.Interface.RozerPayInterface;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilyMasterFragment;
import app.com.qproject.source.postlogin.features.fragment.MyMedicalRecordFragment;
import app.com.qproject.source.postlogin.features.more.fragment.MoreMasterFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.PurchaseMasterFragment;
import app.com.qproject.source.postlogin.features.template.fragments.FromYourDoctorForYou;
import app.com.qproject.source.postlogin.features.template.fragments.PresriptionFragment;
import app.com.qproject.source.postlogin.features.template.fragments.ReceiptFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;
import app.com.qproject.source.postlogin.utils.HomeWatcher;
import app.com.qproject.source.postlogin.utils.OnHomePressedListener;

import com.google.firebase.messaging.FirebaseMessaging;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements PaymentResultWithDataListener so the Razorpay checkout can report results to the
 * activity, which passes them on to a feature listener. It also implements NetworkResponseHandler
 * so it can be handed to GenericResponseHandler in cancelBooking.
 */
public class QupHomeActivity extends BaseActivity implements View.OnClickListener, PaymentResultWithDataListener, NetworkResponseHandler {

    /**
     * Static, so one value is shared by every instance and outlives any single activity. This
     * class only reads and resets it, in onBackPressed. It is public so other classes can set it,
     * which makes the next back press open the launcher home screen.
     */
    public static boolean flagHome = false;
    /**
     * Built in initPushNotification, registered in onResume and unregistered in onDestroy, so it
     * receives broadcasts only between those calls.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private HomeWatcher mHomeWatcher;
    private ArrayList<LowerMenuBean> listData;
    private LinearLayout mLowerMenuContainer;
    private ImageButton  mHomeTab, mSearchTab, mCheckupTab, mProfileTab;
    private ImageButton mPrimePlaceHolder;
    private LinearLayout mBookNowTab;
    private TextView mBookNowTitle, mHomeLabel, mSearchLabel, mProfileLabel, mCheckupLabel;
    /**
     * Keys are TABS_NAMES values and values are fragment instances created once, so returning to
     * the Home, Checkups, Profile or Prime tab reuses the same fragment object. Search is not
     * routed through this map; navigateToFind builds a new FindMasterFragment each time.
     */
    private HashMap<Object,Object> mNavigationMap;

    /**
     * A single slot: each setter call replaces the previous listener, and while it is null both
     * payment callbacks drop their result.
     */
    private RozerPayInterface mRozerPayInterface;
    private TextView book_title;

    public RozerPayInterface getmRozerPayInterface() {
        return mRozerPayInterface;
    }

    public void setmRozerPayInterface(RozerPayInterface mRozerPayInterface) {
        this.mRozerPayInterface = mRozerPayInterface;
    }


    /**
     * Passes the checkout's string and PaymentData unchanged to the registered listener, if any.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {

        if(mRozerPayInterface!=null) {

            mRozerPayInterface.onPaymentSuccess(s,paymentData);
        }
    }

    /**
     * Passes the error code, message and data unchanged to the registered listener; with no
     * listener the error is ignored.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        if(mRozerPayInterface!=null) {

            mRozerPayInterface.onPaymentError(i,s,paymentData);
        }
    }

    /**
     * A null token and an empty token both count as signed out. For example, a cached value of ""
     * gives length 0, so the activity finishes without building any views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.qup_activity_layout);

        // The token is read twice, once for the null check and once for the length check.
        if(NetworkCacheManager.getInstance(this).getData("access_sec_token")!=null && NetworkCacheManager.getInstance(this).getData("access_sec_token").length()>0) {

            initUiComponents();
            // the subscription result is not acted upon
            FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.clinicdemo")
                    .addOnCompleteListener(task -> task.isSuccessful());
        }else{

            finish();
        }
    }

    /**
     * Order matters: prepareNavigationMap must fill the map before loadDefaultFragment reads its
     * HOME entry. loadLowerStaticMenu must bind the tab views before highlightLowerMenu styles
     * them.
     */
    private void initUiComponents() {

        mLowerMenuContainer = findViewById(R.id.lower_menu_container);
        mHomeWatcher = new HomeWatcher(this);
        // When the watcher calls onHomePressed, any pending booking is cancelled and the activity
        // finishes (see cancelBooking); a long press does nothing.
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                cancelBookingIfExists();
            }

            @Override
            public void onHomeLongPressed() {

            }
        });
        mHomeWatcher.startWatch();

        prepareNavigationMap();
        loadLowerStaticMenu();
        loadDefaultFragment();
        // This only builds the receiver. Registration waits for onResume, which runs after
        // onCreate.
        initPushNotification();
    }

    /**
     * When flagHome is set, the back press starts the launcher home intent instead of popping a
     * fragment. The flag is cleared first, so the next back press behaves normally again.
     */
    @Override
    public void onBackPressed() {
        if(flagHome){

            flagHome = false;
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK is set because the home screen runs in a task of its own.
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);

        }else{
            super.onBackPressed();
        }
    }



    /**
     * All five controls share this activity's onClick, which tells them apart by view id. The
     * label views are kept for highlightLowerMenu and handleTranslationsData.
     */
    private void loadLowerStaticMenu() {
        mHomeTab = findViewById(R.id.home_tab);
        mSearchTab = findViewById(R.id.search_tab);
        mCheckupTab = findViewById(R.id.checkups_tab);
        mProfileTab = findViewById(R.id.profile_tab);
        mBookNowTab = findViewById(R.id.book_now_tab);
        mBookNowTitle = findViewById(R.id.title);
        mHomeLabel = findViewById(R.id.home_title);
        mSearchLabel = findViewById(R.id.search_title);
        mProfileLabel = findViewById(R.id.profile_title);
        mCheckupLabel = findViewById(R.id.checkups_title);
        mHomeTab.setOnClickListener(this);
        mSearchTab.setOnClickListener(this);
        mCheckupTab.setOnClickListener(this);
        mBookNowTab.setOnClickListener(this);
        mProfileTab.setOnClickListener(this);
    }

    private void initPushNotification() {

        // Handles two actions that onResume registers separately. A registration-complete
        // broadcast subscribes to the global topic. A push broadcast is turned into a visible
        // notification and a vibration.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    // FCM successfully registered
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    String navigateTo =  intent.getStringExtra("navigate_to");
                    String navigateToId = intent.getStringExtra("navigate_to_id");

                    NotificationUtils mNotificationUtils = new NotificationUtils(getApplicationContext());
                    // The notification's intent carries the same three extras that
                    // handleDeeplinkNavigation reads. Tapping it reopens this activity and routes
                    // to the pushed target.
                    Intent resultIntent = new Intent(context, QupHomeActivity.class);
                    resultIntent.putExtra("navigation_message", message);
                    resultIntent.putExtra("navigate_to", navigateTo);
                    resultIntent.putExtra("navigate_to_id", navigateToId);
                    mNotificationUtils.showNotificationMessage(getString(R.string.app_name), message, "", resultIntent);
                    // Vibration
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // VibrationEffect exists only from API 26 (O). Older devices use the
                    // duration-only call; both vibrate for 500 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        //deprecated in API 26
                        v.vibrate(500);
                    }
                }
            }
        };
    }

    /**
     * setIntent makes getIntent return the new intent. When onResume runs next,
     * handleDeeplinkNavigation then sees the new extras and not the ones this activity was first
     * started with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Styles the Home tab and loads the Home master fragment. The listener is attached after that
     * first transaction.
     */
    private void loadDefaultFragment() {
        highlightLowerMenu(TABS_NAMES.HOME);
        makeFragmentTransactionForMasterFrag((MasterFragment) mNavigationMap.get(TABS_NAMES.HOME));
        getSupportFragmentManager().addOnBackStackChangedListener(getListener());
    }

    /**
     * Builds the map only on the first call, so later calls return the same fragment instances.
     * CHECKUPS maps to MoreMasterFragment. PRIME has no tab button and is reached only through
     * navigateToPrime. The caller ignores the return value.
     */
    private HashMap prepareNavigationMap() {

        if(mNavigationMap==null){

            mNavigationMap = new HashMap<>();
            mNavigationMap.put(TABS_NAMES.SEARCH,new FindMasterFragment());
            mNavigationMap.put(TABS_NAMES.HOME,new HomeMasterFragment());
            mNavigationMap.put(TABS_NAMES.CHECKUPS,new MoreMasterFragment());
            mNavigationMap.put(TABS_NAMES.PROFILE,new MyFamilyMasterFragment());
            mNavigationMap.put(TABS_NAMES.PRIME,new PurchaseMasterFragment());
        }

        return mNavigationMap;
    }

    /**
     * Resets all four tab icons and labels to their unselected look, then selects one. PRIME has
     * no case, so passing it leaves all four tabs unselected.
     */
    private void highlightLowerMenu(TABS_NAMES tabName) {
        mHomeTab.setImageResource(R.drawable.home_unselected_rd);
        mSearchTab.setImageResource(R.drawable.search_black);
        mCheckupTab.setImageResource(R.drawable.tools_unfilled);
        mProfileTab.setImageResource(R.drawable.profile_unselected_rd);
        mHomeLabel.setTextColor(getResources().getColor(R.color.light_text_color));
        mSearchLabel.setTextColor(getResources().getColor(R.color.light_text_color));
        mProfileLabel.setTextColor(getResources().getColor(R.color.light_text_color));
        mCheckupLabel.setTextColor(getResources().getColor(R.color.light_text_color));

        switch (tabName) {
            case HOME:
                mHomeTab.setImageResource(R.drawable.home_selected_rd);
                mHomeLabel.setTextColor(getResources().getColor(R.color.light_text_color_rd));
                break;
            case PROFILE:
                mProfileTab.setImageResource(R.drawable.profile_selected_rd);
                mProfileLabel.setTextColor(getResources().getColor(R.color.light_text_color_rd));
                break;

            case CHECKUPS:
                mCheckupTab.setImageResource(R.drawable.tools_filled);
                mCheckupLabel.setTextColor(getResources().getColor(R.color.light_text_color_rd));
                break;

            case SEARCH:

                mSearchTab.setImageResource(R.drawable.search_selected_rd);
                mSearchLabel.setTextColor(getResources().getColor(R.color.light_text_color_rd));
                break;
        }

    }

    /**
     * Matches the tab highlight to the fragment named by the top back-stack entry. For example,
     * with 3 entries the index is 2. With an empty stack the index is -1 and nothing changes.
     */
    private FragmentManager.OnBackStackChangedListener getListener() {

        return new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {

                if(getSupportFragmentManager()!=null) {

                    int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount() - 1;

                    if (backStackEntryCount >= 0) {

                        // The entry's name is used as a fragment tag. If no fragment has that tag,
                        // currentFragment is null and no branch matches.
                        String tag = getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount).getName();

                        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(tag);

                        // Only the four tab fragments change the highlight. A Purchase,
                        // Consultation or detail fragment on top leaves the last highlight in
                        // place.
                        if (currentFragment instanceof HomeMasterFragment) {

                            highlightLowerMenu(TABS_NAMES.HOME);

                        }else if(currentFragment instanceof MoreMasterFragment){

                            highlightLowerMenu(TABS_NAMES.CHECKUPS);

                        }else if(currentFragment instanceof FindMasterFragment){

                            highlightLowerMenu(TABS_NAMES.SEARCH);

                        }
                        else if(currentFragment instanceof MyFamilyMasterFragment){

                            highlightLowerMenu(TABS_NAMES.PROFILE);

                        }

                    }
                }
            }
        };
    }

    /**
     * An overload taking String: because String is more specific than CharSequence, calls with a
     * String argument reach BaseActivity's app title and not the platform window title.
     */
    public void setTitle(String title) {
        super.setAppTitle(title);
    }

    /**
     * This override and the next three only delegate to BaseActivity, making those methods
     * reachable on this type.
     */
    @Override
    public void setLeftChevron() {
        super.setLeftChevron();
    }

    @Override
    public void setLeftChevron(Runnable runnable) {
        super.setLeftChevron(runnable);
    }

    @Override
    public void clearLeftMenu() {
        super.clearLeftMenu();
    }

    @Override
    public void setLeftMenu(String leftMenuTitle, Runnable runnable) {
        super.setLeftMenu(leftMenuTitle, runnable);
    }

    /**
     * Builds a new fragment on every call, so no state is kept between visits to the Find tab.
     */
    public void navigateToFind() {
        makeFragmentTransactionForMasterFrag(new FindMasterFragment());
    }

    /**
     * Also builds a new fragment each time; this screen has no tab and no map entry.
     */
    public void navigateToConsultation() {
        makeFragmentTransactionForMasterFrag(new ConsultationMasterFragment());
    }

    /**
     * The cast to Fragment is enough here because makeFragmentTransactionForMasterFrag accepts the
     * reused map instance.
     */
    public void navigateToCheckups() {

        makeFragmentTransactionForMasterFrag((Fragment) mNavigationMap.get(TABS_NAMES.CHECKUPS));
    }

    public void navigateToHome() {
        makeFragmentTransactionForMasterFrag((Fragment) mNavigationMap.get(TABS_NAMES.HOME));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // drop an earlier registration so each broadcast is handled only once
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        // registering the receiver for new notification
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // Runs on every resume, after the receiver is registered. Extras from a cold start or from
        // onNewIntent are acted on once and then cleared below.
        handleDeeplinkNavigation();

    }

    /**
     * Undoes onResume's registration and stops the watcher before the base class tears down. The
     * null check covers the signed-out path, where initUiComponents never created the watcher.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
        super.onDestroy();
    }

    /**
     * Reloads the four tab labels and the booking title from string resources, which resolve
     * against the current configuration's locale.
     */
    public void handleTranslationsData() {

        mSearchLabel.setText(R.string.search);
        mHomeLabel.setText(R.string.home);
        mCheckupLabel.setText(R.string.medical_records);
        mProfileLabel.setText(R.string.profile);
        mBookNowTitle.setText(R.string.book_appointment);



    }

    /**
     * Reads navigate_to to choose a screen and navigate_to_id as that screen's payload. It pushes
     * the screen through the current master fragment, then closes any open bottom sheet.
     */
    private void handleDeeplinkNavigation() {

        final Intent intent = getIntent();
        String targetNavigation = intent.getStringExtra("navigate_to");
        String targetUrl = intent.getStringExtra("navigate_to_id");

        // A null target means an ordinary launch with nothing to route.
        if (targetNavigation != null) {

            String message = intent.getStringExtra("navigation_message");

            // A value that matches no case leaves the intent untouched, so it is checked again on
            // the next resume.
            switch (targetNavigation) {
                case "VIDEO_CONSULTATION":
                    String sender_id = intent.getStringExtra("sender_id");
                    String sender_name = intent.getStringExtra("sender_name");
                    String doctor_id = intent.getStringExtra("doctorId");
                    ConsultationModel cm = new ConsultationModel();
                    // The prefix is stripped before parsing. Whatever remains must be only digits,
                    // or Long.valueOf throws NumberFormatException.
                    // A push without a sender opens no chat.
                    if (sender_id != null) {
                        // The country prefix is removed before parsing. For example, "+91123"
                        // becomes "123", which parses to 123.
                        cm.setDoctorMobileNumber(Long.valueOf(sender_id.replace("+91","")));
                        cm.setDoctorName(sender_name);
                        cm.setDoctorId(doctor_id);
                        ChatFragment chatFragment = new ChatFragment();
                        Bundle chatBundle = new Bundle();
                        chatBundle.putSerializable("CONSULTATION_PAYLOAD", cm);
                        chatFragment.setArguments(chatBundle);
                        getCurrentFragment().loadFragment(chatFragment, true);
                    }
                    // Clearing the extras and then setting an empty intent together make sure a
                    // later resume finds no navigate_to and does not open the screen twice. Each
                    // case below repeats this step.
                    getIntent().getExtras().clear();
                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;
                case "CUSTOM_TIMER":
                    CustomBookingTimerFragment customTimerFragment = new CustomBookingTimerFragment();
                    Bundle customTimerBundle = new Bundle();
                    // Both timer cases use loadSameFragment, while every other case uses
                    // loadFragment. Their id string goes in under "payload".
                    customTimerBundle.putSerializable("payload", targetUrl);
                    customTimerFragment.setArguments(customTimerBundle);
                    getCurrentFragment().loadSameFragment(customTimerFragment, true);
                    getIntent().getExtras().clear();
                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;

                case "TIMER":
                    BookingTimerFragmentRd bookingTimerFragment = new BookingTimerFragmentRd();
                    Bundle timerBundle = new Bundle();
                    timerBundle.putSerializable("payload", targetUrl);
                    bookingTimerFragment.setArguments(timerBundle);
                    getCurrentFragment().loadSameFragment(bookingTimerFragment, true);
                    getIntent().getExtras().clear();
                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;

                // The bill, both prescription screens and medical records each get the id as
                // "payload" and the push message as "navigation_message".
                case "BILL":
                    ReceiptFragment receiptFragment = new ReceiptFragment();
                    Bundle medicalBundle = new Bundle();
                    medicalBundle.putSerializable("payload", targetUrl);
                    medicalBundle.putSerializable("navigation_message", message);
                    receiptFragment.setArguments(medicalBundle);
                    getCurrentFragment().loadFragment(receiptFragment, true);
                    getIntent().getExtras().clear();
                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;

                case "RX_BY_YOUR_DOCTOR":
                    PresriptionFragment presriptionFragment = new PresriptionFragment();
                    Bundle rxBundle = new Bundle();
                    rxBundle.putSerializable("payload", targetUrl);
                    rxBundle.putSerializable("navigation_message", message);
                    presriptionFragment.setArguments(rxBundle);
                    getCurrentFragment().loadFragment(presriptionFragment, true);
                    getIntent().getExtras().clear();
                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;

                case "PRESCRIPTION":

                    FromYourDoctorForYou prescriptionFragment = new FromYourDoctorForYou();
                    Bundle prescriptBundle = new Bundle();
                    prescriptBundle.putSerializable("payload", targetUrl);
                    prescriptBundle.putSerializable("navigation_message", message);
                    prescriptionFragment.setArguments(prescriptBundle);
                    getCurrentFragment().loadFragment(prescriptionFragment, true);
                    getIntent().getExtras().clear();
                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());

                    break;

                case "MEDICAL_RECORD":

                    MyMedicalRecordFragment myMedicalRecordFragment = new MyMedicalRecordFragment();
                    Bundle medicalRecBundle = new Bundle();
                    medicalRecBundle.putSerializable("payload", targetUrl);
                    medicalRecBundle.putSerializable("navigation_message", message);
                    myMedicalRecordFragment.setArguments(medicalRecBundle);
                    getCurrentFragment().loadFragment(myMedicalRecordFragment, true);
                    getIntent().getExtras().clear();
                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());

                    break;
                case "NOTIFICATION":
                    Bundle notificationFragmentBundle = new Bundle();
                    // The notification list takes its id under "notification_category" as a plain
                    // string, not as a serializable.
                    notificationFragmentBundle.putString("notification_category", targetUrl);
                    NotificationCategoriesFragment notificationCategoriesFragment = new NotificationCategoriesFragment();
                    notificationCategoriesFragment.setArguments(notificationFragmentBundle);
                    getCurrentFragment().loadFragment(notificationCategoriesFragment, true);

                    getIntent().getExtras().clear();
                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;
                case "WAITLIST":
                    Bundle waitlistBundle = new Bundle();
                    waitlistBundle.putString("payload", targetUrl);
                    WaitlistTimerFragment waitlistTimerFragment = new WaitlistTimerFragment();
                    waitlistTimerFragment.setArguments(waitlistBundle);
                    getCurrentFragment().loadFragment(waitlistTimerFragment, true);

                    getIntent().getExtras().clear();
                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;
            }
        }
    }

    /**
     * getCurrentFocus returns null when no view has focus; the exception this raises is caught and
     * only printed, so the call never throws.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Narrows the base class result to MasterFragment, because the routing code calls
     * loadFragment, loadSameFragment and dismissBottomSheetIfAny on it. A fragment of another type
     * would raise ClassCastException here.
     */
    @Override
    public MasterFragment getCurrentFragment() {
        MasterFragment forgeFragment = (MasterFragment) super.getCurrentFragment();
        return forgeFragment;
    }

    /**
     * The booking tab is a separate view from the tab container, so both are hidden together.
     */
    public void hideBottomMenu() {
        mLowerMenuContainer.setVisibility(View.GONE);
        mBookNowTab.setVisibility(View.GONE);
    }

    public void showBottomMenu() {
        mLowerMenuContainer.setVisibility(View.VISIBLE);
        mBookNowTab.setVisibility(View.VISIBLE);
    }

    /**
     * The highlight is set before navigating, so it shows at once instead of waiting for the
     * back-stack listener. The booking tab highlights Search and opens Find, the same as the
     * search tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tab:
                highlightLowerMenu(TABS_NAMES.HOME);
                navigateToHome();
                break;
            case R.id.search_tab:
                highlightLowerMenu(TABS_NAMES.SEARCH);
                navigateToFind();
                break;
            case R.id.checkups_tab:
                highlightLowerMenu(TABS_NAMES.CHECKUPS);
                navigateToCheckups();
                break;
            case R.id.profile_tab:
                highlightLowerMenu(TABS_NAMES.PROFILE);
                navigateToProfile();
                break;
            case R.id.book_now_tab:
                highlightLowerMenu(TABS_NAMES.SEARCH);
                navigateToFind();
                break;

        }
    }

    private void navigateToProfile() {
        makeFragmentTransactionForMasterFrag((Fragment) mNavigationMap.get(TABS_NAMES.PROFILE));
    }

    public void navigateToPrime() {
        makeFragmentTransactionForMasterFrag((Fragment) mNavigationMap.get(TABS_NAMES.PRIME));
    }

    /**
     * A non-empty cached booking id means a booking is pending. An empty value skips the cancel
     * call, so the activity stays open.
     */
    private void cancelBookingIfExists(){
        if(DataCacheManager.getInstance(this).getData("patient booking request id").length()>0){
            cancelBooking(DataCacheManager.getInstance(this).getData("patient booking request id"));
        }

    }

    /**
     * The flag picks the standard or the custom cancel endpoint. Both cached keys are cleared and
     * the activity finishes as soon as the request is issued, without waiting for a response.
     */
    private void cancelBooking(String bookingId) {

        QupPostLoginNetworkManager networkManager;
        // This activity is passed as both context and response handler; its onSuccess and onError
        // leave the response unused.
        networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, this));

        BookingService bookingService = networkManager.getBaseAdapter(this).create(BookingService.class);
        if(!DataCacheManager.getInstance(this).getBooleanData("flag_is_custom_booking")) {
            bookingService.cancelBooking(bookingId, networkManager);
        }else{

            bookingService.cancelCustomBooking(bookingId,networkManager);
        }
        DataCacheManager.getInstance(this).clearData("patient booking request id");
        DataCacheManager.getInstance(this).clearData("flag_is_custom_booking");
        finish();

    }


    public void hideRightMenu() {
    }

    public void hideShowSubscriptionMenu(boolean isSubscribed) {

    }


    public void navigateToFamily() {
    }

    public void navigateToMyProfile() {
    }

    public void setbottomMenuColor() {
    }

    public void setStatusBarColor(int color) {
        Window window = getWindow();
        // lay content out behind the status bar; the color argument is not used
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

    }

    public void reloadLowerMenu() {
    }

    public void setRightMenuFromCache() {
    }

    /**
     * Keys of mNavigationMap and the argument to highlightLowerMenu. PRIME is the only value with
     * no tab button or highlight case.
     */
    private enum TABS_NAMES {
        HOME,
        SEARCH,
        PROFILE,
        PRIME,
        CHECKUPS
    }


    /**
     * Both handler methods ignore the object they receive.
     */
    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onError(Object object) {

    }
}
