package app.com.qproject.framework;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.com.qproject.R;
import app.com.qproject.framework.Interfaces.QupBackEventListner;

/**
 * Hosts one master fragment per tab on the activity's back stack, under the app bar of
 * qup_activity_layout.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The master on top of the activity's back stack.
     */
    public Fragment getCurrentFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() == 0) {
            return null;
        }
        return manager.findFragmentByTag(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName());
    }

    /**
     * Shows a master, named by its class on the back stack. A master that was shown before is
     * brought back by popping the masters above it; the one already shown goes back to its first
     * screen.
     */
    public void makeFragmentTransactionForMasterFrag(Fragment fragment) {
        String name = fragment.getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        if (fragment.isAdded()) {
            FragmentManager screens = fragment.getChildFragmentManager();
            if (fragment == getCurrentFragment() && screens.getBackStackEntryCount() > 1) {
                // the master already shown goes back to its first screen
                screens.popBackStack(screens.getBackStackEntryAt(0).getId(), 0);
            }
            manager.popBackStack(name, 0);
            return;
        }
        manager.beginTransaction().add(R.id.main_container, fragment, name).addToBackStack(name).commitAllowingStateLoss();
    }

    public void setAppTitle(String title) {
        ((TextView) findViewById(R.id.app_title)).setText(title);
    }

    public void setLeftChevron() {
        setLeftChevron(this::onBackPressed);
    }

    public void setLeftChevron(Runnable runnable) {
        findViewById(R.id.left_menu).setVisibility(View.GONE);
        ImageButton chevron = findViewById(R.id.left_chevron);
        chevron.setVisibility(View.VISIBLE);
        chevron.setOnClickListener(v -> runnable.run());
    }

    public void clearLeftMenu() {
        findViewById(R.id.left_chevron).setVisibility(View.GONE);
        findViewById(R.id.left_menu).setVisibility(View.GONE);
    }

    public void setLeftMenu(String leftMenuTitle, Runnable runnable) {
        findViewById(R.id.left_chevron).setVisibility(View.GONE);
        TextView leftMenu = findViewById(R.id.left_menu);
        leftMenu.setText(leftMenuTitle);
        leftMenu.setVisibility(View.VISIBLE);
        leftMenu.setOnClickListener(runnable == null ? null : v -> runnable.run());
    }

    /**
     * The current master handles the press first; then the masters are popped, and the last one
     * closes the activity.
     */
    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof QupBackEventListner && ((QupBackEventListner) current).onBackPressed()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
