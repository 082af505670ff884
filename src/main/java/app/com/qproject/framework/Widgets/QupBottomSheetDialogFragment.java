package app.com.qproject.framework.Widgets;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.com.qproject.framework.BaseActivity;
import app.com.qproject.framework.Fragments.MasterFragment;

/**
 * Base of the app's bottom sheets. A sheet that is shown is made known to the current master, so
 * a deep link can close it.
 */
public class QupBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).getCurrentFragment() instanceof MasterFragment) {
            ((MasterFragment) ((BaseActivity) getActivity()).getCurrentFragment()).setmCurrentBottomFragmentShown(this);
        }
    }
}
