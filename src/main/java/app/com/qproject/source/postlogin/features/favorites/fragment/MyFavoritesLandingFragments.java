/*
 * Shows the signed-in user's favorite doctors in a RecyclerView by chaining two requests. On each
 * onResume, unless a request is pending, it asks for the favorite doctor ids. A non-empty String[]
 * reply is stored in mDoctorIds and sent back to fetch the doctor details, whose List reply fills
 * mDataList and the adapter. Both requests report to this fragment's single onSuccess, which tells
 * the replies apart by type, while canLoadFavList stops a second id request from starting before
 * the first one answers. Adapter callbacks open a booking screen through the master fragment or
 * launch an external clinic app URL.
 */
package app.com.qproject.source.postlogin.features.favorites.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.favorites.Interface.MyFavoritesInterface;
import app.com.qproject.source.postlogin.features.favorites.adapter.MyFavoritesDoctorListAdapter;
import app.com.qproject.source.postlogin.features.favorites.bean.FavoriteStatusSetResponseBean;

import java.util.ArrayList;
import java.util.List;

public class MyFavoritesLandingFragments extends Fragment
        implements NetworkResponseHandler, MyFavoritesDoctorListAdapter.DoctorItemClickListner, View.OnClickListener {

    private View mParentView;
    private MyFavoritesDoctorListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<FindDoctorResponseListBean> mDataList;
    private String[] mDoctorIds;
    private CardView mNoresultCard;
    String mDoctorList;

    ArrayList<FavoriteStatusSetResponseBean> strings;
    private FavoriteStatusSetResponseBean favoriteStatusSetResponseBean;
    private MyFavoritesMasterFragments mMasterFragment;
    ArrayList<String> doctorIdList = new ArrayList<>();
    /**
     * Starts true so the first onResume loads ids. It is cleared when an id request is sent, and
     * set again only when a String[] reply or an error arrives.
     */
    private boolean canLoadFavList = true;
    private Button mExperienceQupButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUIComponents must run after this inflate, because it finds every view inside
        // mParentView.
        mParentView = inflater.inflate(R.layout.my_favorites_data_fragment, container, false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mRecyclerView = (RecyclerView) mParentView.findViewById(R.id.doctorsRecyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mExperienceQupButton = (Button)mParentView.findViewById(R.id.exp_qup);
        mExperienceQupButton.setOnClickListener(this);
        mNoresultCard = (CardView) mParentView.findViewById(R.id.no_result);
        // Hidden until a reply shows there is nothing to list.
        mNoresultCard.setVisibility(View.GONE);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Created once here, then cleared and refilled in place, so the adapter keeps holding the
        // same list instance.
        mDataList = new ArrayList<>();
    }

     // Requests the ids of the user's favorite doctors; the result arrives as a String[] in onSuccess.
     private void getFavoriteDoctorIdList() {
         // Cleared before the request goes out, so onResume cannot send a duplicate while this one
         // is pending.
         canLoadFavList = false;
         QupPostLoginNetworkManager findManager = new QupPostLoginNetworkManager(
                 new GenericResponseHandler(this, this.getActivity()));
         MyFavoritesInterface favoritesInterface = findManager.getBaseAdapter(getActivity())
                 .create(MyFavoritesInterface.class);
         // The cached user id under "user_qup_id" is the only argument sent besides the manager
         // that routes the reply back to onSuccess.
         String url  = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
         favoritesInterface.markDoctorAsFavorite(url, findManager);
     }
    private void getDoctorsList() {

        QupPostLoginNetworkManager findManager = new QupPostLoginNetworkManager(
                new GenericResponseHandler(this, this.getActivity()));
        MyFavoritesInterface favoritesInterface = findManager.getBaseAdapter(getActivity())
                .create(MyFavoritesInterface.class);
        // Sends the whole id array from the latest String[] reply; the details come back as a List
        // in onSuccess.
        favoritesInterface.getDoctorListById(mDoctorIds, findManager);
    }    @Override
    public void onSuccess(Object responseBean) {
         if (responseBean instanceof List){
             // A list counts as doctor details only if it is non-empty and its first element is a
             // FindDoctorResponseListBean. An empty or other list only shows the no-result card
             // and leaves the existing rows untouched.
             if (((List) responseBean).size() > 0 && ((List) responseBean).get(0) instanceof FindDoctorResponseListBean) {
                 mNoresultCard.setVisibility(View.GONE);
                 // Clearing and then adding keeps mDataList the same object that was given to the
                 // adapter.
                 mDataList.clear();
                 mDataList.addAll(prepareImageUrls((ArrayList<FindDoctorResponseListBean>) responseBean));
                 // The adapter is built on the first batch of details; later batches go through
                 // changeData.
                 if (mAdapter == null) {
                     mAdapter = new MyFavoritesDoctorListAdapter(getActivity(), mDataList, this);
                     mRecyclerView.setAdapter(mAdapter);
                 } else {
                     mAdapter.changeData(mDataList);
                 }
             }
             else {
                 mNoresultCard.setVisibility(View.VISIBLE);
             }
         }
         else  if (responseBean instanceof String[]) {
             // Receiving ids re-enables loading, so the next onResume fetches a fresh list.
             canLoadFavList = true;
             String[] mResponseIds;
             mResponseIds = (String[]) responseBean;
             mDoctorIds = mResponseIds;
             // With no ids the details request is skipped and the list is emptied. The adapter, if
             // it exists, is told to update so favorites shown earlier disappear.
             if (mResponseIds.length > 0)
                 getDoctorsList();
                 else
             {
                 mNoresultCard.setVisibility(View.VISIBLE);
                 mDataList.clear();
                 if(mAdapter != null)
                 mAdapter.changeData(mDataList);
             }
         }

    }

    /**
     * Modifies each bean in place and returns the same list. For a bean with doctorId 42 and a
     * non-null photo path, the face image URL becomes base_url followed by
     * provider-service/doctor/42/photo. A null photo path sets the URL to null.
     */
    private ArrayList<FindDoctorResponseListBean> prepareImageUrls(ArrayList<FindDoctorResponseListBean> favouriteDoctorResponseListBeans) {
        for (int i = 0; i < favouriteDoctorResponseListBeans.size(); i++) {
            if (favouriteDoctorResponseListBeans.get(i).getS3DoctorPhotoPath() != null) {
                String url = getString(R.string.base_url) + "provider-service/doctor"
                        + "/" + favouriteDoctorResponseListBeans.get(i).getDoctorId() + "/photo";
                favouriteDoctorResponseListBeans.get(i).setFaceImageUrl(url);
            } else {
                favouriteDoctorResponseListBeans.get(i).setFaceImageUrl(null);
            }
        }

        return favouriteDoctorResponseListBeans;
    }

    @Override
    public void onError(Object errorBean) {
        // Any failed request frees the flag, so the next onResume tries again.
        canLoadFavList = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).showBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        // Found again by tag on each resume; onBookNowClicked depends on this lookup to load the
        // booking screen.
        mMasterFragment = (MyFavoritesMasterFragments) ((QupHomeActivity)getActivity()).getSupportFragmentManager().findFragmentByTag("MyFavoritesMasterFragments");
        if (canLoadFavList) {
            getFavoriteDoctorIdList();
        }
    }

    @Override
    public void onBookNowClicked(FindDoctorResponseListBean payLoad) {
        // A null payload is ignored, so no booking screen opens.
        if (payLoad == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The chosen doctor goes to DoctorBookingFragment under the key "payload", pushed through
        // the master fragment with true as the second loadFragment argument.
        bundle.putSerializable("payload", payLoad);
        DoctorBookingFragment qupDoctorBookingFragment = new DoctorBookingFragment();
        qupDoctorBookingFragment.setArguments(bundle);
        mMasterFragment.loadFragment(qupDoctorBookingFragment, true);
    }

    @Override
    public void onIndividualAppRedirectSelected(FindDoctorResponseListBean doctorInfo) {
        if (doctorInfo == null) {
            return;
        }
        String individualClinicAppURL = doctorInfo.getIndividualClinicAppURL();

        try {
            // ACTION_VIEW lets the system choose whichever installed app handles the clinic URL.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(individualClinicAppURL));
            startActivity(marketIntent);
        } catch (Exception error) {
            // Missing or unopenable URL: ignore the click.
        }
    }

    @Override
    public void onClick(View v) {
        // Pressing back first and then calling navigateToFind leaves this screen before the find
        // screen is shown.
        if (v.getId()==R.id.exp_qup){
            getActivity().onBackPressed();
            ((QupHomeActivity)getActivity()).navigateToFind();
        }
    }
}
