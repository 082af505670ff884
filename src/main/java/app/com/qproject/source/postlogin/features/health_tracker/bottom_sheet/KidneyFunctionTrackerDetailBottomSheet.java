/*
 * Lets the user enter or edit one kidney function reading (serum creatinine, blood urea nitrogen
 * and eGFR, plus a reading date) for the family member passed in the "payload" argument.
 * initUiComponents wires the views and attaches watchers that keep Save enabled only while all
 * four fields have text. When a "record" argument is present, it switches to edit mode and
 * prefills the fields. The date field opens a picker whose onDateSet writes dd-MM-yyyy text, which
 * getLongDate parses back into milliseconds on save. onClick validates the input, builds a
 * CreateKidneyFunctionRecordBean and sends a create or update call, and onSuccess, reached through
 * GenericResponseHandler, refreshes the parent fragment and closes the sheet.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bottom_sheet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateKidneyFunctionRecordBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.KidneyFunctionListBean;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.kidney_function_tracker.KidneyFunctionRecordListFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

/**
 * @Purpose : Shows the bottomsheet for kidney function creation record or details if editing
 */
public class KidneyFunctionTrackerDetailBottomSheet extends QupBottomSheetDialogFragment implements NetworkResponseHandler, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private TextInputEditText serum_creatinine;
    private TextInputEditText blood_urea_nitrogen;
    private TextInputEditText egfr;
    private View mParentView;
    private Button save;
    private TextView familyMemberName;
    private MyFamilyListResponseBean bean;
    private TextView recordDate;
    /**
     * Set only in edit mode; its id selects which stored record the update call changes.
     */
    private KidneyFunctionListBean.KidneyFunctionTrackerResourceList record;
    /**
     * Chooses update over create in onClick and picks the toast text in onSuccess; it is reset
     * after a successful update.
     */
    private boolean editRecord = false;
    /**
     * Last picked date at local midnight; the value sent to the server is derived again from the
     * date text, not from this field.
     */
    private DateTime mSelectedDate = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mParentView = inflater.inflate(R.layout.kidney_function_tracker_detail_bottom_sheet_layout, container, false);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {

        familyMemberName = mParentView.findViewById(R.id.family_member_name);
        // The "payload" argument is required: its name is shown here and its family member id goes
        // into every saved bean, so the sheet must be created with arguments holding it.
        bean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        familyMemberName.setText(bean.getFirstName() + " " + bean.getLastName());
        recordDate = mParentView.findViewById(R.id.kidney_function_record_date);
        serum_creatinine = mParentView.findViewById(R.id.serum_creatinine);
        blood_urea_nitrogen = mParentView.findViewById(R.id.blood_urea_nitrogen);
        egfr = mParentView.findViewById(R.id.egfr);
        save = mParentView.findViewById(R.id.btnSave);
        save.setOnClickListener(this);
        recordDate.setOnClickListener(this);


        // The watchers are attached before the edit prefill below, so the setText calls there fire
        // them as well.
        serum_creatinine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // This runs after the text has changed, so an empty field makes enableButton
                // disable Save; both branches therefore reach the same result enableButton would.
                if (charSequence.length() > 0) {
                    if (blood_urea_nitrogen.getText().length() > 0 && egfr.getText().length() > 0 && recordDate.getText().length() > 0) {
                        save.setEnabled(true);
                        save.setBackgroundResource(R.drawable.app_background_gradient);
                    } else {
                        save.setEnabled(false);
                        save.setBackgroundResource(R.drawable.button_inactive);
                    }
                } else {
                    enableButton();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        blood_urea_nitrogen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Same rule as the creatinine watcher, this time checking the other three fields.
                if (charSequence.length() > 0) {
                    if (serum_creatinine.getText().length() > 0 && egfr.getText().length() > 0 && recordDate.getText().length() > 0) {
                        save.setEnabled(true);
                        save.setBackgroundResource(R.drawable.app_background_gradient);
                    } else {
                        save.setEnabled(false);
                        save.setBackgroundResource(R.drawable.button_inactive);
                    }
                } else {
                    enableButton();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        egfr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Same rule again, with eGFR as the changed field.
                if (charSequence.length() > 0) {
                    if (blood_urea_nitrogen.getText().length() > 0 && serum_creatinine.getText().length() > 0 && recordDate.getText().length() > 0) {
                        save.setEnabled(true);
                        save.setBackgroundResource(R.drawable.app_background_gradient);
                    } else {
                        save.setEnabled(false);
                        save.setBackgroundResource(R.drawable.button_inactive);
                    }
                } else {
                    enableButton();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The bundle is received here if we are editing a kidney function record
        if (getArguments().getSerializable("record") != null) {
            // The date text is set last, after the watchers have already fired with an empty date
            // and left Save disabled, so the closing enableButton call is what turns Save on for a
            // complete record.
            editRecord = true;
            record = (KidneyFunctionListBean.KidneyFunctionTrackerResourceList) this.getArguments().getSerializable("record");
            serum_creatinine.setText("" + record.getSerumCreatinineReading());
            blood_urea_nitrogen.setText("" + record.getBloodUreaNitrogenReading());
            egfr.setText("" + record.getEgfrreading());
            // getLongDate later parses this text with the dd-MM-yyyy pattern, so
            // Utils.getHealthRecordDate must produce text in that same pattern.
            recordDate.setText(Utils.getHealthRecordDate(record.getReadingDate()));
            enableButton();
        }
    }

    /**
     * @param : N/A
     * @return : void
     * @purpose : Checks if everything is filled with data or not
     */
    private void enableButton() {
        // Reads all four fields fresh, so it gives the right state after any change. Save gets the
        // gradient background and is enabled only when no field is empty; otherwise it is disabled
        // with the inactive background.
        if(recordDate.getText().length() > 0 && serum_creatinine.getText().length() >0  && blood_urea_nitrogen.getText().length() >0 && egfr.getText().length()>0){
            save.setEnabled(true);
            save.setBackgroundResource(R.drawable.app_background_gradient);
        }else{
            save.setEnabled(false);
            save.setBackgroundResource(R.drawable.button_inactive);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:

                // A new manager is made on each click; GenericResponseHandler routes the reply
                // back to this sheet's onSuccess or onError.
                QupPostLoginNetworkManager httpRetrofitManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
                HomeServiceClass request = httpRetrofitManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
                // Only emptiness is checked here. Text that Double.valueOf cannot parse, such as a
                // lone ".", is rejected below before anything is sent.
                if (recordDate.getText().length() != 0 && serum_creatinine.getText().length() !=0  && blood_urea_nitrogen.getText().length() != 0 && egfr.getText().length() != 0) {
                    // These parses only validate the text. Their results are dropped, and the text
                    // is parsed again when the bean is built.
                    try {
                        Double.valueOf(serum_creatinine.getText().toString());
                        Double.valueOf(blood_urea_nitrogen.getText().toString());
                        Double.valueOf(egfr.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), "Please enter valid values", Toast.LENGTH_LONG).show();
                        // break leaves the whole switch, so no request is sent and the list
                        // fragment's flag below stays unset.
                        break;
                    }

                    // Static flag on the list fragment, raised before the request goes out,
                    // whichever way the request ends.
                    KidneyFunctionRecordListFragment.isSaveOrEdit = true;
                    /**
                     * when editing, the record id is passed separately to the update call
                     */
                    if (editRecord) {
                        // Filled the same way as the create branch; only the call differs, taking
                        // the record's id as a separate argument.
                        CreateKidneyFunctionRecordBean kidneyFunctionRecordBean = new CreateKidneyFunctionRecordBean();
                        kidneyFunctionRecordBean.setBloodUreaNitrogenReading(Double.valueOf(blood_urea_nitrogen.getText().toString()));
                        kidneyFunctionRecordBean.setSerumCreatinineReading(Double.valueOf(serum_creatinine.getText().toString()));
                        kidneyFunctionRecordBean.setEgfrreading(Double.valueOf(egfr.getText().toString()));
                        kidneyFunctionRecordBean.setFamilyMemberId(bean.getFamilyMemberId());
                        /**
                         * Converting date to long
                         */
                        kidneyFunctionRecordBean.setReadingDate(getLongDate(recordDate.getText().toString()));

                        // The stored record's id names the target of the update, and the bean
                        // carries the new values.
                        request.updateKidneyFunctionRecord(record.getKidneyFunctionTrackerId(), kidneyFunctionRecordBean, httpRetrofitManager);
                    } else {
                        // make the request to server
                        CreateKidneyFunctionRecordBean kidneyFunctionRecordBean = new CreateKidneyFunctionRecordBean();
                        kidneyFunctionRecordBean.setBloodUreaNitrogenReading(Double.valueOf(blood_urea_nitrogen.getText().toString()));
                        kidneyFunctionRecordBean.setSerumCreatinineReading(Double.valueOf(serum_creatinine.getText().toString()));
                        kidneyFunctionRecordBean.setEgfrreading(Double.valueOf(egfr.getText().toString()));
                        kidneyFunctionRecordBean.setFamilyMemberId(bean.getFamilyMemberId());
                        /**
                         * Converting date to long
                         */
                        kidneyFunctionRecordBean.setReadingDate(getLongDate(recordDate.getText().toString()));

                        request.createKidneyFunctionRecord(kidneyFunctionRecordBean, httpRetrofitManager);
                    }
                }
                else{
                    // Reached when any of the four fields, including the date, is empty.
                    Toast.makeText(getContext(),"Please fill all the values",Toast.LENGTH_LONG).show();
                }


                break;
            case R.id.kidney_function_record_date:

                openCalendar();
                break;
        }
    }

    /**
     * @param selectedDate date selected
     * @return date in long formate
     * @purpose: converts string date to long formate (utc milliseconds)
     */
    private Long getLongDate(String selectedDate) {
        // The pattern carries no zone, so parsing uses the device's default zone and yields that
        // day's local midnight. onDateSet writes text in the same pattern, so the round trip
        // returns the picked day. Text not in dd-MM-yyyy form makes DateTime.parse throw
        // IllegalArgumentException, which is not caught here.
        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
        DateTime dateTime = DateTime.parse(selectedDate, formatter);
        return dateTime.getMillis();
    }

    /**
     * @param : null
     * @return : void
     * @purpose : To setup calendar to choose date
     */
    private void openCalendar() {

        // The picker opens on today. Calendar.MONTH is zero-based, the same convention the picker
        // uses, which is why onDateSet adds 1.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance(this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setLocale(Locale.ENGLISH);
        // Caps the choice at today, so a reading cannot be dated in the future.
        datePickerDialog.setMaxDate(GregorianCalendar.getInstance());
        datePickerDialog.setAccentColor(getResources().getColor(R.color.blue));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.light_text_color));
        // Shown through the child fragment manager so it belongs to this sheet; the picked date
        // comes back to onDateSet on this object.
        datePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Only a reply of the reading type counts as success; any other object is ignored and the
        // sheet stays open.
        if (responseBean instanceof KidneyFunctionListBean.KidneyFunctionTrackerResourceList) {
            if (editRecord) {
                editRecord = false;
                // getParentFragment must not be null, so the sheet has to be shown from a
                // fragment; calling onResume directly makes the parent run its resume logic again
                // before the sheet closes.
                getParentFragment().onResume();
                Toast.makeText(getContext(), "Record updated successfully", Toast.LENGTH_SHORT).show();
                dismiss();
            } else {
                getParentFragment().onResume();
                Toast.makeText(getContext(), "Record saved successfully", Toast.LENGTH_SHORT).show();
                dismiss();

            }

        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's monthOfYear is zero-based, so 0 becomes Joda month 1. Hour and minute are
        // 0, which gives midnight in the default zone.
        mSelectedDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, DateTimeZone.getDefault());
        // Uses the same pattern as getLongDate, and SimpleDateFormat also uses the default zone,
        // so the text parses back to this same midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        recordDate.setText("" + simpleDateFormat.format(mSelectedDate.toDate()));
        // Setting the date text fires no watcher, because only the three input fields have one, so
        // the Save state is checked again here.
        enableButton();
    }
}
