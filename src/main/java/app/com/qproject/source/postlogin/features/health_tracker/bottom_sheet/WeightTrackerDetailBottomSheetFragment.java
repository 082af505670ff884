/*
 * Lets the user add or edit one weight reading in kilograms for the family member passed as
 * "payload". initUiComponents wires the views and keeps Save enabled only while both the weight
 * and the date have text. When a "record" argument is given, it prefills both fields and switches
 * to edit mode. Picking a date writes dd-MM-yyyy text, which getLongDate turns back into
 * milliseconds; onClick parses the weight, fills a CreateWeightBean and sends a create or update
 * call. A successful reply reaches onSuccess through GenericResponseHandler, which refreshes the
 * parent fragment and dismisses the sheet.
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
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateWeightBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.WeightRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.weight.WeightRecordListFragment;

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
 * @Purpose : bottomsheet for weight record creation or details according to need
 */
public class WeightTrackerDetailBottomSheetFragment extends QupBottomSheetDialogFragment implements NetworkResponseHandler, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private View mParentView;
    private TextInputEditText weight;
    private TextView recordDate;
    private Button save;
    private TextView familyMemberName;
    private MyFamilyListResponseBean bean;
    /**
     * Set only in edit mode; its weightTrackerId picks the record the update call changes.
     */
    private WeightRecordListBean.WeightTrackerResourceList record;
    /**
     * Chooses update over create in onClick and picks the toast text in onSuccess; it is reset
     * after a successful update.
     */
    private boolean editRecord = false;
    /**
     * Last picked date at local midnight; the saved value is derived again from the date text
     * instead.
     */
    private DateTime mSelectedDate = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.weight_tracker_detail_fragment_layout, container, false);
        // View.setOnClickListener makes the view clickable even with a null listener, so the root
        // takes taps on its empty areas instead of passing them through.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {

        familyMemberName = mParentView.findViewById(R.id.family_member_name);
        // The "payload" argument is required: its name is shown and its family member id goes into
        // every saved bean.
        bean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        familyMemberName.setText(bean.getFirstName() + " " + bean.getLastName());
        weight = mParentView.findViewById(R.id.weight);
        recordDate = mParentView.findViewById(R.id.weight_record_date);
        save = mParentView.findViewById(R.id.btnSave);
        save.setOnClickListener(this);
        recordDate.setOnClickListener(this);

        // Attached before the edit prefill below, so that setText call fires this watcher too.
        weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs after the change, so an empty weight makes enableButton disable Save;
                // both branches give what enableButton would.
                if (charSequence.length() > 0) {
                    if (recordDate.getText().length() > 0) {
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

        // the bundle is received here if we are editing a weight tracker record
        if (getArguments().getSerializable("record") != null) {
            // The weight setText fires the watcher while the date is still empty, which leaves
            // Save disabled; the enableButton call after the date is set is what enables it.
            record = (WeightRecordListBean.WeightTrackerResourceList) this.getArguments().getSerializable("record");
            editRecord = true;
            // A stored 72.5 shows as "72.5", and the text is parsed again on save.
            weight.setText(record.getWeightInKg() + "");
            // getLongDate parses this text as dd-MM-yyyy, so Utils.getHealthRecordDate must
            // produce that same pattern.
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
        // Reads both fields fresh, so it is correct after any change; Save is enabled with the
        // gradient only when neither field is empty.
        if (weight.getText().length() > 0 && recordDate.getText().length() > 0) {
            save.setEnabled(true);
            save.setBackgroundResource(R.drawable.app_background_gradient);
        } else {
            save.setEnabled(false);
            save.setBackgroundResource(R.drawable.button_inactive);

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnSave:

                // A new manager is made per click; GenericResponseHandler sends the reply to this
                // sheet's onSuccess or onError.
                QupPostLoginNetworkManager httpRetrofitManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
                HomeServiceClass request = httpRetrofitManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
                // Emptiness is checked here; unparseable weight text such as "." is rejected below.
                if (weight.getText().length() != 0 && recordDate.getText().length() != 0) {
                    Double weightInKg;
                    try {
                        // Parsed once and reused by either branch; Double.valueOf ignores leading
                        // and trailing spaces.
                        weightInKg = Double.valueOf(weight.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), "Enter a valid weight", Toast.LENGTH_SHORT).show();
                        // break exits the switch, so nothing is sent and the list flag stays
                        // unset.
                        break;
                    }

                    // Static flag on the list fragment, raised before the request is sent,
                    // whatever its outcome.
                    WeightRecordListFragment.isSaveOrEdit = true;
                    /**
                     * when editing, the record id is passed separately to the update call
                     */
                    if (editRecord) {
                        CreateWeightBean weightBean = new CreateWeightBean();
                        weightBean.setFamilyMemberId(bean.getFamilyMemberId());
                        weightBean.setWeightInKg(weightInKg);
                        weightBean.setReadingDate(getLongDate(recordDate.getText().toString()));

                        // The record's id names the target, and the bean carries the same fields a
                        // create would.
                        request.updateWeightRecord(record.getWeightTrackerId(), weightBean, httpRetrofitManager);
                    } else {
                        // make the request to server
                        CreateWeightBean weightBean = new CreateWeightBean();
                        weightBean.setFamilyMemberId(bean.getFamilyMemberId());
                        weightBean.setWeightInKg(weightInKg);
                        weightBean.setReadingDate(getLongDate(recordDate.getText().toString()));

                        request.createWeightRecord(weightBean, httpRetrofitManager);
                    }
                } else {
                    // Shown when either the weight or the date is empty.
                    Toast.makeText(getContext(), "Enter all the values to proceed", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.weight_record_date:

                openCalendar();
                break;
        }
    }

    /**
     * @param : null
     * @return : void
     * @purpose : To setup calendar to choose date for the weight record
     */
    private void openCalendar() {
        // Opens on today; Calendar.MONTH is zero-based like the picker's month, and onDateSet adds
        // 1.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance(this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setLocale(Locale.ENGLISH);
        // Stops the user from picking a date after today.
        datePickerDialog.setMaxDate(GregorianCalendar.getInstance());
        datePickerDialog.setAccentColor(getResources().getColor(R.color.blue));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.light_text_color));
        // The child fragment manager ties the picker to this sheet, and the chosen date returns to
        // onDateSet.
        datePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
    }

    /**
     * @param selectedDate date selected
     * @return date in long formate
     * @purpose: converts string date to long formate (utc milliseconds)
     */
    private Long getLongDate(String selectedDate) {
        // The pattern has no zone, so the text is read in the device's default zone as local
        // midnight. Text not in dd-MM-yyyy form makes DateTime.parse throw, and that is not caught
        // here.
        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
        DateTime dateTime = DateTime.parse(selectedDate, formatter);
        return dateTime.getMillis();
    }


    @Override
    public void onSuccess(Object responseBean) {
        // Any reply that is not a weight reading is ignored, and the sheet stays open.
        if (responseBean instanceof WeightRecordListBean.WeightTrackerResourceList) {
            if (editRecord) {
                editRecord = false;
                // Needs a non-null parent fragment, so the sheet must be shown from a fragment;
                // the parent's onResume is called directly before dismissing.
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
        // The zero-based monthOfYear is shifted, so 0 becomes Joda month 1; hour and minute are 0,
        // which gives midnight in the default zone.
        mSelectedDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, DateTimeZone.getDefault());
        // Matches the pattern getLongDate parses, and both use the default zone, so the round trip
        // returns the same day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        recordDate.setText("" + simpleDateFormat.format(mSelectedDate.toDate()));
        // The date field has no watcher, so the Save state is rechecked here.
        enableButton();
    }
}
