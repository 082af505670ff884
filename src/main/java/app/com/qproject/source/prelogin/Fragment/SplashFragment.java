/*
 * Splash screen that resets local state on creation and waits two seconds before handing over to
 * EnterMobileFragment. Before the wait starts, it clears both caches, forces English, and starts
 * two requests, one for accolades and one for theme data. Both replies come into the same
 * onSuccess and are told apart by type, then cached for later screens. The pending hand-over is
 * kept in mSplashRunnable so that pause cancels it and resume restarts the full delay.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.ThemeValuesBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.AccoladesResponseBean;

import java.util.ArrayList;

/**
 * @Description: Splash Fragment for application launch
 */

public class SplashFragment extends Fragment implements NetworkResponseHandler {

    /**
     * The splash delay in milliseconds.
     */
    private static int SPLASH_TIME_OUT = 2000;
    private PreLoginMasterFragment mMasterFragment;
    /**
     * Created on the thread that builds the fragment, which here is the main thread, so the
     * hand-over runs on the UI thread.
     */
    private final Handler mSplashHandler = new Handler();
    /**
     * Non-null only while the hand-over is still pending. The runnable clears it when it runs, so
     * onResume never reposts a finished hand-over.
     */
    private Runnable mSplashRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.splash_fragment, container, false);
        // Clears cached data and resets the language to English
        DataCacheManager.getInstance(getActivity()).clearAllData();
        NetworkCacheManager.getInstance(getActivity()).clearAllData();
        LanguageUtils.getInstance(getActivity()).setLanguage(LanguageUtils.LANGUAGES_SUPPORTED.ENGLISH);
        LanguageUtils.getInstance(getActivity()).setSavedLanguage();

        // Both requests run in parallel with the timer, and their replies are not awaited before
        // the hand-over.
        getAccolades();
        getThemeData();
        mSplashHandler.postDelayed(mSplashRunnable = new Runnable() {
            @Override
            public void run() {
                mSplashRunnable = null;
                // mMasterFragment is set in onResume. onResume restarts the full delay, so the
                // runnable always fires after onResume has assigned it.
                mMasterFragment.loadFragment(new EnterMobileFragment(), true);
            }
        }, SplashFragment.SPLASH_TIME_OUT);
        return parentView;
    }

    private void getThemeData() {
        QupPostLoginCMSNetworkManager qupPostLoginNetworkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getAppThemeDetails(qupPostLoginNetworkManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMasterFragment = (PreLoginMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        if (mSplashRunnable != null) {
            // Removes the pending post before reposting it, so one resume leaves exactly one
            // hand-over scheduled. After a resume the full 2000 ms starts again.
            mSplashHandler.removeCallbacks(mSplashRunnable);
            mSplashHandler.postDelayed(mSplashRunnable, SplashFragment.SPLASH_TIME_OUT);
        }
        Window w = getActivity().getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The value is opaque white in ARGB form.
        w.setStatusBarColor(0xFFFFFFFF);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSplashRunnable != null) {
            // Cancels the hand-over while the fragment is paused, so the screen never changes in
            // the background. onResume schedules it again.
            mSplashHandler.removeCallbacks(mSplashRunnable);
        }
    }

    private void getAccolades() {
        QupNetworkManager qupNetworkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        qupNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getActiveAccolades(qupNetworkManager);
    }

    @Override
    public void onSuccess(Object beanObject) {
        if (beanObject instanceof ArrayList) {
            ArrayList<AccoladesResponseBean> accoldsList = (ArrayList<AccoladesResponseBean>) beanObject;
            // Caches the accolades only when the list is non-empty and its first item has the
            // right type; other lists are ignored.
            if (accoldsList.size() > 0 && accoldsList.get(0) instanceof AccoladesResponseBean) {
                DataCacheManager.getInstance(getActivity()).setDoctorAccoldes(accoldsList);
            }
        } else if (beanObject instanceof ThemeValuesBean) {
            // Stores the theme under a fixed key with its class so that later screens can read it
            // back typed.
            DataCacheManager.getInstance(getActivity()).storeData("app_theme_data_bean", beanObject, ThemeValuesBean.class);
        }

    }

    @Override
    public void onError(Object errorBean) {

    }
}
