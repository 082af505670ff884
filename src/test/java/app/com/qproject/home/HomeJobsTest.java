/*
 * Robolectric tests that drive the Home tab of QupHomeActivity from sign-in onward against a
 * backend whose store the tests both read and change. Each test signs in through the inherited
 * helpers. It then waits for screens or conditions, taps views and checks the resulting fragments,
 * started intents, cache entries, local database rows and backend records. Server-side changes
 * made mid-test, through backend.store edits or control endpoints, are followed by a back press or
 * a relaunch so that the app fetches again. The two private helpers find a notification tab's
 * fragment by its index argument and post a notification through a control endpoint.
 */
package app.com.qproject.home;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.List;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.MyFirebaseMessagingService;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.ServerTimeMissmatchBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingTimerFragmentRd;
import app.com.qproject.source.postlogin.features.Home.dialogfragment.LanguageResetFragmentDialog;
import app.com.qproject.source.postlogin.features.Home.fragment.FAQFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.HomePageIndiViewMoreFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.NotificationCategoriesFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.NotificationsFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusBean;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.AppointmentChargesFragment;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.EmailBottomSheetDialog;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.purchase.fragment.QupPrimeSubscriptionFragment;
import app.com.qproject.source.postlogin.features.template.fragments.FromYourDoctorForYou;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab's jobs, each from the app's sign-in as the user goes through it. */
public class HomeJobsTest extends HomeScreens {

    @Test
    public void firstLoginSetsUpTheAccountThenShowsTheLanding() {
        QupHomeActivity home = signedInHome();
        HomeLandingFragment landing = landing(home);
        // Right after the first sign-in the cache reads isLogin as false and holds the user's id
        // and an entity config whose mapped city is Pune.
        assertFalse(cache().getBooleanData("isLogin"));
        assertEquals("user-asha", cache().getData("user_qup_id"));
        assertEquals("Pune", ((EntityIdListResposeBean) cache().getData("entity_config_details_bean", EntityIdListResposeBean.class)).getMappedCity());
        // The subscription bean is polled for before its plan stage is read, because it can be
        // cached after the entries checked above.
        until("the subscription", () -> cache().getData("user_subscription_bean", SubscriptionBean.class) != null);
        assertEquals("NOT_PURCHASED", ((SubscriptionBean) cache().getData("user_subscription_bean", SubscriptionBean.class)).getPlanPurchaseStage());
        // The own entry made on the server is the family table's only row.
        List<MyFamilyListResponseBean> family = QUPDatabase.getAppDatabase(app()).familyMemberDao().getAllFamilyMembers();
        assertEquals(1, family.size());
        // self() supplies the server's own family-member record, and its id must match the single
        // local row.
        assertEquals(self().get("familyMemberId").getAsString(), family.get(0).getFamilyMemberId());
        // The texts are polled because the greeting, city and clinic name can appear after the
        // landing is first shown.
        until("the greeting, city and clinic", () -> texts(landing.requireView()).containsAll(List.of("Hello Asha", "Pune", "Sample Clinic")));
    }

    @Test
    public void activeBookingsShowOnTheCardAndOpenTheirTimer() {
        signedInHome();
        // book returns the booking's id, and that id is what the timer receives as its "payload"
        // argument.
        String ortho = book("q-ortho", "ct-ortho-new");
        // The user opens the app again later.
        QupHomeActivity home = launch(QupHomeActivity.class, null);
        HomeLandingFragment landing = landing(home);
        until("the booking card", () -> visible(view(landing, R.id.patient_booking_card)));
        List<String> card = texts(view(landing, R.id.patient_booking_card));
        assertTrue(card.toString(), card.containsAll(List.of("asha patil (Self)", "Dr. Anil Mehta (Orthopaedics OPD)", "Not started")));
        // With exactly one active booking the single card is shown, and tapping anywhere on it
        // (parentView) opens that booking's timer.
        tap(view(landing, R.id.parentView));
        BookingTimerFragmentRd timer = waitFor("the timer", () -> shown(home, BookingTimerFragmentRd.class));
        assertEquals(ortho, timer.requireArguments().getString("payload"));

        // A second booking turns the single card into the list card once the back press returns to
        // the landing; the header then counts 2.
        String gp = book("q-gp", "ct-gp-consult");
        home.onBackPressed();
        until("the list of bookings", () -> visible(view(landing, R.id.appointments_list_card)) && !visible(view(landing, R.id.patient_booking_card)));
        assertTrue(texts(view(landing, R.id.appointments_list_card)).contains("You Have 2 Active Appointments"));
        tapText(view(landing, R.id.patient_booking_list), "Dr. Sameer Kulkarni (General OPD)");
        // Comparing against the first timer instance stops the fragment left from the first tap
        // from satisfying the wait.
        until("the second booking's timer", () -> shown(home, BookingTimerFragmentRd.class) != timer && shown(home, BookingTimerFragmentRd.class) != null);
        assertEquals(gp, shown(home, BookingTimerFragmentRd.class).requireArguments().getString("payload"));
    }

    @Test
    public void helplineCallsAndWritesToTheClinicAndOpensTheFaqPage() throws Exception {
        QupHomeActivity home = signedInHome();
        HomeLandingFragment landing = landing(home);
        until("the helpline card", () -> visible(view(landing, R.id.support_card)));
        tap(view(landing, R.id.contactUse));
        ContactBottomSheetDialog phones = waitFor("the numbers", () -> shown(home, ContactBottomSheetDialog.class));
        // The dial intent's tel: URI keeps the number exactly as listed, space included.
        tapText(phones.requireView(), "+91 2087654321");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 2087654321", dial.getData().toString());

        // The device has a mail app.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:frontdesk@clinic.example"));
        // Robolectric's package manager resolves no activity for an intent unless one is
        // registered, so a mail handler for this mailto intent is added before the address is
        // tapped.
        android.content.pm.ResolveInfo mailApp = new android.content.pm.ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "Compose";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        tap(view(landing, R.id.emailUs));
        EmailBottomSheetDialog emails = waitFor("the addresses", () -> shown(home, EmailBottomSheetDialog.class));
        tapText(emails.requireView(), "frontdesk@clinic.example");
        Intent write = started();
        assertEquals(mail.getData(), write.getData());
        // Besides the address, the compose intent carries a fixed subject line.
        assertEquals("Need help?", write.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(view(landing, R.id.faqs));
        Intent faq = started();
        assertEquals(InAppBrowser.class.getName(), faq.getComponent().getClassName());
        // The FAQ link opens in InAppBrowser with the page URL as its "payload" extra, and the
        // page is actually fetched here to check its content.
        String page = new String(new java.net.URL(faq.getStringExtra("payload")).openStream().readAllBytes());
        assertTrue(page, page.contains("How do I book an appointment?"));
    }

    @Test
    public void consultationButtonFollowsTheMappingAndTheStripOpensTheChat() {
        // paidAtDesk sets up a paid consultation with this doctor before sign-in, so the active
        // consultation strip has an entry to tap.
        paidAtDesk("doc-mehta");
        QupHomeActivity home = signedInHome();
        HomeLandingFragment landing = landing(home);
        until("the consultation button and strip", () -> visible(view(landing, R.id.online_ConsultationBtn))
                && visible(view(landing, R.id.consultation_list_card)));
        tapText(view(landing, R.id.consultation_active_booking_list), "Dr. Anil Mehta");
        ChatFragment chat = waitFor("the chat", () -> shown(home, ChatFragment.class));
        // The chat receives the consultation as a serialized ConsultationModel under
        // "CONSULTATION_PAYLOAD", carrying the doctor's id.
        assertEquals("doc-mehta", ((ConsultationModel) chat.requireArguments().getSerializable("CONSULTATION_PAYLOAD")).getDoctorId());

        // Setting enableOnlineConsultation to false on the clinic-app record, then returning to
        // the landing, makes the landing read the mapping again and hide the button.
        backend.store.object("clinicApp").addProperty("enableOnlineConsultation", false);
        home.onBackPressed();
        until("the button hidden", () -> !visible(view(landing, R.id.online_ConsultationBtn)));
    }

    @Test
    public void changedLanguageIsSavedAndReadAtTheNextSignIn() {
        QupHomeActivity home = signedInHome();
        HomeLandingFragment landing = landing(home);
        tap(view(landing, R.id.select_language));
        LanguageResetFragmentDialog sheet = waitFor("the languages", () -> shown(home, LanguageResetFragmentDialog.class));
        assertTrue(texts(sheet.requireView()).containsAll(List.of("English", "Hindi", "Marathi")));
        tapText(sheet.requireView(), "Marathi");
        // The choice is only committed by the update button, and the sheet closes after the update
        // succeeds.
        tap(view(sheet, R.id.updateButton));
        until("the sheet closed", () -> shown(home, LanguageResetFragmentDialog.class) == null);
        // The new language is checked in five places: the backend user record, the cache,
        // LanguageUtils, the activity's locale and the landing's translated label.
        assertEquals("lang-mr", backend.store.find("users", "userQupId", "user-asha").get("preferredLanguageId").getAsString());
        assertEquals("lang-mr", cache().getData("user_language_id"));
        assertEquals("Marathi", LanguageUtils.getInstance(home).getSelectedLanguageLabel());
        assertEquals("mr", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("भाषा", ((TextView) view(landing, R.id.language_name)).getText().toString());
        // A fresh sign-in call returns the saved language, so the choice outlives this session.
        assertEquals("lang-mr", call("POST", "/userauth/users/signin/" + MOBILE, null, null)
                .getAsJsonObject().get("preferredLanguageId").getAsString());
    }

    @Test
    public void deviceClockTenMinutesOffShowsTheClockSheet() {
        // The control endpoint shifts the server clock by -12. The rules test's offset of 9 shows
        // no sheet, so the bound the app uses lies between those two values.
        call("PUT", "/control/server-time/offset/-12", null, null);
        QupHomeActivity home = signedInHome();
        ServerTimeMissmatchBottomSheet sheet = waitFor("the clock sheet", () -> shown(home, ServerTimeMissmatchBottomSheet.class));
        // The sheet's button opens the system date settings and also dismisses the sheet.
        tap(view(sheet, R.id.open_date_settings));
        assertEquals(Settings.ACTION_DATE_SETTINGS, started().getAction());
        until("the sheet closed", () -> shown(home, ServerTimeMissmatchBottomSheet.class) == null);
    }

    @Test
    public void homeContentOpensItemsAfterCountingTheirViewsAndFollowsNewVersions() {
        QupHomeActivity home = signedInHome();
        HomeLandingFragment landing = landing(home);
        View root = landing.requireView();
        // Waits until the logo view holds a bitmap 96 pixels wide, the width the test expects of
        // the clinic's served logo.
        until("the clinic's logo", () -> ((ImageView) view(landing, R.id.home_page_logo)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) view(landing, R.id.home_page_logo)).getDrawable()).getBitmap().getWidth() == 96);
        tapText(root, "Drink enough water");
        Intent article = started();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        // An article opens in a plain ACTION_VIEW intent whose URL is the cms_article_url resource
        // followed by the article's path.
        assertEquals(app().getString(R.string.cms_article_url) + "articles/tip-1", article.getDataString());
        // views reads the backend's view count as a string, and it is already 12 when the
        // article's intent has started, so the view is counted by then.
        assertEquals("12", views("art-1"));

        // around finds the view with the given id near the "Health tips" header, which here is
        // that section's banner row; its second child links to an external page.
        RecyclerView banners = (RecyclerView) around(withText(root, "Health tips"), R.id.section_banners);
        tap(banners.getChildAt(1).findViewById(R.id.root_layout));
        assertEquals("https://www.who.int/health-topics/vaccines-and-immunization", started().getDataString());
        tap(around(withText(root, "Facebook"), R.id.social_image));
        assertEquals("https://www.facebook.com/sampleclinic", started().getDataString());
        assertNotNull(withText(root, "Meera J."));

        // Tapping the FAQ entry replaces the landing with FAQFragment, whose questions expand to
        // show their answers.
        tapText(root, "Frequently asked questions");
        FAQFragment faq = waitFor("the FAQ", () -> shown(home, FAQFragment.class));
        tapText(faq.requireView(), "How do I add a family member?");
        until("its answer", () -> texts(faq.requireView()).contains("Open Profile and tap Add member."));

        // The clinic publishes new content and a new theme.
        JsonObject cms = backend.store.object("cms");
        cms.getAsJsonArray("sections").get(0).getAsJsonObject().addProperty("section_name", "Monsoon health tips");
        cms.addProperty("version_count", "4");
        backend.store.object("theme").getAsJsonObject("data").addProperty("footerColor", "#123456");
        // Going back to the landing makes it fetch the content again; the new version is cached
        // under home_content_version and the theme JSON under app_theme_data_bean.
        tap(view(faq, R.id.back));
        until("the new content", () -> withText(root, "Monsoon health tips") != null);
        assertEquals("4", cache().getData("home_content_version"));
        until("the new theme", () -> cache().getData("app_theme_data_bean").contains("#123456"));
    }

    @Test
    public void viewMoreShowsASectionPageByPageAndOpensOrSharesItems() {
        QupHomeActivity home = signedInHome();
        HomeLandingFragment landing = landing(home);
        until("the sections", () -> withText(landing.requireView(), "Health tips") != null);
        tap(around(withText(landing.requireView(), "Health tips"), R.id.view_more));
        HomePageIndiViewMoreFragment more = waitFor("the section page", () -> shown(home, HomePageIndiViewMoreFragment.class));
        RecyclerView list = (RecyclerView) view(more, R.id.data_list);
        assertTrue(texts(more.requireView()).contains("Health tips"));
        // The first page is awaited with at least ten items. Scrolling past position 9 then loads
        // more until the adapter holds exactly twelve.
        until("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(9);
        list.scrollBy(0, 5000);
        until("the second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        tapText(list, "See your dentist twice a year");
        assertEquals(app().getString(R.string.cms_article_url) + "articles/tip-12", started().getDataString());
        // Opening tip-12 raises its backend count to 23, and the list row then shows the updated
        // "23 views" text.
        assertEquals("23", views("art-12"));
        until("the new count", () -> withText(list, "23 views") != null);
        tap(around(withText(list, "23 views"), R.id.share));
        // The share button starts a chooser, and the ACTION_SEND intent itself is read from the
        // chooser's EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("articles/tip-12"));
    }

    @Test
    public void notificationsShowByCategoryAndReadingOneLowersTheCounts() {
        // One notification of each type is posted before sign-in, so the first fetch of the
        // categories already sees both.
        notify("Appointments", "Your booking is confirmed");
        notify("Reports", "Your report is ready");
        QupHomeActivity home = signedInHome();
        tap(view(landing(home), R.id.important_messages));
        NotificationCategoriesFragment categories = waitFor("the categories", () -> shown(home, NotificationCategoriesFragment.class));
        TabLayout tabs = (TabLayout) view(categories, R.id.tab_layout);
        // Four tabs are expected. Tab 0 counts all unread (2), tab 2 counts Reports (1), and a tab
        // with nothing unread, such as Messages, shows only its label.
        until("the tabs", () -> tabs.getTabCount() == 4);
        assertEquals(List.of("All", "2"), texts(tabs.getTabAt(0).getCustomView()));
        assertEquals(List.of("Reports", "1"), texts(tabs.getTabAt(2).getCustomView()));
        assertEquals(List.of("Messages"), texts(tabs.getTabAt(3).getCustomView()));

        NotificationsFragment all = tab(categories, 0);
        NotificationsFragment reports = tab(categories, 2);
        until("the lists", () -> withText(all.requireView(), "Your booking is confirmed") != null
                && withText(reports.requireView(), "Your report is ready") != null);
        // A category tab lists only its own type, so the Appointments notification is absent from
        // the Reports list.
        assertNull(withText(reports.requireView(), "Your booking is confirmed"));
        // Reading a notification from the All list lowers All to 1, drops the Reports count
        // entirely and marks the backend record read.
        tapText(all.requireView(), "Your report is ready");
        until("the read counts", () -> texts(tabs.getTabAt(0).getCustomView()).equals(List.of("All", "1"))
                && texts(tabs.getTabAt(2).getCustomView()).equals(List.of("Reports")));
        assertTrue(backend.store.find("notifications", "title", "Your report is ready").get("read").getAsBoolean());

        // A notification's deep link opens its category.
        Intent link = new Intent(app(), QupHomeActivity.class).putExtra("navigate_to", "NOTIFICATION").putExtra("navigate_to_id", "Reports");
        QupHomeActivity linked = launch(QupHomeActivity.class, link);
        NotificationCategoriesFragment opened = waitFor("the linked categories", () -> shown(linked, NotificationCategoriesFragment.class));
        until("the Reports tab", () -> ((ViewPager) view(opened, R.id.vp_notification)).getCurrentItem() == 2);
    }

    @Test
    public void pushRegistrationSendsTheDeviceTokenAndLanguage() {
        // Android hands the app its token when it is first installed.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("device-token-1");
        signedInHome();
        until("the registration", () -> backend.store.find("pushRegistrations", "mappedAppUserId", "user-asha") != null);
        JsonObject registration = backend.store.find("pushRegistrations", "mappedAppUserId", "user-asha");
        assertEquals("device-token-1", registration.get("deviceToken").getAsString());
        assertEquals("lang-en", registration.get("preferredLanguageId").getAsString());
        assertEquals("PATIENT", registration.get("registeredRole").getAsString());
    }

    @Test
    public void floatingMenuAndPrimeEntryOpenTheirScreens() {
        QupHomeActivity home = signedInHome();
        HomeLandingFragment landing = landing(home);
        // Opening the floating sub-menu shows its template and notification entries and hides the
        // activity's book-now tab until the menu is closed.
        tap(view(landing, R.id.ib_notifcation));
        until("the sub-menu", () -> visible(view(landing, R.id.template_layout)) && visible(view(landing, R.id.notification_layout)));
        assertFalse(visible(home.findViewById(R.id.book_now_tab)));
        tap(view(landing, R.id.ib_sub_templates));
        waitFor("from your doctor", () -> shown(home, FromYourDoctorForYou.class));
        home.onBackPressed();
        tap(view(landing, R.id.ib_sub_notifcation));
        NotificationCategoriesFragment notifications = waitFor("the notifications", () -> shown(home, NotificationCategoriesFragment.class));
        until("the categories", () -> ((TabLayout) view(notifications, R.id.tab_layout)).getTabCount() == 4);
        home.onBackPressed();
        // Tapping the white background closes the menu and brings the book-now tab back.
        tap(view(landing, R.id.white_background));
        until("the menu closed", () -> !visible(view(landing, R.id.subMenuLayout)) && visible(home.findViewById(R.id.book_now_tab)));

        tap(view(landing, R.id.all_benefits));
        waitFor("the Prime plans", () -> shown(home, QupPrimeSubscriptionFragment.class));
    }

    @Test
    public void consultationLeftUnpaidIsReportedFailedOnTheNextHomeVisit() {
        QupHomeActivity home = signedInHome();
        // The user holds tomorrow's first consultation slot and opens its charges...
        JsonObject slotsRequest = new JsonObject();
        slotsRequest.addProperty("doctorId", "doc-mehta");
        slotsRequest.addProperty("slotDateTime", LocalDate.now().plusDays(1) + "T00:00:00");
        JsonObject session = call("POST", "/master-service/online-consultation/slots", slotsRequest, token()).getAsJsonArray().get(0).getAsJsonObject();
        JsonObject main = session.getAsJsonObject("mainSlotInfoWithRequest");
        JsonObject hold = new JsonObject();
        hold.addProperty("parentPatientId", "user-asha");
        hold.addProperty("doctorId", "doc-mehta");
        hold.add("slotSummaryId", session.get("slotSummaryId"));
        hold.add("mainSlotId", main.get("id"));
        hold.add("timeSlotId", main.getAsJsonArray("onlineBookingRequests").get(0).getAsJsonObject().get("id"));
        hold.addProperty("indiClinicAppId", "app.com.qproject.sampleclinic");
        JsonObject booking = call("POST", "/master-service/online-consultation/booking", hold, token()).getAsJsonObject();
        // The status bean mirrors the held slot's ids and is passed under "status bean", the same
        // key whose cache entry must be gone at the end.
        OnlineConsultationBookingStatusBean statusBean = new OnlineConsultationBookingStatusBean();
        statusBean.setParentPatientId("user-asha");
        statusBean.setBookedFamilyMemberId(booking.get("bookedFamilyMemberId").getAsString());
        statusBean.setTimeSlotId(hold.get("timeSlotId").getAsString());
        statusBean.setSummarySlotId(hold.get("slotSummaryId").getAsString());
        statusBean.setMainSlotId(hold.get("mainSlotId").getAsString());
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("status bean", statusBean);
        args.putString("consultationId", booking.get("id").getAsString());
        AppointmentChargesFragment charges = new AppointmentChargesFragment();
        charges.setArguments(args);
        ((HomeMasterFragment) home.getCurrentFragment()).loadFragment(charges, true);
        waitFor("the charges", () -> shown(home, AppointmentChargesFragment.class));
        // ...and leaves the app without paying.
        home.onBackPressed();
        // On the next launch the landing reports the held booking as FAILURE to the backend and
        // clears the cached status bean.
        QupHomeActivity next = launch(QupHomeActivity.class, null);
        landing(next);
        until("the failure reported", () -> "FAILURE".equals(backend.store.find("consultBookings", "id", booking.get("id").getAsString())
                .get("bookingStatus").getAsString()));
        assertNull(cache().getData("status bean", OnlineConsultationBookingStatusBean.class));
    }

    private static NotificationsFragment tab(NotificationCategoriesFragment categories, int index) {
        // Matches child fragments by their "notificationCategoryIndex" argument. requireArguments
        // throws for a child without arguments, and a missing tab fails the test with an
        // AssertionError.
        for (Fragment f : categories.getChildFragmentManager().getFragments()) {
            if (f.requireArguments().getInt("notificationCategoryIndex") == index) {
                return (NotificationsFragment) f;
            }
        }
        throw new AssertionError("no tab " + index);
    }

        /**
         * Posts a notification addressed to MOBILE through the control endpoint with no token; its
         * message is the title followed by a full stop.
         */
        private static void notify(String type, String title) {
        JsonObject n = new JsonObject();
        n.addProperty("mobileNumber", MOBILE);
        n.addProperty("notificationType", type);
        n.addProperty("title", title);
        n.addProperty("message", title + ".");
        call("POST", "/control/notifications", n, null);
    }
}
