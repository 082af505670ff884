/*
 * Shows an update prompt as a bottom sheet. onCreateView fills the message from the arguments and
 * wires both buttons to onClick, which either opens the store page or dismisses the sheet. The
 * showCancel flag is read only while the view is built, so hideCancelButton has to run before the
 * sheet is shown to have any effect.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.BuildConfig;
import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

/**
 * Tells the user a newer version of the app exists (message in the "payload" argument). Update
 * opens the app's store page; the cancel button closes the sheet unless hideCancelButton was
 * called before it was shown.
 */
public class AppUpdateBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {

    private View mParentView;
    /**
     * Defaults to true, so the cancel button shows unless hideCancelButton ran first; setting it
     * after onCreateView does not change a button that is already built.
     */
    private boolean showCancel = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.app_update_bottom_sheet, container, false);
        TextView message = mParentView.findViewById(R.id.update_message);
        // Without arguments, setText is never called and the message view keeps the text from the
        // layout.
        if (getArguments() != null) {
            message.setText(getArguments().getString("payload"));
        }
        Button update = mParentView.findViewById(R.id.update_button);
        update.setOnClickListener(this);
        Button cancel = mParentView.findViewById(R.id.cancel_update_button);
        cancel.setOnClickListener(this);
        if (!showCancel) {
            cancel.setVisibility(View.GONE);
        }
        return mParentView;
    }

    public void hideCancelButton() {
        showCancel = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_button:
                // The target is the app_store_url string with BuildConfig.APPLICATION_ID appended
                // as plain text, so that string has to end exactly where the package id belongs.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.app_store_url) + BuildConfig.APPLICATION_ID)));
                break;
            case R.id.cancel_update_button:
                dismiss();
                break;
        }
    }
}
