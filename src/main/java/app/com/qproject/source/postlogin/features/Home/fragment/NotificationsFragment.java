package app.com.qproject.source.postlogin.features.Home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.bean.AllNotificationResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.NotificationAppIdBean;
import app.com.qproject.source.postlogin.features.Home.bean.NotificationByTypeBean;
import app.com.qproject.source.postlogin.features.Home.bean.NotificatonCategoryUnReadCountBean;
import app.com.qproject.source.postlogin.features.Home.bean.UnReadNotificationResponseBean;
import app.com.qproject.source.postlogin.features.Home.listerns.PaginationListener;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * One tab of the notifications screen: the notifications of its category ("notificationCategory"),
 * page by page; the first tab ("notificationCategoryIndex" 0) lists every notification. Tapping an
 * unread notification marks it read on the server, and the tabs' unread counts follow.
 */
public class NotificationsFragment extends Fragment implements NetworkResponseHandler {

    /**
     * The host's tabs: lower one tab's unread count by one, or set the first tab's count.
     */
    public interface reduceNotificationCategoryReadCount {
        void notificationCategoryReadCountReduceClicked(int selectedTab);

        void setAllNotificationCategoryIntialCount(Integer allUnreadNotificationCount);
    }

    private static final int PAGE_SIZE = 10;

    private NotificatonCategoryUnReadCountBean mCategory;
    private int mCategoryIndex;
    private final ArrayList<AllNotificationResponseBean.NotificationItem> mNotifications = new ArrayList<>();
    private NotificationAdapter mAdapter;
    private TextView mNoNotifications;
    private int currentPage = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private AllNotificationResponseBean.NotificationItem mReadingItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.notifications_fragment_layout, container, false);
        mCategory = (NotificatonCategoryUnReadCountBean) requireArguments().getSerializable("notificationCategory");
        mCategoryIndex = requireArguments().getInt("notificationCategoryIndex");
        mNoNotifications = parentView.findViewById(R.id.no_notifications);
        RecyclerView list = parentView.findViewById(R.id.notification_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        mAdapter = new NotificationAdapter();
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                currentPage++;
                getNotifications();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        getNotifications();
        return parentView;
    }

    private HomeServiceClass getService(QupPostLoginNetworkManager manager) {
        return manager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
    }

    private String getAppId() {
        return ((EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class)).getAppId();
    }

    private NotificationAppIdBean getAppIdBean() {
        NotificationAppIdBean appIdBean = new NotificationAppIdBean();
        appIdBean.setIndividualAppId(getAppId());
        appIdBean.setMappedAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        return appIdBean;
    }

    private void getNotifications() {
        isLoading = true;
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        if (mCategoryIndex == 0) {
            getService(manager).getAllNotifications(getAppIdBean(), currentPage, PAGE_SIZE, manager);
        } else {
            NotificationByTypeBean byTypeBean = new NotificationByTypeBean();
            byTypeBean.setIndividualAppId(getAppId());
            byTypeBean.setMappedAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
            byTypeBean.setNotificationType(mCategory.getNotificationType());
            getService(manager).getCategoryWiseNotifications(byTypeBean, currentPage, PAGE_SIZE, manager);
        }
    }

    private void markRead(AllNotificationResponseBean.NotificationItem item) {
        mReadingItem = item;
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        getService(manager).changeNotificationReadStatus(item.getNotificationForPatientId(), manager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof AllNotificationResponseBean) {
            AllNotificationResponseBean page = (AllNotificationResponseBean) responseBean;
            if (page.getEmbedded() != null && page.getEmbedded().getNotificationForPatientResourceList() != null) {
                int from = mNotifications.size();
                mNotifications.addAll(page.getEmbedded().getNotificationForPatientResourceList());
                mAdapter.notifyItemRangeInserted(from, mNotifications.size() - from);
            }
            isLastPage = page.getPage() == null || currentPage >= page.getPage().getTotalPages() - 1;
            isLoading = false;
            mNoNotifications.setVisibility(mNotifications.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (responseBean instanceof Response && mReadingItem != null) {
            AllNotificationResponseBean.NotificationItem item = mReadingItem;
            mReadingItem = null;
            item.setRead(true);
            mAdapter.notifyItemChanged(mNotifications.indexOf(item));
            // The category's tab loses one unread; read from the first tab, that is the tab of the
            // notification's own category. The first tab then takes the server's new total.
            reduceNotificationCategoryReadCount host = (reduceNotificationCategoryReadCount) getParentFragment();
            int tab = mCategoryIndex;
            if (mCategoryIndex == 0) {
                tab = ((NotificationCategoriesFragment) getParentFragment()).checkCategoryIndex(item.getNotificationType());
            }
            if (tab > 0) {
                host.notificationCategoryReadCountReduceClicked(tab);
            }
            QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            getService(manager).getUserUnreadNotificationCount(getAppIdBean(), manager);
        } else if (responseBean instanceof UnReadNotificationResponseBean) {
            ((reduceNotificationCategoryReadCount) getParentFragment())
                    .setAllNotificationCategoryIntialCount(((UnReadNotificationResponseBean) responseBean).getUnreadCount());
        }
    }

    @Override
    public void onError(Object errorBean) {
        if (isLoading && currentPage > 0) currentPage--;
        isLoading = false;
        mReadingItem = null;
    }

    private class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

        @Override
        public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(NotificationHolder holder, int position) {
            AllNotificationResponseBean.NotificationItem item = mNotifications.get(position);
            holder.parent.setTag(position);
            holder.title.setText(item.getTitle());
            holder.message.setText(item.getMessage());
            holder.date.setText(item.getCreatedDate() == null ? "" : Utils.getHealthRecordDate(item.getCreatedDate()));
            holder.unread.setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return mNotifications.size();
        }

        class NotificationHolder extends RecyclerView.ViewHolder {
            LinearLayout parent;
            TextView title;
            TextView message;
            TextView date;
            View unread;

            NotificationHolder(View itemView) {
                super(itemView);
                parent = itemView.findViewById(R.id.notification_row);
                title = itemView.findViewById(R.id.notification_title);
                message = itemView.findViewById(R.id.notification_message);
                date = itemView.findViewById(R.id.notification_date);
                unread = itemView.findViewById(R.id.unread_dot);
                parent.setOnClickListener(v -> {
                    AllNotificationResponseBean.NotificationItem item = mNotifications.get((int) v.getTag());
                    if (!item.isRead() && mReadingItem == null) {
                        markRead(item);
                    }
                });
            }
        }
    }
}
