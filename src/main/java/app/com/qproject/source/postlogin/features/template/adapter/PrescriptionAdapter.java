package app.com.qproject.source.postlogin.features.template.adapter;

import android.content.Context;

import app.com.qproject.source.postlogin.features.fragment.adapter.MyMedicalRecordPrescriptionAdapter;
import app.com.qproject.source.postlogin.features.template.bean.PrescriptionResponseBean;

import java.util.List;

/**
 * Paged list of the prescriptions a doctor shared: the same rows, loading row and delete
 * confirmation as the medical records list.
 */
public class PrescriptionAdapter extends MyMedicalRecordPrescriptionAdapter {

    public PrescriptionAdapter(Context context, OnItemSelectedListener listener, List<PrescriptionResponseBean.PatientPrescriptionResourceList> prescriptions) {
        super(context, listener, prescriptions);
    }

    /**
     * Told when a prescription is opened or its delete is confirmed.
     */
    public interface OnItemSelectedListener extends MyMedicalRecordPrescriptionAdapter.OnItemSelectedListener {
    }
}
