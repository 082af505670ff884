/*
 * Displays weight readings as a paged RecyclerView list, each row showing the reading's date and
 * its weight in kilograms, with edit and delete icons that report the row position to an
 * OnItemSelectedListner. The adapter does not copy the list passed to its constructor; it keeps
 * that reference and adds to it, removes from it and clears it in place, so the caller shares it.
 * While a page loads, addLoading appends an empty placeholder entry and raises a flag, and
 * getItemViewType then renders the last position as a loading row. removeLoading takes that entry
 * off again, so it has to run before addItems appends the next page.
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
import app.com.qproject.source.postlogin.features.health_tracker.bean.WeightRecordListBean.WeightTrackerResourceList;
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

public class WeightRecordsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Row view types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Set only between addLoading and removeLoading; while true, the last list position is drawn
     * as the loading row.
     */
    private boolean isLoaderVisible = false;
    /**
     * Shared with the caller and changed in place; it holds real readings plus, while loading, one
     * placeholder at the end.
     */
    private List<WeightTrackerResourceList> weightTrackerResourceListList;
    private Context context;
    private View mParentView;

    /**
     * Receives the row position at bind time for edit and delete clicks.
     */
    private OnItemSelectedListner mListner;

    public WeightRecordsAdapter(Context context, OnItemSelectedListner mListner, List<WeightTrackerResourceList> weightTrackerResourceListList) {
        this.context = context;
        this.mListner = mListner;
        this.weightTrackerResourceListList = weightTrackerResourceListList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields the two known types, so the null default is not reached by
        // this adapter's own calls.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_record_list_item_layout, parent, false));
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder type fills itself; ViewHolder reads its entry from the shared list by
        // position.
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Example: with four readings plus the placeholder the size is 5, so position 4
            // becomes VIEW_TYPE_LOADING and positions 0 to 3 are normal rows.
            return position == weightTrackerResourceListList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void addItems(List<WeightTrackerResourceList> weightTrackerResourceLists) {
        weightTrackerResourceListList.addAll(weightTrackerResourceLists);
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // An empty bean stands in for the loader row, so getItemCount includes it and the list and
        // the adapter count stay in step.
        weightTrackerResourceListList.add(new WeightTrackerResourceList());
        notifyItemInserted(weightTrackerResourceListList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Whatever is last is removed, so this must follow addLoading; on an empty list the index
        // is -1, and List.get then throws IndexOutOfBoundsException.
        int position = weightTrackerResourceListList.size() - 1;
        WeightTrackerResourceList item = getItem(position);
        if (item != null) {
            weightTrackerResourceListList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Formats an epoch-millisecond value as day-month-year in the device's time zone; a null
     * argument throws NullPointerException when it is unboxed for the Date constructor.
     */
    public String getDate(Long milliSeconds) {
        String dateFormat = "dd-MM-yyyy";
        return DateFormat.format(dateFormat, new Date(milliSeconds)).toString();
    }

    /**
     * Same as getDate but as a 12-hour time with an AM/PM marker.
     */
    public String getTime(Long milliSeconds) {
        String dateFormat = "hh:mm aa";
        return DateFormat.format(dateFormat, new Date(milliSeconds)).toString();
    }

    /**
     * Empties the shared list itself, so the caller's reference becomes empty too.
     */
    public void clear() {
        weightTrackerResourceListList.clear();
        notifyDataSetChanged();
    }

    public WeightTrackerResourceList getItem(int position) {
        return weightTrackerResourceListList.get(position);
    }

    @Override
    public int getItemCount() {
        return weightTrackerResourceListList.size();
    }

    public interface OnItemSelectedListner {

        void editRecord(int position);

        void deleteRecord(int position);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.weight_record_date)
        TextView weightRecordDate;
        @BindView(R.id.weight)
        TextView weight;
        @BindView(R.id.edit_record)
        ImageView editRecord;
        @BindView(R.id.delete_record)
        ImageView deleteRecord;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            final WeightTrackerResourceList weightTrackerResourceList = weightTrackerResourceListList.get(position);
            // getDate unboxes the reading date, so an entry without one fails here.
            weightRecordDate.setText(getDate(weightTrackerResourceList.getReadingDate()));
            // The weight value is shown with " KG" appended, e.g. 72.5 displays as "72.5 KG".
            weight.setText(weightTrackerResourceList.getWeightInKg() + " KG");
            // Listeners are replaced on every bind, so a recycled row reports the position it was
            // last bound to.
            editRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListner.editRecord(position);
                }
            });
            deleteRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListner.deleteRecord(position);
                }
            });
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Holds the loading row inflated from item_loading; it binds no fields and clears nothing.
     */
    public class ProgressHolder extends BaseViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }
}
