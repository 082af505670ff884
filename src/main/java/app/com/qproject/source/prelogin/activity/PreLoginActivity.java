package app.com.qproject.source.prelogin.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.com.qproject.R;
import app.com.qproject.source.prelogin.Fragment.PreLoginMasterFragment;

/**
 * The launcher: hosts PreLoginMasterFragment, which runs the splash, sign-in, sign-up and OTP
 * screens.
 */
public class PreLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_login_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.pre_login_container, new PreLoginMasterFragment(), "PreLoginMasterFragment")
                    .commit();
        }
    }

    public void setStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The master pops its own screens; once it has none left to pop, the app closes. While the
     * splash shows, the master has no screen in its history to offer the press to.
     */
    @Override
    public void onBackPressed() {
        PreLoginMasterFragment master = (PreLoginMasterFragment) getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        if (master != null && master.getChildFragmentManager().getBackStackEntryCount() > 0 && master.onBackPressed()) {
            return;
        }
        finish();
    }
}
