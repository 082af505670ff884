/*
 * Shows a modal dialog with a message, an action button and an optional cancel button. The caller
 * must call setContent before show, because initViews copies the stored fields into the views when
 * onCreateDialog builds the dialog. Back presses, outside touches and cancelling are all disabled,
 * so only the two buttons close it. show adds the fragment through a plain transaction and ignores
 * any IllegalStateException.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;

public class BookingSlotLeaveDialogFragment extends DialogFragment {
    private View rootView;
    private TextView mContent;
    private SpannableStringBuilder content;
    private MODE mCurrentMode;
    /**
     * Run by the action button before the dialog closes; when it is null, the button only
     * dismisses.
     */
    private Runnable actionRunnable;
    private Button mAction;
    private String actionText;
    /**
     * Decides whether the cancel button is wired to dismiss or hidden.
     */
    private boolean showCancel;
    private Button mCancelButton;

    public enum MODE {
        LEAVE, INFORMATION
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                // Disable back button press on the dialog
                // Returning without calling super.onBackPressed() disables the back button
            }
        };

        // Remove the title bar
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Set the content view
        dialog.setContentView(R.layout.qup_leave_dialog_layout);

        // A transparent window background lets the layout's own background be the only one drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        initViews(dialog);
        return dialog;
    }


    /**
     * Fills the views from fields set earlier by setContent. The message view is made visible only
     * when content is non-null, and a null actionText keeps the layout's own button label.
     */
    private void initViews(Dialog dialog) {
        mContent = (TextView) dialog.findViewById(R.id.dialog_content);
        mAction = (Button) dialog.findViewById(R.id.dialog_button);
        mCancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);

        if(content!=null) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(content);
        }
        if (actionText != null) {
            mAction.setText(actionText);
        }

        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionRunnable != null) {
                    // The runnable runs before dismiss, so if it throws, the dialog stays open.
                    actionRunnable.run();
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });

        if (showCancel) {
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            // Without showCancel the cancel button is removed from the layout instead of being
            // left with no handler.
            mCancelButton.setVisibility(View.GONE);
        }

    }

    // Method to set content and handle action button click
    public void setContent(SpannableStringBuilder content, final Runnable actionRunnable, boolean showCancel) {
        this.content = content;
        this.actionRunnable = actionRunnable;
        this.showCancel = showCancel;
    }

    /**
     * Same as the first overload, but it also sets the action button's label. The first overload
     * leaves any earlier label in place.
     */
    public void setContent(SpannableStringBuilder content, String actionButtonTitle, final Runnable actionRunnable, boolean showCancel) {
        this.content = content;
        this.actionRunnable = actionRunnable;
        this.actionText = actionButtonTitle;
        this.showCancel = showCancel;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizing is done in onStart, once the dialog window exists: full width, with height
            // fitted to the content. The background is set again here.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // commit throws IllegalStateException once the host has saved its state. That
            // exception is swallowed, so the dialog simply does not appear.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set the dialog position to the center
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Centres the dialog window before the default view creation runs.
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
