/*
 * The member and booking-with lines come from the base class helpers, then the status text and its
 * color are chosen: two booking statuses override everything, otherwise the slot's status text is
 * shown and its business state picks the color. A tap hands the whole bean at the tapped position
 * to the interface.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeCheckupListInterface;
import app.com.qproject.source.postlogin.features.Home.bean.HomePatientBookingList;

import java.util.ArrayList;

/**
 * Cards of the user's active bookings on the home screen, when there are two or more. A card shows
 * the member, the doctor or clinic queue, the date and the slot status; a tap hands the booking to
 * the listener.
 */
public class PatientBokingAdapter extends HomeBookingCardAdapter<HomePatientBookingList> {

    /**
     * Used only to resolve the status color resources.
     */
    private final Context ctx;
    private final HomeCheckupListInterface mInterface;

    public PatientBokingAdapter(Context ctx, ArrayList<HomePatientBookingList> mDataList, HomeCheckupListInterface mInterface) {
        super(mDataList);
        this.ctx = ctx;
        this.mInterface = mInterface;
    }

    @Override
    protected void bind(ViewHolder holder, HomePatientBookingList item) {
        holder.mMemberName.setText(memberLabel(item.getBookedFamilyMemberFirstName(), item.getBookedFamilyMemberLastName(), item.getRelationName()));
        holder.mDoctorName.setText(bookingTo(item.getQueueWithType(), item.getDoctorFullName(), item.getEntityName(), item.getQueueName()));
        holder.mDate.setText(item.getBookingSlotDateAsFormattedStringPerIST());
        int color;
        // Booking statuses SKIPPED and REMOVED take precedence over the slot status, and both use
        // the skip color with fixed text.
        if ("SKIPPED".equals(item.getBookingStatus())) {
            holder.mStatus.setText("MISSED YOUR TURN");
            color = R.color.status_skip;
        } else if ("REMOVED".equals(item.getBookingStatus())) {
            holder.mStatus.setText("Booking Canceled By Doctor");
            color = R.color.status_skip;
        } else {
            holder.mStatus.setText(item.getSlotStatusDisplayName());
            // A null business state becomes an empty string so the comparisons below cannot throw;
            // it then falls to the yet-to-open color.
            String slot = item.getBusinessSlotStatus() == null ? "" : item.getBusinessSlotStatus();
            // STARTED and AUTO_PAUSED both count as open, PAUSED as leave, and any other value,
            // empty included, as yet to open; for example, "CLOSED" gives status_yet_to_open.
            color = slot.equals("STARTED") || slot.equals("AUTO_PAUSED") ? R.color.status_open
                    : slot.equals("PAUSED") ? R.color.status_leave : R.color.status_yet_to_open;
        }
        holder.mStatus.setTextColor(ctx.getResources().getColor(color));
    }

    @Override
    protected void onCardSelected(int position) {
        if (mInterface != null) {
            // The position comes from the card tag set in the base onBindViewHolder, so it indexes
            // the same list the card was bound from.
            mInterface.onPatientBookingClick(mDataList.get(position));
        }
    }
}
