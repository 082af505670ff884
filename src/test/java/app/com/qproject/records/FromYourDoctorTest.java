/*
 * Checks the lists of what the clinic shared with the user: the clinic's side posts templates,
 * prescriptions or receipts to the backend, the test opens the matching card, and tapping a row
 * must start the right activity on the right address. open always starts from the screen tools()
 * returns and goes two screens deep, so showsEmpty backs out twice to get there again before its
 * next call. Prescriptions and receipts open in the PDF viewer on an address under the app's base
 * URL, while templates go to the in-app browser or out of the app, by their kind.
 */
package app.com.qproject.records;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rajat.pdfviewer.PdfViewerActivity;

import org.junit.Test;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.source.postlogin.features.template.fragments.FromYourDoctorForYou;
import app.com.qproject.source.postlogin.features.template.fragments.PresriptionFragment;
import app.com.qproject.source.postlogin.features.template.fragments.ReceiptFragment;
import app.com.qproject.source.postlogin.features.template.fragments.TemplateLandingFragment;

import static org.junit.Assert.assertEquals;

/** What the clinic shared: templates, prescriptions (Rx) and bill receipts, each opening its file. */
public class FromYourDoctorTest extends RecordsBase {

    /**
     * Put before a PDF template's address so the in-app browser shows it through an embedded
     * viewer; image templates get no such prefix.
     */
    private static final String VIEWER = "https://drive.google.com/viewerng/viewer?embedded=true&url=";

    /**
     * Taps the card to the shared cards screen, then the chosen card, and returns the fragment of
     * the given type that the second tap shows.
     */
    private <T extends Fragment> T open(int card, Class<T> type) {
        FromYourDoctorForYou shared = tap(tools().requireView().findViewById(R.id.from_your_doctor_for_you), FromYourDoctorForYou.class);
        return tap(shared.requireView().findViewById(card), type);
    }

    /**
     * All three shared lists use the rvTemplates id, so this one helper serves templates,
     * prescriptions and receipts.
     */
    private static RecyclerView list(Fragment screen) {
        return screen.requireView().findViewById(R.id.rvTemplates);
    }

    /** Taps the row; the PDF viewer opens on the record's file, read from the backend. */
    private void opensPdf(View row, String path) {
        tap(row);
        Intent viewer = nextStarted();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The expected address is the base_url string followed by path exactly as given, with
        // nothing added between them, so each caller writes any slash its path needs.
        assertEquals(string(R.string.base_url) + path, viewer.getStringExtra(PdfViewerActivity.FILE_URL));
    }

    @Test
    public void templatesOpenTheirFiles() {
        home = signedInHome();
        for (String template : new String[]{"tpl-diabetic-diet", "tpl-back-exercises", "tpl-breathing"}) {
            // Three templates of different kinds are shared, one for each way of opening checked
            // below.
            api("POST", "/control/records/templates/share", json("mobileNumber", MOBILE, "templateId", template));
        }
        RecyclerView list = list(open(R.id.templates_card, TemplateLandingFragment.class));

        tap(row(list, "Diabetic diet chart"));
        Intent pdf = nextStarted();
        assertEquals(InAppBrowser.class.getName(), pdf.getComponent().getClassName());
        // A PDF template opens the in-app browser on the viewer prefix, then base_url and the
        // template's pdf path, under the payload extra.
        assertEquals(VIEWER + string(R.string.base_url) + "custom-booking-admin/templates/tpl-diabetic-diet/file/pdf", pdf.getStringExtra("payload"));

        tap(row(list, "Back exercises"));
        Intent image = nextStarted();
        assertEquals(InAppBrowser.class.getName(), image.getComponent().getClassName());
        // An image template opens the same browser on its file address with no viewer prefix.
        assertEquals(string(R.string.base_url) + "custom-booking-admin/templates/tpl-back-exercises/file/image", image.getStringExtra("payload"));

        tap(row(list, "Breathing exercises"));
        Intent link = nextStarted();
        // A link template leaves the app through a view intent on the template's own address.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/breathing-exercises", link.getDataString());
    }

    @Test
    public void prescriptionsOpenTheirPdf() {
        home = signedInHome();
        // Only the first prescription's id is kept, since only that row is opened.
        String id = api("POST", "/control/records/prescriptions", json("familyMemberId", memberId("asha"), "doctorName", "Dr. Anil Mehta",
                "text", "Paracetamol 500 mg twice a day")).getAsJsonObject().get("prescriptionId").getAsString();
        api("POST", "/control/records/prescriptions", json("familyMemberId", memberId("asha"), "doctorName", "Dr. Sameer Kulkarni",
                "text", "Metformin 500 mg after dinner"));
        RecyclerView list = list(open(R.id.prescriptions_card, PresriptionFragment.class));
        opensPdf(row(list, "Dr. Anil Mehta").findViewById(R.id.prescription_card), "/master-service/cms/masters/patient/prescription/" + id + "/file/pdf");
        settle();
        // After the viewer starts, the list still holds exactly the two posted prescriptions.
        assertEquals(2, list.getAdapter().getItemCount());
        // Each open of the list shows each prescription once.
        home.onBackPressed();
        // Back returns to the shared cards screen, which is waited for before its prescriptions
        // card is tapped again.
        RecyclerView again = list(tap(waitFor("the shared cards", () -> shown(home, FromYourDoctorForYou.class)).requireView().findViewById(R.id.prescriptions_card), PresriptionFragment.class));
        // Finding the second doctor's row first means the count below is taken after the reopened
        // list has shown its rows.
        row(again, "Dr. Sameer Kulkarni");
        settle();
        // Two again, not four, shows the reopened list did not add the fetched prescriptions to
        // the ones it held before.
        assertEquals(2, again.getAdapter().getItemCount());
    }

    @Test
    public void receiptsOpenTheirPdf() {
        String id = api("POST", "/control/records/receipts", json("patientMobileNumber", MOBILE, "indiClinicId", "app.com.qproject.sampleclinic",
                "receiptName", "Consultation", "amount", "500")).getAsJsonObject().get("receiptId").getAsString();
        RecyclerView list = list(open(R.id.receipts_card, ReceiptFragment.class));
        // The receipt's file lies under master-service/billing and is keyed by the receipt id the
        // clinic's post returned.
        opensPdf(row(list, "Consultation"), "master-service/billing/" + id + "/file/pdf");
    }

    /**
     * Opens the list, waits for its empty panel, then presses back twice to leave both the list
     * and the shared cards screen.
     */
    private void showsEmpty(int card, Class<? extends Fragment> type) {
        Fragment screen = open(card, type);
        waitUntil("the empty list", () -> screen.requireView().findViewById(R.id.no_templates_data).getVisibility() == View.VISIBLE);
        home.onBackPressed();
        home.onBackPressed();
    }

    @Test
    public void nothingSharedShowsEmptyLists() {
        // Nothing was shared, so each of the three lists shows its empty panel in turn.
        showsEmpty(R.id.templates_card, TemplateLandingFragment.class);
        showsEmpty(R.id.prescriptions_card, PresriptionFragment.class);
        showsEmpty(R.id.receipts_card, ReceiptFragment.class);
    }
}
