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
import static org.junit.Assert.assertTrue;

/** T6: what the clinic shared: templates, prescriptions (Rx) and bill receipts, each opening its file. */
public class FromYourDoctorTest extends RecordsBase {

    private static final String VIEWER = "https://drive.google.com/viewerng/viewer?embedded=true&url=";

    private <T extends Fragment> T open(int card, Class<T> type) {
        FromYourDoctorForYou shared = tap(tools().requireView().findViewById(R.id.from_your_doctor_for_you), FromYourDoctorForYou.class);
        return tap(shared.requireView().findViewById(card), type);
    }

    private static RecyclerView list(Fragment screen) {
        return screen.requireView().findViewById(R.id.rvTemplates);
    }

    /** Taps the row; the PDF viewer opens on an address that serves the PDF. */
    private String opensPdf(View row) {
        tap(row);
        Intent viewer = nextStarted();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        return new String(file(viewer.getStringExtra(PdfViewerActivity.FILE_URL), "application/pdf"));
    }

    @Test
    public void templatesOpenTheirFiles() {
        home = signedInHome();
        for (String template : new String[]{"tpl-diabetic-diet", "tpl-back-exercises", "tpl-breathing"}) {
            api("POST", "/control/records/templates/share", json("mobileNumber", MOBILE, "templateId", template));
        }
        RecyclerView list = list(open(R.id.templates_card, TemplateLandingFragment.class));

        tap(row(list, "Diabetic diet chart"));
        Intent pdf = nextStarted();
        assertEquals(InAppBrowser.class.getName(), pdf.getComponent().getClassName());
        String address = pdf.getStringExtra("payload");
        assertTrue(address, address.startsWith(VIEWER));
        assertTrue(new String(file(address.substring(VIEWER.length()), "application/pdf")).startsWith("%PDF"));

        tap(row(list, "Back exercises"));
        Intent image = nextStarted();
        assertEquals(InAppBrowser.class.getName(), image.getComponent().getClassName());
        file(image.getStringExtra("payload"), "image/png");

        tap(row(list, "Breathing exercises"));
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/breathing-exercises", link.getDataString());
    }

    @Test
    public void prescriptionsOpenTheirPdf() {
        home = signedInHome();
        api("POST", "/control/records/prescriptions", json("familyMemberId", memberId("asha"), "doctorName", "Dr. Anil Mehta",
                "text", "Paracetamol 500 mg twice a day"));
        RecyclerView list = list(open(R.id.prescriptions_card, PresriptionFragment.class));
        assertTrue(opensPdf(row(list, "Dr. Anil Mehta").findViewById(R.id.prescription_card)).contains("Paracetamol 500 mg"));
    }

    @Test
    public void receiptsOpenTheirPdf() {
        api("POST", "/control/records/receipts", json("patientMobileNumber", MOBILE, "indiClinicId", "app.com.qproject.sampleclinic",
                "receiptName", "Consultation", "amount", "500"));
        RecyclerView list = list(open(R.id.receipts_card, ReceiptFragment.class));
        assertTrue(opensPdf(row(list, "Consultation")).contains("Amount paid: 500"));
    }

    private void showsEmpty(int card, Class<? extends Fragment> type) {
        Fragment screen = open(card, type);
        waitUntil("the empty list", () -> screen.requireView().findViewById(R.id.no_templates_data).getVisibility() == View.VISIBLE);
        home.onBackPressed();
        home.onBackPressed();
    }

    @Test
    public void nothingSharedShowsEmptyLists() {
        showsEmpty(R.id.templates_card, TemplateLandingFragment.class);
        showsEmpty(R.id.prescriptions_card, PresriptionFragment.class);
        showsEmpty(R.id.receipts_card, ReceiptFragment.class);
    }
}
