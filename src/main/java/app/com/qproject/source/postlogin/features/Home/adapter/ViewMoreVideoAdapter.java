/*
 * Binds a "view more" list of content items to link, video or article cards, each showing a
 * thumbnail, a title, a view count and a share control. getItemViewType turns the item's type text
 * into a code, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it,
 * storing the position in the card's and the share control's tags. The holders' click handlers
 * read those tags to pick the item from itemModels and pass it to the ItemSelectListner, either as
 * a selection or as a share request. updateItem lets the caller raise a shown item's view count by
 * matching its unique content id and redrawing that row.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.HomeViewMoreResponseBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewMoreVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by reference with the caller. Positions in view tags index into it, and updateItem
     * changes its elements in place.
     */
    private ArrayList<HomeViewMoreResponseBean.DataItem> itemModels;
    private Context mContext;
    private ItemSelectListner mListener;

    public ViewMoreVideoAdapter(ArrayList<HomeViewMoreResponseBean.DataItem> itemsModel, Context context, ItemSelectListner listner) {
        this.itemModels = itemsModel;
        mContext = context;
        mListener = listner;
    }

    /**
     * Both callbacks get the item looked up from the tapped view's position tag; the implementer
     * handles all sharing.
     */
    public interface ItemSelectListner {
        public void onItemSelected(HomeViewMoreResponseBean.DataItem item, int position);
        public void onShareItem(HomeViewMoreResponseBean.DataItem item);
    }

    /**
     * Branches on the holder's view type. The casts rely on onCreateViewHolder having built the
     * holder class for the same code.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case 0:
                LinkViewHolder linkViewHolder = (LinkViewHolder) holder;
                // Loads the thumbnail scaled to fit inside the image view without cropping, and
                // shows the no_image drawable if the load fails. The thumbnail must be non-null
                // for cleanImageUrl.
                Picasso.with(mContext).load(cleanImageUrl(itemModels.get(position).getThumbnail())).fit().centerInside()
                        .error(R.drawable.no_image)
                        .fit()
                        .centerInside()
                        .into(linkViewHolder.mImage);
                linkViewHolder.mTitle.setText(itemModels.get(position).getTitle());
                // Fills the view_count string resource's placeholder with the item's count, which
                // updateItem keeps as a numeric string.
                linkViewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                // Both tags must be refreshed on every bind, since a recycled holder otherwise
                // keeps the position of the item it showed before.
                linkViewHolder.mParentView.setTag(position);
                linkViewHolder.mShare.setTag(position);
                break;
            case 1:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                Picasso.with(mContext).load(cleanImageUrl(itemModels.get(position).getThumbnail())).fit().centerInside()
                        .error(R.drawable.no_image).fit().centerInside()
                        .into(videoViewHolder.mImage);
                videoViewHolder.mLabel.setText(itemModels.get(position).getTitle());
                videoViewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                videoViewHolder.mParentView.setTag(position);
                videoViewHolder.mShare.setTag(position);
                break;

            case 2:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                Picasso.with(mContext).load(cleanImageUrl(itemModels.get(position).getThumbnail())).fit().centerInside()
                        .error(R.drawable.no_image).fit().centerInside()
                        .into(articleViewHolder.mImage);
                articleViewHolder.mLabel.setText(itemModels.get(position).getTitle());
                articleViewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                articleViewHolder.mParentView.setTag(position);
                articleViewHolder.mShare.setTag(position);
                break;
        }
    }

    /**
     * Lowercases the type so letter case does not matter. Link and any unrecognised type both give
     * 0, video gives 1 and article gives 2. getType must be non-null.
     */
    @Override
    public int getItemViewType(int position) {

        String type =itemModels.get(position).getType().toLowerCase();
        switch (type) {
            case "link":
                return 0;
            case "video":
                return 1;
            case "article":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Inflates the layout for the code from getItemViewType. Each layout must provide the ids its
     * holder looks up, including a CardView parent_view and a LinearLayout share.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Here we inflate the corresponding
        // layout of the child item
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_more_link_list_item, parent, false);
                viewHolder = new LinkViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_more_video_list_item, parent, false);
                viewHolder = new VideoViewHolder(view);
                break;

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_more_article_list_item, parent, false);
                viewHolder = new ArticleViewHolder(view);
                break;

            default:
                LinkViewHolder btvh = new LinkViewHolder(null);
                viewHolder = btvh;
        }
        return viewHolder;
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return itemModels != null ? itemModels.size() : 0;
    }

    /**
     * Finds the first item whose unique content id matches, ignoring case, adds one to its view
     * count, and redraws only that row. For example, a stored count of "41" becomes "42". If
     * nothing matches, nothing changes. The stored count must parse as an int, or parseInt throws
     * NumberFormatException, and the passed item's id must be non-null.
     */
    public void updateItem(HomeViewMoreResponseBean.DataItem item){
        for(int i=0;i<itemModels.size();i++){
            if (item.getUnique_cont_id().equalsIgnoreCase(itemModels.get(i).getUnique_cont_id())){
                int viewCount = Integer.parseInt(itemModels.get(i).getContent_view_count());
                itemModels.get(i).setContent_view_count(""+(viewCount+1));
                notifyItemChanged(i);
                // Stops at the first match, so a duplicate id later in the list keeps its old
                // count.
                break;
            }
        }
    }

    /**
     * Link card holder. The share area reports the item through onShareItem and the card itself
     * through onItemSelected, both found through the position tag.
     */
    public class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mViewCount;
        ImageView mImage;
        CardView mParentView;
        LinearLayout mShare;

        public LinkViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView)itemView.findViewById(R.id.tvTitle);
            mParentView =(CardView)itemView.findViewById(R.id.parent_view);
            mImage = (ImageView)itemView.findViewById(R.id.itemImage);
            mParentView =(CardView)itemView.findViewById(R.id.parent_view);
            mViewCount =(TextView)itemView.findViewById(R.id.view_count);
            mShare = (LinearLayout) itemView.findViewById(R.id.share);
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the position that onBindViewHolder put in this view's tag and uses
                    // it to index itemModels.
                    int selectedPosition =(int)v.getTag();
                    if(mListener!=null)
                        mListener.onShareItem(itemModels.get(selectedPosition));
                }
            });

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition =(int)v.getTag();
                    if(mListener!=null)
                        mListener.onItemSelected(itemModels.get(selectedPosition),selectedPosition);
                }
            });
        }
    }


    /**
     * Same click wiring as LinkViewHolder, bound to the video layout's views.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        TextView mViewCount;
        TextView mDescription;
        ImageView mImage;
        LinearLayout mShare;
        CardView mParentView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mLabel = (TextView)itemView.findViewById(R.id.tvTitle);
            mParentView =(CardView)itemView.findViewById(R.id.parent_view);
            mImage = (ImageView)itemView.findViewById(R.id.itemImage);
            mParentView =(CardView)itemView.findViewById(R.id.parent_view);
            mViewCount =(TextView)itemView.findViewById(R.id.view_count);
            mShare = (LinearLayout) itemView.findViewById(R.id.share);
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition =(int)v.getTag();
                    if(mListener!=null)
                        mListener.onShareItem(itemModels.get(selectedPosition));
                }
            });
            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition =(int)v.getTag();
                    if(mListener!=null)
                        mListener.onItemSelected(itemModels.get(selectedPosition),selectedPosition);
                }
            });
        }
    }


    /**
     * Same two click targets as the other holders, bound to the article layout's views.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        TextView mViewCount;
        ImageView mImage;
        LinearLayout mShare;
        /**
         * parent_view is a CardView in the article layout too, as HomeIndiViewMoreAdapter reads it.
         */
        CardView mParentView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            mLabel = (TextView)itemView.findViewById(R.id.tvTitle);
            mImage = (ImageView)itemView.findViewById(R.id.itemImage);
            mParentView =(CardView)itemView.findViewById(R.id.parent_view);
            mViewCount =(TextView)itemView.findViewById(R.id.view_count);
            mShare = (LinearLayout) itemView.findViewById(R.id.share);
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition =(int)v.getTag();
                    if(mListener!=null)
                        mListener.onShareItem(itemModels.get(selectedPosition));
                }
            });

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition =(int)v.getTag();
                    if(mListener!=null)
                        mListener.onItemSelected(itemModels.get(selectedPosition),selectedPosition);
                }
            });
        }
    }

    /**
     * Strips each backslash-then-slash pair from the thumbnail path and puts the cms_article_url
     * string resource in front, the same way SectionListDataAdapter builds its image addresses.
     */
    private String cleanImageUrl(String source) {
        String clean = source.replaceAll("\\\\/", "");
        String newUrl = mContext.getString(R.string.cms_article_url) + clean;
        return newUrl;
    }
}
