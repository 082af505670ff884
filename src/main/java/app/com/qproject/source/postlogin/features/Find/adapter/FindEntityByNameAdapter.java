/*
 * Fills a RecyclerView list of entities found by name, one row per FindEntityResponseBean. A row
 * shows the name, the entity type, the counts of doctors and specialities, the area and city, and
 * a 24x7 label. Each row's photo is loaded by Picasso from the bean's image URL. The Proceed
 * button stores its row position as a tag, and a tap reports that position to an
 * ItemSelectListner. The caller then looks up the bean with getItem. updateData replaces the list
 * and refreshes every row.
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

public class FindEntityByNameAdapter extends RecyclerView.Adapter<FindEntityByNameAdapter.ViewHolder> {

    private ArrayList<FindEntityResponseBean> mDataList;
    private final Context ctx;
    /**
     * Selection callback; may be null, in which case Proceed taps are ignored.
     */
    private ItemSelectListner mListner;


    public FindEntityByNameAdapter(Context context, ArrayList<FindEntityResponseBean> dataList, ItemSelectListner listener) {
        mDataList = dataList;
        mListner = listener;
        this.ctx = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout_* attributes on the
        // item's root view, so the row gets its declared layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.find_entity_by_name_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getName());
        // The button tag holds the bound position as an Integer, rewritten on each bind so a
        // recycled holder reports its current row.
        holder.proceed.setTag(position);

        // The photo is fitted and centred, with the default clinic drawable as both the
        // placeholder and the error image.
        Picasso.with(ctx)
                .load(mDataList.get(position).getFaceImageUrl())
                .fit()
                .centerInside()
                .error(R.drawable.default_clinicn_image)
                .fit()
                .centerInside()
                .placeholder(R.drawable.default_clinicn_image)
                .fit()
                .centerInside().into(holder.mProfileImage);

        holder.speciality.setText(mDataList.get(position).getEntityType().getType());

        // The doctor and speciality counts are joined with a bullet character (U+2022), e.g. "12
        // Doctors  •  5 Specialities".
        holder.entityDetails.setText(mDataList.get(position).getCountOfAssociatedDoctors() + " Doctors  \u2022  " + mDataList.get(position).getCountOfEntitySpecialities() + " Specialities");
        // Area and city are trimmed before joining, so both must be non-null.
        holder.locations.setText(mDataList.get(position).getArea().trim() + ", " + mDataList.get(position).getCity().trim());
        if (mDataList.get(position).isOpen24By7()) {
            holder.alwaysOpen.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space, so rows line up whether or not the entity is open
            // 24x7.
            holder.alwaysOpen.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces the list reference and redraws all rows; later getItem calls read this new list.
     */
    public void updateData(ArrayList<FindEntityResponseBean> updatedData) {
        mDataList = updatedData;
        notifyDataSetChanged();
    }

    /**
     * Maps a position reported by onItemSelected back to its bean; an out-of-range position throws
     * from ArrayList.get.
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
            // One listener per holder, set once; it reads the position from the tag at tap time
            // rather than capturing it here.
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
