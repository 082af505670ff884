/*
 * Bottom sheet that shows a title and a message, both given as string resource IDs, with a single
 * OK button. Callers set both IDs before the view is created, because onCreateView binds the views
 * and then init copies the IDs into the text views. onSaveInstanceState writes both IDs to the
 * Bundle, so a recreated fragment shows the same text.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment;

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

public class PaymentMessageDialogeFragment extends QupBottomSheetDialogFragment implements View.OnClickListener {

    @BindView(R.id.okButton)
    Button mOkButtom;

    @BindView(R.id.message_text)
    TextView mMessageText;

    @BindView(R.id.message_title)
    TextView mTitleText;

    private View mParentView;
    private int messageText;
    private int messageTitle;

    public void setMessageTitle(int messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageText(int messageText) {
        this.messageText = messageText;
    }

    public PaymentMessageDialogeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.payment_message_bottomsheet_view, null);
        ButterKnife.bind(this, mParentView);
        // A recreated fragment starts with both IDs at 0, so the saved values are read back before
        // init uses them; each lookup falls back to the current field value if its key is absent.
        if (savedInstanceState != null) {
            messageTitle = savedInstanceState.getInt("messageTitle", messageTitle);
            messageText = savedInstanceState.getInt("messageText", messageText);
        }
        init();
        return mParentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("messageTitle", messageTitle);
        outState.putInt("messageText", messageText);
    }

    private void init() {
        mOkButtom.setOnClickListener(this);
        // setText with an int looks the value up as a string resource, so each ID must name an
        // existing string.
        mTitleText.setText(messageTitle);
        mMessageText.setText(messageText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping OK closes the sheet and then also sends a back press to the host activity,
            // so the screen behind it is left as well.
            case R.id.okButton:
                dismiss();
                getActivity().onBackPressed();
                break;
        }
    }
}
