/*
 * Each card keeps the position it was last bound to as its view tag, and the click listener set
 * once per holder reads that tag back, so a recycled card reports the entry it currently shows
 * rather than the one it was created for. Text and name come straight from the entry at that
 * position, and the tap carries only the position, so the host looks the entry up in its own list.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.TestimonialResponceBean;

import java.util.List;

/**
 * Testimonial banners of the home page: what the patient said and who said it. A tap reports the
 * banner's position, with parent position 0.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Held by reference as passed; the adapter reads it at each bind and count, so its size and
     * order must match what the host later indexes with the reported position.
     */
    private final List<TestimonialResponceBean.Faq> mBanners;
    private final OnItemSelectedListner mListener;

    public BannerAdapter(Context context, List<TestimonialResponceBean.Faq> banners, OnItemSelectedListner listener) {
        mContext = context;
        mBanners = banners;
        mListener = listener;
    }

    public interface OnItemSelectedListner {
        void onBannerClicked(int selectedElement, int parentPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mText;
        TextView mName;
        CardView mParent;

        public ViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.testimonial_text);
            mName = itemView.findViewById(R.id.testimonial_name);
            mParent = itemView.findViewById(R.id.testimonial_parent);
            // The position is read from the tag at tap time, so this relies on onBindViewHolder
            // having stored an Integer tag on the card first.
            mParent.setOnClickListener(v -> mListener.onBannerClicked((int) v.getTag(), 0));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.testimonial_banner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind because holders are reused; for example, a card created for position 0
        // and rebound to position 5 then reports 5.
        holder.mParent.setTag(position);
        holder.mText.setText(mBanners.get(position).getDescription());
        holder.mName.setText(mBanners.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return mBanners.size();
    }
}
