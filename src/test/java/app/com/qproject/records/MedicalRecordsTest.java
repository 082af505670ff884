/*
 * Runs the medical records screen for each family member against the backend. The clinic's side
 * posts a record with a document type, openRecords fills records and list, and waitForTypes waits
 * until the list shows exactly the expected types. The tests add a doctor through the doctor
 * filter, upload a file chosen through a get-content result, filter by doctor and by type, open
 * records as an image or a PDF and fetch their bytes from the address given, delete one, and show
 * what a record without a file and an empty upload form lead to.
 */
package app.com.qproject.records;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rajat.pdfviewer.PdfViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.fragment.MyMedicalRecordFragment;
import app.com.qproject.source.postlogin.features.fragment.PhotoViewFragment;
import app.com.qproject.source.postlogin.features.fragment.UploadFileMedicalRecordFragment;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.DocumentTypeSelectionDilog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.RegisterDoctorBottomSheet;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.UnregisterDoctorSelectionDilog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Medical records per member: filters, a doctor the user adds, opening, deleting, uploading. */
public class MedicalRecordsTest extends RecordsBase {

    /**
     * Set by openRecords and null before it.
     */
    private MyMedicalRecordFragment records;
    private RecyclerView list;

    /** The clinic's side: a doctor sends the member a record (a PDF). */
    private static void clinicRecord(String member, String documentType) {
        // Records go through the prescriptions endpoint and land in the store's prescriptions
        // list, which the delete and upload tests count; each names the same doctor.
        api("POST", "/control/records/prescriptions", json("familyMemberId", memberId(member), "documentType", documentType,
                "doctorName", "Dr. Anil Mehta", "doctorId", "doc-mehta"));
    }

    private void openRecords() {
        records = tap(tools().requireView().findViewById(R.id.my_medical_record), MyMedicalRecordFragment.class);
        list = records.requireView().findViewById(R.id.rvTemplates);
    }

    /**
     * Gives a TextView so callers can read the filter buttons' labels directly.
     */
    private TextView view(int id) {
        return records.requireView().findViewById(id);
    }

    /**
     * Waits until the list has exactly as many rows as types given and each type appears in the
     * list's texts; for Scan and Lab Report that means two rows with both words shown. The match
     * is by substring of the whole list's text, not row by row.
     */
    private void waitForTypes(String... documentTypes) {
        waitUntil("records " + asList(documentTypes), () -> {
            if (list.getChildCount() != documentTypes.length) {
                return false;
            }
            for (String type : documentTypes) {
                if (!texts(list).toString().contains(type)) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void uploadARecordWithANewDoctorFilterAndOpenIt() throws Exception {
        home = signedInHome();
        clinicRecord("asha", "Lab Report");
        openRecords();
        waitForTypes("Lab Report");

        // A doctor the user adds from the doctor filter: the name is required.
        tap(view(R.id.doctor_FilterBtn));
        UnregisterDoctorSelectionDilog doctors = waitFor("the doctors", () -> shown(home, UnregisterDoctorSelectionDilog.class));
        tap(doctors.requireView().findViewById(R.id.addnewunregisterDoctorbtn));
        RegisterDoctorBottomSheet form = waitFor("the doctor form", () -> shown(home, RegisterDoctorBottomSheet.class));
        tap(form.requireView().findViewById(R.id.btnDone));
        // Done with an empty form shows the error text and leaves the form open.
        assertEquals(View.VISIBLE, form.requireView().findViewById(R.id.errortext).getVisibility());
        ((EditText) form.requireView().findViewById(R.id.edttxtdoctname)).setText("Dr. Kavita Rao");
        ((EditText) form.requireView().findViewById(R.id.edttxthospitalname)).setText("Rao Clinic");
        ((EditText) form.requireView().findViewById(R.id.edttxtdoctnumber)).setText("98200 12345");
        tap(form.requireView().findViewById(R.id.btnDone));
        waitUntil("the form closed", () -> shown(home, RegisterDoctorBottomSheet.class) == null);
        assertEquals(1, backend.store.list("unregisteredDoctors").size());
        // The number typed with a space, 98200 12345, is stored as the number 9820012345.
        assertEquals(9820012345L, backend.store.list("unregisteredDoctors").get(0).getAsJsonObject().get("doctorMobileNumber").getAsLong());
        // The new doctor is then picked in the doctor dialog, and the filter button takes the
        // doctor's name.
        pick(UnregisterDoctorSelectionDilog.class, "Dr. Kavita Rao");
        assertEquals("Dr. Kavita Rao", view(R.id.doctor_FilterBtn).getText().toString());
        // The only record is from another doctor, so the filtered list shows its no-data panel.
        waitUntil("no record of that doctor", () -> view(R.id.no_templates_data2).getVisibility() == View.VISIBLE);

        // A scan from that doctor, picked from the device's files.
        UploadFileMedicalRecordFragment upload = tap(view(R.id.uploadscreenBtn), UploadFileMedicalRecordFragment.class);
        // tapUntil taps the field until the document type dialog is shown.
        tapUntil(upload.requireView().findViewById(R.id.upload_document_type), DocumentTypeSelectionDilog.class);
        pick(DocumentTypeSelectionDilog.class, "Scan");
        tap(upload.requireView().findViewById(R.id.upload_doctor));
        pick(UnregisterDoctorSelectionDilog.class, "Dr. Kavita Rao");
        tap(upload.requireView().findViewById(R.id.upload_file));
        // Tapping the file field starts a get-content chooser for a result, which the test answers
        // itself.
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        File scan = new File(home.getFilesDir(), "knee-scan.png");
        // A few arbitrary bytes, written to the app's files directory and compared byte for byte
        // once the upload is opened.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(scan.toPath(), bytes);
        // Delivers the file's Uri as the chooser's result, and the upload screen then shows the
        // file's name.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(scan)));
        assertEquals("knee-scan.png", ((TextView) upload.requireView().findViewById(R.id.upload_file)).getText().toString());
        tap(upload.requireView().findViewById(R.id.upload_button));
        // The upload ends back on the records list.
        waitUntil("back on the records", () -> shown(home, UploadFileMedicalRecordFragment.class) == null);
        // Still filtered by the doctor: only the scan.
        waitForTypes("Scan");

        // Clearing the filter shows both records, the uploaded scan and the clinic's lab report.
        tap(view(R.id.clear_filter));
        waitForTypes("Scan", "Lab Report");
        tap(view(R.id.document_type_filterBtn));
        pick(DocumentTypeSelectionDilog.class, "Lab Report");
        waitForTypes("Lab Report");
        tap(view(R.id.clear_filter));
        waitForTypes("Scan", "Lab Report");

        // The scan opens in the photo view, which is handed the file's address under IMAGEVIEW.
        PhotoViewFragment photo = tap(row(list, "Scan").findViewById(R.id.prescription_card), PhotoViewFragment.class);
        String address = photo.requireArguments().getString("IMAGEVIEW");
        assertTrue(address, address.endsWith("/file/image"));
        // Fetching that address as image/jpeg gives back exactly the uploaded bytes.
        assertArrayEquals(bytes, file(address, "image/jpeg"));
    }

    @Test
    public void openAMembersPdfThenDeleteIt() {
        // Ravi is added before sign-in, so he is among the member rows.
        addMember("Ravi", "rel-son", "2015-06-01");
        home = signedInHome();
        clinicRecord("asha", "Lab Report");
        openRecords();
        waitForTypes("Lab Report");
        // Each member has their own records.
        RecyclerView members = records.requireView().findViewById(R.id.profile_member_recycle_view);
        // Picking a member reloads the list; Ravi has no record, so it empties and the no-data
        // panel shows.
        tap(row(members, "Ravi"));
        waitUntil("Ravi has none", () -> list.getChildCount() == 0 && view(R.id.no_templates_data2).getVisibility() == View.VISIBLE);
        tap(row(members, "asha"));
        waitForTypes("Lab Report");

        tap(row(list, "Lab Report").findViewById(R.id.prescription_card));
        Intent viewer = nextStarted();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        String address = viewer.getStringExtra(PdfViewerActivity.FILE_URL);
        // The address serves a PDF, whose content begins with the %PDF marker.
        assertTrue(new String(file(address, "application/pdf")).startsWith("%PDF"));
        // The viewer is started with that very intent to check it shows the document type as its
        // title and the address.
        PdfViewerActivity shownPdf = Robolectric.buildActivity(PdfViewerActivity.class, viewer).setup().get();
        assertTrue(texts(root(shownPdf)).containsAll(asList("Lab Report", address)));

        tap(row(list, "Lab Report").findViewById(R.id.delete_prescription));
        // Deleting asks for confirmation in a dialog, and its ok button goes ahead.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        waitForText("Item Deleted Successfully");
        // The record must leave both the list and the store.
        waitUntil("the record gone", () -> list.getChildCount() == 0 && backend.store.list("prescriptions").size() == 0);
    }

    @Test
    public void anUploadNeedsAFileAndARecordWithoutOneCannotOpen() {
        home = signedInHome();
        // A record the app created whose file never arrived.
        api("POST", "/master-service/cms/masters/doctor/prescription/upload", json("familyMemberId", memberId("asha"),
                "documentType", "Scan"));
        openRecords();
        waitForTypes("Scan");
        tap(row(list, "Scan").findViewById(R.id.prescription_card));
        // Opening a record that has no file shows this toast instead of a viewer.
        assertEquals("File is Corrupted", ShadowToast.getTextOfLatestToast());

        UploadFileMedicalRecordFragment upload = tap(view(R.id.uploadscreenBtn), UploadFileMedicalRecordFragment.class);
        // Upload is tapped with no document type, doctor or file set.
        tap(upload.requireView().findViewById(R.id.upload_button));
        waitForText(string(R.string.upload_fill_all));
        // The refused upload added nothing: the store still holds only the record without a file.
        assertEquals(1, backend.store.list("prescriptions").size());
    }
}
