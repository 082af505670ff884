/*
 * Shows the main OPD time slots as expandable cards, each holding a two-column grid of its
 * sub-slots. The grid is built by a nested CustomEntitySubSlotListAdapter, which receives this
 * adapter's SubSlotSelectListner. Every bind builds a fresh nested adapter from the row's slot
 * details, picks the evening or sunrise image by whether the slot starts after midday, and
 * collapses the grid. It then styles the status label, icon and chevron from the slot status. The
 * chevron toggles the grid open and shut, and only some statuses show it, so only those rows can
 * be opened.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class CustomEntitySlotBookingQueueAdapter extends RecyclerView.Adapter<CustomEntitySlotBookingQueueAdapter.ViewHolder> {

    /**
     * Held only to hand on to each nested sub-slot adapter; nothing in this class calls it.
     */
    private final CustomEntitySubSlotListAdapter.SubSlotSelectListner mListner;
    private ArrayList<AggregateEntityDataResponse.MainSlotDetails> mDataList;
    private Context ctx;

    public CustomEntitySlotBookingQueueAdapter(Context ctx, ArrayList<AggregateEntityDataResponse.MainSlotDetails> dataList, CustomEntitySubSlotListAdapter.SubSlotSelectListner listner)
    {
        mDataList = dataList;
        this.ctx = ctx;
        mListner = listner;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_opd_custom_slot_item, parent, false);
        return new ViewHolder(view);
    }

    public void changeData(ArrayList<AggregateEntityDataResponse.MainSlotDetails> data)
    {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying the RecyclerView, so rows keep showing the old data until
     * the caller triggers a refresh, for example through changeData.
     */
    public void  updateItem(ArrayList<AggregateEntityDataResponse.MainSlotDetails>  DataList){

        this.mDataList = DataList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The numeric start and end are turned into strings with "" + to match the string
        // arguments that Utils.getTimeDetails takes elsewhere.
        holder.slotTime.setText(Utils.getTimeDetails(""+mDataList.get(position).getMainSlotOpdStartTimeSecsFromMidnight()
                ,""+mDataList.get(position).getMainSlotOpdEndTimeSecsFromMidnight()));

        // Compares the slot start with the second-of-day of today's midnight plus 12 hours, which
        // is 43200 on a day without a clock change. A start of 50400 gets the evening image; 43200
        // itself or anything earlier gets sunrise.
        if(new DateTime().withTimeAtStartOfDay().plusHours(12).getSecondOfDay()<mDataList.get(position).getMainSlotOpdStartTimeSecsFromMidnight()) {
            holder.slotTimeImage.setImageResource(R.drawable.evening);

        }else {
            holder.slotTimeImage.setImageResource(R.drawable.sunrise);

        }

        // A new nested adapter and grid layout manager are set on every bind, so after recycling
        // the grid always matches the current row's slot details.
        CustomEntitySubSlotListAdapter adapter = new CustomEntitySubSlotListAdapter(ctx, mDataList.get(position).getSlotDetails(),mListner);
        holder.subSlotList.setLayoutManager(new GridLayoutManager(ctx,2));
        holder.subSlotList.setAdapter(adapter);

        // Expanded state lives only in the view, not in the data. Every bind starts collapsed.
        holder.subSlotList.setVisibility(View.GONE);
        holder.chevron.setRotation(0.0f);
        // The click reads the grid's current visibility rather than a saved flag, so the toggle
        // works from whatever state the view is in. A rotation of 180 turns the chevron over while
        // the grid is open.
        holder.chevron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(holder.subSlotList.getVisibility() == View.GONE)
                {
                    holder.subSlotList.setVisibility(View.VISIBLE);
                    holder.chevron.setRotation(180.0f);
                }else
                {
                    holder.subSlotList.setVisibility(View.GONE);
                    holder.chevron.setRotation(0.0f);
                }
            }
        });
        // This runs after the chevron setup, so a status that hides the chevron leaves the row
        // collapsed with no way to open it.
        handleStatusChanges(position,holder);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mDataList!=null?mDataList.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView slotStatus,slotTime;
        ImageView slotStatusImage,slotTimeImage,chevron;
        RecyclerView subSlotList;

        public ViewHolder(View itemView) {
            super(itemView);

            slotStatus = (TextView) itemView.findViewById(R.id.slot_status_text);
            slotStatusImage = (ImageView) itemView.findViewById(R.id.status_symbol);
            slotTime = (TextView) itemView.findViewById(R.id.slot_time);
            slotTimeImage = (ImageView)itemView.findViewById(R.id.slot_time_image);
            subSlotList = (RecyclerView)itemView.findViewById(R.id.sub_slot_list);
            chevron = itemView.findViewById(R.id.chevron);


        }
    }

    public AggregateEntityDataResponse.MainSlotDetails getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The status is lower-cased before the switch, so the cases are written in lower case while
     * the label shows the display name upper-cased. Any other status falls to default and keeps
     * the colour, icon and chevron visibility that the recycled view last had.
     */
    private void handleStatusChanges(int position, ViewHolder holder)
    {
        holder.slotStatus.setText(mDataList.get(position).getOpdSlotStatusDisplayName().toUpperCase());
        switch (mDataList.get(position).getOpdSlotStatus().toLowerCase())
        {
            case "available":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_open));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_open);
                holder.chevron.setVisibility(View.VISIBLE);

                break;
            case "yet_to_open":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_yet_to_open);
                holder.chevron.setVisibility(View.GONE);
                break;
            case "filling_fast":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_filling_fast));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_filling_fast);
                holder.chevron.setVisibility(View.VISIBLE);

                break;
            case "on_leave":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_leave));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_on_leave);
                holder.chevron.setVisibility(View.GONE);
                break;
            // Closed and cancelled share the full-slot colour and icon, so both look the same to
            // the user, and both hide the chevron.
            case "closed":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.chevron.setVisibility(View.GONE);
                break;
            case "cancelled":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.chevron.setVisibility(View.GONE);
                break;
            // A full slot taking a waiting list hides the chevron, as a closed one does.
            case "accept_waitlist":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.chevron.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
