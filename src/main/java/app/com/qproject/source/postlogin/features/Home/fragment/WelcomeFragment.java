/*
 * Runs the start-up chain after login, showing a welcome line while cached data is built from
 * several requests. onResume sends the entity list request, and getEntityIdList also arms a
 * 50-second retry. Answers arrive in onSuccess and decide the next call by type. The entity list
 * starts the subscription and profile requests. The profile caches user fields, applies the
 * language and either opens home from stored family members or fetches them. A non-empty family
 * list cancels the retry, refreshes the database, subscribes messaging topics and opens home.
 * handler, runnable and isEntityIdListApiCalled are shared by onResume, onPause and the callbacks.
 */
package app.com.qproject.source.postlogin.features.Home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.bean.SelfMemberRequestBean;
import app.com.qproject.source.postlogin.features.Home.bean.UserProfileresponseBean;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

public class WelcomeFragment extends Fragment implements NetworkResponseHandler, QupBackEventListner{

    private MasterFragment mMasterFragment;
    private View mParentView;
    private static final long SPINNER_TIME = 4000;
    private CountDownTimer mShowResultTimer;
    private Unbinder  unbinder;
    @BindView(R.id.welcome_name)
    TextView mWelcomeName;

    /**
     * The pending retry. It is replaced on each getEntityIdList call and removed when a family
     * list arrives or the fragment pauses.
     */
    Handler handler;
    Runnable runnable;

    int repeateCount =0;
    SubscriptionBean subscriptionBean;
    /**
     * Set to true when the entity list or subscription is requested, and back to false only when a
     * SubscriptionBean answer arrives.
     */
    boolean isSubscription = false;
    /**
     * True from the moment the entity list is requested until its answer arrives; onResume reads
     * it to choose between a new request and re-posting the retry.
     */
    private boolean isEntityIdListApiCalled=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout parameters declared on the layout's root element are not
        // applied against a parent.
        mParentView = inflater.inflate(R.layout.welcome_screen, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // The binding assigns mWelcomeName through WelcomeFragment_ViewBinding; unbinder is what
        // releases it.
        unbinder = ButterKnife.bind(this, mParentView);
        initUIelements();
        return mParentView;
    }



    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity)getActivity()).setTitle(requireContext().getString(R.string.home));
        ((QupHomeActivity) getActivity()).setLeftMenu("",null);
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT);
        // This is assigned before getEntityIdList is issued below, so it is already set when
        // onSuccess later casts it to HomeMasterFragment.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();

        // If the app paused before the entity list answered, the flag stays set and the retry
        // removed in onPause is posted again here.
        if (!isEntityIdListApiCalled){
            getEntityIdList();
        } else if (handler != null && runnable != null) {
            handler.postDelayed(runnable, 50000);
        }
    }

    private void getUserId() {
        QupPostLoginNetworkManager mQupIdIntakeManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass userprofile = mQupIdIntakeManager.getBaseAdapter(getActivity()
                , false).create(HomeServiceClass.class);
        userprofile.getuserId(mQupIdIntakeManager);
    }

    private void getEntityIdList() {
        // A no-argument Handler uses the calling thread's Looper, which here is the main thread,
        // because this runs from onResume or from its own posted runnable.
        handler = new Handler();
        // retry the entity list call until the family list has been loaded
        runnable = () -> {
            getEntityIdList();
            Toast.makeText(requireActivity(), "Retrying...", Toast.LENGTH_SHORT).show();
        };
        // 50000 ms is 50 s. Each run calls getEntityIdList again, which posts a fresh runnable, so
        // retries repeat every 50 s until a family list or onPause removes them.
        handler.postDelayed(runnable, 50000);
        // The flag is set before the request goes out, so a resume during the wait re-posts the
        // retry instead of starting a second request.
        isEntityIdListApiCalled=true;
        isSubscription = true;
        QupPostLoginNetworkManager mQupIdIntakeManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface getQUPFindDoc = mQupIdIntakeManager.getBaseAdapter(getActivity(), false).create(FindDoctorServiceInterface.class);
        getQUPFindDoc.getEntityIdListById("app.com.qproject.sampleclinic", mQupIdIntakeManager);
    }

    private void initUIelements() {
        // Keeps only the text before the first space of the cached name, e.g. "first last "
        // becomes "first". An empty cached value gives an empty name, because split returns one
        // empty element.
        String initUserName = DataCacheManager.getInstance(getActivity()).getData("qup_user_name").trim().split(" ")[0];
        mWelcomeName = mParentView.findViewById(R.id.welcome_name);
        // The format string takes the first name and then the app name as its two arguments.
        mWelcomeName.setText(String.format(getResources().getString(R.string.welcome_title_to), initUserName, getResources().getString(R.string.app_name)));
    }

    private void getMySubscription() {
        isSubscription = true;

        QupPostLoginNetworkManager mQupIdIntakeManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface getQUPFindDoc = mQupIdIntakeManager.getBaseAdapter(getActivity(),false).create(PreLoginServiceInterface.class);
        getQUPFindDoc.getMySubcription("app.com.qproject.sampleclinic", mQupIdIntakeManager);
    }

    private void getMemberList() {
        // Called only from the profile branch after "mobile_number" has been stored, so this reads
        // the number from the latest profile.
        String userEntityId = DataCacheManager.getInstance(getContext()).getData("mobile_number");
        QupPostLoginNetworkManager mQupIdIntakeManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getContext()));
        // This uses the one-argument getBaseAdapter, while the other requests here pass false as a
        // second argument.
        GetMemberServiceInterface service = mQupIdIntakeManager.getBaseAdapter(getContext()).create(GetMemberServiceInterface.class);
        service.getFamilyListByMobileNo(userEntityId, mQupIdIntakeManager);
    }

    private void makeCallToMakeSelfRelation(UserProfileresponseBean userProfileresponseBean) {
        QupPostLoginNetworkManager userNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass getprofile = userNetworkManager.getBaseAdapter(getActivity(),false).create(HomeServiceClass.class);
        SelfMemberRequestBean selfMemberRequestBean = new SelfMemberRequestBean();
        selfMemberRequestBean.setFirstName(userProfileresponseBean.getFirstName());
        selfMemberRequestBean.setLastName(userProfileresponseBean.getLastName());
        // The mobile number comes from the cache entry written in onSuccess just before this call.
        selfMemberRequestBean.setMobileNumber(DataCacheManager.getInstance(getActivity()).getData("mobile_number"));
        getprofile.makeSelfRelation(userProfileresponseBean.getUserId(), selfMemberRequestBean, userNetworkManager);
    }

    @Override
    public void onSuccess(Object response) {

        if (response instanceof UserProfileresponseBean) {
            UserProfileresponseBean userProfileresponseBean = (UserProfileresponseBean) response;
            DataCacheManager.getInstance(getActivity()).storeData("user_data", userProfileresponseBean, UserProfileresponseBean.class);
            DataCacheManager.getInstance(getActivity()).storeData("user_qup_id", userProfileresponseBean.getUserId());
            DataCacheManager.getInstance(getActivity()).storeData("mobile_number", userProfileresponseBean.getMobileNumber());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_id", userProfileresponseBean.getPreferredLanguageId());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_name", userProfileresponseBean.getPreferredLanguageName());
            // The preferred language is applied first and then saved through LanguageUtils.
            LanguageUtils.getInstance(getActivity()).setLanguage(userProfileresponseBean.getPreferredLanguageName());
            LanguageUtils.getInstance(getActivity()).setSavedLanguage();
            // The self-relation request is sent without waiting for its answer; the family-member
            // check below runs straight away.
            makeCallToMakeSelfRelation(userProfileresponseBean);

            List<MyFamilyListResponseBean> familyListModelList = QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
            // If the local database already holds members, home opens without fetching the family
            // list; otherwise the fetch follows, and its answer opens home.
            if(familyListModelList!=null && familyListModelList.size()>0){
                DataCacheManager.getInstance(getContext()).storeBooleanData("isLogin",false);
                ((HomeMasterFragment) mMasterFragment).loadHomeFragment();
            }else{
                getMemberList();
            }

        } else if (response instanceof SubscriptionBean) {
            isSubscription = false;
            subscriptionBean = (SubscriptionBean) response;
            // The whole subscription object is cached under "user_subscription_bean".
            DataCacheManager.getInstance(mParentView.getContext()).storeData("user_subscription_bean", subscriptionBean, SubscriptionBean.class);
        } else if (response instanceof EntityIdListResposeBean) {
            // Clearing the flag lets a later onResume start a fresh entity request. The retry
            // posted with the request is not removed here, so it still runs if no family list
            // arrives within 50 s.
            isEntityIdListApiCalled=false;
            EntityIdListResposeBean bean = (EntityIdListResposeBean) response;
            DataCacheManager.getInstance(getActivity()).storeData("entity_config_details_bean", bean, EntityIdListResposeBean.class);
            // The subscription and profile requests are sent back to back, so their answers can
            // arrive in either order.
            getMySubscription();
            getUserId();
        }
        // Generic types are erased at runtime, so a family list is recognised by its first
        // element; an empty list or other items call getUserId, which runs the profile branch
        // again.
        if (response instanceof ArrayList<?>){
            if(response instanceof ArrayList) {
                ArrayList<?> items = (ArrayList<?>) response;
                if(items.size()>0){
                    if(items.get(0) instanceof MyFamilyListResponseBean){
                        ArrayList<MyFamilyListResponseBean> responseBean = (ArrayList<MyFamilyListResponseBean>) response;
                        if(handler!=null){
                            // A family list ends the retry chain started in getEntityIdList.
                            handler.removeCallbacks(runnable);
                        }
                        // Existing rows are deleted before the insert, so the table holds exactly
                        // the members from this response.
                        QUPDatabase.getAppDatabase(getContext()).familyMemberDao().deleteall();
                        QUPDatabase.getAppDatabase(getContext()).familyMemberDao().insertAll(responseBean);
                        List<MyFamilyListResponseBean> familyListModelList = QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();

                        // Members with a family member id get a topic built from that id, plus a
                        // second topic from their email when it is non-empty.
                        for(MyFamilyListResponseBean familyListModel:familyListModelList){
                            if(familyListModel.getFamilyMemberId()!=null) {
                                FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.sampleclinic" + familyListModel.getFamilyMemberId());
                                if (familyListModel.getEmailId()!=null && familyListModel.getEmailId().length() > 0)
                                    FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.sampleclinic" + familyListModel.getEmailId());
                            }
                        }
                        // isLogin is cleared before home opens, as in the cached-members path
                        // above.
                        DataCacheManager.getInstance(getContext()).storeBooleanData("isLogin",false);
                        ((HomeMasterFragment) mMasterFragment).loadHomeFragment();
                    }else{
                        getUserId();
                    }
                }else{
                    getUserId();
                }
            }
        }
    }

    @Override
    public void onError(Object error) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume re-posts this runnable while the entity request is still unanswered.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
