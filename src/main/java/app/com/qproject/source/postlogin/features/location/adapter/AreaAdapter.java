/*
 * Shows a scrollable list of areas, each row labelled with its area and city name, and reports the
 * tapped entry to the listener given at construction. The adapter holds the current list and a
 * selected locality name. Binding bolds the row whose area name matches that selection. A row
 * click looks up its item in whichever list is current at the moment of the tap.
 */
package app.com.qproject.source.postlogin.features.location.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.location.Interface.OnAreaSelectedListener;
import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

import java.util.ArrayList;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    private ArrayList<LocationDetails> areaList;
    private OnAreaSelectedListener listener;
    /**
     * Compared case-insensitively with each area name during binding; the empty default bolds no
     * row unless an area name is itself empty. It must not be null, because binding calls
     * equalsIgnoreCase on it.
     */
    private String mSelectedLocality = "";
    public AreaAdapter(ArrayList<LocationDetails> areaList, OnAreaSelectedListener listener) {
        this.areaList = areaList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AreaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_list_item, parent,  false);
        return new ViewHolder(v);
    }

    public ArrayList<LocationDetails> getAreaList(){
        return areaList;
    }

    @Override
    public void onBindViewHolder(@NonNull AreaAdapter.ViewHolder holder, int position) {
        // The label is the area followed by the city in parentheses, e.g. area "Area A" in city
        // "City B" gives "Area A (City B)".
        String title = areaList.get(position).getAreaName() +" ("+ areaList.get(position).getCityName()+")";
        // Both typeface branches are needed because holders are recycled; without the else, a
        // reused row could stay bold after scrolling.
        if(mSelectedLocality.equalsIgnoreCase(areaList.get(position).getAreaName())){
            holder.title.setTypeface(null, Typeface.BOLD);
        }else{
            holder.title.setTypeface(null, Typeface.NORMAL);
        }
        holder.title.setText(title);
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

    public void onDataChanged(ArrayList<LocationDetails> areaList) {
        // Stores the caller's list reference rather than a copy, so getAreaList and later clicks
        // see this same list.
        this.areaList = areaList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the name; rows restyle on their next bind, so the caller needs to trigger a
     * refresh such as onDataChanged.
     */
    public void setselectedLocality(String locality) {
        mSelectedLocality = locality;
    }

    public void clearSelection() {
        mSelectedLocality = "";
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView title;
        private LinearLayout parent;
        private RelativeLayout background;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.city_name);
            parent = itemView.findViewById(R.id.touch_layer);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The position is NO_POSITION while the row is being removed or before layout catches
            // up, and indexing the list with it would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onAreaSelected(areaList.get(position));
        }
    }
}
