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
import app.com.qproject.source.postlogin.features.Find.bean.DoctorCategoryResponseBean;

import java.util.ArrayList;

/**
 * The doctor categories of the Find landing, each with its icon; a tap hands the category to the
 * listener.
 */
public class DoctorCategoryListAdapter extends RecyclerView.Adapter<DoctorCategoryListAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<DoctorCategoryResponseBean> mDataList;
    private final CategorySelectListner mListner;

    public DoctorCategoryListAdapter(Context context, ArrayList<DoctorCategoryResponseBean> dataList, CategorySelectListner listner) {
        mContext = context;
        mDataList = dataList;
        mListner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_category_list_item, parent, false);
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
            mName = itemView.findViewById(R.id.category_name);
            mIcon = itemView.findViewById(R.id.category_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        mListner.onCategorySelected((DoctorCategoryResponseBean) v.getTag());
                    }
                }
            });
        }
    }

    public interface CategorySelectListner {
        void onCategorySelected(DoctorCategoryResponseBean category);
    }
}
