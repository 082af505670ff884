/*
 * Shows service items as cards, each with a name, an optional "conducted by" line and an icon
 * chosen from the service name, and reports card taps. The adapter itself is the click listener
 * for every card. Each bind stores the row's bean as the card's tag, so onClick can hand it
 * straight to the listener. changeData replaces the list and refreshes it, while addData replaces
 * it without notifying.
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
import app.com.qproject.source.postlogin.features.Find.bean.EntityServicesResponseBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EntityServicesListAdapter extends RecyclerView.Adapter<EntityServicesListAdapter.SpecialityHolder> implements View.OnClickListener {

    /**
     * getItemCount does not check for null, so this list must be non-null whenever RecyclerView
     * asks for the count.
     */
    private ArrayList<EntityServicesResponseBean> mDataList;
    private ServiceItemClickListner mListner;
    private final Context ctx;

    public EntityServicesListAdapter(Context ctx, ArrayList<EntityServicesResponseBean> serviceList, ServiceItemClickListner listner) {
        mDataList = serviceList;
        this.mListner = listner;
        this.ctx = ctx;
    }

    @Override
    public EntityServicesListAdapter.SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.entity_service_list_item, parent, false);
        return new SpecialityHolder(v);
    }


    @Override
    public void onBindViewHolder(EntityServicesListAdapter.SpecialityHolder holder, int i) {

        holder.serviceName.setText(mDataList.get(i).getBookingQueueName());
        // The line is hidden when conductedBy is null or empty, and made visible again otherwise
        // because holders are recycled.
        if (mDataList.get(i).getConductedBy() != null && mDataList.get(i).getConductedBy().length() > 0) {
            holder.serviceDetails.setText(ctx.getResources().getString(R.string.conducted_by) + " " + mDataList.get(i).getConductedBy());
            holder.serviceDetails.setVisibility(View.VISIBLE);
        } else {
            holder.serviceDetails.setVisibility(View.GONE);
        }

        // Loads a local drawable chosen by service name, with no_image shown while loading and if
        // loading fails.
        Picasso.with(ctx)
                .load(getDrawable(mDataList.get(i).getBookingQueueName()))
                .fit()
                .centerInside().error(R.drawable.no_image)
                .fit()
                .centerInside().placeholder(R.drawable.no_image)
                .fit()
                .centerInside()
                .into(holder.image);
        // The bean travels on the card's tag so the shared onClick can pass it to the listener
        // without a position lookup.
        holder.parent.setTag(mDataList.get(i));
    }

    /**
     * Matches three service names case-insensitively and gives every other name the default icon.
     * A null name would throw at toLowerCase.
     */
    private int getDrawable(String serviceName) {
        switch (serviceName.toLowerCase()) {
            case "vaccination":
                return R.drawable.vaccination;
            case "nebulization":
                return R.drawable.nebulization;
            case "x-ray":
                return R.drawable.x_ray;
            default:
                return R.drawable.default_service;
        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the view with id parent reach the listener.
        switch (v.getId()) {
            case R.id.parent:
                if (null != mListner) {
                    mListner.onJoinQueueClicked(((EntityServicesResponseBean) v.getTag()));
                }
                break;
        }
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder {
        public TextView serviceName;
        public TextView serviceDetails;
        private ImageView image;
        private CardView parent;

        public SpecialityHolder(View parentView) {
            super(parentView);
            image = parentView.findViewById(R.id.serviceImage);
            serviceName = parentView.findViewById(R.id.service_name);
            serviceDetails = parentView.findViewById(R.id.service_subname);
            parent = parentView.findViewById(R.id.parent);
            // The adapter itself is registered as the listener, so every card shares one onClick.
            parent.setOnClickListener(EntityServicesListAdapter.this);
        }
    }

    public interface ServiceItemClickListner {
        void onJoinQueueClicked(EntityServicesResponseBean serviceItem);
    }

    public void changeData(ArrayList<EntityServicesResponseBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Despite its name, this replaces the list instead of appending to it, and sends no change
     * notification.
     */
    public void addData(ArrayList<EntityServicesResponseBean> serviceList) {

        this.mDataList = serviceList;
    }
}
