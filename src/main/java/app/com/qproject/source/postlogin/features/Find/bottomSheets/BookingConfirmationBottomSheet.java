/*
 * Shows a yes/no bottom sheet whose header, message, button labels and yes-button background come
 * from the caller. The caller must call setData, and optionally setPositiveButtonDrawable, before
 * the view is created. onCreateView inflates the layout, binds the views and copies those fields
 * into them once, so later calls do not change a sheet already shown. Each button click runs the
 * matching Runnable if one was given.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.graphics.drawable.Drawable;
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

public class BookingConfirmationBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {
    @BindView(R.id.header)
    TextView mHeader;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.no)
    Button mNo;
    @BindView(R.id.yes)
    Button mYes;
    private View mParentView;
    private Unbinder unbinder;
    private String mPositiveButtonText, mNegativeButtonText, mHeaderText, mMessageText;
    private Runnable mPositiveRunnable, mNegativeRunnable;
    private Drawable mPositiveButtonDrawable;
    private boolean isCustomBooking = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.timer_confirmation_bs_layout, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    /**
     * Stores the texts and callbacks only. Any of them may be null: a null text shows as empty,
     * and a null callback makes its button do nothing.
     */
    public void setData(boolean isCustomBooking, String mPositiveButtonText, String mNegativeButtonText, String mHeaderText, String mMessageText, Runnable mPositiveRunnable, Runnable mNegativeRunnable) {
        this.mPositiveButtonText = mPositiveButtonText;
        this.mNegativeButtonText = mNegativeButtonText;
        this.mHeaderText = mHeaderText;
        this.mMessageText = mMessageText;
        this.mPositiveRunnable = mPositiveRunnable;
        this.mNegativeRunnable = mNegativeRunnable;
        this.isCustomBooking = isCustomBooking;
    }

    public void setPositiveButtonDrawable(Drawable drawable) {
        mPositiveButtonDrawable = drawable;
    }

    private void initUiComponents() {
        mYes.setOnClickListener(this);
        mNo.setOnClickListener(this);
        // Null texts become empty strings, so the layout's own text is replaced rather than kept.
        mHeader.setText(mHeaderText != null ? mHeaderText : "");
        mMessage.setText(mMessageText != null ? mMessageText : "");
        mYes.setText(mPositiveButtonText != null ? mPositiveButtonText : "");
        mNo.setText(mNegativeButtonText != null ? mNegativeButtonText : "");
        // Without a drawable, the yes button keeps the background from the layout.
        if (mPositiveButtonDrawable != null) {
            mYes.setBackground(mPositiveButtonDrawable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateView never ran, so there is nothing to unbind in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View view) {
        // The sheet does not dismiss itself here; it stays open unless the runnable closes it.
        switch (view.getId()) {
            case R.id.no:
                if (mNegativeRunnable != null) {
                    mNegativeRunnable.run();
                }
                break;
            case R.id.yes:
                if (mPositiveRunnable != null) {
                    mPositiveRunnable.run();
                }
                break;
        }
    }
}
