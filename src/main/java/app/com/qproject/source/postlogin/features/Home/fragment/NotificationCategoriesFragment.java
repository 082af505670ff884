package app.com.qproject.source.postlogin.features.Home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.adapter.NotificationCategoryAdapter;
import app.com.qproject.source.postlogin.features.Home.bean.AllNotificationResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.NotificationAppIdBean;
import app.com.qproject.source.postlogin.features.Home.bean.NotificatonCategoryUnReadCountBean;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class NotificationCategoriesFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler, NotificationsFragment.reduceNotificationCategoryReadCount {
    public static final String TAG = NotificationCategoriesFragment.class.getName();
    public static TabLayout tabLayout;
    public static int currentTabPosition;
    private View mParentView;
    private RecyclerView mNotificationCategories;
    private ViewPager mNotificationContainer;
    private ArrayList<NotificationsFragment> notificationsFragmentsList;
    private ArrayList<NotificatonCategoryUnReadCountBean> catogoryList = new ArrayList<>();
    private NotificationCategoryAdapter notificationCategoryAdapter;
    private NotificationMasterFragment mMasterFragment;

    public NotificationCategoriesFragment(){
        notificationsFragmentsList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.fragment_notification_list, container, false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mNotificationCategories = mParentView.findViewById(R.id.rv_notification_list);
        mNotificationContainer = mParentView.findViewById(R.id.vp_notification);
        tabLayout = mParentView.findViewById(R.id.tab_layout);

        getNotificationCategories();
    }

    private void getNotificationCategories() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass service = manager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        EntityIdListResposeBean entityIdListResposeBean = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        NotificationAppIdBean appIdBean = new NotificationAppIdBean();
        appIdBean.setIndividualAppId(entityIdListResposeBean.getAppId());
        appIdBean.setMappedAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        service.getNotificationCatagories(appIdBean, manager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onSuccess(Object responseBean) {

        if (responseBean instanceof ArrayList) {
            ArrayList<NotificatonCategoryUnReadCountBean> data = (ArrayList<NotificatonCategoryUnReadCountBean>) responseBean;
            if (data.size() > 0) {
                addCategoryData(data);
            }
        } else if (responseBean instanceof AllNotificationResponseBean) {
            AllNotificationResponseBean notificationResponse = (AllNotificationResponseBean) responseBean;

        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mMasterFragment = (NotificationMasterFragment) (((QupHomeActivity) getActivity())).getSupportFragmentManager().findFragmentByTag(NotificationMasterFragment.class.getSimpleName());
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    private void addCategoryData(ArrayList<NotificatonCategoryUnReadCountBean> datta) {
        catogoryList.clear();
        NotificatonCategoryUnReadCountBean notificatonCategoryUnReadCountBean = new NotificatonCategoryUnReadCountBean();
        catogoryList.addAll(datta);

        setCategoryData(catogoryList);
        notificationsFragmentsList = getFragmentsList(catogoryList);
        setViewPager();
    }

    private ArrayList<NotificationsFragment> getFragmentsList(ArrayList<NotificatonCategoryUnReadCountBean> catogoryList) {
        ArrayList<NotificationsFragment> notificationsFragmentsList1 = new ArrayList<>();
        for (int i = 0; i < catogoryList.size(); i++){
            NotificationsFragment notificationsFragment = new NotificationsFragment();
            Bundle args = new Bundle();
            args.putSerializable("notificationCategory", catogoryList.get(i));
            args.putInt("notificationCategoryIndex", i);
            notificationsFragment.setArguments(args);
            notificationsFragmentsList1.add(notificationsFragment);
        }
        return notificationsFragmentsList1;
    }

    private void setCategoryData(ArrayList<NotificatonCategoryUnReadCountBean> catogoryList) {
        notificationCategoryAdapter = new NotificationCategoryAdapter(getContext(), catogoryList);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mNotificationCategories.setLayoutManager(verticalLayoutManager);
        mNotificationCategories.setItemAnimator(new DefaultItemAnimator());
        mNotificationCategories.setAdapter(notificationCategoryAdapter);
    }

    private void setViewPager() {
        tabLayout.setupWithViewPager(mNotificationContainer);
        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager(), catogoryList.size());
        mNotificationContainer.setAdapter(pageAdapter);
        setTabNameAndCount(catogoryList);
        mNotificationContainer.setOffscreenPageLimit(notificationsFragmentsList.size());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mNotificationContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTabPosition = tab.getPosition();
                mNotificationContainer.setCurrentItem(tab.getPosition());
                TextView tv_category_name = tab.getCustomView().findViewById(R.id.tv_category_name);
                tv_category_name.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv_category_name = tab.getCustomView().findViewById(R.id.tv_category_name);
                tv_category_name.setTextColor(getResources().getColor(R.color.unselected));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (isHighlightNotificationCategory()){
            int categoryIndex = checkCategoryIndex(getArguments().getString("notification_category"));
            if (categoryIndex != -1){
                mNotificationContainer.setCurrentItem(categoryIndex);
            }
        }
    }

    private void setTabNameAndCount(ArrayList<NotificatonCategoryUnReadCountBean> maincatogoryList) {
        for (int i = 0; i < maincatogoryList.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_notification_tab, null);
            TextView tv_category_name = view.findViewById(R.id.tv_category_name);
            TextView tv_category_notification_count = view.findViewById(R.id.tv_category_notification_count);
            tv_category_name.setText(maincatogoryList.get(i).getNotificationType());
            if(maincatogoryList.get(i).getUnreadCount()==0)
            tv_category_notification_count.setVisibility(View.GONE);
            else
                tv_category_notification_count.setText("" + maincatogoryList.get(i).getUnreadCount());
            tabLayout.getTabAt(i).setCustomView(view);
        }
    }

    public boolean isHighlightNotificationCategory(){
        if (getArguments()!=null){
            if (getArguments().getString("notification_category") != null){
                return true;
            }
        }
        return false;
    }

    public int checkCategoryIndex(String notification_category){
        for (int i = 0; i < catogoryList.size(); i++){
            if (notification_category.equals(catogoryList.get(i).getNotificationType())){
                return i;
            }
        }
        return -1;
    }

    @Override
    public void notificationCategoryReadCountReduceClicked(int selectedTab) {
        View viewCustomTab = tabLayout.getTabAt(selectedTab).getCustomView();
        TextView textView = viewCustomTab.findViewById(R.id.tv_category_notification_count);
        int text_cateogory_Count = Integer.parseInt(textView.getText().toString()) - 1;
        if (text_cateogory_Count == 0){
            textView.setVisibility(View.GONE);
        }else {
            textView.setText(text_cateogory_Count + "");
        }
    }

    @Override
    public void setAllNotificationCategoryIntialCount(Integer allUnreadNotificationCount) {


        View viewCustomTab = tabLayout.getTabAt(0).getCustomView();
        final TextView textView =viewCustomTab.findViewById(R.id.tv_category_notification_count);
        if(allUnreadNotificationCount==0)
        {
            textView.setVisibility(View.GONE);

        }else
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(allUnreadNotificationCount.toString());
        }


    }

    public class PageAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        public PageAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }
        @Override
        public Fragment getItem(int position) {
            return notificationsFragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return catogoryList.get(position).getNotificationType();
        }
    }

}
