/*
 * Hands the speciality row layout and its view ids to IconListAdapter, forwards each tapped
 * speciality to the listener, and lets the caller swap the whole list in place.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;

import java.util.ArrayList;

/**
 * Lists the specialities of a doctor category with their icons; a tap hands the speciality to the
 * listener.
 */
public class DoctorSpecialityDetailListAdapter extends IconListAdapter<DoctorSpecialityDetailResponseBean> {

    private final SpecialitySelectListner mListner;

    public DoctorSpecialityDetailListAdapter(Context context, ArrayList<DoctorSpecialityDetailResponseBean> dataList, SpecialitySelectListner listner) {
        super(context, dataList, R.layout.doctor_speciality_detail_list_item, R.id.speciality_name, R.id.speciality_icon);
        mListner = listner;
    }

    /**
     * Replaces the list and redraws it.
     */
    public void changeData(ArrayList<DoctorSpecialityDetailResponseBean> dataList) {
        // The caller's new list is kept by reference and replaces the old one.
        mDataList = dataList;
        // Redraws everything, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    protected void onItemSelected(DoctorSpecialityDetailResponseBean selectedSpeciality) {
        // With no listener, a tap does nothing.
        if (mListner != null) {
            mListner.onSpecialitySelected(selectedSpeciality);
        }
    }

    public interface SpecialitySelectListner {
        void onSpecialitySelected(DoctorSpecialityDetailResponseBean selectedSpeciality);
    }
}
