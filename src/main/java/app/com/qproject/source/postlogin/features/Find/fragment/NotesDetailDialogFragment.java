/*
 * A modal notice dialog that shows an optional title, body text and action button, plus an
 * optional cancel button. Callers fill its fields through setContent before showing it, because
 * onCreateDialog builds the views from those fields. The back key, touches outside and the
 * cancelable flag are all turned off, so only the buttons close it. The title background colour
 * depends on the LEAVE or INFORMATION mode. The window is pinned to the top of the screen and
 * stretched to full width.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class NotesDetailDialogFragment extends DialogFragment {
    private boolean showCancel;
    private String content;
    private QupButton mCancelButton, mAction;
    private Runnable actionRunnable;
    private String actionText;
    private View rootView;
    private TextView mContent, mTitle;
    /**
     * Picks the title background colour in setTitleColorAndText.
     */
    public enum MODE{
        LEAVE,
        INFORMATION
    }
    private MODE mCurrentMode;
    private String titleText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {}
        };
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notes_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent background
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        initViews(dialog);
        return dialog;
    }

    /**
     * This overload leaves actionText untouched, so the action button keeps the layout's label
     * unless an earlier call set one.
     */
    public void setContent(MODE mode,String title,String content, final Runnable actionRunnable,boolean showCancel){
        this.content=content;
        this.actionRunnable=actionRunnable;
        this.showCancel=showCancel;
        this.mCurrentMode=mode;
        this.titleText=title;
    }
    public void setContent(MODE mode,String title,String content,String actionButtonTitle,final Runnable actionRunnable,boolean showCancel){
        this.content=content;
        this.actionRunnable=actionRunnable;
        this.actionText=actionButtonTitle;
        this.showCancel=showCancel;
        this.mCurrentMode=mode;
        this.titleText=title;
    }

    private void initViews(final Dialog dialog) {
        mContent = (TextView)dialog.findViewById(R.id.dialog_content);
        mAction = (QupButton)dialog.findViewById(R.id.dialog_button);
        mCancelButton = (QupButton)dialog.findViewById(R.id.dialog_button_cancel);
        mTitle = (TextView)dialog.findViewById(R.id.txtTitle);
        // With null content, the text view keeps whatever visibility the layout gives it.
        if(content !=null){
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(content);
        }
        // A null or empty title leaves the title view untouched, and the mode is then not used.
        if(titleText!=null && titleText.length()>0){
            setTitleColorAndText();
        }
        if(actionText !=null){
            mAction.setText(actionText);
        }
        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The runnable runs before dismiss(), so it executes while the dialog is still
                // attached.
                if (actionRunnable != null) {
                    actionRunnable.run();
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
        // When showCancel is false, the cancel button is hidden rather than left without a
        // listener.
        if(showCancel){
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else {
            mCancelButton.setVisibility(View.GONE);
        }
    }

    private void setTitleColorAndText(){
        switch (mCurrentMode){

            case INFORMATION : mTitle.setBackgroundColor(getContext().getResources().getColor(R.color.information_color));
                                break;
            case LEAVE       : mTitle.setBackgroundColor(getContext().getResources().getColor(R.color.leave_color));
                                break;
            // Any other mode uses the information colour.
            default          : mTitle.setBackgroundColor(getContext().getResources().getColor(R.color.information_color));
        }
        mTitle.setText(titleText);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Fills the screen width and keeps the height to the content. This runs in onStart
            // because the window size is applied once the dialog is shown.
            d.getWindow().setLayout(width, height);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent background
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Adds the fragment with a plain commit. If the commit throws IllegalStateException,
            // the exception is swallowed and the dialog simply does not appear.
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Places the dialog window at the top of the screen, centred horizontally. The content
        // comes from the dialog's own setContentView, not from this method's view.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
