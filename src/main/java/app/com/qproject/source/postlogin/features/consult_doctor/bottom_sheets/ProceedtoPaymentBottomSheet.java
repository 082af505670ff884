/*
 * A reusable confirm-or-cancel bottom sheet whose texts and button actions are set by the caller
 * through setters before it is shown. The setters only store values. initUIComponents copies them
 * onto the bound views when the view is created, so calls made after that do not change a sheet
 * already on screen. Each button runs its Runnable if one was given and otherwise just dismisses
 * the sheet.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ProceedtoPaymentBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.message)
    TextView mMessage;

    @BindView(R.id.no)
    Button mNo;

    @BindView(R.id.yes)
    Button mYes;

    private View mParentView;
    /**
     * Defaults to true, so the No button shows unless setShowCancel(false) or hideCancelButton()
     * is called.
     */
    private boolean showCancel=true;
    private Unbinder unbinder;
    /**
     * When set, these actions replace the default dismiss. The sheet then stays open unless the
     * action closes it.
     */
    private Runnable positiveAction;
    private Runnable cancelAction;
    private String titleString;
    private String subTitleString;
    private String positiveString;
    private String negativeString;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mParentView = inflater.inflate(R.layout.booking_error_bottom_sheet_layout, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUIComponents();
        return mParentView;
    }
    private void initUIComponents() {
        // Default label for Yes; it is replaced below only when a non-null positiveString was set.
        mYes.setText("Yes, Proceed.");
        mNo.setOnClickListener(this);
        mYes.setOnClickListener(this);

        // GONE removes the No button from the layout, not just from sight.
        if (!showCancel) {
            mNo.setVisibility(View.GONE);
        }

        // Each text is applied only when set, so null keeps whatever the layout defines.
        if (titleString != null) {
            mTitle.setText(titleString);
        }

        if (subTitleString != null) {
            mMessage.setText(subTitleString);
        }

        if (positiveString != null) {
            mYes.setText(positiveString);
        }

        if (negativeString != null) {
            mNo.setText(negativeString);
        }
    }

    public void setTitle(String message) {
        this.titleString = message;
    }

    public void setSubTitle(String message) {
        this.subTitleString = message;
    }

    public void setPositiveAction(Runnable positiveAction) {
        this.positiveAction = positiveAction;
    }
    public void setCancelAction(Runnable action) {
        this.cancelAction = action;
    }

    public void setPositiveButtonTitle(String str) {
        this.positiveString = str;
    }

    public void setNegativeButtonTitle(String str) {
        this.negativeString = str;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    /**
     * Same effect as setShowCancel(false); it must be called before the view is created to take
     * effect.
     */
    public void hideCancelButton() {
        showCancel = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                // A given action runs instead of dismissing. Without one, the button simply closes
                // the sheet.
                if (positiveAction != null) {
                    positiveAction.run();
                } else
                    this.dismiss();
                break;
            case R.id.no:
                if (cancelAction != null) {
                    cancelAction.run();
                } else
                    this.dismiss();
                break;
        }
    }
}
