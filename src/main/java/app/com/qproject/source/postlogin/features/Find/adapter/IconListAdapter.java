/*
 * Binds each item's name and icon into rows of a layout chosen by the subclass and passes taps on
 * to the subclass. Each row's item is stored as its view tag on bind and cast back to T on click,
 * so a recycled row always reports the item it shows now. Icons are looked up through Utils by the
 * item's icon name in lower case.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.IconListItem;

import java.util.ArrayList;

/**
 * Base of the Find lists of items shown by name with their icons, in rows of the given layout
 * (with the given name and icon views); a tap hands the row's item to onItemSelected.
 */
public abstract class IconListAdapter<T extends IconListItem> extends RecyclerView.Adapter<IconListAdapter<T>.ViewHolder> {

    private final Context mContext;
    /**
     * Protected and not final so that a subclass can swap in a new list and then redraw.
     */
    protected ArrayList<T> mDataList;
    private final int mLayout;
    private final int mNameId;
    private final int mIconId;

    /**
     * Package-private, so only subclasses in this package can build one.
     */
    IconListAdapter(Context context, ArrayList<T> dataList, int layout, int nameId, int iconId) {
        mContext = context;
        mDataList = dataList;
        mLayout = layout;
        mNameId = nameId;
        mIconId = iconId;
    }

    protected abstract void onItemSelected(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(mDataList.get(position));
        holder.mName.setText(mDataList.get(position).getName());
        // String.valueOf turns a null icon name into the text "null", so toLowerCase never meets a
        // null.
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
            // The ids are read when the holder is built, after the outer constructor has set them.
            mName = itemView.findViewById(mNameId);
            mIcon = itemView.findViewById(mIconId);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    // The cast is unchecked, but the tag was set from mDataList in
                    // onBindViewHolder, so it holds a T.
                    onItemSelected((T) v.getTag());
                }
            });
        }
    }
}
