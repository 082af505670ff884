/*
 * Hands the category row layout and its name and icon view ids to IconListAdapter, which binds the
 * rows and handles taps, and forwards each tapped category to the listener.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorCategoryResponseBean;

import java.util.ArrayList;

/**
 * The doctor categories of the Find landing, each with its icon; a tap hands the category to the
 * listener.
 */
public class DoctorCategoryListAdapter extends IconListAdapter<DoctorCategoryResponseBean> {

    private final CategorySelectListner mListner;

    public DoctorCategoryListAdapter(Context context, ArrayList<DoctorCategoryResponseBean> dataList, CategorySelectListner listner) {
        // The name id must point to a TextView and the icon id to an ImageView, since
        // IconListAdapter's holder assigns the views as those types.
        super(context, dataList, R.layout.doctor_category_list_item, R.id.category_name, R.id.category_icon);
        mListner = listner;
    }

    @Override
    protected void onItemSelected(DoctorCategoryResponseBean category) {
        // With no listener, a tap does nothing.
        if (mListner != null) {
            mListner.onCategorySelected(category);
        }
    }

    public interface CategorySelectListner {
        void onCategorySelected(DoctorCategoryResponseBean category);
    }
}
