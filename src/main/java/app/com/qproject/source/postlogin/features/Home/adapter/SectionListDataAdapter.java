/*
 * Binds home-screen content items to cards, picking one of four card layouts for each item from
 * its type text and, for links, from whether it has a description. getItemViewType maps each item
 * to a code (0, 1, 2 or 4), onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder fills it. Thumbnails load through Picasso from an address built by
 * cleanImageUrl. Each bind stores the row position in the clickable views' tags. The holders'
 * click handlers read that tag back, look up the item in itemModels, and pass it to the
 * ItemSelectListner or, for a video's share button, to shareContent. The holders are inner classes
 * so they can reach the list and listener given to the constructor.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.HomeDynamicContentBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SectionListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is held by reference, not copied. Its order defines the positions stored
     * in view tags, so changing it without notifying the adapter makes click lookups return the
     * wrong item.
     */
    private ArrayList<HomeDynamicContentBean.DataItem> itemModels;
    private Context mContext;
    /**
     * May be null; every click handler checks it before calling.
     */
    private ItemSelectListner mListener;

    public SectionListDataAdapter(ArrayList<HomeDynamicContentBean.DataItem> itemsModel, Context context, ItemSelectListner listner) {
        this.itemModels = itemsModel;
        mContext = context;
        mListener = listner;
    }

    /**
     * Maps the codes from getItemViewType to layouts. Codes 0 and 4 both use LinkViewHolder but
     * with different link layouts, 1 is the video card and 2 is the article card. These code
     * values must match those in getItemViewType and onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Here we inflate the corresponding
        // layout of the child item
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_link_single_card, parent, false);
                viewHolder = new LinkViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_video_single_card, parent, false);
                viewHolder = new VideoViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card, parent, false);
                viewHolder = new ArticleViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_link_single_card_rd, parent, false);
                viewHolder = new LinkViewHolder(view);
                break;
            default:
                LinkViewHolder btvh = new LinkViewHolder(null);
                viewHolder = btvh;
        }
        return viewHolder;
    }

    /**
     * Branches on the holder's view type, which RecyclerView takes from getItemViewType for this
     * position, so each cast matches the holder class that onCreateViewHolder built for that code.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        switch (holder.getItemViewType()) {
            case 0:
                LinkViewHolder linkViewHolder = (LinkViewHolder) holder;
                // Picasso loads the image asynchronously and shows the no_image drawable if the
                // load fails. The thumbnail must be non-null because cleanImageUrl calls
                // replaceAll on it.
                Picasso.with(mContext).load(cleanImageUrl(itemModels.get(position).getThumbnail()))
                        .error(R.drawable.no_image)
                        .into(linkViewHolder.mImage);
                linkViewHolder.mTitle.setText(itemModels.get(position).getTitle());
                // The click handler in LinkViewHolder reads the position stored here. It is
                // rewritten on every bind so a recycled card points at its current item, not the
                // one it showed before.
                linkViewHolder.mParentView.setTag(position);
                // The VISIBLE branch is needed as well as the GONE one, because a recycled holder
                // may still carry GONE from a previous item with no description.
                if (itemModels.get(position).getDescription()!=null && itemModels.get(position).getDescription().length()>0) {
                    linkViewHolder.mDescription.setText(itemModels.get(position).getDescription());
                    linkViewHolder.mDescription.setVisibility(View.VISIBLE);}
                else
                    linkViewHolder.mDescription.setVisibility(View.GONE);

                break;
            case 1:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                Picasso.with(mContext).load(cleanImageUrl(itemModels.get(position).getThumbnail())).error(R.drawable.no_image)
                        .into(videoViewHolder.mImage);
                videoViewHolder.mLabel.setText(itemModels.get(position).getTitle());
                // Fills the view_count string resource's format placeholder with the item's count
                // value.
                videoViewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                videoViewHolder.mParentView.setTag(position);
                // The share button gets its own tag so its handler can pass the position to
                // shareContent.
                videoViewHolder.mShareVideo.setTag(position);
                if (itemModels.get(position).getDescription()!=null && itemModels.get(position).getDescription().length()>0) {
                    videoViewHolder.mDescription.setText(itemModels.get(position).getDescription());
                    videoViewHolder.mDescription.setVisibility(View.GONE);
                }
                else
                    videoViewHolder.mDescription.setVisibility(View.GONE);
                break;
            case 2:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                Picasso.with(mContext).load(cleanImageUrl(itemModels.get(position).getThumbnail())).error(R.drawable.no_image)
                        .into(articleViewHolder.mImage);
                articleViewHolder.mLabel.setText(itemModels.get(position).getTitle());

                articleViewHolder.mParentView.setTag(position);

                if (itemModels.get(position).getDescription()!=null && itemModels.get(position).getDescription().length()>0){
                    articleViewHolder.mDescription.setText(itemModels.get(position).getDescription());
                    articleViewHolder.mDescription.setVisibility(View.VISIBLE);
                }
                else
                    articleViewHolder.mDescription.setVisibility(View.GONE);
                break;
            // Code 4 is a link whose description is null or blank after trimming (see
            // getItemViewType). It is drawn with the alternate link layout but bound the same way
            // as code 0.
            case 4:
                LinkViewHolder radioviewholder = (LinkViewHolder) holder;
                Picasso.with(mContext).load(cleanImageUrl(itemModels.get(position).getThumbnail())).error(R.drawable.no_image)
                        .into(radioviewholder.mImage);
                radioviewholder.mTitle.setText(itemModels.get(position).getTitle());

                radioviewholder.mParentView.setTag(position);

                if (itemModels.get(position).getDescription()!=null && itemModels.get(position).getDescription().length()>0){
                    radioviewholder.mDescription.setText(itemModels.get(position).getDescription());
                    radioviewholder.mDescription.setVisibility(View.VISIBLE);
                }
                else
                    radioviewholder.mDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Lowercases the type so "Video" and "video" both give 1; any type other than link, video or
     * article falls back to 0. getType must be non-null. For a link, the description picks the
     * layout: "Read more" gives 0, while null, "" or "   " (blank after trim) gives 4.
     */
    @Override
    public int getItemViewType(int position) {

        String type =itemModels.get(position).getType().toLowerCase();
        switch (type)
        {
            case "link":
                if (itemModels.get(position).getDescription()!=null && itemModels.get(position).getDescription().trim().length()>0)
                    return 0;
                else
                    return 4;
            case "video":
                return 1;
            case "article":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Treats a null list as empty, so the adapter can be attached before data arrives.
     */
    @Override
    public int getItemCount() {
        return itemModels != null ? itemModels.size() : 0;
    }

    /**
     * Receives the tapped item and its adapter position from any card's parent view.
     */
    public interface ItemSelectListner {
        void onItemSelected(HomeDynamicContentBean.DataItem item, int position);
    }

    /**
     * Looks up the article card's views once per holder. It installs a click handler that resolves
     * the item from the position tag set in onBindViewHolder.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        ImageView mImage;
        TextView mDescription;
        CardView mParentView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            mLabel = (TextView)itemView.findViewById(R.id.tvTitle);
            mDescription =(TextView)itemView.findViewById(R.id.tvdescription);
            mImage = (ImageView)itemView.findViewById(R.id.itemImage);
            mParentView =(CardView)itemView.findViewById(R.id.parent_view);

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the Integer position that onBindViewHolder stored with setTag and
                    // uses it to index itemModels.
                    int selectedPosition =(int)v.getTag();
                    if(mListener!=null)
                        mListener.onItemSelected(itemModels.get(selectedPosition),selectedPosition);
                }
            });
        }
    }

    /**
     * Video card holder with two click targets. The card reports the item through the listener,
     * while the share button builds a share intent here in the adapter instead of going through
     * the listener.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder  {
        TextView mLabel;
        TextView mViewCount;
        TextView mDescription;
        ImageView mImage;
        CardView mParentView;
        ImageButton mShareVideo;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mLabel = (TextView)itemView.findViewById(R.id.tvTitle);
            mParentView =(CardView)itemView.findViewById(R.id.parent_view);
            mViewCount =(TextView)itemView.findViewById(R.id.view_count);
            mDescription =(TextView)itemView.findViewById(R.id.tvdescription);
            mImage = (ImageView)itemView.findViewById(R.id.itemImage);
            mParentView =(CardView)itemView.findViewById(R.id.parent_view);
            mShareVideo = (ImageButton) itemView.findViewById(R.id.share_video);
            mShareVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition =(int)v.getTag();
                    shareContent(selectedPosition);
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
     * Serves both link layouts (codes 0 and 4), so each of those layouts must define tvTitle,
     * tvdescription, itemImage and a CardView parent_view.
     */
    public class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        ImageView mImage;
        TextView mDescription;
        CardView mParentView;

        public LinkViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView)itemView.findViewById(R.id.tvTitle);
            mParentView =(CardView)itemView.findViewById(R.id.parent_view);
            mDescription =(TextView)itemView.findViewById(R.id.tvdescription);
            mImage = (ImageView)itemView.findViewById(R.id.itemImage);
            mParentView =(CardView)itemView.findViewById(R.id.parent_view);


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
     * Sends a plain-text ACTION_SEND intent through a system chooser titled "Select". The subject
     * is the app name plus " App". The text holds the item's url, a blank line, and then an
     * invitation to download the app with its Play Store listing address.
     */
    private void shareContent(int position) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name)+" App");
        // Concatenating the Spanned returned by getAppLine converts it to its plain string form,
        // so any markup in it is dropped.
        String shareBody = "For more such knowledge, Download " + mContext.getString(R.string.app_name) + " App "+getAppLine();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Share via "+mContext.getString(R.string.app_name)+" App - " +itemModels.get(position).getUrl()+"\n\n"+shareBody);
        sharingIntent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(sharingIntent, "Select"));

    }

    /**
     * Builds the store listing address from this app's package name, so it follows whatever
     * package the app runs under.
     */
    private Spanned getAppLine() {
        return Html.fromHtml(" https://play.google.com/store/apps/details?id="+mContext.getPackageName());
    }

    /**
     * Removes every two-character backslash-then-slash sequence from the thumbnail path; the regex
     * matches a literal backslash followed by a slash. It then prefixes the cms_article_url string
     * resource. Throws NullPointerException if source is null.
     */
    private String cleanImageUrl(String source) {
        String clean = source.replaceAll("\\\\/", "");
        String newUrl = mContext.getString(R.string.cms_article_url) + clean;
        return newUrl;
    }
}
