/*
 * Lists bookable OPD slots as cards, each showing its name, time range, status text and icon, plus
 * a progress bar and a join-queue button. Only slots whose status is AVAILABLE or FILLING_FAST,
 * matched ignoring case, show the bar and the button; every other status hides both. Bind stores
 * the slot bean as the button's tag, and the button's click handler passes that bean to the
 * SlotSelectedListener. The listener therefore receives the bean itself rather than a position.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.BookingOPdSlotResponse;

import java.util.ArrayList;

public class BookingSlotListAdapter extends RecyclerView.Adapter<BookingSlotListAdapter.SpecialityHolder> {

    private SlotSelectedListener mListner;

    private  ArrayList<BookingOPdSlotResponse> mDataList;
    private final Context mCtx;


    public BookingSlotListAdapter(Context ctx, ArrayList<BookingOPdSlotResponse> dataList,  SlotSelectedListener listner) {
        mDataList = dataList;
        mListner = listner;
        mCtx = ctx;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_slot_list_item, parent, false);
        return new SpecialityHolder(view);
    }

    @Override
    public void onBindViewHolder(final SpecialityHolder holder, final int position) {

        holder.dateTimeSlot.setText(mDataList.get(position).getBookingQueueSlotName());
        holder.parent.setTag(mDataList.get(position));
        holder.time.setText(Utils.getTimeDetails(mDataList.get(position)
                .getOpdStartTimeSecsFromMidnight(), mDataList.get(position).getOpdEndTimeSecsFromMidnight()));
        holder.status.setText(mDataList.get(position).getOpdSlotStatusDisplayName());
        // With a maximum of 100, the value from calculateSlotProgress reads as a percentage of the
        // slot's length.
        holder.mSlotProgress.setMax(100);
        int progressData = calculateSlotProgress(position);
        holder.mSlotProgress.setProgress(progressData);
        holder.startTime.setText(Utils.convertToTime(mDataList.get(position)
                .getOpdStartTimeSecsFromMidnight()));
        holder.endTime.setText(Utils.convertToTime(mDataList.get(position)
                .getOpdEndTimeSecsFromMidnight()));
        holder.joinQueue.setTag(mDataList.get(position));
        // Status strings are compared ignoring case, so "available" and "AVAILABLE" both allow
        // booking. Both branches set visibility, so a recycled card never keeps the previous
        // slot's state.
        if(mDataList.get(position).getOpdSlotStatus().equalsIgnoreCase("FILLING_FAST")
                || mDataList.get(position).getOpdSlotStatus().equalsIgnoreCase("AVAILABLE")) {
            isBookingAllowed(true, holder);
        }else{
            isBookingAllowed(false, holder);
        }

        Utils.setOPDStatus(mCtx,mDataList.get(position).getOpdSlotStatus(), holder.statusIcon);

    }

    /**
     * Returns how far the allocated time has moved through the slot, as a percentage held at 90 or
     * below. Times are strings of seconds from midnight, parsed with Long.parseLong. Example:
     * start 36000, end 43200 and allocated 39600 give (3600 × 100) / 7200 = 50. An allocated time
     * of 43200 would give 100, which is cut to 90. A null allocated time gives 0.
     */
    private int calculateSlotProgress(int curentIndex)
    {
        long totalTime = Long.parseLong(mDataList.get(curentIndex).getOpdEndTimeSecsFromMidnight())
                        - Long.parseLong(mDataList.get(curentIndex).getOpdStartTimeSecsFromMidnight());

        if(mDataList.get(curentIndex).getOpdTimeAllocatedAsSecsFromMidnight() !=null) {
            long timeProgress = Long.parseLong(mDataList.get(curentIndex).getOpdTimeAllocatedAsSecsFromMidnight())-Long.parseLong(mDataList.get(curentIndex)
                    .getOpdStartTimeSecsFromMidnight());
            // Multiplying before dividing keeps integer division from dropping the fraction: 3600
            // / 7200 alone is 0, while 360000 / 7200 is 50.
            int calculatedVal = (int) ((timeProgress * 100) / totalTime);
            if(calculatedVal > 90)
            {
                return 90;
            }
            return calculatedVal;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public class SpecialityHolder extends RecyclerView.ViewHolder {
        public TextView dateTimeSlot;
        public TextView time,status,startTime,endTime;
        private ProgressBar mSlotProgress;
        public ImageView statusIcon,chevron;
        private CardView parent;
        private LinearLayout progressHolder;
        private Button joinQueue;

        public SpecialityHolder(View view) {
            super(view);
            dateTimeSlot = (TextView) view.findViewById(R.id.txtdayTime);
            time = (TextView) view.findViewById(R.id.txtTime);
            parent = (CardView)view.findViewById(R.id.parent);
            status = (TextView) view.findViewById(R.id.txtBookingStatus);
            statusIcon = (ImageView) view.findViewById(R.id.status_icon);
            chevron = (ImageView) view.findViewById(R.id.chevron);
            startTime = (TextView)view.findViewById(R.id.start_time);
            endTime = (TextView)view.findViewById(R.id.end_time);
            mSlotProgress = (ProgressBar) view.findViewById(R.id.slotprogress);
            joinQueue = (Button) view.findViewById(R.id.join_queue);
            progressHolder = (LinearLayout)view.findViewById(R.id.progressHolder);

            // Attached once per holder, this handler reads whatever bean the latest bind put in
            // the tag, so a recycled button reports the slot it now shows.
            joinQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListner !=null )
                    {
                        mListner.onSlotSelectedForBooking((BookingOPdSlotResponse) view.getTag());
                    }
                }
            });
        }
    }

    public interface SlotSelectedListener
    {
        void onSlotSelectedForBooking(BookingOPdSlotResponse slot);
    }

    /**
     * GONE rather than INVISIBLE lets the card close up the space of the progress row and the
     * button when booking is not offered.
     */
    void isBookingAllowed(boolean booking, SpecialityHolder holder)
    {
        if(booking) {
            holder.progressHolder.setVisibility(View.VISIBLE);
            holder.joinQueue.setVisibility(View.VISIBLE);
        }else{
            holder.progressHolder.setVisibility(View.GONE);
            holder.joinQueue.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void changeData(ArrayList<BookingOPdSlotResponse> data)
    {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying the RecyclerView, so rows keep showing the old data until
     * the caller triggers a refresh.
     */
    public void  updateItem(ArrayList<BookingOPdSlotResponse>  DataList){
        this.mDataList = DataList;

    }

}
