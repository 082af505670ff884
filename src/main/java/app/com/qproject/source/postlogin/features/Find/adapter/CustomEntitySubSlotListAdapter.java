/*
 * Shows the sub-slots of one main slot as cells with a start time and a status label coloured as
 * open or full. Each cell carries its SlotDetails as the view tag, set on bind and read back on
 * click, so the listener gets the item the cell shows now, even after recycling. Whether a cell is
 * open is decided from the raw status code, while the label shows the display name.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;

import java.util.ArrayList;

/**
 * One cell per sub-slot of a custom-booking main slot: its start time and status. Only an open or
 * filling sub-slot can be tapped, and a tap hands it to the listener.
 */
public class CustomEntitySubSlotListAdapter extends RecyclerView.Adapter<CustomEntitySubSlotListAdapter.ViewHolder> {

    private final Context mCtx;
    private final ArrayList<AggregateEntityDataResponse.SlotDetails> mDataList;
    private final SubSlotSelectListner mListner;

    public CustomEntitySubSlotListAdapter(Context ctx, ArrayList<AggregateEntityDataResponse.SlotDetails> dataList, SubSlotSelectListner listner) {
        mCtx = ctx;
        mDataList = dataList;
        mListner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_sub_slot_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AggregateEntityDataResponse.SlotDetails slot = mDataList.get(position);
        holder.itemView.setTag(slot);
        // The start time goes in as a decimal string of seconds after midnight; for example, 36000
        // stands for ten hours after midnight.
        holder.mTime.setText(Utils.convertToTime("" + slot.getOpdStartTimeSecsFromMidnight()));
        holder.mStatus.setText(slot.getOpdSlotStatusDisplayName());
        // The match is case-insensitive on the status code, not on the display name beside it; any
        // other status, null included, counts as full.
        boolean open = "available".equalsIgnoreCase(slot.getOpdSlotStatus()) || "filling_fast".equalsIgnoreCase(slot.getOpdSlotStatus());
        // A disabled cell does not fire its click listener, so a full sub-slot never reaches the
        // listener.
        holder.itemView.setEnabled(open);
        holder.mStatus.setTextColor(mCtx.getResources().getColor(open ? R.color.status_open : R.color.status_full));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTime;
        private final TextView mStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            mTime = itemView.findViewById(R.id.sub_slot_time);
            mStatus = itemView.findViewById(R.id.sub_slot_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        // The tag is the SlotDetails bound to this cell, so no position lookup is
                        // needed.
                        mListner.onSubSlotSelected((AggregateEntityDataResponse.SlotDetails) v.getTag());
                    }
                }
            });
        }
    }

    public interface SubSlotSelectListner {
        void onSubSlotSelected(AggregateEntityDataResponse.SlotDetails subSlot);
    }
}
