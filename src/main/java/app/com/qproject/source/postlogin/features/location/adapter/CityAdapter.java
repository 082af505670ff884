/*
 * Lists city names and passes the tapped city's LocationDetails to the listener supplied at
 * construction. The adapter keeps the current list and a selected city name. Binding bolds the row
 * whose city name matches the selection, ignoring case. onCityDataChanged swaps in a new list,
 * such as a filtered one, and redraws all rows.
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
import app.com.qproject.source.postlogin.features.location.Interface.OnCitySelectedListener;
import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private ArrayList<LocationDetails> cityList;
    private OnCitySelectedListener listener;
    /**
     * Empty by default, so no row is bold until setSelectedCity is called; a null value would make
     * binding throw on equalsIgnoreCase.
     */
    private String mSelectedCity = "";

    public CityAdapter(ArrayList<LocationDetails> cityList, OnCitySelectedListener listener) {
        this.cityList = cityList;
        this.listener = listener;

    }

    public ArrayList<LocationDetails> getCityList(){
        return cityList;
    }

    @NonNull
    @Override
    public CityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_list_item, parent,  false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CityAdapter.ViewHolder holder, int position) {
        holder.title.setText(cityList.get(position).getCityName());
        // The typeface is reset in both branches because recycled holders keep the style of the
        // row they last showed.
        if(mSelectedCity.equalsIgnoreCase(cityList.get(position).getCityName())){
            holder.title.setTypeface(null, Typeface.BOLD);
        }else{
            holder.title.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public void onCityDataChanged(ArrayList<LocationDetails> filteredList) {
         // Keeps the given list itself, not a copy; getCityList and later clicks read this same
         // reference.
         cityList = filteredList;
         notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the bold row changes only after the next rebind.
     */
    public void setSelectedCity(String city){
        mSelectedCity = city;
    }

    public void clearSelection() {
        mSelectedCity = "";
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        private LinearLayout parent;
        private RelativeLayout background;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.city_name);
            parent = itemView.findViewById(R.id.touch_layer);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Guards against clicks that arrive while the row has no adapter position, for
                    // example during removal, which would otherwise index the list with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Reads cityList at click time, so after onCityDataChanged a tap maps to an
                    // entry of the new list.
                    listener.onCitySelected(cityList.get(position));
                }
            });
        }
    }

}
