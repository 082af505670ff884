/*
 * Lists the services of one entity and, when one is picked, opens a booking page for that
 * service's queue inside this fragment. initUIComponents reads the "payload" bean, starts the
 * services request, and creates the shared loadingBean and the single child
 * BookingOpdConsultationFragment. The response arrives in onSuccess, which either binds the list
 * adapter or shows the no-result text. onJoinQueueClicked copies the picked service into
 * loadingBean, hands it to the child page, swaps that page into the hidden container and shows it.
 * onQueueSwitchClicked hides the container again, and setListners must be called before a join
 * click for the time-link listener to reach the child.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityServicesListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityServicesResponseBean;

import java.util.ArrayList;

/**
 * Acts as its own network response handler, as the adapter's item-click callback, and as the
 * queue-switch and time-link listener handed to the child page.
 */
public class BookingOtherQueuesFragment extends Fragment implements NetworkResponseHandler, EntityServicesListAdapter.ServiceItemClickListner, BookingOpdConsultationFragment.onQueueSwitchListner, BookingOpdConsultationFragment.TimeLinkCallbackListner {
    private View mParentView;
    private BookingLandingLoadingBean mDoctorBean;
    private RecyclerView mServicesList;
    private EntityServicesListAdapter mServicesAdapter;
    private TextView mNoResult;
    private FrameLayout mOpdSlotFragmentContainer;
    /**
     * Shared request bean built once per view creation; every join click overwrites its fields
     * rather than making a new bean.
     */
    private BookingLandingLoadingBean loadingBean;
    /**
     * Forwarded to the child page on each join click; stays null unless setListners was called
     * first.
     */
    private BookingOpdConsultationFragment.TimeLinkCallbackListner mListner;
    /**
     * One child instance is created in initUIComponents and reused for every service the user
     * joins.
     */
    private BookingOpdConsultationFragment bookingOpdPage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mParentView = inflater.inflate(R.layout.booking_other_queues_fragment, container, false);

        initUIComponents();
        return mParentView;
    }



    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    private void initUIComponents() {
        mServicesList = (RecyclerView) mParentView.findViewById(R.id.services_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mServicesList.setLayoutManager(mLayoutManager);
        mServicesList.setItemAnimator(new DefaultItemAnimator());

        mNoResult = (TextView) mParentView.findViewById(R.id.no_result);
        mOpdSlotFragmentContainer = (FrameLayout) mParentView.findViewById(R.id.opd_slot_layer);
        // The container starts hidden and becomes visible only after a service is joined.
        mOpdSlotFragmentContainer.setVisibility(View.GONE);


        // Without a "payload" argument no request is made and loadingBean and bookingOpdPage stay
        // null, so onJoinQueueClicked then does nothing.
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            mDoctorBean = (BookingLandingLoadingBean) getArguments().getSerializable("payload");
            fetchEntityServices();
            loadingBean = new BookingLandingLoadingBean();
            bookingOpdPage = new BookingOpdConsultationFragment();
        }
    }

    /**
     * Builds fresh arguments for the reused child page, marks the load as a queue switch, and
     * passes the chosen queue name along with the shared bean.
     */
    private void loadFragment(String queueName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", loadingBean);
        bundle.putString("user_coming_from", "LOAD_PAGE_WITH_SWITCH");
        bundle.putString("coming_from_payload", queueName);

        bookingOpdPage.setArguments(bundle);
        bookingOpdPage.setSwitchQueueListner(this);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.opd_slot_layer, bookingOpdPage);
        // commitAllowingStateLoss lets the swap go through even after the activity saved its
        // state, at the cost of the swap being lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }

    private void fetchEntityServices() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        // The request is keyed by the payload's entity id, and this fragment is wrapped as the
        // response handler, so results come back to onSuccess or onError.
        manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getEntityServices(mDoctorBean.getEntityId(), manager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        boolean isSucess = false;
        // Success needs a non-empty ArrayList whose first element is an
        // EntityServicesResponseBean; only that first element is type-checked. Any other response,
        // including an empty list, leaves the list empty and shows the no-result text.
        if (responseBean instanceof ArrayList) {
            ArrayList<EntityServicesResponseBean> slotsBean = (ArrayList<EntityServicesResponseBean>) responseBean;
            if (slotsBean.size() > 0 && slotsBean.get(0) instanceof EntityServicesResponseBean) {
                isSucess = true;
                mServicesAdapter = new EntityServicesListAdapter(getActivity(), slotsBean, this);
                mServicesList.setAdapter(mServicesAdapter);
            }
        }
        if (!isSucess) {
            mNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onJoinQueueClicked(EntityServicesResponseBean bean) {
        if (loadingBean != null && bookingOpdPage != null) {
            loadingBean.setParentBookingQueueId(bean.getParentBookingQueueId());
            loadingBean.setBookingSlotOnlineBookingStartDateTimePerUTC(bean.getBookingSlotOnlineBookingStartDateTimePerUTC());
            loadingBean.setBookingSlotDateAsFormattedStringPerIST(bean.getBookingSlotDateAsFormattedStringPerIST());
            loadingBean.setOpdSlotStatusDisplayName(bean.getOpdSlotStatusDisplayName());
            loadingBean.setBookingSlotDatePerUTC(Long.parseLong(bean.getBookingSlotDatePerUTC()));
            loadingBean.setEntityId(bean.getEntityId());
            loadingBean.setOpdStartTimeSecsFromMidnight(""+bean.getOpdStartTimeSecsFromMidnight());
            loadingBean.setParentBookingQueueId(bean.getParentBookingQueueId());


            // The listener and the new data go to the child before loadFragment replaces the
            // container, and the container is shown only after the transaction is queued.
            bookingOpdPage.setListners(mListner);
            bookingOpdPage.loadDataForNewQueue(loadingBean, bean.getBookingQueueName());
            loadFragment(bean.getBookingQueueName());
            mOpdSlotFragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTimeLinkClicked() {
        // do nothing
    }

    @Override
    public void onQueueSwitchClicked() {
        // Only the container is hidden; the child page stays attached until the next join replaces
        // it.
        mOpdSlotFragmentContainer.setVisibility(View.GONE);
    }
    public void setListners(BookingOpdConsultationFragment.TimeLinkCallbackListner bookingLandingFragment) {
        mListner = bookingLandingFragment;
    }
}
