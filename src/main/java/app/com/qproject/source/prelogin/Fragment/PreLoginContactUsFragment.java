/*
 * Shows a title-less dialog with a transparent background, pinned to the top centre, whose phone
 * and email lists come from a contact-details request made as soon as the dialog is built. The
 * request's reply reaches onSuccess, which sorts the entries by name into an email group and a
 * call group and adds one tappable line per value. Tapping an email opens a mail composer, and
 * tapping a number opens the dialer. A failed request or the close button dismisses the dialog.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.ContactResponseBean;

import java.util.ArrayList;

/**
 * @Description Fragment to show use the contact list
 */
public class PreLoginContactUsFragment extends DialogFragment implements View.OnClickListener, NetworkResponseHandler {

    /**
     * Empty containers in the dialog layout that onSuccess fills. They must be found in initViews
     * before any reply arrives.
     */
    private LinearLayout mPhoneContainer, mEmailContainer;
    private ImageButton mClose;
    private final int CALL_REQUEST_CODE = 912;
    /**
     * Holds the number most recently tapped so onCall can read it.
     */
    private String mNumber = null;

    public PreLoginContactUsFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The content is set before initViews so that its findViewById calls find the close button
        // and both containers.
        dialog.setContentView(R.layout.qup_contact_fragment);
        // The transparent window background lets the layout's own shape show, without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        initViews(dialog);
        return dialog;
    }

    private void initViews(Dialog dialog) {
        mClose = dialog.findViewById(R.id.close);
        mClose.setOnClickListener(this);
        mPhoneContainer = (LinearLayout) dialog.findViewById(R.id.phone_list);
        mEmailContainer = dialog.findViewById(R.id.email_list);
        // Starts the network request once the containers exist, because the reply adds views to
        // them.
        getContactDetails();
    }

    private void getContactDetails() {
        QupNetworkManager qupNetworkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        qupNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getContactDetails(qupNetworkManager);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // By this point the dialog already exists, because a DialogFragment builds it through
        // onCreateDialog before onCreateView. Only the window position changes here; the content
        // comes from the layout set in onCreateDialog.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The close button is the only view that uses this fragment as its click listener.
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
        }

    }

    /**
     * Adds one centred, single-line black text view per address, with 5 dp padding above and
     * below. Each view captures its own address in a final local, so each tap mails the address
     * that was tapped.
     */
    private void addEmail(final ArrayList<String> emaliList) {
        for (int i = 0; i < emaliList.size(); i++) {
            QupTextView emailView = new QupTextView(getActivity());
            emailView.setText(emaliList.get(i));
            int textColor = Color.BLACK;
            emailView.setTextColor(textColor);
            emailView.setLines(1);
            emailView.setGravity(Gravity.CENTER);
            emailView.setPadding(0, (int) Utils.convertDpToPixel(5, getActivity()), 0, (int) Utils.convertDpToPixel(5, getActivity()));
            final String emailAdd = emaliList.get(i);
            emailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + emailAdd));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.needHelp));
                    // The intent starts only if some app can handle mailto, so a device with no
                    // mail app ignores the tap.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
            mEmailContainer.addView(emailView);
        }
    }

    /**
     * Builds phone rows the same way as email rows, with each row capturing its own number.
     */
    private void addPhone(final ArrayList<String> phoneList) {
        for (int i = 0; i < phoneList.size(); i++) {
            QupTextView phoneView = new QupTextView(getActivity());
            phoneView.setText(phoneList.get(i));
            int textColor = Color.BLACK;
            phoneView.setTextColor(textColor);
            phoneView.setLines(1);
            phoneView.setGravity(Gravity.CENTER);
            phoneView.setPadding(0, (int) Utils.convertDpToPixel(5, getActivity()), 0, (int) Utils.convertDpToPixel(5, getActivity()));
            final String callNumber = phoneList.get(i);
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Below API 23, the tap dials the captured number at once. From API 23 on, the
                    // number is first stored in mNumber and then onCall dials it.
                    if (Build.VERSION.SDK_INT < 23) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + callNumber));
                        startActivity(callIntent);
                    } else {
                        mNumber = callNumber;
                        onCall();
                    }
                }
            });
            mPhoneContainer.addView(phoneView);
        }
    }

    /**
     * Opens the dialer with the selected number.
     */
    public void onCall() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + mNumber));
        startActivity(intent);
    }

    @Override
    public void onSuccess(Object beanObject) {
        if (beanObject instanceof ArrayList) {
            // Generic types are erased at runtime, so the element type is checked on the first
            // item before the list is treated as contact beans.
            ArrayList<ContactResponseBean> list = (ArrayList<ContactResponseBean>) beanObject;
            if (!list.isEmpty() && list.get(0) instanceof ContactResponseBean) {
                for (int i = 0; i < list.size(); i++) {
                    ContactResponseBean responseBean = list.get(i);
                    // Entry names are compared case-insensitively, so "EMAIL" and "Call" both
                    // match. Entries with other names and null entries are skipped.
                    if (responseBean != null && responseBean.getName().equalsIgnoreCase("Email")) {
                        addEmail(responseBean.getContactDetails());
                    } else if (responseBean != null && responseBean.getName().equalsIgnoreCase("call")) {
                        addPhone(responseBean.getContactDetails());
                    }
                }
            }
        }
    }

    @Override
    public void onError(Object errorBean) {
        dismiss();
    }
}
