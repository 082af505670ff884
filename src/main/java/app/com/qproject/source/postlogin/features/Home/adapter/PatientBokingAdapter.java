package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeCheckupListInterface;
import app.com.qproject.source.postlogin.features.Home.bean.HomePatientBookingList;

import java.util.ArrayList;

/**
 * Cards of the user's active bookings on the home screen, when there are two or more. A card shows
 * the member, the doctor or clinic queue, the date and the slot status; a tap hands the booking to
 * the listener.
 */
public class PatientBokingAdapter extends RecyclerView.Adapter<PatientBokingAdapter.ViewHolder> {

    private final Context ctx;
    private final ArrayList<HomePatientBookingList> mDataList;
    private final HomeCheckupListInterface mInterface;

    public PatientBokingAdapter(Context ctx, ArrayList<HomePatientBookingList> mDataList, HomeCheckupListInterface mInterface) {
        this.ctx = ctx;
        this.mDataList = mDataList;
        this.mInterface = mInterface;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mStatus;
        TextView mMemberName;
        TextView mDoctorName;
        TextView mDate;
        CardView parent;

        public ViewHolder(View itemView) {
            super(itemView);
            mStatus = itemView.findViewById(R.id.item_status);
            mMemberName = itemView.findViewById(R.id.member_name);
            mDoctorName = itemView.findViewById(R.id.doctor_name);
            mDate = itemView.findViewById(R.id.checkup_date);
            parent = itemView.findViewById(R.id.parentView);
            parent.setOnClickListener(v -> {
                int pos = (int) v.getTag();
                if (mInterface != null) {
                    mInterface.onPatientBookingClick(mDataList.get(pos));
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomePatientBookingList item = mDataList.get(position);
        holder.parent.setTag(position);
        holder.mMemberName.setText(item.getBookedFamilyMemberFirstName() + " " + item.getBookedFamilyMemberLastName()
                + " (" + item.getRelationName() + ")");
        // Same label as the single booking card: the doctor alone for a doctor's queue, otherwise
        // the doctor or the clinic followed by the queue name.
        String bookingTo;
        if (item.getQueueWithType() != null && item.getQueueWithType().equalsIgnoreCase("DOCTOR")) {
            bookingTo = item.getDoctorFullName();
        } else if (item.getDoctorFullName() == null) {
            bookingTo = item.getEntityName() + " (" + item.getQueueName() + ")";
        } else {
            bookingTo = item.getDoctorFullName() + " (" + item.getQueueName() + ")";
        }
        holder.mDoctorName.setText(bookingTo);
        holder.mDate.setText(item.getBookingSlotDateAsFormattedStringPerIST());
        int color;
        if ("SKIPPED".equals(item.getBookingStatus())) {
            holder.mStatus.setText("MISSED YOUR TURN");
            color = R.color.status_skip;
        } else if ("REMOVED".equals(item.getBookingStatus())) {
            holder.mStatus.setText("Booking Canceled By Doctor");
            color = R.color.status_skip;
        } else {
            holder.mStatus.setText(item.getSlotStatusDisplayName());
            String slot = item.getBusinessSlotStatus() == null ? "" : item.getBusinessSlotStatus();
            color = slot.equals("STARTED") || slot.equals("AUTO_PAUSED") ? R.color.status_open
                    : slot.equals("PAUSED") ? R.color.status_leave : R.color.status_yet_to_open;
        }
        holder.mStatus.setTextColor(ctx.getResources().getColor(color));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
