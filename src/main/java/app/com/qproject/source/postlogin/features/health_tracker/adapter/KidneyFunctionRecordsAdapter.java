/*
 * Adapts a list of kidney-function readings that the caller owns and changes in place, and it
 * supports paging. addLoading appends an empty entry and raises a flag. While the flag is up,
 * getItemViewType draws the last position as a spinner row. removeLoading drops the last entry,
 * and addItems appends the next page. Edit and delete pass the row's position to the listener,
 * which reads the reading back through getItem.
 */
package app.com.qproject.source.postlogin.features.health_tracker.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.health_tracker.bean.KidneyFunctionListBean.KidneyFunctionTrackerResourceList;
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * Paged list of kidney-function readings: date, serum creatinine, blood urea nitrogen and eGFR,
 * with edit and delete. While a further page loads, an empty placeholder entry at the end of the
 * list is drawn as a spinner row.
 */
public class KidneyFunctionRecordsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements PagedRecordsAdapter<KidneyFunctionTrackerResourceList> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * True only between addLoading and removeLoading or clear.
     */
    private boolean isLoaderVisible = false;
    /**
     * Kept without copying, so the caller's list sees every add and remove.
     */
    private final List<KidneyFunctionTrackerResourceList> records;
    private final WeightRecordsAdapter.OnItemSelectedListner mListener;

    public KidneyFunctionRecordsAdapter(WeightRecordsAdapter.OnItemSelectedListner listener, List<KidneyFunctionTrackerResourceList> records) {
        this.mListener = listener;
        this.records = records;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only the placeholder position gets a spinner
        // row.
        if (viewType == VIEW_TYPE_LOADING) {
            return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kidney_function_record_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Both holder kinds bind through BaseViewHolder; only ViewHolder reads a reading.
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With ten readings plus the placeholder, the size is 11: position 10 is the spinner and
        // positions 0 to 9 are readings.
        return isLoaderVisible && position == records.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Includes the placeholder while it is shown.
        return records.size();
    }

    @Override
    public void addItems(List<KidneyFunctionTrackerResourceList> items) {
        // When a placeholder is present, removeLoading must come first; otherwise the placeholder
        // stays in the middle of the list and is bound as a reading.
        records.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is a new, empty reading; only its position marks it as the spinner.
        records.add(new KidneyFunctionTrackerResourceList());
        notifyItemInserted(records.size() - 1);
    }

    @Override
    public void removeLoading() {
        isLoaderVisible = false;
        // Removes whatever entry is last, so it should only follow addLoading. With an empty list
        // nothing changes.
        int position = records.size() - 1;
        if (position >= 0) {
            records.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void clear() {
        // Resets the flag so that a new first page does not treat its last reading as the spinner.
        isLoaderVisible = false;
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public KidneyFunctionTrackerResourceList getItem(int position) {
        // While loading, the last position returns the empty placeholder.
        return records.get(position);
    }

    private class ViewHolder extends BaseViewHolder {

        private final TextView date, serumCreatinine, bloodUreaNitrogen, egfr;
        private final ImageView edit, delete;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.kidney_function_record_date);
            serumCreatinine = itemView.findViewById(R.id.serum_creatinine);
            bloodUreaNitrogen = itemView.findViewById(R.id.blood_urea_nitrogen);
            egfr = itemView.findViewById(R.id.egfr);
            edit = itemView.findViewById(R.id.edit_record);
            delete = itemView.findViewById(R.id.delete_record);
        }

        @Override
        protected void clear() {
            // Blanks the four texts; the edit and delete listeners stay until the next bind
            // replaces them.
            date.setText("");
            serumCreatinine.setText("");
            bloodUreaNitrogen.setText("");
            egfr.setText("");
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            KidneyFunctionTrackerResourceList record = records.get(position);
            // The reading date is in epoch milliseconds and is shown as dd-MM-yyyy in the device's
            // time zone.
            date.setText(DateFormat.format("dd-MM-yyyy", new Date(record.getReadingDate())));
            Context context = itemView.getContext();
            serumCreatinine.setText(context.getString(R.string.serum_creatinine_value, record.getSerumCreatinineReading()));
            bloodUreaNitrogen.setText(context.getString(R.string.blood_urea_nitrogen_value, record.getBloodUreaNitrogenReading()));
            egfr.setText(context.getString(R.string.egfr_value, record.getEgfrreading()));
            // Each listener captures the position from the time of binding, and the listener
            // resolves it through getItem.
            edit.setOnClickListener(v -> mListener.editRecord(position));
            delete.setOnClickListener(v -> mListener.deleteRecord(position));
        }
    }

    /**
     * Row for the spinner; it holds no text, so there is nothing to clear.
     */
    private static class ProgressHolder extends BaseViewHolder {

        ProgressHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void clear() {
        }
    }
}
