/*
 * Shows the doctors linked to an entity and runs a chain of network calls when one is booked. On
 * each resume, a non-empty "payload" string argument triggers a fetch, and onSuccess dispatches
 * every response by its type. Booking stores the doctor id in DataCacheManager and fetches the
 * doctor's details. Those details trigger a charges request, and a non-zero charge triggers a chat
 * status check. An "OPEN" status goes to chat; any other status goes to slot booking. Steps are
 * linked through the cache keys "doctor_id", "mobile_number" and "user_qup_id" and through the
 * fields selectedItem, doctorMobileNumber and doctorName.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.consult_doctor.adapter.ConsultationDoctorListAdapter;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesDTO;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.DoctorResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.InitiateChatPaymentRequestBean;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

public class ConsultationDoctorsFragment extends Fragment implements NetworkResponseHandler, ConsultationDoctorListAdapter.DoctorItemClickListner, View.OnClickListener {
    @BindView(R.id.speciality_name)
    TextView mSpecialityName;

    @BindView(R.id.doctors_list)
    RecyclerView mDoctorsList;

    @BindView(R.id.no_result)
    CardView mNoResultView;

    @BindView(R.id.gradient_view)
    ImageView mGradientView;

    private View mParentView;
    private Unbinder unbinder;
    private MasterFragment mMasterFragment;
    private ConsultationDoctorListAdapter mAdapter;
    /**
     * Holds the list from the latest fetch, with image URLs already filled in.
     */
    private ArrayList<FindDoctorResponseListBean> mDataList;
    /**
     * The doctor tapped last, passed on to slot booking when the chat is not open.
     */
    private FindDoctorResponseListBean selectedItem;
    private DoctorSpecialityHandlingListner mListner;
    private String mEntityId;
    /**
     * Captured from the doctor details response and reused later by navigateToChat.
     */
    private Long doctorMobileNumber;
    private String doctorName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.entity_doctors_list_fragment, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    public void setmListner(DoctorSpecialityHandlingListner listner) {
        this.mListner = listner;
    }

    private void initUiComponents() {
        mSpecialityName.setOnClickListener(this);
        configureAppforTheme();
    }

    private void configureAppforTheme() {
        mGradientView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity cast only happens while the fragment is attached. The list is fetched again
        // on every resume, but only when "payload" is non-null and non-empty.
        if (isAdded()) {
            mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
            if (getArguments() != null && getArguments().getString("payload") != null && getArguments().getString("payload").length()>0) {
                mEntityId = getArguments().getString("payload");
                getDoctorsList(mEntityId);
            }
        }
    }

    private void getDoctorsList(String entityId) {
        // The handler passes results back to this fragment's onSuccess and onError, so each
        // request below ends up in the type switch there.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mService = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        mService.getIndiClinicAssociatedDoctors(entityId, networkManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSuccess(Object bean) {
        // An empty list fails this test and falls through to the final else, which shows the
        // no-result card. A non-empty list whose first item is some other type changes nothing.
        if (bean instanceof List && (((List) bean).size() > 0)) {
            if (((List) bean).get(0) instanceof FindDoctorResponseListBean) {
                mDataList = prepareImageUrls((ArrayList<FindDoctorResponseListBean>) bean);
                mAdapter = new ConsultationDoctorListAdapter(getActivity(), mDataList, this);
                mDoctorsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                mDoctorsList.setAdapter(mAdapter);
                mNoResultView.setVisibility(View.GONE);
            }
        } else if (bean instanceof ConsultationChargesBean) {
            // A charge of exactly 0.0 is treated as having no online consultation, so only a
            // non-zero charge moves on to the chat status check.
            if(((ConsultationChargesBean) bean).getConsultationCharges()!= 0.0)
            checkStatus();
            else{
                Utils.showSnackBarNotificationError("The selected doctor does not have online consultation facility",getView());
            }
        } else if (bean instanceof InitiateChatPaymentRequestBean) {
            InitiateChatPaymentRequestBean responseBean = (InitiateChatPaymentRequestBean)bean;
            // Any status other than "OPEN", including a different case, leads to slot booking for
            // selectedItem.
            if (responseBean.getChatStatus().equals("OPEN")){
                navigateToChat(responseBean);
            }else {
                ConsultationSlotBookingFragment bookingFragment = new ConsultationSlotBookingFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload",selectedItem);
                bookingFragment.setArguments(bundle);
                mMasterFragment.loadFragment(bookingFragment,true);
            }
        }else if (bean instanceof DoctorResponseBean) {
            DoctorResponseBean responseBean = (DoctorResponseBean) bean;
            // Name and number are saved here for navigateToChat, which runs later in the same
            // chain.
            doctorMobileNumber=responseBean.getUserInfo().getMobileNumber();
            doctorName=responseBean.getUserInfo().getFirstName()+" "+responseBean.getUserInfo().getLastName();
            DataCacheManager.getInstance(getContext()).storeData("doctor_mobile", responseBean.getUserInfo().getMobileNumber() + "");
            // This keys the doctor id by the number with a "+91" prefix. For example, mobile 12345
            // is stored under "+9112345".
            DataCacheManager.getInstance(getContext()).storeData("+91"+responseBean.getUserInfo().getMobileNumber(), responseBean.getDoctorId());
            getAppointmentCharges(responseBean.getDoctorId());
        }else {
            mNoResultView.setVisibility(View.VISIBLE);
        }
    }

    private void navigateToChat(InitiateChatPaymentRequestBean responseBean) {
        // The doctor id comes from the chat response, while the name and number come from the
        // earlier details step.
        ConsultationModel details = new ConsultationModel();
        details.setDoctorId(responseBean.getDoctorId());
        details.setDoctorMobileNumber(doctorMobileNumber);
        details.setDoctorName(doctorName);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONSULTATION_PAYLOAD", details);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        mMasterFragment.loadFragment(fragment,true);
    }

    private void getAppointmentCharges(String doctorId) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface serviceInterface = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        // The patient number comes from the cache, and Long.valueOf throws NumberFormatException
        // if that value is missing or not numeric. The doctor id is also read from the cache under
        // "doctor_id", which onBookNowClicked set.
        Long myMobileNumber = Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number"));
        ConsultationChargesDTO dto = new ConsultationChargesDTO();
        dto.setPatientMobileNumber(myMobileNumber);
        dto.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        serviceInterface.getApointmentCharges(dto, networkManager);
    }

    private void checkStatus() {
        // The chat status is looked up by the cached doctor and patient ids and answered with an
        // InitiateChatPaymentRequestBean.
        InitiateChatPaymentRequestBean paymentRequestBean = new InitiateChatPaymentRequestBean();
        paymentRequestBean.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        paymentRequestBean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface serviceInterface = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        serviceInterface.checkChatStatus(paymentRequestBean, networkManager);
    }

    private ArrayList<FindDoctorResponseListBean> prepareImageUrls(ArrayList<FindDoctorResponseListBean> list) {
        // The list is changed in place and returned. A doctor with any S3 photo path gets base_url
        // + "provider-service/doctor/" + id + "/photo". For example, base "B" and id "7" give
        // "Bprovider-service/doctor/7/photo". Others get null.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getS3DoctorPhotoPath() != null) {
                StringBuilder s3UploadUrl = new StringBuilder(requireContext().getString(R.string.base_url));
                s3UploadUrl.append("provider-service/doctor/");
                s3UploadUrl.append(list.get(i).getDoctorId());
                s3UploadUrl.append("/photo");
                list.get(i).setFaceImageUrl(s3UploadUrl.toString());
            } else {
                list.get(i).setFaceImageUrl(null);
            }
        }
        return list;
    }

    @Override
    public void onError(Object bean) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBookNowClicked(FindDoctorResponseListBean bean) {
        if (bean != null) {
            selectedItem = bean;
            // The cache entry must be written before getDoctorDetails, which reads the id back
            // from "doctor_id".
            DataCacheManager.getInstance(getContext()).storeData("doctor_id", selectedItem.getDoctorId());
            DataCacheManager.getInstance(getContext()).storeData("doctor_full_name", selectedItem.getDoctorFullName());
            getDoctorDetails();
        }
    }

    private void getDoctorDetails() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface serviceInterface = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        serviceInterface.getDoctorById(DataCacheManager.getInstance(getContext()).getData("doctor_id"), networkManager);
    }

    @Override
    public void onIndividualAppRedirectSelected(FindDoctorResponseListBean bean) {
        if (bean != null) {
            // Any failure to parse or open the URL, for example when no app can handle it, is
            // caught, and the tap then does nothing.
            String url = bean.getIndividualClinicAppURL();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Implemented by whoever calls setmListner; the instance is kept in mListner.
     */
    public interface DoctorSpecialityHandlingListner {
        void onNoSpecialitySelectedForDoctor();
    }
}
