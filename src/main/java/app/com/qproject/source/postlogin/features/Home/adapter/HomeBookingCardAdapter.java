package app.com.qproject.source.postlogin.features.Home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import java.util.ArrayList;

/**
 * Cards of the user's bookings on the home screen (home_list_item_view): the member with the
 * relation, the doctor or clinic queue, the date and a status. Each subclass fills the card from its
 * own booking bean and says what a tap on a card does.
 */
public abstract class HomeBookingCardAdapter<T> extends RecyclerView.Adapter<HomeBookingCardAdapter<T>.ViewHolder> {

    protected final ArrayList<T> mDataList;

    protected HomeBookingCardAdapter(ArrayList<T> mDataList) {
        this.mDataList = mDataList;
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
            parent.setOnClickListener(v -> onCardSelected((int) v.getTag()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.parent.setTag(position);
        bind(holder, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Fills the card with the booking.
     */
    protected abstract void bind(ViewHolder holder, T item);

    /**
     * The card at that position was tapped.
     */
    protected abstract void onCardSelected(int position);

    /**
     * The member line: "First Last (Relation)".
     */
    protected static String memberLabel(String firstName, String lastName, String relationName) {
        return firstName + " " + lastName + " (" + relationName + ")";
    }

    /**
     * Who the booking is with, as the single booking card on the home screen shows it: the doctor
     * alone for a doctor's queue, otherwise the doctor or, when there is none, the clinic, followed
     * by the queue name.
     */
    protected static String bookingTo(String queueWithType, String doctorFullName, String entityName, String queueName) {
        if (queueWithType != null && queueWithType.equalsIgnoreCase("DOCTOR")) {
            return doctorFullName;
        } else if (doctorFullName == null) {
            return entityName + " (" + queueName + ")";
        } else {
            return doctorFullName + " (" + queueName + ")";
        }
    }
}
