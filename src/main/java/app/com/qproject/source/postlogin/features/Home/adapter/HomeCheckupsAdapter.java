package app.com.qproject.source.postlogin.features.Home.adapter;

import app.com.qproject.source.postlogin.features.Home.bean.CheckResponseBean;

import java.util.ArrayList;

/**
 * Cards of the user's checkups: member, doctor or clinic queue, date and booking status. A tap
 * hands the checkup's booking request id to the listener.
 */
public class HomeCheckupsAdapter extends HomeBookingCardAdapter<CheckResponseBean> {

    private final onCheckupSelectedListner mListener;

    public HomeCheckupsAdapter(ArrayList<CheckResponseBean> mDataList, onCheckupSelectedListner mListener) {
        super(mDataList);
        this.mListener = mListener;
    }

    /**
     * Told the booking request id of the tapped checkup.
     */
    public interface onCheckupSelectedListner {
        void onCheckupSelected(String patientBookingRequestId);
    }

    @Override
    protected void bind(ViewHolder holder, CheckResponseBean item) {
        holder.mMemberName.setText(memberLabel(item.getBookedFamilyMemberFirstName(), item.getBookedFamilyMemberLastName(), item.getRelationName()));
        holder.mDoctorName.setText(bookingTo(item.getQueueWithType(), item.getDoctorFullName(), item.getEntityName(), item.getQueueName()));
        holder.mDate.setText(item.getBookingSlotDateAsFormattedStringPerIST());
        holder.mStatus.setText(item.getBookingStatusDisplayName());
    }

    @Override
    protected void onCardSelected(int position) {
        if (mListener != null) {
            mListener.onCheckupSelected(mDataList.get(position).getPatientBookingRequestId());
        }
    }
}
