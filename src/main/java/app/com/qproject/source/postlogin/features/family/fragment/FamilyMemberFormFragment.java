/*
 * Holds the fields and picked values both member forms share. A subclass inflates its layout into
 * mParentView and then calls findFormViews; after that, taps on gender, blood group, language and
 * date of birth come to onClick here, which opens a sheet or the date picker. The pick comes back
 * through OnItemSelected or onDateSet, which keeps the id in mGender, mBloodGroup or mLanguageId,
 * or the date in mDateOfBirth, and shows the text in the field. Subclasses handle their own views
 * and tags first and pass the rest on to these methods.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.bean.BloodGroupBean;
import app.com.qproject.source.postlogin.features.family.dialogfragment.BloodGroupSelectionDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.GenderSelectionDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.LanguageSelectionDialog;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The part the family member forms share (adding a member, a member's details on the Profile
 * screen): the required first name, and the gender, blood group and preferred language picked
 * from selection sheets and the date of birth from a date picker, each shown in its field once
 * picked.
 */
public abstract class FamilyMemberFormFragment extends Fragment implements NetworkResponseHandler, ProfileSelectionInterface, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    protected View mParentView;
    protected EditText firstName;
    protected TextView gender, dateOfBirth, bloodGroup, language;
    /**
     * Filled by the subclass's onSuccess from the getLanguages reply; empty until then.
     */
    protected ArrayList<LanguageResponseBean> mLanguages = new ArrayList<>();
    /**
     * The values sent to the server (ids, and the date as text), not what the fields show; null
     * until picked.
     */
    protected String mGender, mDateOfBirth, mBloodGroup, mLanguageId;

    /**
     * Finds the first name and the picked fields in mParentView; a tap on a picked field opens
     * its picker.
     */
    protected void findFormViews() {
        firstName = mParentView.findViewById(R.id.first_name);
        gender = mParentView.findViewById(R.id.gender);
        dateOfBirth = mParentView.findViewById(R.id.date_of_birth);
        bloodGroup = mParentView.findViewById(R.id.blood_group);
        language = mParentView.findViewById(R.id.language);
        gender.setOnClickListener(this);
        dateOfBirth.setOnClickListener(this);
        bloodGroup.setOnClickListener(this);
        language.setOnClickListener(this);
    }

    /**
     * Asks for the languages the language picker offers (mLanguages).
     */
    protected void getLanguages() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        // The reply reaches the subclass's onSuccess, because the handler is given this fragment.
        networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getLanguageList(networkManager);
    }

    /**
     * Whether a first name is typed; when not, the field and a snack bar say it is required.
     */
    protected boolean hasFirstName() {
        // Trimmed, so a name of only spaces counts as missing.
        if (firstName.getText().toString().trim().isEmpty()) {
            firstName.setError(getString(R.string.first_name_required));
            Utils.showSnackBarNotificationError(getString(R.string.first_name_required), mParentView);
            return false;
        }
        return true;
    }

    /**
     * Opens the picker of the tapped field.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gender) {
            GenderSelectionDialog dialog = new GenderSelectionDialog();
            // The sheet's options come from the genders string array on each tap.
            dialog.setmGender(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.genders))));
            dialog.setmListner(this);
            dialog.show(getChildFragmentManager(), "GenderSelectionDialog");
        } else if (id == R.id.blood_group) {
            ArrayList<BloodGroupBean> groups = new ArrayList<>();
            // Rebuilt from the blood_groups string array on each tap, one bean per entry.
            for (String group : getResources().getStringArray(R.array.blood_groups)) {
                groups.add(new BloodGroupBean(group));
            }
            BloodGroupSelectionDialog dialog = new BloodGroupSelectionDialog();
            dialog.setGroupBeans(groups);
            dialog.setmListner(this);
            dialog.show(getChildFragmentManager(), "BloodGroupSelectionDialog");
        } else if (id == R.id.language) {
            LanguageSelectionDialog dialog = new LanguageSelectionDialog();
            // Hands over the list held now, which is empty if the language reply has not come yet.
            dialog.setmLanguages(mLanguages);
            dialog.setmListner(this);
            dialog.show(getChildFragmentManager(), "LanguageSelectionDialog");
        } else if (id == R.id.date_of_birth) {
            Calendar calendar = Calendar.getInstance();
            // Opens on today's date, and setMaxDate(today) keeps a birth date from being in the
            // future.
            DatePickerDialog picker = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            picker.setLocale(Locale.ENGLISH);
            picker.setMaxDate(calendar);
            picker.show(getChildFragmentManager(), "DatePickerDialog");
        }
    }

    /**
     * A tag other than the three below leaves the form unchanged.
     */
    @Override
    public void OnItemSelected(String title, String id, String selectedFor) {
        if (selectedFor.equals("Gender")) {
            mGender = id;
            gender.setText(title);
        } else if (selectedFor.equals("BloodGroup")) {
            mBloodGroup = id;
            bloodGroup.setText(title);
        } else if (selectedFor.equals("Language")) {
            mLanguageId = id;
            language.setText(title);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, hence + 1: 5 January 1990 arrives as (1990, 0, 5) and
        // is stored as "1990-01-05"; the English locale keeps the digits ASCII.
        mDateOfBirth = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        dateOfBirth.setText(mDateOfBirth);
    }
}
