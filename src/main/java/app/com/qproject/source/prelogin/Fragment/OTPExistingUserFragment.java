/*
 * Runs the one-time-code step for a returning user. Six single-character boxes collect the code,
 * and once all six are filled it is sent as a password-grant token request. A successful reply
 * stores the tokens, marks the user logged in and opens the home screen. A 30-second countdown
 * keeps the resend link disabled; when it ends, the boxes and the link are enabled and the link
 * may request a fresh code once. Alongside this, the SMS User Consent flow starts in onCreateView,
 * its receiver is registered between onStart and onStop, and a consented message comes back
 * through onActivityResult; both network calls report to onSuccess and onError, which tell replies
 * apart by bean type.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.QupDialogFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.Interface.QupServiceGenerator;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;
import app.com.qproject.source.prelogin.bean.OTPResponseBean;
import app.com.qproject.source.prelogin.bean.OtpSubmitResponseBean;
import app.com.qproject.source.prelogin.broadcastreceiver.SmsBroadcastReceiver;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OTPExistingUserFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener {
    /**
     * Request code sent with the consent prompt and checked in onActivityResult, so only results
     * from that prompt are parsed as an SMS.
     */
    private static final int REQ_USER_CONSENT = 1;

    private TextView mMobileNuber;
    private TextView mUserName;
    /**
     * Code entry boxes in order; each box's watcher moves focus to the next box and clears the
     * boxes after it, and the sixth box triggers submission.
     */
    private EditText mOne, mTwo, mThree, mFour, mFive, mSix;
    private TextView mDidntGetCode;
    private View mParentView;
    /**
     * Number of resend requests made; onClick allows a request only while this is below 1, so each
     * fragment instance gets one resend.
     */
    private int mOtpResendCounter = 0;
    /**
     * Looked up by tag in onResume and used by the error and dialog paths to go back to the mobile
     * number screen; it is null until onResume has run.
     */
    private PreLoginMasterFragment mMasterFragment;
    /**
     * Name from the "payload" argument, shown capitalised and stored as the user name on login; it
     * stays null when there are no arguments.
     */
    private String mNameString = null;
    private TextView mTimerCounter;
    private CountDownTimer mSmsTimer;
    private RelativeLayout mTimerParent;
    private ProgressBar mTimerProgressBar;
    private TextView mUserMessage;
    /**
     * Created anew on every onStart and unregistered in onStop, so a registration exists only
     * while the fragment is started.
     */
    private SmsBroadcastReceiver smsBroadcastReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUiComponent must run after this, because it looks up every view inside mParentView.
        mParentView = inflater.inflate(R.layout.otp_existing_number_fragment, container, false);
        initUiComponent();
        // Consent listening starts once per view creation, while the receiver that gets its
        // broadcast is registered later, in onStart.
        startSmsUserConsent();
        return mParentView;

    }

    private void makeApiCallforOtp() {
        // The counter goes up before the request is sent, so a failed resend still uses up the
        // single allowed attempt.
        mOtpResendCounter++;
        QupNetworkManager networkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface service = networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        // Resends to the number cached under "mobile_number"; the reply arrives in onSuccess as an
        // OTPResponseBean or in onError.
        service.resendOTP(DataCacheManager.getInstance(getActivity()).getData("mobile_number"), networkManager);

    }
    private void configureAppforTheme() {
    }

    private void initUiComponent() {
        mMobileNuber = mParentView.findViewById(R.id.otp_existing_mobile_number);
        mUserName = mParentView.findViewById(R.id.otp_userName);
        mTimerCounter = mParentView.findViewById(R.id.timer_count);
        mTimerProgressBar = mParentView.findViewById(R.id.circularProgressBar);
        mOne = mParentView.findViewById(R.id.otp_active_editbox1);
        mTwo = mParentView.findViewById(R.id.otp_active_editbox2);
        mThree = mParentView.findViewById(R.id.otp_active_editbox3);
        mFour = mParentView.findViewById(R.id.otp_active_editbox4);
        mFive = mParentView.findViewById(R.id.otp_active_editbox5);
        mSix = mParentView.findViewById(R.id.otp_active_editbox6);
        mTimerParent = mParentView.findViewById(R.id.timer_parent);
        mDidntGetCode = mParentView.findViewById(R.id.didnt_get_code_link);
        mDidntGetCode.setOnClickListener(this);
        mUserMessage = mParentView.findViewById(R.id.otp_user_message);
        // Arguments are optional; without them the name view is left unset and mNameString stays
        // null.
        if (getArguments() != null) {
            mNameString = getArguments().getString("payload");
            if (mNameString != null) {
                mUserName.setText(makeFirstLetterCapital(mNameString));
            }
        }
        // Order matters: disableAll needs mDidntGetCode found above, and the watchers are attached
        // before any box can receive text.
        disableAll();
        setTextChangeListnerForOTP();
        setupContactPage();
        // The number is shown with a fixed "+91 - " prefix; for example, a cached "9000000000"
        // displays as "+91 - 9000000000".
        mMobileNuber.setText("+91 - " + DataCacheManager.getInstance(getActivity()).getData("mobile_number"));
        // The timer starts as soon as the views exist, so the resend link stays disabled for the
        // first 30 seconds.
        startTimer();
        configureAppforTheme();

    }

    private void registerBroadcastReceiver() {

        smsBroadcastReceiver = new SmsBroadcastReceiver();
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                // The intent handed over by the receiver is the system consent prompt; starting it
                // for result sends the user's choice to onActivityResult under REQ_USER_CONSENT.
                startActivityForResult(intent, REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {
                Log.e("Failure","Sms failed");
            }
        };
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // SEND_PERMISSION restricts delivery of SMS_RETRIEVED_ACTION to senders holding the Play
        // services permission.
        getActivity().registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so a stopped fragment leaves no receiver
        // registered on the activity.
        getActivity().unregisterReceiver(smsBroadcastReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_USER_CONSENT) {
            // If the user denies the prompt or no data comes back, the boxes stay as they are for
            // manual entry.
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }
    }

    private void getOtpFromMessage(String message) {
        // Searches the message body for the first run of six consecutive digits; for example,
        // "Your code is 482913" matches "482913".
        Pattern otpPattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = otpPattern.matcher(message);
        if (matcher.find()) {
            mOne.setText(matcher.group(0).substring(0));
            mTwo.setText(matcher.group(0).substring(1));
            mThree.setText(matcher.group(0).substring(2));
            mFour.setText(matcher.group(0).substring(3));
            mFive.setText(matcher.group(0).substring(4));
            mSix.setText(matcher.group(0).substring(5));
        }
    }

    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());
        //We can add sender phone number or leave it blank
        client.startSmsUserConsent(null)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed start only shows a toast; the code can still be typed in by hand.
                Toast.makeText(getContext(), "On OnFailure", Toast.LENGTH_LONG).show();
            }
        });
    }

    private String makeFirstLetterCapital(String userName) {
        // Only the first character is upper-cased, so "asha" becomes "Asha"; an empty string makes
        // substring(0, 1) throw StringIndexOutOfBoundsException.
        String cap = userName.substring(0, 1).toUpperCase() + userName.substring(1);
        return cap;
    }

    private void setupContactPage() {
        TextView needHelpTextView = mParentView.findViewById(R.id.need_help);
        // setPaintFlags replaces the view's paint flags with the underline flag alone.
        needHelpTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        needHelpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreLoginContactUsFragment contactUsFrag = new PreLoginContactUsFragment();
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment's lifecycle.
                contactUsFrag.show(getChildFragmentManager(), "PreLoginContactUsFragment");
            }
        });
    }

    private void disableAll() {
        // Only the resend link is disabled here, in the link colour; enableAll turns it back on
        // when the countdown ends.
        mDidntGetCode.setEnabled(false);
        mDidntGetCode.setTextColor(getResources().getColor(R.color.link_text_color));
    }

    private void enableAll() {
        // Called from the timer's onFinish, which enables all six boxes and the link and switches
        // the link to the active colour.
        mOne.setEnabled(true);
        mTwo.setEnabled(true);
        mThree.setEnabled(true);
        mFour.setEnabled(true);
        mFive.setEnabled(true);
        mSix.setEnabled(true);
        mDidntGetCode.setEnabled(true);
        mDidntGetCode.setTextColor(getResources().getColor(R.color.light_text_color_rd));
    }

    private void setTextChangeListnerForOTP() {
        mOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!(mOne.getText().toString().equalsIgnoreCase(String.valueOf(s)))) {
                    mOne.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus moves on as soon as the box holds one character; for example, typing "4"
                // into box one jumps to box two.
                if (mOne.getText().length() == 1) {
                    mTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to box one, including clearing it, empties boxes two to six. Each of
                // those setText calls fires that box's own watcher, so the clearing cascades down
                // the row.
                mTwo.setText("");
                mThree.setText("");
                mFour.setText("");
                mFive.setText("");
                mSix.setText("");


            }
        });

        mTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!(mTwo.getText().toString().equalsIgnoreCase(String.valueOf(s)))) {
                    mTwo.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTwo.getText().length() == 1) {
                    mThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule one step later: editing box two clears boxes three to six and
                // keeps box one.
                mThree.setText("");
                mFour.setText("");
                mFive.setText("");
                mSix.setText("");

            }
        });

        mThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!(mThree.getText().toString().equalsIgnoreCase(String.valueOf(s)))) {
                    mThree.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mThree.getText().length() == 1) {

                    mFour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mFour.setText("");
                mFive.setText("");
                mSix.setText("");
            }
        });

        mFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!(mFour.getText().toString().equalsIgnoreCase(String.valueOf(s)))) {
                    mFour.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mFour.getText().length() == 1) {
                    mFive.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mFive.setText("");
                mSix.setText("");
            }
        });

        mFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (!(mFive.getText().toString().equalsIgnoreCase(String.valueOf(s)))) {
                    mFive.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mFive.getText().length() == 1) {
                    mSix.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box five clears only box six, and box six's own afterTextChanged does nothing
                // because no box follows it.
                mSix.setText("");
            }

        });

        mSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!(mSix.getText().toString().equalsIgnoreCase(String.valueOf(s)))) {
                    mSix.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submission fires on any change to box six once all six boxes are non-empty; for
                // example, boxes holding 1 to 6 send "123456". Editing an earlier box clears box
                // six, so the code is sent again only when box six is retyped.
                if (!TextUtils.isEmpty(mOne.getText().toString()) && !TextUtils.isEmpty(mTwo.getText().toString())
                        && !TextUtils.isEmpty(mThree.getText().toString()) && !TextUtils.isEmpty(mFour.getText().toString())
                        && !TextUtils.isEmpty(mFive.getText().toString()) && !TextUtils.isEmpty(mSix.getText().toString())) {
                    //getting the entered otp
                    String num1Str = mOne.getText().toString();
                    String num2Str = mTwo.getText().toString();
                    String num3Str = mThree.getText().toString();
                    String num4Str = mFour.getText().toString();
                    String num5Str = mFive.getText().toString();
                    String num6Str = mSix.getText().toString();

                    String enteredOTP = num1Str + num2Str + num3Str + num4Str + num5Str + num6Str;

                    submitOtpWithApi(enteredOTP);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void submitOtpWithApi(String enteredOTP) {
        QupNetworkManager networkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        // Unlike the resend call, which uses the network manager's base adapter, this service is
        // built with a client id and secret; the reply still comes back through networkManager to
        // onSuccess or onError.
        PreLoginServiceInterface service = QupServiceGenerator.createService(PreLoginServiceInterface.class, "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET", getActivity());
        HashMap<String, String> otpSubmit = new HashMap<>();
        // These are OAuth 2.0 password-grant form fields: the cached mobile number is the
        // username, the typed code is the password, and the scope is openid.
        otpSubmit.put("grant_type", "password");
        otpSubmit.put("username", DataCacheManager.getInstance(getActivity()).getData("mobile_number"));
        otpSubmit.put("password", enteredOTP);
        otpSubmit.put("scope", "openid");
        service.validateOtp(otpSubmit, networkManager);
    }

    private void setBackListnerOnOtp() {

        mTwo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP)
                    mOne.requestFocus();
                return false;
            }
        });
        mThree.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP)
                    mTwo.requestFocus();
                return false;
            }
        });
        mFour.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP)
                    mThree.requestFocus();
                return false;
            }
        });
        mFive.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP)
                    mFour.requestFocus();
                return false;
            }
        });
        mSix.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP)
                    mFive.requestFocus();
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The master fragment is fetched by its "PreLoginMasterFragment" tag on every resume; both
        // casts assume the host is a PreLoginActivity whose manager holds that fragment.
        mMasterFragment = (PreLoginMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        ((PreLoginActivity) getActivity()).setStatusBarColor(0);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSuccess(Object response) {
        // An OTPResponseBean is the reply to the resend call and only shows a confirmation dialog.
        if (response instanceof OTPResponseBean) {
            QupDialogFragment fragment = new QupDialogFragment();
            fragment.setContent(requireContext().getString(R.string.otpRegenerated), null, null);
            fragment.show(getChildFragmentManager(), "QupDialogFragment");
        } else if (response instanceof OtpSubmitResponseBean) {
            // Both tokens are stored in NetworkCacheManager under "access_sec_token" and
            // "qup_refresh_token" before the login flag is set.
            NetworkCacheManager.getInstance(getActivity()).storeData("access_sec_token", ((OtpSubmitResponseBean) response).getAccess_token());
            NetworkCacheManager.getInstance(getActivity()).storeData("qup_refresh_token", ((OtpSubmitResponseBean) response).getRefresh_token());
            try {
                DataCacheManager.getInstance(getContext()).storeBooleanData("isLogin", true);
                Intent intent = new Intent(getActivity(), QupHomeActivity.class);
                DataCacheManager.getInstance(getActivity()).storeData("qup_user_name", mNameString);
                startActivity(intent);
            } catch (Exception e) {

            } finally {
                // finish runs in finally, so the pre-login activity closes even when a step in the
                // try block throws.
                getActivity().finish();
            }
        }


    }

    @Override
    public void onError(Object error) {
        if (error instanceof ErrorBean) {
            // Any ErrorBean turns the resend link back on in white, whatever its error code.
            mDidntGetCode.setEnabled(true);
            mDidntGetCode.setTextColor(Color.WHITE);

            switch (((ErrorBean) error).getError_code()) {
                // AT005 shows a snackbar and returns straight to the mobile number screen; AT006
                // clears the boxes for another try; AT007 returns only when the dialog button is
                // pressed. Any other code shows no message.
                case "AT005":
                    Utils.showSnackBarNotificationError(requireContext().getString(R.string.otpRoleIssue), mParentView);
                    mMasterFragment.retrunTo("EnterMobileFragment");

                    break;

                case "AT006":
                    clearOTPFields();
                    Utils.showSnackBarNotificationError(requireContext().getString(R.string.invalidOTP), mParentView);
                    break;

                case "AT007":
                    QupDialogFragment fragment = new QupDialogFragment();
                    fragment.setContent(requireContext().getString(R.string.otpExceedAttemp),
                            "", getString(R.string.ok), new Runnable() {

                                @Override
                                public void run() {
                                    mMasterFragment.retrunTo("EnterMobileFragment");

                                }
                            });
                    fragment.show(getChildFragmentManager(), "QupDialogFragment");
                    break;

            }
        }
        // The countdown view is hidden after every error, including errors that are not an
        // ErrorBean, while the timer itself keeps running until it finishes.
        mTimerParent.setVisibility(View.GONE);

    }

    /**
     * Method will start the timer
     */
    public void startTimer() {
        // Runs for 30 000 ms in 1 000 ms steps; each tick shows whole seconds left using integer
        // division, so 29 400 ms remaining displays "29".
        mSmsTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                mTimerCounter.setText("" + millisUntilFinished / 1000);
                // The bar drops by one per tick from the 30 set below, so it ends near zero when
                // the countdown finishes.
                mTimerProgressBar.setProgress(mTimerProgressBar.getProgress() - 1);
            }

            public void onFinish() {
                // onFinish can fire after the fragment is detached, and getResources would then
                // throw IllegalStateException; the isAdded check skips that case.
                if (OTPExistingUserFragment.this.isAdded()) {
                    enableAll();
                    mTimerParent.setVisibility(View.GONE);
                    mUserMessage.setText(getResources().getString(R.string.manualVerifyOTPMsg));
                }
            }
        }.start();
        // Although this line comes after start(), it runs before the first tick, because ticks are
        // delivered later through a handler on the calling thread's looper.
        mTimerProgressBar.setProgress(30);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.didnt_get_code_link) {
            // With the counter at 0, the first tap clears the boxes and requests a new code. Every
            // later tap shows the attempts-exceeded dialog, whose button returns to the mobile
            // number screen.
            if (mOtpResendCounter < 1) {
                clearOTPFields();
                makeApiCallforOtp();
            } else {
                QupDialogFragment fragment = new QupDialogFragment();
                fragment.setContent(requireContext().getString(R.string.otpExceedAttemp), "", getString(R.string.ok), new Runnable() {

                    @Override
                    public void run() {
                        mMasterFragment.retrunTo("EnterMobileFragment");

                    }
                });
                fragment.show(getChildFragmentManager(), "QupDialogFragment");
            }

        }
    }

    private void clearOTPFields(){
        mOne.setText("");
        mTwo.setText("");
        mThree.setText("");
        mFour.setText("");
        mFive.setText("");
        mSix.setText("");
        // Focus returns to box one so typing restarts from the first digit; clearing box one above
        // has already fired its watcher, which clears the later boxes again.
        mOne.requestFocus();
    }
}
