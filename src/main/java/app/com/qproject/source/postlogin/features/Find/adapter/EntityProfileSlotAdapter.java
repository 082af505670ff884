/*
 * Binds a list of slot details into rows, each showing the slot's status, a fill progress bar, its
 * time range and a morning or evening icon, and passes Join button taps to a registered listener.
 * onBindViewHolder first styles the row from its status through handleStatusChanges, then tags the
 * button with the row position and sets the progress and time. The button's click handler is set
 * once per holder and picks its callback by comparing the button's current text with the
 * join-queue string. The status switch that sets that text therefore also decides which callback
 * fires. changeData swaps the list and refreshes it, while updateItem only swaps it.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class EntityProfileSlotAdapter extends RecyclerView.Adapter<EntityProfileSlotAdapter.ViewHolder> {


    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private ArrayList<AggregateEntityDataResponse.SlotDetails> mDataList;
    /**
     * Optional, and taps are ignored while it is null.
     */
    private BookingSlotEventListner mListner;
    private Context ctx;

    public EntityProfileSlotAdapter(Context mCtx, ArrayList<AggregateEntityDataResponse.SlotDetails> dataList) {
        this.mDataList = dataList;
        this.ctx = mCtx;
    }

    /**
     * The click handlers read this field on every tap, so setting it later also takes effect for
     * rows already on screen.
     */
    public void setSlotListner(BookingSlotEventListner listner) {
        this.mListner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.doctor_opd_slot_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public void changeData(ArrayList<AggregateEntityDataResponse.SlotDetails> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying RecyclerView, so rows keep showing the old data until
     * the caller triggers a refresh.
     */
    public void updateItem(ArrayList<AggregateEntityDataResponse.SlotDetails> DataList) {
        mDataList = DataList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // Status styling runs first because it sets the button label that the click handler later
        // compares to choose a callback.
        handleStatusChanges(i, holder);
        // The position is stored on the button so the single per-holder click handler can report
        // which row was tapped; it is reset on each bind because holders are recycled.
        holder.joinQueue.setTag(i);
        // Waitlist and closed slots always show a full bar, and other statuses use the computed
        // value, which never exceeds 90.
        if (mDataList.get(i).getOpdSlotStatus().toLowerCase().equalsIgnoreCase("accept_waitlist") || mDataList.get(i).getOpdSlotStatus().toLowerCase().equalsIgnoreCase("closed"))
            holder.slotProgress.setProgress(100);
        else
            holder.slotProgress.setProgress(calculateSlotProgress(i));
        // Start and end seconds from midnight are turned into strings before Utils.getTimeDetails
        // formats the range.
        holder.slotTime.setText(Utils.getTimeDetails("" + mDataList.get(i).getOpdStartTimeSecsFromMidnight(), "" + mDataList.get(i).getOpdEndTimeSecsFromMidnight()));
        // Midnight plus 12 hours gives 43200 seconds of the day. A slot starting at 50400 (14:00)
        // gets the evening icon, while one starting at exactly 43200 or earlier gets the sunrise
        // icon.
        if ((new DateTime().withTimeAtStartOfDay().plusHours(12).getSecondOfDay()) < mDataList.get(i).getOpdStartTimeSecsFromMidnight())
            holder.slotTimeImage.setImageResource(R.drawable.evening);
        else
            holder.slotTimeImage.setImageResource(R.drawable.sunrise);
    }

    /**
     * Sets the status label, its colour and icon, and the visibility of the progress area, the
     * waitlist banner and the Join button. Every case sets all three visibilities because holders
     * are recycled. A status outside the switch leaves whatever the previous row set.
     */
    private void handleStatusChanges(int position, ViewHolder holder) {
        holder.slotStatus.setText(mDataList.get(position).getOpdSlotStatusDisplayName().toUpperCase());
        // The status is lowercased before matching, so case differences from the data do not
        // matter.
        switch (mDataList.get(position).getOpdSlotStatus().toLowerCase()) {
            case "yet_to_open":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_yet_to_open);
                holder.progressParent.setVisibility(View.GONE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.GONE);
                // The label is reset even though the button is hidden, so a holder recycled from a
                // waitlist row gets back the join-queue text that the click handler checks.
                holder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "available":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_open));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_open);
                holder.progressParent.setVisibility(View.VISIBLE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.VISIBLE);
                holder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "filling_fast":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_filling_fast));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_filling_fast);
                holder.progressParent.setVisibility(View.VISIBLE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.VISIBLE);
                holder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "on_leave":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_leave));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_on_leave);
                holder.progressParent.setVisibility(View.GONE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.GONE);
                holder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "cancelled":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.progressParent.setVisibility(View.GONE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.GONE);
                holder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "accept_waitlist":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.progressParent.setVisibility(View.VISIBLE);
                holder.joinWaiting.setVisibility(View.VISIBLE);
                // Measures the waitlist text's pixel width so the gradient can span part of it.
                Rect bounds= new Rect();
                Paint textPaint = holder.joinWaitingText.getPaint();
                String text= holder.joinWaitingText.getText().toString();
                textPaint.getTextBounds(text,0,holder.joinWaitingText.getText().length(),bounds );
                int width= bounds.width();
                // The gradient runs from x 0 to half the text width, and CLAMP repeats the end
                // colour past that point. For example, text 200 px wide blends over its first 100
                // px.
                Shader textShader=new LinearGradient(0, 0, width/2, 0,
                        new int[]{ctx.getResources().getColor(R.color.bg_gradient_start), ctx.getResources().getColor(R.color.bg_gradient_end)},
                        new float[]{0, 1}, Shader.TileMode.CLAMP);
                holder.joinWaitingText.getPaint().setShader(textShader);
                holder.joinQueue.setVisibility(View.VISIBLE);
                // This label differs from the join-queue string, so taps on this row go to
                // onJoinWaitingListClicked.
                holder.joinQueue.setText(ctx.getString(R.string.join_waiting_list));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.rounded_gradient));
                break;
            // Closed leaves the button's text and background untouched; the button is hidden here,
            // so that does not show.
            case "closed":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.progressParent.setVisibility(View.GONE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * The class is non-static so its click handler can read the adapter's listener and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView slotStatus;
        ImageView slotStatusImage;
        ProgressBar slotProgress;
        TextView slotTime;
        LinearLayout progressParent;
        LinearLayout joinWaiting;
        ImageView slotTimeImage;
        TextView joinWaitingText;
        Button joinQueue;

        public ViewHolder(View v) {
            super(v);
            slotStatus = v.findViewById(R.id.slot_status_text);
            slotStatusImage = v.findViewById(R.id.status_symbol);
            slotProgress = v.findViewById(R.id.slotprogress);
            slotTime = v.findViewById(R.id.slot_time);
            progressParent = v.findViewById(R.id.progress_parent);
            joinWaiting = v.findViewById(R.id.join_waiting);
            slotTimeImage = v.findViewById(R.id.slot_time_image);
            joinWaitingText = v.findViewById(R.id.join_waiting_text);
            joinQueue = v.findViewById(R.id.join_queue);
            // The handler is created once per holder and reads the position from the tag set on
            // each bind. The join-queue label leads to onJoinQueueClicked, and any other label
            // leads to onJoinWaitingListClicked.
            joinQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null) {
                        if(((Button)view).getText().toString().equalsIgnoreCase(ctx.getString(R.string.joinQueue)))
                            mListner.onJoinQueueClicked((int)view.getTag());
                        else
                            mListner.onJoinWaitingListClicked((int)view.getTag());
                    }
                }
            });
        }
    }

    /**
     * Returns how far the allocated time has moved through the slot, as a percentage. For example,
     * start 36000, end 43200 and allocated 39600 give 3600*100/7200 = 50. An allocated value of 0
     * means nothing is allocated and yields 0.
     */
    private int calculateSlotProgress(int position) {
        int slotDuration = mDataList.get(position).getOpdEndTimeSecsFromMidnight()-mDataList.get(position).getOpdStartTimeSecsFromMidnight();
        if(mDataList.get(position).getOpdTimeAllocatedAsSecsFromMidnight()!=0){
            // Integer division truncates, so 3599*100/7200 gives 49.
            int calculatedProgress = (mDataList.get(position).getOpdTimeAllocatedAsSecsFromMidnight()-mDataList.get(position).getOpdStartTimeSecsFromMidnight())*100/(slotDuration);
            // The cap at 90 keeps the bar short of full; only the waitlist and closed statuses
            // show 100.
            if(calculatedProgress>90)
                calculatedProgress=90;
            return calculatedProgress;
        }else
            return 0;
    }

    /**
     * No bounds check is done, so an invalid position throws from ArrayList.
     */
    public AggregateEntityDataResponse.SlotDetails getItem(int position) {
        return mDataList.get(position);
    }
    /**
     * Both callbacks receive the position that was stored as the button's tag at bind time.
     */
    public interface BookingSlotEventListner {
        void onJoinQueueClicked(int position);
        void onJoinWaitingListClicked(int position);
    }
}
