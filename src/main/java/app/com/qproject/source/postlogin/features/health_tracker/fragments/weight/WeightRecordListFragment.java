package app.com.qproject.source.postlogin.features.health_tracker.fragments.weight;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.com.qproject.R;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.health_tracker.adapter.PagedRecordsAdapter;
import app.com.qproject.source.postlogin.features.health_tracker.adapter.WeightRecordsAdapter;
import app.com.qproject.source.postlogin.features.health_tracker.bean.WeightRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.WeightRecordListBean.WeightTrackerResourceList;
import app.com.qproject.source.postlogin.features.health_tracker.bottom_sheet.WeightTrackerDetailBottomSheetFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.HealthRecordListFragment;
import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One family member's weight readings (given under "payload"), newest first and ten per page.
 * A reading is added or edited in WeightTrackerDetailBottomSheetFragment, shown over this screen;
 * after it saves, the list reloads from the first page.
 */
public class WeightRecordListFragment extends HealthRecordListFragment<WeightRecordListBean, WeightTrackerResourceList, WeightRecordListFragment.Records> {

    /**
     * Set by the detail sheet when it saves a reading, so the list reloads when it resumes.
     */
    public static boolean isSaveOrEdit = false;

    public WeightRecordListFragment() {
        super(WeightRecordListBean.class, R.string.weight_tracker, "WeightTrackerDetailBottomSheetFragment");
    }

    /**
     * The weight readings' adapter, which already has what the paged list asks of it.
     */
    static class Records extends WeightRecordsAdapter implements PagedRecordsAdapter<WeightTrackerResourceList> {

        Records(Context context, OnItemSelectedListner listener) {
            super(context, listener, new ArrayList<>());
        }
    }

    @Override
    protected Records newAdapter() {
        return new Records(getContext(), this);
    }

    @Override
    protected DialogFragment newDetailSheet() {
        return new WeightTrackerDetailBottomSheetFragment();
    }

    @Override
    protected void requestPage(HomeServiceClass service, String familyMemberId, int page, int size, QupPostLoginNetworkManager networkManager) {
        service.getWeightRecordsPaginated(familyMemberId, page, size, networkManager);
    }

    @Override
    protected void requestDelete(HomeServiceClass service, WeightTrackerResourceList record, QupPostLoginNetworkManager networkManager) {
        service.deleteWeightRecord(record.getWeightTrackerId(), networkManager);
    }

    @Override
    protected List<WeightTrackerResourceList> getPageRecords(WeightRecordListBean page) {
        return page.getEmbedded() != null ? page.getEmbedded().getWeightTrackerResourceList() : null;
    }

    @Override
    protected PatientTemplateBean.Page getPageInfo(WeightRecordListBean page) {
        return page.getPage();
    }

    @Override
    protected boolean takeSaveOrEdit() {
        boolean saved = isSaveOrEdit;
        isSaveOrEdit = false;
        return saved;
    }
}
