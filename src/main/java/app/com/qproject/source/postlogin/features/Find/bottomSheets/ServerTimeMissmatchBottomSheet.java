package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

/**
 * Tells the user that the device clock is off from the server's time, which the queue timers
 * rely on, and offers the device's date and time settings.
 */
public class ServerTimeMissmatchBottomSheet extends QupBottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.server_time_missmatch_bottom_sheet, container, false);
        parentView.findViewById(R.id.open_date_settings).setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            dismiss();
        });
        parentView.findViewById(R.id.close_time_sheet).setOnClickListener(v -> dismiss());
        return parentView;
    }
}
