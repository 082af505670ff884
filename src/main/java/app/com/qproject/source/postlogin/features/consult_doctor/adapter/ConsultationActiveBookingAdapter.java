/*
 * Binds the caller's list of active consultation bookings to cards that show the doctor's name and
 * a fixed chat prompt. Each card's tap hands its booking to the ClickListener given at
 * construction. The adapter itself opens nothing.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ActiveConsultationBookingBean;

import java.util.List;

/**
 * The user's open online consultations, one card each, for the home screen's strip; a tap opens
 * that consultation's chat.
 */
public class ConsultationActiveBookingAdapter extends RecyclerView.Adapter<ConsultationActiveBookingAdapter.BookingHolder> {

    private final Context mContext;
    /**
     * Held by reference, not copied, so after changing this list the caller must call a notify
     * method, or the item count and the bound cards drift apart.
     */
    private final List<ActiveConsultationBookingBean> mBookings;
    private final ClickListener mListener;

    public ConsultationActiveBookingAdapter(Context context, List<ActiveConsultationBookingBean> bookings, ClickListener listener) {
        mContext = context;
        mBookings = bookings;
        mListener = listener;
    }

    @Override
    public BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.consultation_active_booking_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BookingHolder holder, int position) {
        final ActiveConsultationBookingBean booking = mBookings.get(position);
        holder.doctorName.setText(booking.getDoctorName());
        // The status line is the same string resource for every booking, and no field of the bean
        // affects it.
        holder.status.setText(mContext.getString(R.string.consult_chat_with_doctor));
        // The lambda captures the bound booking itself, so a recycled holder gets its new booking
        // on each bind.
        holder.itemView.setOnClickListener(v -> mListener.onItemClicked(booking));
    }

    @Override
    public int getItemCount() {
        return mBookings.size();
    }

    public interface ClickListener {
        void onItemClicked(ActiveConsultationBookingBean item);
    }

    static class BookingHolder extends RecyclerView.ViewHolder {
        final TextView doctorName;
        final TextView status;

        BookingHolder(View itemView) {
            super(itemView);
            doctorName = itemView.findViewById(R.id.doctor_name);
            status = itemView.findViewById(R.id.consultation_status);
        }
    }
}
