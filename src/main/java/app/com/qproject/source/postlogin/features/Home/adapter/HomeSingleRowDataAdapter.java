/*
 * Lists content items as cards that all use the list_single_card layout, with one of three holder
 * classes picked from the item's type text: "article" gives 2, "video" gives 1, and anything else
 * gives 0. Binding sets only the title and stores the row position as a tag on the card. The
 * card's click listener reads that tag back and passes just the position to ItemSelectedInterface,
 * so the caller looks the item up in its own list.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.HomeDynamicContentBean;

import java.util.ArrayList;

public class HomeSingleRowDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; each click handler checks it before calling.
     */
    private ItemSelectedInterface mListener;
    /**
     * Must be non-null, because getItemCount and getItemViewType read it without a check.
     */
    private ArrayList<HomeDynamicContentBean.DataItem> mDataList;
    private final Context mCtx;
    private final String IMAGE_PATH = "http://content.example/ci/";

    public HomeSingleRowDataAdapter(Context context, ArrayList<HomeDynamicContentBean.DataItem> additionalStatics, ItemSelectedInterface listener) {
        mDataList = additionalStatics;
        mListener = listener;
        mCtx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // All three cases inflate the same layout and differ only in the holder class. The view
        // type still keeps separate recycling pools per type.
        switch (viewType) {

            case 0:
                View rowLinkItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, viewGroup, false);
                holder = new LinkViewHolder(rowLinkItem);
                break;

            case 1:
                View rowVideoItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, viewGroup, false);
                holder = new VideoViewHolder(rowVideoItem);
                break;

            case 2:
                View rowArticleItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, viewGroup, false);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cases match the types returned by getItemViewType, so each cast fits the holder
        // created for that type.
        switch (holder.getItemViewType()) {
            case 0:
                LinkViewHolder itemHolder = (LinkViewHolder) holder;
                itemHolder.mTitle.setText(mDataList.get(position).getTitle());
                // The tag is the position that the card's click listener passes on.
                itemHolder.mParentView.setTag(position);
                break;
            case 1:
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                videoHolder.mLabel.setText(mDataList.get(position).getTitle());
                videoHolder.mParentView.setTag(position);
                break;
            case 2:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                articleViewHolder.mLabel.setText(mDataList.get(position).getTitle());
                articleViewHolder.mParentView.setTag(position);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Lowercasing makes the match case-insensitive: "Article" gives 2, "VIDEO" gives 1, and
        // "event" gives 0. A null type throws here.
        String type = mDataList.get(position).getType().toLowerCase();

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
    public int getItemCount() {
        // No null check, unlike a count that defaults to zero.
        return mDataList.size();
    }


    public class LinkViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        CardView mParentView;
        ImageView mImage;

        /**
         * The listener is attached once per holder and reads the position tag set at bind time, so
         * it follows the holder to whichever row it is reused for.
         */
        public LinkViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            mImage = (ImageView) itemView.findViewById(R.id.itemImage);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unboxes the Integer tag written by onBindViewHolder.
                    int pos = (Integer) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(pos);
                    }
                }
            });
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView mLabel;
        CardView mParentView;
        ImageView mImage;

        /**
         * Same wiring as the link holder.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            mLabel = (TextView) itemView.findViewById(R.id.tvTitle);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            mImage = (ImageView) itemView.findViewById(R.id.itemImage);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(pos);
                    }
                }
            });
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        TextView mLabel;
        CardView mParentView;
        ImageView mImage;

        /**
         * Same wiring as the link holder.
         */
        public ArticleViewHolder(View itemView) {
            super(itemView);
            mLabel = (TextView) itemView.findViewById(R.id.tvTitle);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            mImage = (ImageView) itemView.findViewById(R.id.itemImage);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = (Integer) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(pos);
                    }
                }
            });
        }
    }

    /**
     * Joins the fixed IMAGE_PATH base with the source after removing every backslash-slash pair,
     * so "a\/b.png" becomes the base followed by "ab.png". A null source throws.
     */
    private String cleanImageUrl(String source) {
        return IMAGE_PATH + source.replaceAll("\\\\/", "");
    }

    /**
     * Only the adapter position is reported, not the item.
     */
    public interface ItemSelectedInterface {
        void onItemSelected(int pos);
    }

}
