/*
 * Lists doctors found by name, showing each one's name, degrees, specialities, location,
 * experience, favourite count, photo and accolade badges, with one action button per row. The
 * button's label, style and callback depend on two checks: whether the doctor's entity is mapped
 * to an individual app, and whether it has no additional clinics. When both hold, the button calls
 * onIndividualAppRedirectSelected; otherwise it calls onItemSelected. The row position travels as
 * the button's tag, set on each bind. updateData replaces the list and refreshes it.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FindDoctorByNameAdapter extends RecyclerView.Adapter<FindDoctorByNameAdapter.ViewHolder> {

    private ArrayList<FindDoctorResponseListBean> mDataList;
    private ItemSelectListner mListner;
    private final Context ctx;

    public FindDoctorByNameAdapter(Context ctx, ArrayList<FindDoctorResponseListBean> mDataList, ItemSelectListner listner) {
        this.mDataList = mDataList;
        this.mListner = listner;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.find_doctor_by_name_list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        viewHolder.name.setText(mDataList.get(i).getDoctorFullName());
        // Both click handlers read this tag to report the row position.
        viewHolder.proceed.setTag(i);
        viewHolder.degree.setText(mDataList.get(i).getAllDegreeNames());
        viewHolder.speciality.setText(mDataList.get(i).getAllSpecialityNames());
        String city;
        // With a city, this shows "area, city". Without one, the area alone.
        if(mDataList.get(i).getEntityCity()!=null)
            city=mDataList.get(i).getEntityArea()+", "+mDataList.get(i).getEntityCity();
        else
            city=mDataList.get(i).getEntityArea();
        // The clinic count is compared as a string, so only the exact text "0" hides the suffix.
        // With "2", the text is the location followed by " (+2 ", the areas string and " )".
        if(!mDataList.get(i).getNoOfAdditionalClinics().equalsIgnoreCase("0"))
            viewHolder.locations.setText(city+" (+"+mDataList.get(i).getNoOfAdditionalClinics()+" "+ctx.getString(R.string.areas)+" )");
        else
            viewHolder.locations.setText(city);

        viewHolder.exp.setText(mDataList.get(i).getExpInYears());
        // The count must be a numeric string, or parseInt throws. For example, 12500 shows "10k+",
        // while 950 shows its own text.
        int favoriteCount = Integer.parseInt(mDataList.get(i).getFavouriteCount());
        viewHolder.favorites.setText(((favoriteCount >= 10000) ? "10k+" : mDataList.get(i).getFavouriteCount()) + " " + ctx.getResources().getString(R.string.favorited));
        Picasso.with(ctx).load(mDataList.get(i).getFaceImageUrl())
                .fit()
                .centerInside().error(R.drawable.no_doctor)
                .fit()
                .centerInside().placeholder(R.drawable.no_doctor)
                .fit()
                .centerInside()
                .into(viewHolder.mProfileImage);
        // Both badges are reset before the loop because holders are recycled. The certificate
        // keeps its layout space when hidden (INVISIBLE), while the medal gives its space up
        // (GONE).
        viewHolder.certificateAccolade.setVisibility(View.INVISIBLE);
        viewHolder.medalAccolade.setVisibility(View.GONE);
        // Accolade types are matched case-insensitively, and unknown types are ignored. Repeats
        // only set the same badge visible again.
        if (mDataList.get(i).getDoctorAccoladesSet().length > 0) {
            for (int j = 0; j < mDataList.get(i).getDoctorAccoladesSet().length; j++)
                switch (mDataList.get(i).getDoctorAccoladesSet()[j].getAccoladeType().toLowerCase()) {
                    case "medal":
                        viewHolder.medalAccolade.setVisibility(View.VISIBLE);
                        break;
                    case "certificate":
                        viewHolder.certificateAccolade.setVisibility(View.VISIBLE);
                        break;
                }
        }
        // Both conditions must hold for the redirect variant; any additional clinic switches the
        // row back to the normal proceed button.
        if(mDataList.get(i).isEntityMappedToIndividualApp() && mDataList.get(i).getNoOfAdditionalClinics().equalsIgnoreCase("0"))
        {
            viewHolder.individualAppMessage.setVisibility(View.VISIBLE);
            viewHolder.proceed.setText(ctx.getString(R.string.get_hospital_app));
            viewHolder.proceed.setBackgroundResource(R.drawable.watermelon_rounded_button);
            // A new listener is set on every bind and replaces the old one, so a recycled button
            // always fires the callback for its current variant.
            viewHolder.proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null)
                        mListner.onIndividualAppRedirectSelected((int)view.getTag());
                }
            });
        }
        else {
            viewHolder.individualAppMessage.setVisibility(View.GONE);
            viewHolder.proceed.setText(ctx.getString(R.string.proceed));
            viewHolder.proceed.setBackgroundResource(R.drawable.blue_rounded_button);
            // The normal path reports the tapped row's position through onItemSelected.
            viewHolder.proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null)
                        mListner.onItemSelected((int)view.getTag());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mProfileImage;
        private TextView name;
        private TextView degree;
        private TextView exp;
        private  TextView locations;
        private TextView favorites;
        private TextView speciality;
        private ImageView medalAccolade;
        private ImageView certificateAccolade;
        private Button proceed;
        private TextView individualAppMessage;

        public ViewHolder(View v) {
            super(v);
            mProfileImage = v.findViewById(R.id.profile_image);
            individualAppMessage = v.findViewById(R.id.individual_app_message);
            name = v.findViewById(R.id.name);
            proceed = v.findViewById(R.id.proceed);
            degree = v.findViewById(R.id.degree);
            exp = v.findViewById(R.id.experience);
            locations = v.findViewById(R.id.location);
            favorites = v.findViewById(R.id.favorites);
            speciality = v.findViewById(R.id.specialisation);
            medalAccolade = v.findViewById(R.id.medal_accolade);
            certificateAccolade = v.findViewById(R.id.certificate_accolade);

        }
    }

    /**
     * No bounds check is done, so an invalid position throws from ArrayList.
     */
    public FindDoctorResponseListBean getItem(int position) {
        return mDataList.get(position);
    }

    public void updateData(ArrayList<FindDoctorResponseListBean> updatedData) {
        mDataList = updatedData;
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive adapter positions taken from the button's tag.
     */
    public interface ItemSelectListner {
        void onItemSelected(int position);

        void onIndividualAppRedirectSelected(int position);
    }
}
