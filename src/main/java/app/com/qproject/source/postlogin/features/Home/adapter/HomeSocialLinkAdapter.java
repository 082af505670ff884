/*
 * Shows one row per social account with the account's name and an icon picked by matching the name
 * against a fixed set of networks. Tapping the icon opens the item's URL through
 * Utils.browserNavigateTo when that URL is non-empty. The row position is kept as a tag on the
 * icon, so the listener attached once in the holder finds the item currently bound.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Home.bean.HomeDynamicContentBean;

import java.util.ArrayList;

public class HomeSocialLinkAdapter extends RecyclerView.Adapter<HomeSocialLinkAdapter.ViewHolder> {
    private String[] socialdataSet = {"facebook", "twitter", "linkedin", "instagram", "google", "youtube", "pinterest"};
    /**
     * Must be non-null, because its size is read directly. Each account name must also be
     * non-null, since it is lowercased when bound.
     */
    private ArrayList<HomeDynamicContentBean.SocialLinkData> mDataList;
    private final Context ctx;

    public HomeSocialLinkAdapter(Context context, ArrayList<HomeDynamicContentBean.SocialLinkData> socialLinkData) {
        mDataList = socialLinkData;
        ctx = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the row root's XML layout parameters are not resolved
        // against the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.social_link_row, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.mParent.setTag(i);
        viewHolder.mSocialName.setText(mDataList.get(i).getSocialAccount());
        // This tag on the icon is the one the click listener reads; the tag on mParent is not read
        // in this adapter.
        viewHolder.mSocialImage.setTag(i);

        // The account name is matched case-insensitively. A name not listed gets the layout's
        // default icon back, so a reused holder does not keep the earlier item's icon.
        String social = mDataList.get(i).getSocialAccount().toLowerCase();

        switch (social) {
            case "facebook":
                viewHolder.mSocialImage.setImageResource(R.drawable.facebook);

                break;
            case "twitter":
                viewHolder.mSocialImage.setImageResource(R.drawable.twitter);
                break;
            case "linkedin":
                viewHolder.mSocialImage.setImageResource(R.drawable.linkedin);
                break;
            case "instagram":
                viewHolder.mSocialImage.setImageResource(R.drawable.instagram);
                break;
            case "google":
                // The "google" name maps to the gplus drawable.
                viewHolder.mSocialImage.setImageResource(R.drawable.gplus);
                break;
            case "youtube":
                viewHolder.mSocialImage.setImageResource(R.drawable.youtube);
                break;
            case "pinterest":
                viewHolder.mSocialImage.setImageResource(R.drawable.pinterest);
                break;
            default:
                viewHolder.mSocialImage.setImageDrawable(viewHolder.mDefaultImage);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mSocialName;
        private ImageView mSocialImage;
        private RelativeLayout mParent;
        /**
         * Holds the icon drawable as inflated from the layout, and bind restores it for names
         * outside the known set.
         */
        private final Drawable mDefaultImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mSocialName = (TextView) itemView.findViewById(R.id.social_name);
            mSocialImage = (ImageView) itemView.findViewById(R.id.social_image);
            // Must be read here, before any bind calls setImageResource on the icon, so it
            // captures the layout's own drawable.
            mDefaultImage = mSocialImage.getDrawable();
            mParent = (RelativeLayout) itemView.findViewById(R.id.city_row_parent);

            mSocialImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the position tag set on the icon in onBindViewHolder.
                    int pos = (int) v.getTag();

                    // A null or empty URL makes the tap do nothing.
                    if (mDataList.get(pos).getUrl() != null && mDataList.get(pos).getUrl().length() > 0) {
                        Utils.browserNavigateTo(mDataList.get(pos).getUrl(), ctx);
                    }
                }
            });
        }
    }
}
