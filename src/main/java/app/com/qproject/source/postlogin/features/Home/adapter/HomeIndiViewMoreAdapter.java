/*
 * Shows a list of content items in three card layouts, chosen from each item's type text:
 * "article", "video", or anything else as a link card. getItemViewType maps the type to 2, 1 or 0,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * thumbnail, title and view count, plus an optional description on link and article cards. Each
 * bind stores the row position as a tag on the card and share views, and the click listeners read
 * that tag to look up the item in the shared list and report it to the ItemSelectListner.
 * updateItem raises the view count of the item with a matching content id and redraws only that
 * row.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.HomeViewMoreResponseBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeIndiViewMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied: updateItem edits its elements in place, and the position tags
     * stored on views index into this same list.
     */
    private ArrayList<HomeViewMoreResponseBean.DataItem> itemModels;
    private Context mContext;
    /**
     * May be null; every click handler checks it before calling.
     */
    private ItemSelectListner mListener;

    public HomeIndiViewMoreAdapter(ArrayList<HomeViewMoreResponseBean.DataItem> links, Context context, ItemSelectListner mListener1) {
        itemModels = links;
        mContext = context;
        mListener = mListener1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch keys on the view type that onCreateViewHolder received from getItemViewType,
        // so each case's cast matches the holder class created for that type.
        switch (holder.getItemViewType()) {
            case 0:

                LinkViewHolder itemHolder = (LinkViewHolder) holder;

                // The thumbnail URL is built by cleanImageUrl, and the no_image drawable is shown
                // if the load fails.
                Picasso.with(mContext).
                        load(cleanImageUrl(itemModels.get(position).getThumbnail()))
                        .error(R.drawable.no_image).
                        into(itemHolder.mImage);

                itemHolder.mTitle.setText(itemModels.get(position).getTitle());
                itemHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                // The position is stored as a tag because the click listeners are attached once in
                // the holder constructor and must find whichever row the holder is bound to now.
                itemHolder.mParentView.setTag(position);
                itemHolder.mShare.setTag(position);

                // A null, empty or whitespace-only description hides the view with GONE so it
                // takes no space. Both branches set the visibility, so a reused holder never keeps
                // the previous row's state.
                if (itemModels.get(position).getDescription() != null && itemModels.get(position).getDescription().trim().
                        length() > 0) {
                    itemHolder.mDescription.setVisibility(View.VISIBLE);
                    itemHolder.mDescription.setText(itemModels.get(position).getDescription());
                } else {
                    itemHolder.mDescription.setVisibility(View.GONE);
                }

                break;
            case 1:
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                Picasso.with(mContext).
                        load(cleanImageUrl(itemModels.get(position).getThumbnail())).fit().centerInside()
                        .error(R.drawable.no_image).
                        fit().centerInside()
                        .into(videoHolder.mImage);

                // Only video titles are trimmed, so the title must be non-null for video items.
                videoHolder.mLabel.setText(itemModels.get(position).getTitle().trim());
                videoHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                videoHolder.mParentView.setTag(position);
                videoHolder.mShare.setTag(position);
                break;
            case 2:

                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                Picasso.with(mContext).
                        load(cleanImageUrl(itemModels.get(position).getThumbnail())).fit().centerInside()
                        .error(R.drawable.no_image).
                        fit().centerInside()
                        .into(articleViewHolder.mImage);


                // Article titles are parsed as HTML. From API level 24 (N) the overload that takes
                // a mode flag is used with FROM_HTML_MODE_COMPACT, and older levels use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    articleViewHolder.mLabel.setText(Html.fromHtml(itemModels.get(position).getTitle(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    articleViewHolder.mLabel.setText(Html.fromHtml(itemModels.get(position).getTitle()));
                }

                articleViewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                articleViewHolder.mParentView.setTag(position);
                articleViewHolder.mShare.setTag(position);

                // Same rule as for link cards: a blank description is hidden, and otherwise it is
                // shown and set.
                if (itemModels.get(position).getDescription() != null && itemModels.get(position).getDescription().trim().
                        length() > 0) {
                    articleViewHolder.mDescription.setVisibility(View.VISIBLE);
                    articleViewHolder.mDescription.setText(itemModels.get(position).getDescription());
                } else {
                    articleViewHolder.mDescription.setVisibility(View.GONE);
                }
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Lowercasing makes the match case-insensitive. For example, "Video" gives 1, "ARTICLE"
        // gives 2, and "link" or any other text gives 0. A null type throws here.
        String type = itemModels.get(position).getType().toLowerCase();

        switch (type) {
            case "article":
                return 2;
            case "video":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // The cases mirror the values returned by getItemViewType. Each layout is inflated against
        // the parent without attaching it, because RecyclerView attaches the row itself.
        switch (viewType) {

            case 0:
                View rowLinkItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_more_link_list_item, viewGroup, false);
                holder = new LinkViewHolder(rowLinkItem);
                break;

            case 1:
                View rowVideoItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_more_video_list_item, viewGroup, false);
                holder = new VideoViewHolder(rowVideoItem);
                break;

            case 2:
                View rowArticleItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_more_article_list_item, viewGroup, false);
                holder = new ArticleViewHolder(rowArticleItem);
                break;
            default:

                // getItemViewType only returns 0, 1 or 2, so this adapter's own types never reach
                // this branch.
                holder = new LinkViewHolder(null);

                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return itemModels != null ? itemModels.size() : 0;
    }

    /**
     * For Link Article
     */
    public class LinkViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        TextView mViewCount;
        CardView mParentView;
        ImageView mImage;
        LinearLayout mShare;
        TextView mDescription;

        /**
         * The views are found once per holder. Both listeners are also attached once and locate
         * their item through the position tag set in onBindViewHolder, not through a captured
         * index.
         */
        public LinkViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            mImage = (ImageView) itemView.findViewById(R.id.itemImage);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            mDescription = itemView.findViewById(R.id.tvdescription);
            mViewCount = (TextView) itemView.findViewById(R.id.view_count);
            mShare = itemView.findViewById(R.id.share);

            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unboxes the Integer tag written by onBindViewHolder.
                    int pos = (Integer) view.getTag();
                    if (mListener != null) {
                        // Sharing passes only the item, while selecting a card also passes its
                        // position.
                        mListener.onShareItem(itemModels.get(pos));
                    }
                }
            });

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = (Integer) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(itemModels.get(pos), pos);
                    }
                }
            });
        }
    }

    /**
     * For video Article
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView mLabel;
        TextView mViewCount;
        CardView mParentView;
        ImageView mImage;
        LinearLayout mShare;

        /**
         * Same wiring as the link holder, but without a description view.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            mLabel = (TextView) itemView.findViewById(R.id.tvTitle);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            mImage = (ImageView) itemView.findViewById(R.id.itemImage);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            mViewCount = (TextView) itemView.findViewById(R.id.view_count);
            mShare = itemView.findViewById(R.id.share);

            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    if (mListener != null) {
                        mListener.onShareItem(itemModels.get(pos));
                    }
                }
            });
            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = (Integer) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(itemModels.get(pos), pos);
                    }
                }
            });
        }
    }

    /**
     * For Article
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        TextView mLabel;
        TextView mViewCount;
        CardView mParentView;
        ImageView mImage;
        LinearLayout mShare;
        TextView mDescription;

        /**
         * Same wiring as the link holder, with the title view named mLabel.
         */
        public ArticleViewHolder(View itemView) {
            super(itemView);
            mLabel = (TextView) itemView.findViewById(R.id.tvTitle);
            mImage = (ImageView) itemView.findViewById(R.id.itemImage);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            mViewCount = (TextView) itemView.findViewById(R.id.view_count);
            mShare = itemView.findViewById(R.id.share);
            mDescription = itemView.findViewById(R.id.tvdescription);

            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    if (mListener != null) {
                        mListener.onShareItem(itemModels.get(pos));
                    }
                }
            });

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = (Integer) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(itemModels.get(pos), pos);
                    }
                }
            });
        }
    }


    /**
     * Prefixes the base from the cms_article_url string resource and removes every backslash-slash
     * pair from the source. The regex "\\\\/" matches a literal backslash followed by a slash, so
     * "img\/a.jpg" becomes "imga.jpg". A null source throws.
     */
    private String cleanImageUrl(String source) {
        return mContext.getString(R.string.cms_article_url) + source.replaceAll("\\\\/", "");
    }

    /**
     * Callbacks for a card tap (item and position) and a share tap (item only).
     */
    public interface ItemSelectListner {
        void onItemSelected(HomeViewMoreResponseBean.DataItem event, int position);

        void onShareItem(HomeViewMoreResponseBean.DataItem event);
    }

    /**
     * Scans for the first item whose unique content id matches, ignoring case, and adds one to its
     * count, which is stored as text: for example, "41" becomes "42". The loop stops after the
     * first match, and no match changes nothing. The stored count must parse as an int, or
     * parseInt throws NumberFormatException.
     */
    public void updateItem(HomeViewMoreResponseBean.DataItem item) {
        for (int i = 0; i < itemModels.size(); i++) {
            if (item.getUnique_cont_id().equalsIgnoreCase(itemModels.get(i).getUnique_cont_id())) {
                itemModels.get(i).setContent_view_count("" + (Integer.parseInt(itemModels.get(i).getContent_view_count()) + 1));
                // Rebinds only row i so that the new count is shown without refreshing the whole
                // list.
                notifyItemChanged(i);
                break;
            }
        }
    }
}
