/*
 * Supplies the kidney-function parts of the shared paged health-record list: the page bean class,
 * the title, the detail sheet and its tag, and the calls that fetch a page or delete a reading. It
 * also supplies how the readings and the paging data are read out of a parsed page. The static
 * isSaveOrEdit flag is shared by every instance of this class. takeSaveOrEdit reads the flag and
 * clears it in one step, so each save is reported only once.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.kidney_function_tracker;

import androidx.fragment.app.DialogFragment;

import app.com.qproject.R;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.health_tracker.adapter.KidneyFunctionRecordsAdapter;
import app.com.qproject.source.postlogin.features.health_tracker.bean.KidneyFunctionListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.KidneyFunctionListBean.KidneyFunctionTrackerResourceList;
import app.com.qproject.source.postlogin.features.health_tracker.bottom_sheet.KidneyFunctionTrackerDetailBottomSheet;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.HealthRecordListFragment;
import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One family member's kidney-function readings (given under "payload"), newest first and ten
 * per page. A reading is added or edited in KidneyFunctionTrackerDetailBottomSheet, shown over
 * this screen; after it saves, the list reloads from the first page.
 */
public class KidneyFunctionRecordListFragment extends HealthRecordListFragment<KidneyFunctionListBean, KidneyFunctionTrackerResourceList, KidneyFunctionRecordsAdapter> {

    /**
     * Set by the detail sheet when it saves a reading, so the list reloads when it resumes.
     */
    public static boolean isSaveOrEdit = false;

    public KidneyFunctionRecordListFragment() {
        // Passes up the class a page is parsed into, the screen title and the tag under which the
        // detail sheet is shown.
        super(KidneyFunctionListBean.class, R.string.kidney_function_tracker, "KidneyFunctionTrackerDetailBottomSheet");
    }

    @Override
    protected KidneyFunctionRecordsAdapter newAdapter() {
        // The adapter starts with an empty list; records are added as pages arrive.
        return new KidneyFunctionRecordsAdapter(this, new ArrayList<>());
    }

    @Override
    protected DialogFragment newDetailSheet() {
        return new KidneyFunctionTrackerDetailBottomSheet();
    }

    @Override
    protected void requestPage(HomeServiceClass service, String familyMemberId, int page, int size, QupPostLoginNetworkManager networkManager) {
        // Nothing is returned here; the page comes back through networkManager's handler.
        service.getKidneyFunctionRecordsPaginated(familyMemberId, page, size, networkManager);
    }

    @Override
    protected void requestDelete(HomeServiceClass service, KidneyFunctionTrackerResourceList record, QupPostLoginNetworkManager networkManager) {
        // The delete is addressed by the reading's own tracker id, not by the family member's id.
        service.deleteKidneyFunctionRecord(record.getKidneyFunctionTrackerId(), networkManager);
    }

    @Override
    protected List<KidneyFunctionTrackerResourceList> getPageRecords(KidneyFunctionListBean page) {
        // A page with no embedded block yields null rather than an empty list.
        return page.getEmbedded() != null ? page.getEmbedded().getKidneyFunctionTrackerResourceList() : null;
    }

    @Override
    protected PatientTemplateBean.Page getPageInfo(KidneyFunctionListBean page) {
        // Paging data (the page number and total counts) uses the shared template Page type.
        return page.getPage();
    }

    @Override
    protected boolean takeSaveOrEdit() {
        // The flag is read and cleared together, so one save leads to one reload. Further calls
        // return false until the sheet sets the flag again.
        boolean saved = isSaveOrEdit;
        isSaveOrEdit = false;
        return saved;
    }
}
