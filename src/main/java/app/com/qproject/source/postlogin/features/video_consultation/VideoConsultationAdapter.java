/*
 * Binds a list of ConsultationModel rows for the consultations tabs, showing each doctor's name
 * and a "since" date, and hands row taps to an OnItemSelectedListener. The list is kept by
 * reference rather than copied, so the owner changes it and then notifies the adapter.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;

import java.util.List;

/**
 * Rows of the consultations tabs: the doctor and the day the consultation was bought; a tap
 * opens its chat.
 */
public class VideoConsultationAdapter extends RecyclerView.Adapter<VideoConsultationAdapter.ConsultationHolder> {

    private final Context mContext;
    private final OnItemSelectedListener mListener;
    private final List<ConsultationModel> mConsultations;

    public VideoConsultationAdapter(Context context, OnItemSelectedListener listener, List<ConsultationModel> consultations) {
        mContext = context;
        mListener = listener;
        mConsultations = consultations;
    }

    @Override
    public ConsultationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsultationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_consultation_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ConsultationHolder holder, int position) {
        final ConsultationModel consultation = mConsultations.get(position);
        holder.doctorName.setText(consultation.getDoctorName());
        // A null transaction date sets empty text rather than leaving the date the recycled holder
        // showed before; otherwise Utils.getRecordDate formats it into the consult_since string.
        holder.date.setText(consultation.getTransactionDate() == null ? ""
                : mContext.getString(R.string.consult_since, Utils.getRecordDate(consultation.getTransactionDate())));
        // The listener is replaced on each bind, so a recycled row opens the consultation it now
        // shows, captured in the final local.
        holder.itemView.setOnClickListener(v -> mListener.onDoctorClick(consultation));
    }

    @Override
    public int getItemCount() {
        return mConsultations.size();
    }

    /**
     * Implemented by the screen that owns the list; it receives the whole tapped consultation.
     */
    public interface OnItemSelectedListener {
        void onDoctorClick(ConsultationModel consultationModel);
    }

    static class ConsultationHolder extends RecyclerView.ViewHolder {
        final TextView doctorName;
        final TextView date;

        ConsultationHolder(View itemView) {
            super(itemView);
            doctorName = itemView.findViewById(R.id.doctor_name);
            date = itemView.findViewById(R.id.consultation_date);
        }
    }
}
