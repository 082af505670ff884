package app.com.qproject.source.postlogin.features.favorites.adapter;

import android.app.Activity;

import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.consult_doctor.adapter.ConsultationDoctorListAdapter;

import java.util.ArrayList;

/**
 * The user's favourite doctors, as the same cards as the consultation doctors list (a doctor whose
 * only clinic has its own app offers that app; any other doctor offers booking), with a list that
 * can be changed.
 */
public class MyFavoritesDoctorListAdapter extends ConsultationDoctorListAdapter {

    public MyFavoritesDoctorListAdapter(Activity activity, ArrayList<FindDoctorResponseListBean> data, DoctorItemClickListner listener) {
        super(activity, data, listener);
    }

    /**
     * Shows the given list, which the adapter keeps (not a copy).
     */
    public void changeData(ArrayList<FindDoctorResponseListBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }
}
