/*
 * Shows a row of banner images, one per content item, each loaded with Glide from the CMS base URL
 * followed by the item's thumbnail path. Tapping a banner reports its position to the listener,
 * and the banner type is always passed as 0.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.HomeDynamicContentBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class HomeScrollBannerAdapter extends RecyclerView.Adapter<HomeScrollBannerAdapter.ViewHolder> {

    /**
     * Called without a null check, so it must be set for clicks to work.
     */
    OnItemSelectedListner onItemSelectedListner;

    private final List<HomeDynamicContentBean.DataItem> banners;

    private final Context context;

    public HomeScrollBannerAdapter(Context context, List<HomeDynamicContentBean.DataItem> banners,
                                   OnItemSelectedListner listener) {

        this.context = context;
        this.banners = banners;
        this.onItemSelectedListner = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Inflates with the adapter's stored context, and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_list_item_banner, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.loadImage(banners.get(position).getThumbnail());

        // A new listener is made on every bind and captures this bind's position, so the holder
        // stores no tag.
        holder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectedListner.onBannerClicked(position, 0);
            }
        });
    }


    @Override
    public int getItemCount() {

        // The list must be non-null, because its size is read directly.
        return banners.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgBanner;
        TextView des;
        ConstraintLayout root_layout;


        public ViewHolder(View itemView) {

            super(itemView);

            imgBanner = (ImageView) itemView.findViewById(R.id.img_banner);
            des = (TextView) itemView.findViewById(R.id.des);
            root_layout = (ConstraintLayout) itemView.findViewById(R.id.root_layout);
        }

        public void loadImage(String url) {


            // Target.SIZE_ORIGINAL asks Glide to decode at the image's own size rather than the
            // view's size. The thumbnail path is appended exactly as given.
            Glide.with(context)
                    .load(context.getString(R.string.cms_article_url) + url)
                    .apply(RequestOptions.overrideOf(Target.SIZE_ORIGINAL))
                    .into(imgBanner);

        }
    }


    /**
     * bannerType carries 0 from this adapter.
     */
    public interface OnItemSelectedListner {
        void onBannerClicked(int pos, int bannerType);
    }
}
