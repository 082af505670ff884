package app.com.qproject.source.postlogin.features.Home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.HomeDynamicContentBean;

import java.util.List;

/**
 * The home page's content sections, one row each: the section title with its "view more" entry,
 * a horizontal strip of the section's first items and a strip of its banners. Taps are handed to
 * the listener with the section's position.
 */
public class HomeIndiSectionAdapter extends RecyclerView.Adapter<HomeIndiSectionAdapter.ViewHolder> {

    private final List<HomeDynamicContentBean.SectionData> mData;
    private final Activity mActivity;
    private final OnItemSelectedListner mListener;

    /**
     * The lifecycle owner is the host's view; these rows hold nothing that needs it.
     */
    public HomeIndiSectionAdapter(List<HomeDynamicContentBean.SectionData> data, Activity activity,
                                  LifecycleOwner lifecycleOwner, OnItemSelectedListner listener) {
        mData = data;
        mActivity = activity;
        mListener = listener;
    }

    /**
     * onItemSelected gets the item, its position in the section and the section's position.
     * onViewMoreClicked gets the section's id and its title. onBannerClicked gets the section's
     * position and the banner's position.
     */
    public interface OnItemSelectedListner {
        void onItemSelected(HomeDynamicContentBean.DataItem item, int position, int position_parent);

        void onViewMoreClicked(String sectionName, String orgType);

        void onBannerClicked(int parentPosition, int selectedElement);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        TextView mViewMore;
        RecyclerView mItems;
        RecyclerView mBanners;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.section_title);
            mViewMore = itemView.findViewById(R.id.view_more);
            mItems = itemView.findViewById(R.id.section_items);
            mBanners = itemView.findViewById(R.id.section_banners);
            mItems.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            mBanners.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_indi_section_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeDynamicContentBean.SectionData section = mData.get(position);
        holder.mTitle.setText(section.getSection_name());
        if (section.getSection_data() != null && section.getSection_data().size() > 0) {
            holder.mItems.setAdapter(new SectionListDataAdapter(section.getSection_data(), mActivity,
                    (item, itemPosition) -> mListener.onItemSelected(item, itemPosition, position)));
            holder.mItems.setVisibility(View.VISIBLE);
            holder.mViewMore.setVisibility(View.VISIBLE);
            holder.mViewMore.setOnClickListener(v -> mListener.onViewMoreClicked(section.getSection_id(), section.getSection_name()));
        } else {
            holder.mItems.setVisibility(View.GONE);
            holder.mViewMore.setVisibility(View.GONE);
        }
        if (section.getMedia_links() != null && section.getMedia_links().size() > 0) {
            holder.mBanners.setAdapter(new HomeScrollBannerAdapter(mActivity, section.getMedia_links(),
                    (bannerPosition, bannerType) -> mListener.onBannerClicked(position, bannerPosition)));
            holder.mBanners.setVisibility(View.VISIBLE);
        } else {
            holder.mBanners.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Adds one to the view count of the item at that position of that section, and redraws the
     * section. Example: "41" becomes "42".
     */
    public void updateItem(HomeDynamicContentBean.DataItem item, int parentPos, int pos) {
        HomeDynamicContentBean.DataItem shown = mData.get(parentPos).getSection_data().get(pos);
        shown.setContent_view_count(String.valueOf(Integer.parseInt(shown.getContent_view_count()) + 1));
        notifyItemChanged(parentPos);
    }
}
