/*
 * Shows the current user's closed consultations in a pull-to-refresh list and opens a chat screen
 * when an entry is tapped. A request for status "CLOSED" is sent once the view exists and again on
 * every pull-to-refresh. The reply comes back through the GenericResponseHandler that wraps this
 * fragment, into onSuccess or onError. onSuccess swaps between the list and the empty-state views,
 * while onError only stops the spinner. Opening a chat uses the MasterFragment taken from the host
 * activity in onResume, so taps depend on onResume having run first.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;

import java.util.ArrayList;
import java.util.List;

public class DoneFragment extends Fragment implements NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, VideoConsultationAdapter.OnItemSelectedListener {


    int PAGE_SIZE;
    boolean isresume = false;
    MasterFragment masterFragment;
    LinearLayoutManager layoutManager;
    private View mParentView;
    private TextView tv_no_data;
    private RecyclerView recyclerView;
    private VideoConsultationAdapter consultationAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView no_template;
    /**
     * Replaced as a whole by each successful non-empty response and never appended to, so a
     * refresh shows exactly the latest server list.
     */
    private List<ConsultationModel> patientPrescriptionResourceLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.fragment_active_consultation, container, false);
        // Setting even a null listener makes the root view clickable, so touches on empty areas
        // are consumed here and do not reach views behind this fragment.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetching here rather than in onCreateView means initUiComponents has already bound the
        // views that the response handlers touch.
        getPastPrescription();
    }

    //Get closed consultations of the current user
    private void getPastPrescription() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass serviceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // The user id comes from the cache key "user_qup_id", and "CLOSED" limits the result to
        // finished consultations.
        serviceClass.getConsultationList(DataCacheManager.getInstance(getContext()).getData("user_qup_id"), "CLOSED", networkManager);
    }

    private void initUiComponents() {
        tv_no_data = mParentView.findViewById(R.id.tv_no_data);
        recyclerView = mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        no_template = mParentView.findViewById(R.id.no_templates_data);
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onSuccess(Object responseBean) {
        // Responses of any other type fall through both branches and leave the screen unchanged.
        if (responseBean instanceof ArrayList) {
            ArrayList list = (ArrayList) responseBean;
            // Only the first element's type is checked; an empty list or one holding other beans
            // takes the empty-state branch.
            if (list.size() > 0 && (list.get(0) instanceof ConsultationModel)) {
                patientPrescriptionResourceLists = new ArrayList<>();
                // The adapter is given the response list itself, through an unchecked cast that
                // relies on the first-element check above.
                patientPrescriptionResourceLists = (List<ConsultationModel>) responseBean;
                // Passing this as the listener routes item taps to onDoctorClick.
                consultationAdapter = new VideoConsultationAdapter(getContext(), this, patientPrescriptionResourceLists);
                recyclerView.setAdapter(consultationAdapter);
                recyclerView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                // The spinner is stopped in both branches, since each success path ends a refresh.
                swipeRefreshLayout.setRefreshing(false);
                no_template.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
                no_template.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Object errorBean) {
        // The previously shown list, if any, stays visible after a failed refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Casts the host to QupHomeActivity; the result is cached for onDoctorClick.
        masterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        isresume = true;
    }

    @Override
    public void onDoctorClick(ConsultationModel consultationModel) {
        Bundle bundle = new Bundle();
        // putSerializable requires ConsultationModel to be Serializable; the chat screen receives
        // it under the key "CONSULTATION_PAYLOAD".
        bundle.putSerializable("CONSULTATION_PAYLOAD",consultationModel);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        masterFragment.loadFragment(fragment, true);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reissues the same request, and the spinner is cleared in onSuccess or
        // onError.
        getPastPrescription();
    }
}
