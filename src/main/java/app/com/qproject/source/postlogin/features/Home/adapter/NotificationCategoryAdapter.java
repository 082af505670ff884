/*
 * A chip's index is tied to a tab's index: tapping chip n selects tab n of the static tab layout
 * held by NotificationCategoriesFragment, so the category list must be in the same order as those
 * tabs. The chips show only each category's type name.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.NotificatonCategoryUnReadCountBean;
import app.com.qproject.source.postlogin.features.Home.fragment.NotificationCategoriesFragment;

import java.util.ArrayList;

/**
 * Chips of the notification categories. A tap selects that category's tab on the notifications
 * screen, whose tabs carry the unread counts.
 */
public class NotificationCategoryAdapter extends RecyclerView.Adapter<NotificationCategoryAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<NotificatonCategoryUnReadCountBean> mCategories;

    public NotificationCategoryAdapter(Context context, ArrayList<NotificatonCategoryUnReadCountBean> categories) {
        mContext = context;
        mCategories = categories;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mName;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.category_name);
            itemView.setOnClickListener(v -> {
                // Read at tap time rather than stored at bind, so it reflects the holder's current
                // place; it is NO_POSITION while the item is being removed or its layout is
                // pending.
                int pos = getAdapterPosition();
                // Nothing is selected unless all three hold: a real position, a tab layout already
                // set on the fragment, and a tab at that index; for example, chip 4 with only 3
                // tabs does nothing.
                if (pos != RecyclerView.NO_POSITION && NotificationCategoriesFragment.tabLayout != null
                        && NotificationCategoriesFragment.tabLayout.getTabAt(pos) != null) {
                    NotificationCategoriesFragment.tabLayout.getTabAt(pos).select();
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.notification_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the type name is shown; the bean's unread count is not drawn on the chip.
        holder.mName.setText(mCategories.get(position).getNotificationType());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return mCategories.size();
    }
}
