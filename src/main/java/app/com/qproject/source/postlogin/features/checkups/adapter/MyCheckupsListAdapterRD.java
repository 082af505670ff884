/*
 * Binds a list of CheckResponseBean into checkup rows of a RecyclerView. On each bind the row's
 * position is stored as the row view's tag. The click listener, set up once per ViewHolder, reads
 * that tag and passes it to the callback set through setClickCallback. updateData swaps in a new
 * list and redraws every row.
 */
package app.com.qproject.source.postlogin.features.checkups.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.CheckResponseBean;

import java.util.ArrayList;

/**
 * Rows of the user's checkups: the doctor (or the clinic), the member it was booked for, the date
 * and queue, and the booking's status. A tap is reported with the row's position.
 */
public class MyCheckupsListAdapterRD extends RecyclerView.Adapter<MyCheckupsListAdapterRD.ViewHolder> {

    /**
     * Needed only to format the "booked for" string resource.
     */
    private final Activity mActivity;
    /**
     * The caller's list itself, not a copy, so changes the caller makes to it show on the next
     * bind.
     */
    private ArrayList<CheckResponseBean> mDataList;
    /**
     * Null until setClickCallback is called; until then taps are ignored.
     */
    private CheckupsListCallbackListner mCallback;

    public MyCheckupsListAdapterRD(Activity activity, ArrayList<CheckResponseBean> dataList) {
        mActivity = activity;
        mDataList = dataList;
    }

    public void setClickCallback(CheckupsListCallbackListner callback) {
        mCallback = callback;
    }

    /**
     * Shows the given list, which the adapter then reads directly.
     */
    public void updateData(ArrayList<CheckResponseBean> dataList) {
        // Replaces the reference; notifyDataSetChanged redraws all rows because no finer change is
        // known.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_checkup_list_item_rd, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CheckResponseBean checkup = mDataList.get(position);
        // A booking with no doctor name, such as one made with a clinic, shows the entity name
        // instead.
        holder.doctorName.setText(checkup.getDoctorFullName() != null ? checkup.getDoctorFullName() : checkup.getEntityName());
        holder.memberName.setText(mActivity.getString(R.string.checkup_booked_for, checkup.getBookedFamilyMemberFirstName()
                + " " + checkup.getBookedFamilyMemberLastName(), checkup.getRelationName()));
        // The date and queue are split by two spaces; a missing queue leaves only the date and
        // those spaces.
        holder.dateQueue.setText(checkup.getBookingSlotDateAsFormattedStringPerIST() + "  " + (checkup.getQueueName() == null ? "" : checkup.getQueueName()));
        // The display name is preferred; the raw status code is shown only when it is missing.
        holder.status.setText(checkup.getBookingStatusDisplayName() != null ? checkup.getBookingStatusDisplayName() : checkup.getBookingStatus());
        // Rebinding a recycled holder overwrites this tag, so a tap always reports the row's
        // current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        final TextView doctorName, memberName, dateQueue, status;

        ViewHolder(View itemView) {
            super(itemView);
            doctorName = itemView.findViewById(R.id.checkup_doctor_name);
            memberName = itemView.findViewById(R.id.checkup_member_name);
            dateQueue = itemView.findViewById(R.id.checkup_date);
            status = itemView.findViewById(R.id.checkup_status);
            // Set once per holder rather than on every bind; the row is found through the tag.
            itemView.setOnClickListener(v -> {
                if (mCallback != null) {
                    // The tag holds a boxed Integer, unboxed by this cast.
                    mCallback.onItemSelected((int) v.getTag());
                }
            });
        }
    }

    /**
     * Told which checkup row was tapped.
     */
    public interface CheckupsListCallbackListner {

        void onItemSelected(int position);
    }
}
