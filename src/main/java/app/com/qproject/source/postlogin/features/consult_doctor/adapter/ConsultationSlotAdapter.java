/*
 * Shows a day's consultation slots as start-time labels, in the order given to setSlots, and
 * tracks one selected position. Filled slots are disabled, painted in their own colour and get no
 * click listener. A tap on a free slot moves the selection, repaints the old and new cells, and
 * passes the slot to the SlotSelectListner.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotSummaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The time slots of a day's online consultation sessions, by start time. A filled slot cannot be
 * picked; picking a free one marks it and tells the listener.
 */
public class ConsultationSlotAdapter extends RecyclerView.Adapter<ConsultationSlotAdapter.SlotHolder> {

    private final SlotSelectListner mListener;
    /**
     * The adapter's own list. setSlots copies the given slots into it, so later changes to the
     * caller's list are not seen here.
     */
    private final List<OnlineConsultationSlotSummaryBean.OnlineBookingRequest> mSlots = new ArrayList<>();
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public ConsultationSlotAdapter(SlotSelectListner listener) {
        mListener = listener;
    }

    public void setSlots(List<OnlineConsultationSlotSummaryBean.OnlineBookingRequest> slots) {
        mSlots.clear();
        mSlots.addAll(slots);
        // Positions from the previous list mean nothing in the new one, so the selection is
        // cleared before rebinding.
        mSelectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    @Override
    public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.consultation_slot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SlotHolder holder, int position) {
        final OnlineConsultationSlotSummaryBean.OnlineBookingRequest slot = mSlots.get(position);
        holder.time.setText(Utils.convertToTime(String.valueOf(slot.getStartTime())));
        holder.time.setEnabled(!slot.isSlotFilled());
        // Filled takes precedence over selected, and selected over free.
        holder.time.setBackgroundResource(slot.isSlotFilled() ? R.color.consult_slot_filled
                : position == mSelectedPosition ? R.color.consult_slot_selected : R.color.consult_slot_free);
        // Setting null for a filled slot removes any listener left by an earlier bind of this
        // recycled holder.
        holder.time.setOnClickListener(slot.isSlotFilled() ? null : v -> {
            int previous = mSelectedPosition;
            // The position is read from the holder when the tap happens, because the position
            // captured at bind time can be stale by then.
            mSelectedPosition = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(mSelectedPosition);
            mListener.onSlotSelected(slot);
        });
    }

    @Override
    public int getItemCount() {
        return mSlots.size();
    }

    public interface SlotSelectListner {
        void onSlotSelected(OnlineConsultationSlotSummaryBean.OnlineBookingRequest slot);
    }

    static class SlotHolder extends RecyclerView.ViewHolder {
        final TextView time;

        SlotHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.slot_time);
        }
    }
}
