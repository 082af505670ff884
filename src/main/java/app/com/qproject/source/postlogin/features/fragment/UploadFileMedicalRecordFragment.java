/*
 * Collects a new medical record's details and sends them in two requests whose replies both reach
 * onSuccess. Creating the view loads the family members from the local database, picks the first
 * one, shows the current date and requests the document types. Taps open selection dialogs that
 * report back through OnItemSelected, the date picker reports through onDateSet and the system
 * file picker through onActivityResult. The upload button calls createRecord. Its reply has no
 * file path and starts uploadFile, and the upload's reply, which carries the path, closes the
 * screen.
 */
package app.com.qproject.source.postlogin.features.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectDocumentTypeBean;
import app.com.qproject.source.postlogin.features.fragment.bean.UploadPrescriptionRequestBean;
import app.com.qproject.source.postlogin.features.fragment.bean.UploadPrescriptionResponseBean;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.DocumentTypeSelectionDilog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.FamilyMemberSelectionDilog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.UnregisterDoctorSelectionDilog;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit.mime.TypedFile;

/**
 * Files a new medical record: the family member, the kind of document, optionally the doctor, the
 * record's date and the file (an image or a PDF). The record is created first and its file then
 * uploaded to it; afterwards the screen closes and the records list reloads.
 */
public class UploadFileMedicalRecordFragment extends Fragment implements View.OnClickListener, ProfileSelectionInterface, NetworkResponseHandler, DatePickerDialog.OnDateSetListener {

    /**
     * Request code that onActivityResult checks, so results meant for other requests are ignored.
     */
    private static final int PICK_FILE = 41;

    private View mParentView;
    private TextView memberView, documentTypeView, doctorView, dateView, fileView;
    private Button uploadButton;
    /**
     * Filled from the local database in onCreateView and used by the member dialog and by the id
     * lookup in OnItemSelected.
     */
    private ArrayList<MyFamilyListResponseBean> mMembers;
    private ArrayList<SelectDocumentTypeBean> mDocumentTypes;
    /**
     * Null until a member exists or is picked; createRecord refuses to send while it is null.
     */
    private MyFamilyListResponseBean mMember;
    /**
     * The doctor's id and name stay null unless a doctor is picked, and they are then sent as
     * null, because the doctor is optional.
     */
    private String mDocumentType, mDoctorId, mDoctorName, mFileName;
    private Uri mFileUri;
    /**
     * Starts at the moment the screen is created, including the time of day; picking a date
     * changes only the year, month and day.
     */
    private Calendar mDate = Calendar.getInstance();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.upload_medical_record_fragment, container, false);
        // Makes the root clickable, so taps do not reach the screen underneath.
        mParentView.setOnClickListener(null);
        memberView = mParentView.findViewById(R.id.upload_member);
        documentTypeView = mParentView.findViewById(R.id.upload_document_type);
        doctorView = mParentView.findViewById(R.id.upload_doctor);
        dateView = mParentView.findViewById(R.id.upload_date);
        fileView = mParentView.findViewById(R.id.upload_file);
        uploadButton = mParentView.findViewById(R.id.upload_button);
        memberView.setOnClickListener(this);
        documentTypeView.setOnClickListener(this);
        doctorView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        fileView.setOnClickListener(this);
        uploadButton.setOnClickListener(this);

        // Read at once from the database. With no members, mMember stays null, the label stays
        // blank and createRecord refuses to send.
        mMembers = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        if (mMembers.size() > 0) {
            mMember = mMembers.get(0);
            memberView.setText(mMember.getFirstName() + " " + mMember.getLastName());
        }
        // Shows today's date before the user picks one.
        showDate();
        // Until this reply arrives, tapping the document type does nothing.
        getDocumentTypes();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.upload_record));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    /**
     * The reply reaches onSuccess as a list of SelectDocumentTypeBean.
     */
    private void getDocumentTypes() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).getDocumentType(networkManager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each dialog calls back OnItemSelected with its own selectedFor key, which decides which
        // field is set.
        if (id == R.id.upload_member) {
            FamilyMemberSelectionDilog dialog = new FamilyMemberSelectionDilog();
            dialog.setGroupBeans(mMembers);
            dialog.setmListner(this);
            dialog.show(getParentFragmentManager(), "FamilyMemberSelectionDilog");
        } else if (id == R.id.upload_document_type) {
            // mDocumentTypes is null until the types arrive, or if they came back empty.
            if (mDocumentTypes != null) {
                DocumentTypeSelectionDilog dialog = new DocumentTypeSelectionDilog();
                dialog.setGroupBeans(mDocumentTypes);
                dialog.setmListner(this);
                dialog.show(getParentFragmentManager(), "DocumentTypeSelectionDilog");
            }
        } else if (id == R.id.upload_doctor) {
            UnregisterDoctorSelectionDilog dialog = new UnregisterDoctorSelectionDilog();
            dialog.setmListner(this);
            dialog.show(getParentFragmentManager(), "UnregisterDoctorSelectionDilog");
        } else if (id == R.id.upload_date) {
            // Opens on the date already chosen. The month is zero-based both here and in Calendar,
            // so it is passed through unchanged.
            DatePickerDialog picker = DatePickerDialog.newInstance(this, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
            picker.setLocale(Locale.ENGLISH);
            // No future date can be picked.
            picker.setMaxDate(Calendar.getInstance());
            picker.show(getChildFragmentManager(), "DatePickerDialog");
        } else if (id == R.id.upload_file) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, PICK_FILE);
        } else if (id == R.id.upload_button) {
            createRecord();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the pick is cancelled, empty or for another request, the file chosen before stays.
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            mFileUri = data.getData();
            mFileName = getDisplayName(mFileUri);
            fileView.setText(mFileName);
        }
    }

    /**
     * Asks the content provider for the file's display name. If the cursor is null, empty or holds
     * no name, it falls back to the last path segment of the uri: a uri ending in "/document/42"
     * gives "42". The try-with-resources closes the cursor and skips a null one.
     */
    private String getDisplayName(Uri uri) {
        try (Cursor cursor = getContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }

    private void createRecord() {
        // A member, a document type and a file are required. The doctor is optional, and the date
        // always has a value.
        if (mMember == null || mDocumentType == null || mFileUri == null) {
            Utils.showSnackBarNotificationError(getString(R.string.upload_fill_all), mParentView);
            return;
        }
        // Stops a second tap from creating a second record. onError and a failed copy enable the
        // button again; after success the screen closes.
        uploadButton.setEnabled(false);
        UploadPrescriptionRequestBean bean = new UploadPrescriptionRequestBean();
        bean.setFamilyMemberId(mMember.getFamilyMemberId());
        bean.setPatientName(mMember.getFirstName() + " " + mMember.getLastName());
        bean.setUploadedBy(DataCacheManager.getInstance(getContext()).getData("qup_user_name"));
        // The cached mobile number must be numeric text, because Long.valueOf throws on anything
        // else.
        bean.setMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        bean.setType(mDocumentType);
        bean.setUnRegisteredDoctorId(mDoctorId);
        bean.setUnRegisteredDoctorName(mDoctorName);
        // Sent as epoch milliseconds in text, so it holds the picked day at the time of day when
        // the screen was opened.
        bean.setPrescriptionDate(String.valueOf(mDate.getTimeInMillis()));
        bean.setShareToPatient(true);
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        // The reply arrives in onSuccess as an UploadPrescriptionResponseBean without a file path,
        // which starts uploadFile.
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).createRecordForPrecriptionUpload(bean, networkManager);
    }

    /**
     * Copies the picked file into the app's cache, since the upload needs a file on disk.
     */
    private void uploadFile(String prescriptionId) {
        // getName strips any directory part from the display name, so "scans/x.pdf" is copied as
        // "x.pdf" straight into the cache directory. A cached file with the same name is
        // overwritten.
        File file = new File(getContext().getCacheDir(), new File(mFileName).getName());
        try (InputStream in = getContext().getContentResolver().openInputStream(mFileUri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; this is handled like a read failure.
            if (in == null) {
                throw new IOException("The picked file cannot be read: " + mFileUri);
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in chunks of 8 KB until the stream reports its end.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A copy failure sends nothing and lets the user try again.
            uploadButton.setEnabled(true);
            Utils.showSnackBarNotificationError(getString(R.string.upload_failed), mParentView);
            return;
        }
        // Uses the provider's MIME type if it has one. Otherwise the type is guessed from the
        // name: "scan.PDF" becomes application/pdf, and anything else becomes image/jpeg.
        String mimeType = getContext().getContentResolver().getType(mFileUri);
        if (mimeType == null) {
            mimeType = mFileName.toLowerCase(Locale.ENGLISH).endsWith(".pdf") ? "application/pdf" : "image/jpeg";
        }
        // The reply to the upload reaches onSuccess with the stored file's path, which closes the
        // screen.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class)
                .uploadPrescription(prescriptionId, new TypedFile(mimeType, file), networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Document types are recognised by the class of the first element. An empty list matches
        // neither branch and is ignored.
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof SelectDocumentTypeBean) {
            mDocumentTypes = (ArrayList<SelectDocumentTypeBean>) responseBean;
        } else if (responseBean instanceof UploadPrescriptionResponseBean) {
            UploadPrescriptionResponseBean record = (UploadPrescriptionResponseBean) responseBean;
            // The record is created without a file; the reply to the upload carries the file's path.
            if (record.getS3PrescriptionPath() == null) {
                uploadFile(record.getPrescriptionId());
            } else {
                // The snackbar is attached to the activity's content view because this fragment's
                // view goes away with the pop that follows.
                Utils.showSnackBarNotificationGreen(getString(R.string.upload_done), getActivity().findViewById(android.R.id.content));
                getParentFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onError(Object errorBean) {
        // Every failed request lands here, including the document types request. The null check
        // covers a reply that arrives before the view exists.
        if (uploadButton != null) {
            uploadButton.setEnabled(true);
            Utils.showSnackBarNotificationError(getString(R.string.upload_failed), mParentView);
        }
    }

    @Override
    public void OnItemSelected(String title, String id, String selectedFor) {
        // Finds the picked member by id so that mMember holds the whole bean. If ids repeat, the
        // last match wins.
        if (selectedFor.equals("SelectedFamilyMember")) {
            for (MyFamilyListResponseBean member : mMembers) {
                if (member.getFamilyMemberId().equals(id)) {
                    mMember = member;
                }
            }
            memberView.setText(title);
        } else if (selectedFor.equals("SelectedDocumentType")) {
            // The id, not the title, is what createRecord sends as the type.
            mDocumentType = id;
            documentTypeView.setText(title);
        } else if (selectedFor.equals("SelectedUnregisterDoctor")) {
            // Both the id and the name of the doctor go into the request.
            mDoctorId = id;
            mDoctorName = title;
            doctorView.setText(title);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar.set with year, month and day keeps the hour and minutes that mDate already has.
        mDate.set(year, monthOfYear, dayOfMonth);
        showDate();
    }

    private void showDate() {
        // The text uses English digits, whatever the device locale.
        dateView.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(mDate.getTime()));
    }
}
