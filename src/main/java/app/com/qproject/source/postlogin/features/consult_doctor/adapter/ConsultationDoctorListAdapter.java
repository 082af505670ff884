/*
 * Binds doctor results to cards with photo, name, degrees, specialities, location and optional
 * years of experience. The proceed button depends on each doctor. When the doctor's clinic is
 * mapped to its own app and the additional-clinics count is "0", the card shows the individual-app
 * note and the button calls onIndividualAppRedirectSelected; otherwise it calls onBookNowClicked.
 * The adapter only reports taps, and the DoctorItemClickListner decides what to open.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The clinic's doctors for an online consultation, as cards. A doctor whose only clinic has its
 * own app offers that app; any other doctor offers booking a consultation. The favourite doctors
 * list shows the same cards.
 */
public class ConsultationDoctorListAdapter extends RecyclerView.Adapter<ConsultationDoctorListAdapter.DoctorHolder> {

    private final Activity mActivity;
    private final DoctorItemClickListner mListner;
    /**
     * Protected and held by reference, so the owner or a subclass can change or replace the list,
     * but a notify call must follow.
     */
    protected ArrayList<FindDoctorResponseListBean> mDataList;

    public ConsultationDoctorListAdapter(Activity activity, ArrayList<FindDoctorResponseListBean> data, DoctorItemClickListner listener) {
        mActivity = activity;
        mDataList = data;
        mListner = listener;
    }

    @Override
    public DoctorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_doctor_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DoctorHolder holder, int position) {
        final FindDoctorResponseListBean doctor = mDataList.get(position);
        holder.name.setText(doctor.getDoctorFullName());
        holder.degree.setText(doctor.getAllDegreeNames());
        holder.speciality.setText(doctor.getAllSpecialityNames());
        // Area and city are joined with a comma when a city is present, so area A and city B give
        // "A, B". Without a city only the area is shown.
        holder.location.setText(doctor.getEntityCity() != null ? doctor.getEntityArea() + ", " + doctor.getEntityCity() : doctor.getEntityArea());
        // Both branches set the visibility because holders are recycled. A holder last bound to a
        // doctor without experience would otherwise keep this row hidden.
        if (doctor.getExpInYears() != null) {
            holder.experience.setText(doctor.getExpInYears());
            holder.experienceContainer.setVisibility(View.VISIBLE);
        } else {
            holder.experienceContainer.setVisibility(View.GONE);
        }
        // The same drawable is shown while loading and on failure, so a doctor with no photo or a
        // broken photo URL still gets an image. fit() sizes it to the measured ImageView.
        Picasso.with(mActivity).load(doctor.getFaceImageUrl()).placeholder(R.drawable.no_doctor).error(R.drawable.no_doctor).fit().centerInside().into(holder.photo);
        // The count arrives as a string and is compared with "0". Any other value, including null,
        // leads to the booking branch.
        if (doctor.isEntityMappedToIndividualApp() && "0".equalsIgnoreCase(doctor.getNoOfAdditionalClinics())) {
            holder.individualAppMessage.setVisibility(View.VISIBLE);
            holder.proceed.setText(R.string.consult_get_doctor_app);
            // Message visibility, button text and listener are reset in each branch, so a recycled
            // card never keeps the other branch's action.
            holder.proceed.setOnClickListener(v -> mListner.onIndividualAppRedirectSelected(doctor));
        } else {
            holder.individualAppMessage.setVisibility(View.GONE);
            holder.proceed.setText(R.string.consult_book_now);
            holder.proceed.setOnClickListener(v -> mListner.onBookNowClicked(doctor));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface DoctorItemClickListner {
        void onBookNowClicked(FindDoctorResponseListBean doctor);

        void onIndividualAppRedirectSelected(FindDoctorResponseListBean doctor);
    }

    static class DoctorHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView degree;
        final TextView speciality;
        final TextView location;
        final TextView experience;
        final LinearLayout experienceContainer;
        final TextView individualAppMessage;
        final Button proceed;

        DoctorHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.name);
            degree = itemView.findViewById(R.id.degree);
            speciality = itemView.findViewById(R.id.specialisation);
            location = itemView.findViewById(R.id.location);
            experience = itemView.findViewById(R.id.experience);
            experienceContainer = itemView.findViewById(R.id.experience_container);
            individualAppMessage = itemView.findViewById(R.id.individual_app_message);
            proceed = itemView.findViewById(R.id.proceed);
        }
    }
}
