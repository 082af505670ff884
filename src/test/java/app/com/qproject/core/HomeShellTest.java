package app.com.qproject.core;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.com.qproject.AppTest;
import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.FindDoctorCategoryFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindSpecialityDetailsListFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilySelfDetailsFragment;
import app.com.qproject.source.postlogin.features.more.fragment.MoreLandingFragment;
import app.com.qproject.source.postlogin.features.template.fragments.FromYourDoctorForYou;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post-login shell: its token check, bottom tabs and session expiry. */
public class HomeShellTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Without a token the home screen closes at once; with one it shows the Home tab. */
    @Test
    public void homeNeedsAToken() {
        // Android starts and resumes no activity that finished in onCreate.
        QupHomeActivity closed = Robolectric.buildActivity(QupHomeActivity.class).create().get();
        assertTrue(closed.isFinishing());
        assertEquals(0, closed.getSupportFragmentManager().getFragments().size());

        QupHomeActivity home = signedInHome();
        assertFalse(home.isFinishing());
        assertEquals(R.id.home_title, highlighted(home));
    }

    /**
     * Each tab shows its master with its label highlighted; Back first pops the screens
     * within a tab, then goes back through the tabs, re-highlighting each.
     */
    @Test
    public void tabsHighlightAndBackThroughEachStack() {
        QupHomeActivity home = signedInHome();

        tap(home, R.id.search_tab, FindDoctorCategoryFragment.class, R.id.search_title);
        RecyclerView categories = top(home).requireView().findViewById(R.id.category_list);
        waitUntil("the categories", () -> categories.getChildCount() > 0);
        categories.getChildAt(0).performClick();
        waitUntil("the specialities", () -> top(home) instanceof FindSpecialityDetailsListFragment
                && ((RecyclerView) top(home).requireView().findViewById(R.id.doctor_speciality_list)).getChildCount() > 0);
        back(home, FindSpecialityDetailsListFragment.class, FindDoctorCategoryFragment.class, R.id.search_title);

        tap(home, R.id.checkups_tab, MoreLandingFragment.class, R.id.checkups_title);
        top(home).requireView().findViewById(R.id.from_your_doctor_for_you).performClick();
        back(home, FromYourDoctorForYou.class, MoreLandingFragment.class, R.id.checkups_title);

        tap(home, R.id.profile_tab, MyFamilySelfDetailsFragment.class, R.id.profile_title);
        RecyclerView strip = top(home).requireView().findViewById(R.id.family_member_strip);
        waitUntil("the family strip", () -> strip.getChildCount() > 0);
        strip.getChildAt(0).findViewById(R.id.baseContainer).performClick();
        back(home, AddFamilyMemberFragment.class, MyFamilySelfDetailsFragment.class, R.id.profile_title);

        tap(home, R.id.book_now_tab, FindDoctorCategoryFragment.class, R.id.search_title);

        back(home, null, MyFamilySelfDetailsFragment.class, R.id.profile_title);
        back(home, null, MoreLandingFragment.class, R.id.checkups_title);
        back(home, null, FindDoctorCategoryFragment.class, R.id.search_title);
        back(home, null, HomeLandingFragment.class, R.id.home_title);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * When the server no longer knows the session (it restarted), the home page's reply 412
     * clears both caches and returns to the sign-in activity.
     */
    @Test
    public void expiredSessionLogsOut() {
        signedInHome().finish();
        backend.store.reset();
        QupHomeActivity home = launch(QupHomeActivity.class, null);
        waitUntil("the logout", home::isFinishing);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PreLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", NetworkCacheManager.getInstance(app).getData("access_sec_token"));
        assertEquals("", DataCacheManager.getInstance(app).getData("mobile_number"));
    }

    // ---- the user's steps

    /** The screen on top of the current tab's stack. */
    private static Fragment top(QupHomeActivity home) {
        MasterFragment master = home.getCurrentFragment();
        return master.getChildFragmentManager().getBackStackEntryCount() == 0 ? null : master.getCurrentFragment();
    }

    private void tap(QupHomeActivity home, int tab, Class<? extends Fragment> screen, int label) {
        home.findViewById(tab).performClick();
        waitUntil(screen.getSimpleName() + " on top", () -> screen.isInstance(top(home)) && top(home).isResumed());
        assertEquals(label, highlighted(home));
    }

    /** Waits for the screen to be on top, presses Back, and expects the one under it, with that tab highlighted. */
    private void back(QupHomeActivity home, Class<? extends Fragment> from, Class<? extends Fragment> to, int label) {
        if (from != null) {
            waitUntil(from.getSimpleName() + " on top", () -> from.isInstance(top(home)));
        }
        home.onBackPressed();
        waitUntil(to.getSimpleName() + " on top again", () -> to.isInstance(top(home)));
        assertEquals(label, highlighted(home));
    }

    /** The id of the bottom label drawn in the highlight colour (exactly one must be). */
    private int highlighted(QupHomeActivity home) {
        int found = 0;
        for (int id : new int[]{R.id.home_title, R.id.search_title, R.id.checkups_title, R.id.profile_title}) {
            if (((TextView) home.findViewById(id)).getCurrentTextColor() == ContextCompat.getColor(app, R.color.light_text_color_rd)) {
                assertEquals("two labels highlighted", 0, found);
                found = id;
            }
        }
        return found;
    }
}
