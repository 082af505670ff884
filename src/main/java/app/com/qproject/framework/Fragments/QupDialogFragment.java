/*
 * Dialog with a title, a message and one button. A caller stores the content with setContent
 * before showing the dialog. onCreateView then copies the stored values into the inflated layout,
 * hides the title when it is null or empty, and keeps the layout's own button label when none was
 * given.
 */
package app.com.qproject.framework.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.com.qproject.R;

/**
 * A message with an optional title and one button; the button runs the given action, if any, and
 * closes the dialog.
 */
public class QupDialogFragment extends DialogFragment {

    private String mMessage;
    private String mTitle;
    private String mButtonLabel;
    private Runnable mAction;

    /**
     * Shorthand for a dialog whose button only closes it.
     */
    public void setContent(String message, String title, String buttonLabel) {
        setContent(message, title, buttonLabel, null);
    }

    public void setContent(String message, String title, String buttonLabel, Runnable action) {
        // These values are only kept in fields and are read when the view is created, so they must
        // be set before the dialog is shown.
        mMessage = message;
        mTitle = title;
        mButtonLabel = buttonLabel;
        mAction = action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qup_dialog_fragment, container, false);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(mTitle);
        title.setVisibility(mTitle == null || mTitle.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.dialog_content)).setText(mMessage);
        Button button = view.findViewById(R.id.dialog_button);
        if (mButtonLabel != null) {
            button.setText(mButtonLabel);
        }
        // The action runs before dismiss, so it runs while the dialog is still attached.
        button.setOnClickListener(v -> {
            if (mAction != null) {
                mAction.run();
            }
            dismiss();
        });
        return view;
    }
}
