package app.com.qproject.source.postlogin.features.Home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.CheckResponseBean;

import java.util.ArrayList;

/**
 * Cards of the user's checkups: member, doctor or clinic queue, date and booking status. A tap
 * hands the checkup's booking request id to the listener.
 */
public class HomeCheckupsAdapter extends RecyclerView.Adapter<HomeCheckupsAdapter.ViewHolder> {

    private final ArrayList<CheckResponseBean> mDataList;
    private final onCheckupSelectedListner mListener;

    public HomeCheckupsAdapter(ArrayList<CheckResponseBean> mDataList, onCheckupSelectedListner mListener) {
        this.mDataList = mDataList;
        this.mListener = mListener;
    }

    /**
     * Told the booking request id of the tapped checkup.
     */
    public interface onCheckupSelectedListner {
        void onCheckupSelected(String patientBookingRequestId);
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
                if (mListener != null) {
                    mListener.onCheckupSelected(mDataList.get(pos).getPatientBookingRequestId());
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
        CheckResponseBean item = mDataList.get(position);
        holder.parent.setTag(position);
        holder.mMemberName.setText(item.getBookedFamilyMemberFirstName() + " " + item.getBookedFamilyMemberLastName()
                + " (" + item.getRelationName() + ")");
        if (item.getQueueWithType() != null && item.getQueueWithType().equalsIgnoreCase("DOCTOR")) {
            holder.mDoctorName.setText(item.getDoctorFullName());
        } else if (item.getDoctorFullName() == null) {
            holder.mDoctorName.setText(item.getEntityName() + " (" + item.getQueueName() + ")");
        } else {
            holder.mDoctorName.setText(item.getDoctorFullName() + " (" + item.getQueueName() + ")");
        }
        holder.mDate.setText(item.getBookingSlotDateAsFormattedStringPerIST());
        holder.mStatus.setText(item.getBookingStatusDisplayName());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
