/*
 * Fetches from the server the doctors added by the signed-in user, shows them in a bottom sheet
 * and reports the one tapped. The request is keyed by the cached mobile number and is sent from
 * onCreateView and again on every resume. Its reply arrives in onSuccess, which stores the list
 * and only then installs the adapter, so the sheet shows no rows until a non-empty list of doctor
 * beans comes back. A button opens RegisterDoctorBottomSheet as a child with this sheet as its
 * listener. When that sheet reports "Done", OnItemSelected calls onResume, which fetches the list
 * again. A tapped doctor is sent to mListner with its name, its id and the key
 * "SelectedUnregisterDoctor".
 */
package app.com.qproject.source.postlogin.features.fragment.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectRegisterDoctorBean;

import java.util.ArrayList;

public class UnregisterDoctorSelectionDilog extends QupBottomSheetDialogFragment implements NetworkResponseHandler, ProfileSelectionInterface {

    private View mParentView;
    private RecyclerView mRecyclever;
    private BGSelectionAdapter mAdapter;
    private ArrayList<SelectRegisterDoctorBean> mBloodGroup;
    private TextView mTitle;
    /**
     * Outside listener for the chosen doctor. This is separate from this sheet's own role as
     * listener for the register sheet.
     */
    private ProfileSelectionInterface mListner;
    private TextView addnewunregisterDoctor;
    /**
     * Filled only by onSuccess from the server reply. The adapter is created after this is
     * assigned, so getItemCount always sees a list.
     */
    private ArrayList<SelectRegisterDoctorBean> groupBeans;

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    public ArrayList<SelectRegisterDoctorBean> getGroupBeans() {
        return groupBeans;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        initUiComponents();
        // Requested right away. mRecyclever has no layout manager or adapter until a reply
        // arrives.
        getUnregisterDoctorList();

        return mParentView;
    }

    private void initUiComponents() {
        mTitle = (TextView) mParentView.findViewById(R.id.txtSelectionTitle);
        // The layout manager and adapter are left to onSuccess, which is the point where the data
        // exists.
        mRecyclever = (RecyclerView) mParentView.findViewById(R.id.selectionRecycler);


        addnewunregisterDoctor = (TextView) mParentView.findViewById(R.id.addnewunregisterDoctorbtn);
        // The shared layout's extra button becomes the way in to registering a new doctor.
        addnewunregisterDoctor.setText(R.string.registerdoctor);
        addnewunregisterDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openforRegister();
            }
        });

    }

    /**
     * Shown with the child fragment manager, so the register sheet belongs to this sheet. Passing
     * this as its listener lets its "Done" trigger a reload here.
     */
    private void openforRegister() {

        RegisterDoctorBottomSheet registerDoctorBottomSheet = new RegisterDoctorBottomSheet();
        registerDoctorBottomSheet.setmListner(this);
        registerDoctorBottomSheet.show(getChildFragmentManager(), "RegisterDoctorBottomSheet");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A second request goes out on every resume, including the first one right after
        // onCreateView.
        getUnregisterDoctorList();
        // initUiComponents only looks up views and resets the button. It leaves alone any adapter
        // installed by an earlier reply.
        initUiComponents();
    }

    public void getUnregisterDoctorList() {

        QupPostLoginNetworkManager doctorListRequestManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = doctorListRequestManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // The cached mobile number selects whose doctors the server returns. The manager also
        // serves as the callback, so the reply reaches onSuccess or onError here.
        homeServiceClass.getRegisterDoctorList(DataCacheManager.getInstance(getContext()).getData("mobile_number"), doctorListRequestManager);

    }

    @Override
    public void onSuccess(Object responseBean) {
        // The reply is checked in steps: it must be an ArrayList, it must not be empty, and its
        // first element must be a SelectRegisterDoctorBean. An empty list or any other object is
        // ignored, and the sheet keeps whatever it showed before.
        if (responseBean instanceof ArrayList) {
            ArrayList listBean = (ArrayList) responseBean;
            if (listBean.size() > 0) {
                if (listBean.get(0) instanceof SelectRegisterDoctorBean) {
                    // Raw cast. Only the first element's type was checked above.
                    groupBeans = (ArrayList) responseBean;
                    mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
                    mAdapter = new BGSelectionAdapter();
                    // Each accepted reply installs a new layout manager and adapter, so a reload
                    // after registration redraws the whole list.
                    mRecyclever.setAdapter(mAdapter);
                    if (groupBeans != null) {
                        mTitle.setText(R.string.select_doctor);
                    } else {
                        mTitle.setText("Add New Doctor");

                    }
                }
            }

        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    /**
     * Callback from RegisterDoctorBottomSheet. Only the "Done" key is acted on, and it reloads the
     * list by calling onResume.
     */
    @Override
    public void OnItemSelected(String title, String selectionId, String FOr) {
        if (FOr.equals("Done")) {
            onResume();
        }

    }

    private class BGSelectionAdapter extends RecyclerView.Adapter<BGSelectionAdapter.BloodGroupHolder> {


        public BGSelectionAdapter() {

        }


        @Override
        public BloodGroupHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.bottom_sheet_selection_item, viewGroup, false);
            return new BloodGroupHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BloodGroupHolder holder, int i) {
            // The position is tagged on the container so the shared click listener can find the
            // bound doctor.
            holder.parent.setTag(i);


            holder.txtTitle.setText(groupBeans.get(i).getDoctorName());
            // The icon is built from the doctor's name.
            holder.imageView.setImageDrawable(Utils.getInitial(groupBeans.get(i).getDoctorName()));


        }

        @Override
        public int getItemCount() {
            return groupBeans.size();
        }

        public class BloodGroupHolder extends RecyclerView.ViewHolder {

            TextView txtTitle;
            LinearLayout parent;
            ImageView imageView;

            public BloodGroupHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.selectionTitle);
                txtTitle = itemView.findViewById(R.id.selectionName);
                parent = (LinearLayout) itemView.findViewById(R.id.baseContainer);

                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) view.getTag();
                        // Sends the doctor's name as the title and the bean's id as the selection
                        // id.
                        mListner.OnItemSelected(groupBeans.get(position).getDoctorName(),
                                groupBeans.get(position).getId(),
                                "SelectedUnregisterDoctor");

                        // The sheet closes only after the listener has been told of the pick.
                        dismiss();
                    }
                });


            }


        }
    }
}
