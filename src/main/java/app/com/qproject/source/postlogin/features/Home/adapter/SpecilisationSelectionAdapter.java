/*
 * Shows a list of doctor specialities and keeps a single one selected once a row is tapped. A tap
 * clears the selected flag on every item, sets it on the tapped one, redraws all rows, and then
 * reports the choice to the SearchBySpecialityInterface listener. onBindViewHolder stores each
 * row's position in its parent view's tag, and the click handler reads it back to find the item.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;
import app.com.qproject.source.postlogin.features.Home.Interface.SearchBySpecialityInterface;

import java.util.ArrayList;

public class SpecilisationSelectionAdapter extends RecyclerView.Adapter<SpecilisationSelectionAdapter.ViewHolder> {
    Context mCtx;
    private ArrayList<DoctorSpecialityDetailResponseBean> mSpecialisationData;
    private SearchBySpecialityInterface mListener;

    public SpecilisationSelectionAdapter(ArrayList<DoctorSpecialityDetailResponseBean> mSpecialisationData, SearchBySpecialityInterface listener,Context ctx){
        this.mSpecialisationData = mSpecialisationData;
        this.mListener = listener;
        this.mCtx = ctx;
    }

    /**
     * Replaces the list reference rather than merging into it, then redraws everything. The list
     * must be non-null because getItemCount calls size without a check.
     */
    public void addItems(ArrayList<DoctorSpecialityDetailResponseBean> data){
        mSpecialisationData = data;
        notifyDataSetChanged();
    }

    @Override
    public SpecilisationSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.specialiti_list_item_view, parent, false);
        return new SpecilisationSelectionAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SpecilisationSelectionAdapter.ViewHolder holder, int position) {
        holder.mTitle.setText(mSpecialisationData.get(position).getName());
        holder.mParent.setTag(position);
        // Lowercases the icon name and passes it to Utils.setImageDynamically together with
        // "default_speciality"; getIconName must be non-null.
        Utils.setImageDynamically(mCtx,mSpecialisationData.get(position).getIconName().toLowerCase(),holder.mLogo,"default_speciality");

        // INVISIBLE rather than GONE keeps the tick's space reserved, so row content does not
        // shift when the selection moves.
        if(mSpecialisationData.get(position).isSelected())
            holder.mSelected.setVisibility(View.VISIBLE);
        else
            holder.mSelected.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return mSpecialisationData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        ImageView mSelected;
        LinearLayout mParent;
        ImageView mLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.item_title);
            mLogo = (ImageView)itemView.findViewById(R.id.item_logo);
            mSelected = (ImageView)itemView.findViewById(R.id.item_selected);
            mParent = (LinearLayout)itemView.findViewById(R.id.parent_view);
            mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition = (int) v.getTag();
                    // Clears every item first so only the tapped item stays selected; for example,
                    // tapping row 2 after row 0 leaves only row 2 marked.
                    for (int j = 0; j < mSpecialisationData.size(); j++) {
                        mSpecialisationData.get(j).setSelected(false);
                    }
                    mSpecialisationData.get(selectedPosition).setSelected(true);
                    // Refreshes all rows because the previously selected row is not tracked and
                    // could be anywhere in the list.
                    notifyItemRangeChanged(0, mSpecialisationData.size());
                    // Called after the flags change, so the listener sees the tapped item already
                    // marked as selected.
                    if (mListener != null)
                        mListener.onSpecilitySelected(mSpecialisationData.get(selectedPosition));
                }
            });
        }
    }
}
