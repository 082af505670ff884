/*
 * Shows a dialog saying a booking is not available. It cannot be closed with the back key or by
 * touching outside it, and its action button is made visible when a three-second timer finishes.
 * Callers set text and callbacks through one of the setContent overloads before the dialog is
 * created, because initViews copies those fields into the views inside onCreateDialog. Each button
 * runs its Runnable, if one is set, and then dismisses the dialog. show commits a plain add
 * transaction and ignores IllegalStateException, so a show attempted after state is saved does
 * nothing.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupButton;

public class BookingNotAvailableDialogFragment extends DialogFragment {
    private QupButton mAction, mCancelButton;
    private TextView mContent, mContactView;

    private Runnable actionRunnable, cancelAction;
    private String actionText, mContentText, cancelText;
    private View rootView;
    private CountDownTimer mTimer;
    private boolean showCancel = true;

    private MODE mCurrentMode;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty onBackPressed override together with the non-cancelable settings below leaves
        // the buttons as the only way to close the dialog.
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                //disable backpress for not closing the dialog.
            }
        };

        // A window feature must be requested before setContentView, so this order is required.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.booking_not_available_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A 3000 ms total with 1000 ms ticks. The ticks do nothing, and only onFinish acts, by
        // revealing the action button.
        mTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                mAction.setVisibility(View.VISIBLE);
            }
        };
        initViews(dialog);
        return dialog;
    }

    private void initViews(final Dialog dialog) {
        mContent = dialog.findViewById(R.id.dialog_content_sub);
        mAction = dialog.findViewById(R.id.dialog_button);
        mCancelButton = dialog.findViewById(R.id.dialog_button_cancel);
        mContactView = dialog.findViewById(R.id.dialog_content_contact);

        String contactString = requireContext().getString(R.string.bookinghelpContact);
        // Replaces every literal "^n" in the contact string with the platform line separator, so
        // the resource can hold several lines.
        mContactView.setText(contactString.replace("^n",System.getProperty("line.separator")));

        // A null action text keeps the button label from the layout.
        if (actionText != null) {
            mAction.setText(actionText);
        }
        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionRunnable != null) {
                    actionRunnable.run();
                }
                dismiss();

            }
        });


        // A null or empty content string keeps the text from the layout.
        if (mContentText != null && mContentText.length() > 0) {
            mContent.setText(mContentText);
        }

        if (cancelText != null) {
            mCancelButton.setText(cancelText);
        }

        // When showCancel is false, the cancel button is hidden and never gets a click handler.
        if (showCancel) {
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelAction != null) {
                        cancelAction.run();
                    }
                    dismiss();
                }
            });
        } else {
            mCancelButton.setVisibility(View.GONE);
        }

        // The timer starts while the views are being built, so the three seconds count from dialog
        // creation.
        mTimer.start();

    }

    /**
     * The three shorter overloads leave showCancel and actionText as they were. They only set the
     * action callback, the content text and, in the last one, the cancel label.
     */
    public void setContent(Runnable action) {
        this.actionRunnable = action;
        showCancel = showCancel;
    }

    public void setContent(Runnable action, String content) {
        this.actionRunnable = action;
        showCancel = showCancel;
        mContentText = content;
    }

    public void setContent(Runnable action, String content, String cancel) {
        this.actionRunnable = action;
        showCancel = showCancel;
        mContentText = content;
        cancelText = cancel;
    }

    /**
     * Sets everything except the cancel label, which then keeps the layout's text.
     */
    public void setContent(String mContentText, String action, Runnable actionRun, boolean showCancel, Runnable cancelAction) {
        this.mContentText = mContentText;
        this.actionRunnable = actionRun;
        this.actionText = action;
        this.showCancel = showCancel;
        this.cancelAction = cancelAction;

    }

    /**
     * The fullest overload, setting every configurable field, including the cancel label.
     */
    public void setContent(String mContentText, String action, String cancel, Runnable actionRun, boolean showCancel, Runnable cancelAction) {
        this.mContentText = mContentText;
        this.actionRunnable = actionRun;
        this.actionText = action;
        this.showCancel = showCancel;
        this.cancelAction = cancelAction;
        this.cancelText = cancel;

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Makes the dialog span the full screen width while its height wraps the content, over
            // a transparent window background.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // Adds the fragment without showing it through DialogFragment's own show path. An
        // IllegalStateException from the transaction, such as a commit after state is saved, is
        // swallowed, so the dialog simply does not appear.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Centers the dialog window on the screen before the view is created.
        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(wmlp);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The possible modes of the dialog; the mCurrentMode field holds one of these.
     */
    public enum MODE {
        LEAVE, INFORMATION
    }


}
