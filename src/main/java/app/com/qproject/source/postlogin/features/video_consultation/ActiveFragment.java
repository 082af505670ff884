/*
 * Shows the signed-in user's open consultations in a pull-to-refresh list and opens a chat screen
 * for the one tapped. Loading starts in onViewCreated and again on each swipe. The request goes
 * through the network manager, and the reply comes back to onSuccess or onError on this fragment,
 * which serves as the response handler. onSuccess rebuilds the adapter and switches between the
 * list and the empty-state views. A tap reaches onDoctorClick through the adapter listener and is
 * routed through the master fragment captured in onResume.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ActiveFragment extends Fragment implements NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, VideoConsultationAdapter.OnItemSelectedListener {

    int PAGE_SIZE ;
    LinearLayoutManager layoutManager;
    private View mParentView;
    private RecyclerView recyclerView;
    private VideoConsultationAdapter consultationAdapter;
    /**
     * Each successful response replaces this list as a whole; nothing is appended to it.
     */
    private List<ConsultationModel> patientPrescriptionResourceLists=new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout ;
    private ImageView no_template;
    private TextView tv_no_data;
    MasterFragment masterFragment;
    boolean isresume=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mParentView=inflater.inflate(R.layout.fragment_active_consultation,container,false);
        // A null listener still marks the root clickable, so taps on empty areas are consumed here
        // rather than reaching views stacked beneath this fragment.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent only after initUiComponents has bound the views, because the
        // response handler writes to them.
        getPastPrescription();
    }

    private void getPastPrescription() {

        // The handler wraps this fragment, so the reply lands in onSuccess or onError. The user id
        // is read from the local cache, and the list is requested with status OPEN.
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        String userId = DataCacheManager.getInstance(getContext()).getData("user_qup_id");
        homeServiceClass.getConsultationList(userId,"OPEN", qupPostLoginNetworkManager);

    }

    private void initUiComponents(){
        tv_no_data = mParentView.findViewById(R.id.tv_no_data);
        recyclerView = mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        no_template=mParentView.findViewById(R.id.no_templates_data);
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onSuccess(Object responseBean) {
        // Only a non-empty list whose first element is a ConsultationModel is shown. An empty
        // list, or a list of another type, switches to the empty-state image and text. A response
        // that is not an ArrayList changes nothing, not even the refresh indicator.
        if (responseBean instanceof ArrayList) {
            if(((ArrayList) responseBean).size()>0&&((ArrayList) responseBean).get(0) instanceof ConsultationModel) {
                patientPrescriptionResourceLists = ((List<ConsultationModel>) responseBean);
                // A fresh adapter and layout manager are set on each response, so a refresh
                // redraws the whole list.
                consultationAdapter = new VideoConsultationAdapter(getContext(),  this,patientPrescriptionResourceLists);
                recyclerView.setAdapter(consultationAdapter);
                recyclerView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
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
        // Only the refresh indicator is stopped; any list already on screen stays as it was.
        swipeRefreshLayout.setRefreshing(false);
    }

    public void onResume() {
        super.onResume();
        // Stored for onDoctorClick, so taps go through the master fragment that was current at the
        // last resume.
        masterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();

    }

    @Override
    public void onPause() {
        super.onPause();
        isresume = true;
    }

    @Override
    public void onDoctorClick(ConsultationModel consultationModel) {
            Bundle bundle=new Bundle();
            // The whole model travels to the chat screen as a Serializable argument under this
            // key.
            bundle.putSerializable("CONSULTATION_PAYLOAD", consultationModel);
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(bundle);
            masterFragment.loadFragment(chatFragment,true);
    }

    @Override
    public void onRefresh() {
        getPastPrescription();
    }
}
