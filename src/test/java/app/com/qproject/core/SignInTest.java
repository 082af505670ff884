/*
 * Robolectric tests that launch PreLoginActivity and drive its screens as a user would: the splash
 * with its cached theme, the update sheet, the mobile-number form and its errors, language choice
 * and sign-up for a new number, the OTP screen with wrong codes, resends and SMS consent, and the
 * help and policy links. Data is edited through the inherited backend.store before a launch, and
 * the codes sent are read back from backend.sms. Each test starts through mobileScreen or a direct
 * build, which sets the activity field that the later helpers read, so helpers such as signIn must
 * come after it.
 */
package app.com.qproject.core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.com.qproject.AppTest;
import app.com.qproject.R;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.ThemeValuesBean;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.AppUpdateBottomSheet;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import app.com.qproject.source.prelogin.Fragment.EnterMobileFragment;
import app.com.qproject.source.prelogin.Fragment.LanguageSelectionFragment;
import app.com.qproject.source.prelogin.Fragment.OTPExistingUserFragment;
import app.com.qproject.source.prelogin.Fragment.PatientSignUpFragment;
import app.com.qproject.source.prelogin.Fragment.PreLoginContactUsFragment;
import app.com.qproject.source.prelogin.Fragment.SplashFragment;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign-in, sign-up and OTP from the launcher against the backend stand-in. */
public class SignInTest extends AppTest {

    /**
     * Number whose stored user lacks the patient role, as otherRoleReturnsToMobileScreen expects;
     * BookingTest passes the same digits as a literal to its cancel calls.
     */
    private static final String DOCTOR = "9123456780";
    /**
     * The context for string resources, the cache singletons and the shadowed package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The PreLoginActivity under test, replaced by each mobileScreen call; signIn, homeStarted,
     * backToMobileScreen and the message checks all read it, so it must be set before they run.
     */
    private PreLoginActivity activity;

    /** The splash caches theme and accolades, and after 2 s the mobile screen shows, with no update sheet. */
    @Test
    public void launchShowsMobileScreenAfterSplash() {
        // A distinctive header colour put into the stored theme before launch, so the assertion
        // below can prove the cached bean came from this reply and not from defaults.
        backend.store.object("theme").getAsJsonObject("data").addProperty("headerStartColor", "#123456");
        // Read before the activity is built, so the two-second check below counts the whole
        // splash, setup included.
        long start = SystemClock.uptimeMillis();
        activity = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        waitFor("the splash", () -> shown(activity, SplashFragment.class));
        // Both keys must be filled before the colour is read; reading the bean earlier could give
        // null and fail on getData().
        waitUntil("theme and accolades cached", () -> DataCacheManager.getInstance(app).getData("doctor_accolades").contains("Gold medal")
                && DataCacheManager.getInstance(app).getData("app_theme_data_bean", ThemeValuesBean.class) != null);
        assertEquals("#123456", DataCacheManager.getInstance(app).getData("app_theme_data_bean", ThemeValuesBean.class).getData().getHeaderStartColor());
        // Drawing frames moves the test clock on too, so the splash's time is measured, not assumed.
        EnterMobileFragment screen = waitFor("the mobile screen", () -> {
            EnterMobileFragment shown = shown(activity, EnterMobileFragment.class);
            // Fails the test if the mobile screen appears less than 2000 ms after start; while it
            // is still absent the check passes and the poll idles 50 ms more.
            assertTrue("the mobile screen came before 2 s", shown == null || SystemClock.uptimeMillis() - start >= 2000);
            idleFor(50);
            return shown;
        });
        // Gives an update-check reply, if one comes, time to arrive and run, so the sheet's
        // absence is not asserted too early.
        pause(1000);
        assertNull(screen.getChildFragmentManager().findFragmentByTag("AppUpdateBottomSheet"));
    }

    /** Below the minimum version the sheet cannot be closed; below the latest it can. */
    @Test
    public void updateSheetHardThenSoft() {
        // With the minimum raised to 1.0, the assertions expect the installed version to fall
        // below it and produce the sheet that cannot be dismissed.
        backend.store.object("appVersion").addProperty("minimum", "1.0");
        AppUpdateBottomSheet sheet = updateSheet(mobileScreen());
        assertFalse(sheet.isCancelable());
        assertTrue(texts(sheet.requireView()).contains(app.getString(R.string.hardUpdateMessage)));
        // isShown is false when the button or any ancestor is not visible, so this shows the hard
        // sheet offers no way out.
        assertFalse(sheet.requireView().findViewById(R.id.cancel_update_button).isShown());

        // Minimum 0.5 and latest 1.0: the installed version is expected to sit between them,
        // allowed but outdated, which is the soft case.
        backend.store.object("appVersion").addProperty("minimum", "0.5");
        backend.store.object("appVersion").addProperty("latest", "1.0");
        // A fresh launch, which finishes the activity holding the hard sheet; the soft sheet is
        // looked for on the new screen.
        EnterMobileFragment screen = mobileScreen();
        sheet = updateSheet(screen);
        assertTrue(texts(sheet.requireView()).contains(app.getString(R.string.softUpdateMessage)));
        sheet.requireView().findViewById(R.id.cancel_update_button).performClick();
        // The same tag updateSheet uses; the sheet leaves the child fragment manager once
        // dismissed.
        waitUntil("the sheet closed", () -> screen.getChildFragmentManager().findFragmentByTag("AppUpdateBottomSheet") == null);
    }

    /** A registered number gets the user's language and the OTP screen; the SMS code opens home. */
    @Test
    public void signInWithOtpOpensHome() {
        // Setting the stored user's language before sign-in lets the test check that the sign-in
        // reply switches the app's language.
        backend.store.find("users", "mobileNumber", MOBILE).addProperty("preferredLanguageId", "lang-hi");
        OTPExistingUserFragment otp = signIn(mobileScreen(), MOBILE);
        assertTrue(texts(otp.requireView()).containsAll(List.of("Asha patil", "+91 - " + MOBILE)));
        assertEquals(LanguageUtils.HINDI, LanguageUtils.getInstance(app).getSelectedLanguageLabel());
        // The code from the last SMS recorded for the number, so this is the right code.
        typeOtp(otp, smsOtp(MOBILE));
        Intent home = homeStarted();
        assertTrue(activity.isFinishing());
        assertTrue(DataCacheManager.getInstance(app).getBooleanData("isLogin"));
        // The cached name keeps the stored lower case, unlike the capitalised form on the OTP
        // screen.
        assertEquals("asha patil", DataCacheManager.getInstance(app).getData("qup_user_name"));
        // The home intent is only recorded, so it is launched here to check that home opens its
        // landing fragment and stays open.
        QupHomeActivity homeActivity = launch(QupHomeActivity.class, home);
        waitFor("the home landing", () -> shown(homeActivity, HomeLandingFragment.class));
        assertFalse(homeActivity.isFinishing());
    }

    /** A short number, a leading 0 and unticked terms each give their message and send nothing. */
    @Test
    public void signInRulesShowTheirErrors() {
        EnterMobileFragment screen = mobileScreen();
        // Each row is the typed number, the terms box state as text, and the message it must
        // produce: five digits, a leading 0, and a valid number with the box unticked.
        String[][] cases = {{"98765", "true", app.getString(R.string.lessDigitMobileNumberError)},
                {"0987654321", "true", app.getString(R.string.startWith0Error)},
                {MOBILE, "false", app.getString(R.string.termsNConditionsError)}};
        for (String[] c : cases) {
            // All cases reuse one screen, and each waits for its own message after its own click.
            enter(screen, c[0], Boolean.parseBoolean(c[1]));
            waitUntil("the message " + c[2], () -> texts(root(activity)).contains(c[2]));
        }
        // Gives any request a case might have sent time to answer, so the two checks below would
        // see it.
        pause(500);
        assertNull(shown(activity, OTPExistingUserFragment.class));
        assertTrue(backend.sms.isEmpty());
    }

    /** A new number picks a language, then signs up with both names required, then gets the OTP screen. */
    @Test
    public void newNumberChoosesLanguageAndSignsUp() {
        // A number with no stored user, which sends sign-in to language choice instead of the OTP
        // screen.
        String mobile = "9000000001";
        enter(mobileScreen(), mobile, true);
        LanguageSelectionFragment languages = waitFor("languages", () -> shown(activity, LanguageSelectionFragment.class));
        RecyclerView list = languages.requireView().findViewById(R.id.language_list);
        // The list fills after the view exists; clicking before its three rows are bound would
        // find no child at index 2.
        waitUntil("the language list", () -> list.getChildCount() == 3);
        // The third row, which the assertion below shows selects Marathi.
        list.getChildAt(2).performClick();
        PatientSignUpFragment signUp = waitFor("sign-up", () -> shown(activity, PatientSignUpFragment.class));
        assertEquals(LanguageUtils.MARATHI, LanguageUtils.getInstance(app).getSelectedLanguageLabel());
        ((EditText) signUp.requireView().findViewById(R.id.patient_fname)).setText("meera");
        signUp.requireView().findViewById(R.id.buttonSignUp).performClick();
        waitUntil("the names message", () -> texts(root(activity)).contains(app.getString(R.string.enterAllData)));
        // The refused attempt stores no user.
        assertNull(backend.store.find("users", "mobileNumber", mobile));
        ((EditText) signUp.requireView().findViewById(R.id.patient_lname)).setText("joshi");
        signUp.requireView().findViewById(R.id.buttonSignUp).performClick();
        OTPExistingUserFragment otp = waitFor("the OTP screen", () -> shown(activity, OTPExistingUserFragment.class));
        assertTrue(texts(otp.requireView()).containsAll(List.of("Meera Joshi", "+91 - " + mobile)));
        JsonObject user = backend.store.find("users", "mobileNumber", mobile);
        // The chosen language is saved with the new user as the id matching the Marathi row.
        assertEquals("lang-mr", user.get("preferredLanguageId").getAsString());
        assertNotNull(backend.sms.get(mobile));
    }

    /** A wrong code clears the boxes with a message; the last allowed attempt gives the attempts dialog and its OK returns. */
    @Test
    public void wrongOtpClearsBoxesThenAttemptsDialogReturns() {
        OTPExistingUserFragment otp = signIn(mobileScreen(), MOBILE);
        // Adds one to the sent code modulo a million and pads to six digits, so it always differs
        // and always fills six boxes; for example 004217 gives 004218 and 999999 gives 000000.
        String wrong = String.format("%06d", (Integer.parseInt(smsOtp(MOBILE)) + 1) % 1_000_000);
        typeOtp(otp, wrong);
        waitUntil("the wrong-code message", () -> texts(root(activity)).contains(app.getString(R.string.invalidOTP)));
        for (int id : BOXES) {
            assertEquals("", ((EditText) otp.requireView().findViewById(id)).getText().toString());
        }
        typeOtp(otp, wrong);
        // typeOtp sets box six last, so an empty box six shows the clear came after the whole
        // second code.
        waitUntil("the boxes cleared again", () -> ((EditText) otp.requireView().findViewById(R.id.otp_active_editbox6)).length() == 0);
        // The third wrong code is the one that opens the attempts dialog here.
        typeOtp(otp, wrong);
        DialogFragment dialog = dialog(otp, R.string.otpExceedAttemp);
        dialog.requireView().findViewById(R.id.dialog_button).performClick();
        backToMobileScreen(otp);
    }

    /** A number without the patient role (AT005) goes back to the mobile screen with a message. */
    @Test
    public void otherRoleReturnsToMobileScreen() {
        OTPExistingUserFragment otp = signIn(mobileScreen(), DOCTOR);
        // The correct code for that number, so the refusal comes from the role and not the code.
        typeOtp(otp, smsOtp(DOCTOR));
        waitUntil("the role message", () -> texts(root(activity)).contains(app.getString(R.string.otpRoleIssue)));
        backToMobileScreen(otp);
        // No access token is kept for the refused user.
        assertEquals("", NetworkCacheManager.getInstance(app).getData("access_sec_token"));
    }

    /** The resend link works after the countdown and sends a new code; a second resend shows the limit dialog. */
    @Test
    public void resendAfterCountdownThenLimit() {
        OTPExistingUserFragment otp = signIn(mobileScreen(), MOBILE);
        TextView resend = otp.requireView().findViewById(R.id.didnt_get_code_link);
        assertFalse(resend.isEnabled());
        // Moves the clock 30 s, past the countdown, after which the link and the manual-verify
        // message are expected.
        idleFor(30000);
        assertTrue(resend.isEnabled());
        assertTrue(texts(otp.requireView()).contains(app.getString(R.string.manualVerifyOTPMsg)));
        // The SMS text sent at sign-in, compared with the resent one to show a new code went out.
        String first = backend.sms.get(MOBILE);
        resend.performClick();
        DialogFragment sent = dialog(otp, R.string.otpRegenerated);
        assertNotEquals(first, backend.sms.get(MOBILE));
        sent.requireView().findViewById(R.id.dialog_button).performClick();
        // Lets the dismissal of the sent dialog run before the second click.
        idleFor(100);
        resend.performClick();
        dialog(otp, R.string.otpExceedAttemp).requireView().findViewById(R.id.dialog_button).performClick();
        backToMobileScreen(otp);
    }

    /** The SMS consent result fills the six boxes and submits the code. */
    @Test
    public void smsConsentFillsBoxesAndSubmits() {
        OTPExistingUserFragment otp = signIn(mobileScreen(), MOBILE);
        // The consent screen the retriever hands over; its action is what the assertion below
        // matches.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.USER_CONSENT");
        // Play services, the sender, holds the permission that the receiver asks of it.
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // The broadcast carries a success status and the consent intent, which the fragment's
        // receiver is expected to start for a result.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        ShadowActivity.IntentForResult asked = waitFor("the consent screen", () -> shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(consent.getAction(), asked.intent.getAction());
        String sms = backend.sms.get(MOBILE);
        // Returns RESULT_OK with the SMS text under EXTRA_SMS_MESSAGE, as the consent screen does
        // after the user agrees.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
        // Box six holds the code's last digit: for a code 482915, substring(5) is 5.
        assertEquals(smsOtp(MOBILE).substring(5), ((EditText) otp.requireView().findViewById(R.id.otp_active_editbox6)).getText().toString());
        homeStarted();
        // A token stored once home starts shows the code was submitted and accepted.
        assertFalse(NetworkCacheManager.getInstance(app).getData("access_sec_token").isEmpty());
    }

    /** Need help lists the clinic's contacts; an email row opens mail, a call row the dialer. */
    @Test
    public void needHelpOpensMailAndDialer() {
        // A mail activity with a mailto SENDTO filter, so an intent for that action and scheme has
        // a matching activity in the shadowed package manager.
        ComponentName mailApp = new ComponentName("mail.example", "mail.example.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mailApp);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        EnterMobileFragment screen = mobileScreen();
        screen.requireView().findViewById(R.id.need_help).performClick();
        PreLoginContactUsFragment contacts = waitFor("the contacts", () -> (PreLoginContactUsFragment) screen.getChildFragmentManager().findFragmentByTag("PreLoginContactUsFragment"));
        // Rows appear once the contacts arrive; the phone row is read right after the first email
        // row exists.
        TextView email = (TextView) waitFor("the email rows", () -> ((ViewGroup) contacts.requireDialog().findViewById(R.id.email_list)).getChildAt(0));
        TextView call = (TextView) ((ViewGroup) contacts.requireDialog().findViewById(R.id.phone_list)).getChildAt(0);
        assertEquals("help@clinic.example", email.getText().toString());
        email.performClick();
        // getNextStartedActivity takes the oldest recorded intent off the queue, so each click is
        // checked against its own intent.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@clinic.example", mail.getDataString());
        call.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02012345678", dial.getDataString());
    }

    /** The privacy policy and terms links open the in-app browser on their pages. */
    @Test
    public void policyAndTermsOpenInAppBrowser() {
        EnterMobileFragment screen = mobileScreen();
        // Each pair is a link's view id and the string resource its page must match.
        int[][] links = {{R.id.privacy_policy, R.string.privacy_policy_url}, {R.id.term_and_condition, R.string.terms_and_condtions_url}};
        for (int[] link : links) {
            screen.requireView().findViewById(link[0]).performClick();
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertEquals(InAppBrowser.class.getName(), browser.getComponent().getClassName());
            assertEquals(app.getString(link[1]), browser.getStringExtra("payload"));
        }
    }

    // ---- the user's steps

    private static final int[] BOXES = {R.id.otp_active_editbox1, R.id.otp_active_editbox2, R.id.otp_active_editbox3,
            R.id.otp_active_editbox4, R.id.otp_active_editbox5, R.id.otp_active_editbox6};

    /** Launches the app and waits past the splash for the mobile-number screen. */
    private EnterMobileFragment mobileScreen() {
        // Finishes a screen left by an earlier call in the same test, so only one launched
        // activity is in use.
        if (activity != null) {
            activity.finish();
        }
        // setup() takes the activity to resumed; the field is set before waiting so the helpers
        // see the new activity.
        PreLoginActivity launched = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        activity = launched;
        // Runs past the splash's 2-second delay before looking for the mobile screen.
        idleFor(2000);
        return waitFor("the mobile screen", () -> shown(launched, EnterMobileFragment.class));
    }

    /**
     * Types the number, sets the terms box and taps sign-in without waiting; callers wait for the
     * resulting screen or message.
     */
    private void enter(EnterMobileFragment screen, String mobile, boolean agree) {
        ((EditText) screen.requireView().findViewById(R.id.mobile_number)).setText(mobile);
        ((CheckBox) screen.requireView().findViewById(R.id.i_agree)).setChecked(agree);
        screen.requireView().findViewById(R.id.sign_in).performClick();
    }

    private OTPExistingUserFragment signIn(EnterMobileFragment screen, String mobile) {
        enter(screen, mobile, true);
        // Suits only numbers that already have a user; a new number goes to language choice
        // instead.
        return waitFor("the OTP screen", () -> shown(activity, OTPExistingUserFragment.class));
    }

    /** Lets replies that may come arrive (in real time), then runs what they posted. */
    private static void pause(long millis) {
        try {
            // Sleeps the test thread itself; the looper's clock does not move here.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        idleFor(0);
    }

    /** The code of the last SMS the backend sent to that number. */
    private static String smsOtp(String mobile) {
        // Replaces the whole text with its first six-digit run: leading non-digits and the rest
        // are dropped and $1 keeps the digits, so Code 482915 is valid gives 482915.
        return backend.sms.get(mobile).replaceAll("\\D*(\\d{6}).*", "$1");
    }

    private static void typeOtp(OTPExistingUserFragment otp, String code) {
        // Needs a code of at least six characters; box one gets the first character.
        for (int i = 0; i < 6; i++) {
            ((EditText) otp.requireView().findViewById(BOXES[i])).setText(code.substring(i, i + 1));
        }
    }

    private Intent homeStarted() {
        // Each call removes one intent, so intents to anything but home are dropped until the home
        // intent is returned.
        return waitFor("home started", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(QupHomeActivity.class.getName()) ? next : null;
        });
    }

    private static AppUpdateBottomSheet updateSheet(EnterMobileFragment screen) {
        return waitFor("the update sheet", () -> {
            AppUpdateBottomSheet sheet = (AppUpdateBottomSheet) screen.getChildFragmentManager().findFragmentByTag("AppUpdateBottomSheet");
            // Waits for the view too, since requireView on the sheet throws before its view is
            // created.
            return sheet != null && sheet.getView() != null ? sheet : null;
        });
    }

    private static DialogFragment dialog(Fragment host, int message) {
        String text = host.getString(message);
        return waitFor("the dialog " + text, () -> {
            DialogFragment d = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("QupDialogFragment");
            // The tag is shared by several dialogs, so the text decides which one was found.
            return d != null && d.getView() != null && texts(d.getView()).contains(text) ? d : null;
        });
    }

    private void backToMobileScreen(OTPExistingUserFragment otp) {
        // The OTP fragment is returned only as a non-null marker, once the mobile screen shows and
        // the OTP fragment has been removed.
        waitFor("the mobile screen again", () -> shown(activity, EnterMobileFragment.class) != null && !otp.isAdded() ? otp : null);
    }
}
