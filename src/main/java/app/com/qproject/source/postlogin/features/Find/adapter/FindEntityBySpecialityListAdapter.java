/*
 * Fills a RecyclerView list of hospital-style cards, one per FindEntityResponseBean. A card shows
 * the name, the entity type, the counts of doctors and specialities, the area and city, a 24x7
 * label and a Picasso-loaded photo. The whole card is clickable and carries its bean as a tag. The
 * adapter, as its click listener, passes that bean to an EntityItemClickListner. changeData swaps
 * the list without refreshing the rows, and getItem reads by position from whatever list is
 * current.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FindEntityBySpecialityListAdapter extends RecyclerView.Adapter<FindEntityBySpecialityListAdapter.SpecialityHolder> implements View.OnClickListener {
    private ArrayList<FindEntityResponseBean> mDataList;
    private final Context ctx;
    /**
     * Card-tap callback; may be null, in which case taps are dropped.
     */
    private EntityItemClickListner mListner;


    public FindEntityBySpecialityListAdapter(Context context, ArrayList<FindEntityResponseBean> data, EntityItemClickListner listner) {
        mDataList = data;
        mListner = listner;
        this.ctx = context;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.specility_holspital_list_item_view, parent, false);
        return new SpecialityHolder(view);
    }


    @Override
    public void onBindViewHolder(SpecialityHolder holder, final int position) {
        // Rows are filled fresh from the bean on each bind, so a recycled holder shows nothing
        // from its last row.
        holder.entityName.setText(mDataList.get(position).getName());
        holder.entitySpeciality.setText(mDataList.get(position).getEntityType().getType());
        holder.entityDetails.setText(mDataList.get(position).getCountOfAssociatedDoctors() + " Doctors  \u2022  " + mDataList.get(position).getCountOfEntitySpecialities() + " Specialities");
        // Area and city are each trimmed, so both must be non-null.
        holder.locationDetails.setText(mDataList.get(position).getArea().trim() + ", " + mDataList.get(position).getCity().trim());
        // The photo is fitted and centred, with the hospital drawable as both the placeholder and
        // the error image.
        Picasso.with(ctx)
                .load(mDataList.get(position).getFaceImageUrl())
                .fit()
                .centerInside()
                .error(R.drawable.hospital_image)
                .fit()
                .centerInside()
                .placeholder(R.drawable.hospital_image)
                .fit()
                .centerInside()
                .into(holder.image);

        if (mDataList.get(position).isOpen24By7()) {
            holder.m24by7.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, removes the label's space when the entity is not open 24x7.
            holder.m24by7.setVisibility(View.GONE);
        }
        // The card's tag is the bound bean, which onClick casts back and passes on.
        holder.parent.setTag(mDataList.get(position));

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onClick(View view) {
        // Only the card id is handled; taps on other views that use this adapter as listener do
        // nothing.
        switch (view.getId()) {
            case R.id.hospital_card_parent:
                if (mListner != null) {
                    mListner.onProceedPressed((FindEntityResponseBean) view.getTag());
                }
                break;

        }
    }

    /**
     * Replaces the list without any change notification, so rows already shown keep their old
     * content until the adapter is notified.
     */
    public void changeData(ArrayList<FindEntityResponseBean> updatedEntityList) {
        mDataList = updatedEntityList;
    }

    public FindEntityResponseBean getItem(int position) {
        return mDataList.get(position);
    }

    public interface EntityItemClickListner {
        void onProceedPressed(FindEntityResponseBean entityDetails);
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder {
        public TextView entityName, entitySpeciality, entityDetails, locationDetails,m24by7;
        private ImageView image;
        private CardView parent;

        public SpecialityHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.hospital_card_parent);
            m24by7=view.findViewById(R.id.alltime);
            image = view.findViewById(R.id.imgDoctor);
            entityName = view.findViewById(R.id.txtEntityName);
            entitySpeciality = view.findViewById(R.id.txtEntitySpeciality);
            entityDetails = view.findViewById(R.id.txtEntityDetails);
            locationDetails = view.findViewById(R.id.txtLocationDetails);
            // The adapter is the card's click listener, set once per holder.
            parent.setOnClickListener(FindEntityBySpecialityListAdapter.this);
        }
    }
}
