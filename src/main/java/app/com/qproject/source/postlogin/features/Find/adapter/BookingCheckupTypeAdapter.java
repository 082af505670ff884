/*
 * Binds each checkup type's name and description into a capsule row and draws the selected row
 * with the filled capsule and a white title. Selection lives in the beans' own selected flags,
 * which are shared with whoever holds the list. The constructor clears every flag, and a tap
 * clears them all, sets the tapped one and redraws.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeBean;

import java.util.ArrayList;

/**
 * Shows the checkup types of a queue in the booking sheet, as capsules. A tap tells the listener
 * the position and marks only that checkup as selected.
 */
public class BookingCheckupTypeAdapter extends RecyclerView.Adapter<BookingCheckupTypeAdapter.ViewHolder> {

    private final CheckupSelectionListner mListner;
    /**
     * The caller's list itself is kept and changed here, so the caller sees the selection flags
     * through the same beans.
     */
    private final ArrayList<CheckupTypeBean> mDataList;
    private final Resources mResources;
    private final Context mContext;

    public BookingCheckupTypeAdapter(CheckupSelectionListner listner, ArrayList<CheckupTypeBean> dataList, Resources res, Context context) {
        mListner = listner;
        mDataList = dataList;
        mResources = res;
        mContext = context;
        // Starts with nothing selected, even if some beans arrived already flagged.
        resetAllViews();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_checkup_type_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored on the row because the click handler is set only once per holder
        // and must learn which item the row shows now.
        holder.mParentView.setTag(position);
        holder.mTitle.setText(mDataList.get(position).getName());
        holder.mSubtitle.setText(mDataList.get(position).getDescription());
        // Both branches set the background and the title colour, since a recycled row would
        // otherwise keep the previous item's look.
        if (mDataList.get(position).isSelected()) {
            holder.mParentView.setBackground(mContext.getDrawable(R.drawable.bg_white_rounded_capsule_selected));
            holder.mTitle.setTextColor(mResources.getColor(R.color.white));
        } else {
            holder.mParentView.setBackground(mContext.getDrawable(R.drawable.bg_white_rounded_capsule));
            holder.mTitle.setTextColor(mResources.getColor(R.color.gray_text_colour));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public CheckupTypeBean getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Clears every selection and redraws the list.
     */
    public void resetAllViews() {
        for (CheckupTypeBean bean : mDataList) {
            bean.setSelected(false);
        }
        // Redraws every row, because the previously selected row must lose its selected look as
        // well.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mSubtitle;
        private final LinearLayout mParentView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mSubtitle = itemView.findViewById(R.id.sub_title);
            mParentView = itemView.findViewById(R.id.parent_view);
            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position that onBindViewHolder tagged on the row.
                    int position = (Integer) v.getTag();
                    if (mListner != null) {
                        // The listener runs before the flags change, so during the callback the
                        // earlier choice is still the one marked selected.
                        mListner.onCheckupSelected(position);
                    }
                    // Clears the old choice first; resetAllViews redraws once, and the later
                    // notifyDataSetChanged redraws again with the new flag.
                    resetAllViews();
                    mDataList.get(position).setSelected(true);
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface CheckupSelectionListner {
        void onCheckupSelected(int position);
    }
}
