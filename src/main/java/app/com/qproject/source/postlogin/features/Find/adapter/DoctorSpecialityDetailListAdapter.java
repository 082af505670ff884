package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;

import java.util.ArrayList;

/**
 * Lists the specialities of a doctor category with their icons; a tap hands the speciality to the
 * listener.
 */
public class DoctorSpecialityDetailListAdapter extends RecyclerView.Adapter<DoctorSpecialityDetailListAdapter.ViewHolder> {

    private final Context mContext;
    private ArrayList<DoctorSpecialityDetailResponseBean> mDataList;
    private final SpecialitySelectListner mListner;

    public DoctorSpecialityDetailListAdapter(Context context, ArrayList<DoctorSpecialityDetailResponseBean> dataList, SpecialitySelectListner listner) {
        mContext = context;
        mDataList = dataList;
        mListner = listner;
    }

    /**
     * Replaces the list and redraws it.
     */
    public void changeData(ArrayList<DoctorSpecialityDetailResponseBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_speciality_detail_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(mDataList.get(position));
        holder.mName.setText(mDataList.get(position).getName());
        Utils.setImageDynamically(mContext, String.valueOf(mDataList.get(position).getIconName()).toLowerCase(), holder.mIcon, "default_speciality");
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mName;
        private final ImageView mIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.speciality_name);
            mIcon = itemView.findViewById(R.id.speciality_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        mListner.onSpecialitySelected((DoctorSpecialityDetailResponseBean) v.getTag());
                    }
                }
            });
        }
    }

    public interface SpecialitySelectListner {
        void onSpecialitySelected(DoctorSpecialityDetailResponseBean selectedSpeciality);
    }
}
