package app.com.qproject.source.postlogin.features.Home.fragment;

import android.os.Bundle;

import app.com.qproject.framework.Fragments.MasterFragment;

public class NotificationMasterFragment extends MasterFragment {

    @Override
    public void initialize() {
        Long allUnreadNotificationCount = getArguments().getLong("allUnreadNotificationCount");
        Bundle args = new Bundle();
        args.putLong("allUnreadNotificationCount", allUnreadNotificationCount);
        NotificationCategoriesFragment notificationCategoriesFragment = new NotificationCategoriesFragment();
        notificationCategoriesFragment.setArguments(args);
        loadFragment(notificationCategoriesFragment, true);
    }
}
