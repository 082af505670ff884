/*
 * Fills a RecyclerView list of entities, one row per FindEntityResponseBean, showing the name,
 * type, doctor and speciality counts, area and city, and a 24x7 label. Unlike the name-search
 * list, it builds the photo URL itself from the base_url string resource and the entity id. The
 * Proceed button stores its row position, and a tap reports that position to an ItemSelectListner.
 * The caller resolves it to a bean with getItem, and updateData swaps the list and refreshes every
 * row.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FindLandingFragmentListAdapter extends RecyclerView.Adapter<FindLandingFragmentListAdapter.ViewHolder> {

    private ArrayList<FindEntityResponseBean> mDataList;
    /**
     * Selection callback; may be null, in which case Proceed taps are ignored.
     */
    private ItemSelectListner mListner;
    private final Context ctx;

    public FindLandingFragmentListAdapter(Context ctx, ArrayList<FindEntityResponseBean> dataList, ItemSelectListner listener) {
        this.mDataList = dataList;
        this.mListner = listener;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout_* attributes on the
        // item's root view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.find_landing_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getName());
        // The tag is the bound position as an Integer, reset on each bind so recycled holders
        // report their current row.
        holder.proceed.setTag(position);
        // The URL is base_url + "provider-service/entity/" + entity id + "/photo", so id "42"
        // loads ".../provider-service/entity/42/photo"; the default clinic drawable covers loading
        // and failure.
        Picasso.with(ctx)
                .load(ctx.getString(R.string.base_url) + "provider-service/entity/" + mDataList.get(position).getEntityId() +"/photo")
                .fit()
                .centerInside()
                .error(R.drawable.default_clinicn_image)
                .fit()
                .centerInside()
                .placeholder(R.drawable.default_clinicn_image)
                .fit()
                .centerInside().into(holder.mProfileImage);
        holder.speciality.setText(mDataList.get(position).getEntityType().getType());

        // Counts are joined with a bullet (U+2022), e.g. "3 Doctors  •  2 Specialities".
        holder.entityDetails.setText(mDataList.get(position).getCountOfAssociatedDoctors() + " Doctors  \u2022  " + mDataList.get(position).getCountOfEntitySpecialities() + " Specialities");
        // Area and city are trimmed before joining, so both must be non-null.
        holder.locations.setText(mDataList.get(position).getArea().trim() + ", " + mDataList.get(position).getCity().trim());
        if (mDataList.get(position).isOpen24By7()) {
            holder.alwaysOpen.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space so rows stay aligned.
            holder.alwaysOpen.setVisibility(View.INVISIBLE);

        }

    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces the list and redraws every row; getItem then reads from the new list.
     */
    public void updateData(ArrayList<FindEntityResponseBean> updatedData) {
        mDataList = updatedData;
        notifyDataSetChanged();
    }

    /**
     * Turns a position from onItemSelected back into its bean; out-of-range positions throw from
     * ArrayList.get.
     */
    public FindEntityResponseBean getItem(int selectedPosition) {

        return mDataList.get(selectedPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mProfileImage;
        private TextView name;
        private Button proceed;
        private TextView locations;
        private TextView alwaysOpen;
        private TextView entityDetails;
        private TextView speciality;

        public ViewHolder(View itemView) {
            super(itemView);
            mProfileImage = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.name);
            proceed = itemView.findViewById(R.id.proceed);
            locations = itemView.findViewById(R.id.location);
            alwaysOpen = itemView.findViewById(R.id.always_open);
            entityDetails = itemView.findViewById(R.id.entity_details);
            speciality = itemView.findViewById(R.id.speciality);
            // Set once per holder; the position is read from the tag at tap time, not captured
            // here.
            proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        mListner.onItemSelected((int) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position of the row whose Proceed button was tapped.
     */
    public interface ItemSelectListner {
        void onItemSelected(int tag);
    }
}
