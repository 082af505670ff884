/*
 * RecyclerView adapter that turns a list of FindDoctorResponseListBean entries into doctor cards
 * with name, degrees, specialities, location, experience, favourite count, photo and accolade
 * icons. Each card's Proceed button carries its row position as a tag. A click reads that tag,
 * looks the bean up through getItem and hands it to the DoctorItemClickListner. The adapter keeps
 * the caller's list reference; changeData swaps it and redraws, while addData swaps it without a
 * redraw.
 */
package app.com.qproject.source.postlogin.features.queries.adapter;

import android.content.Context;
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

public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.SpecialityHolder> {

    private ArrayList<FindDoctorResponseListBean> mDataList;
    private final Context ctx;
    private DoctorItemClickListner mListner;

    public DoctorAdapter(Context context, ArrayList<FindDoctorResponseListBean> data, DoctorItemClickListner listener) {
        super();
        mDataList = data;
        mListner = listener;
        ctx = context;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_doctor_list_item, parent, false);
        return new SpecialityHolder(view);
    }

    @Override
    public void onBindViewHolder(final SpecialityHolder holder, final int position) {
        holder.name.setText(mDataList.get(position).getDoctorFullName());
        // The stored position is read back in the click handler, so the clicked item is looked up
        // in whatever list is held at click time.
        holder.proceed.setTag(position);
        holder.degree.setText(mDataList.get(position).getAllDegreeNames());
        holder.speciality.setText(mDataList.get(position).getAllSpecialityNames());
        // Builds "area, city" when the city is present, otherwise just the area; for example area
        // X and city Y give "X, Y".
        String location=null;
        if(mDataList.get(position).getEntityCity()!=null) {
             location = mDataList.get(position).getEntityArea() + ", " + mDataList.get(position).getEntityCity();
        }
        else {
            location =  mDataList.get(position).getEntityArea();
        }
        // The clinic count arrives as a string; any value other than "0" appends it, so "2" gives
        // "X, Y (+2 " then the areas string and ")".
        if (!mDataList.get(position).getNoOfAdditionalClinics().equalsIgnoreCase("0")) {
            holder.locations.setText(location + " (+" + mDataList.get(position).getNoOfAdditionalClinics() + " " + ctx.getString(R.string.areas) + ")");
        } else {
            holder.locations.setText(location);
        }
        if(mDataList.get(position).getExpInYears()!=null) {
            holder.exp.setText(mDataList.get(position).getExpInYears());
            holder.mExpContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mExpContainer.setVisibility(View.GONE);
        }
        // Counts of 10000 or more are capped: "12500" shows "10k+", while "37" shows "37", each
        // followed by a space and the favorited string. The count must be a parseable integer or
        // parseInt throws.
        holder.favorites.setText((Integer.parseInt(mDataList.get(position).getFavouriteCount()) >= 10000 ? "10k+" : mDataList.get(position).getFavouriteCount()) + " " + ctx.getResources().getString(R.string.favorited));
        // Loads the photo URL into the profile image, showing the no_doctor drawable while loading
        // and on failure.
        Picasso.with(ctx).load(mDataList.get(position).getFaceImageUrl()).fit().centerInside().error(R.drawable.no_doctor).fit().centerInside().placeholder(R.drawable.no_doctor).fit().centerInside().into(holder.mProfileImage);
        // Both accolade icons are reset on every bind because holders are reused; the certificate
        // icon is hidden with INVISIBLE, keeping its space, while the medal uses GONE.
        holder.certificateAccolade.setVisibility(View.INVISIBLE);
        holder.medalAccolade.setVisibility(View.GONE);
        if(mDataList.get(position).getDoctorAccoladesSet().length>0)
        {
            for(int i =0 ; i < mDataList.get(position).getDoctorAccoladesSet().length ; i++) {
                // Types are matched case-insensitively; any type other than medal or certificate
                // changes nothing, and repeats just set VISIBLE again.
                switch(mDataList.get(position).getDoctorAccoladesSet()[i].getAccoladeType().toLowerCase()) {
                    case "medal":
                        holder.medalAccolade.setVisibility(View.VISIBLE);
                        break;
                    case "certificate":
                        holder.certificateAccolade.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Every card gets the same hidden message, "Proceed" label and blue background, so nothing
        // from a recycled row carries over.
        holder.individualAppMessage.setVisibility(View.GONE);
        holder.proceed.setText("Proceed");
        holder.proceed.setBackgroundResource(R.drawable.blue_rounded_button);
        holder.proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListner != null)
                    mListner.onDoctorClicked(getItem((int)v.getTag()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public FindDoctorResponseListBean getItem(int position) {
        return mDataList.get(position);
    }

    public void changeData(ArrayList<FindDoctorResponseListBean> data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Unlike changeData this does not notify the RecyclerView, so rows already on screen keep
     * showing old data until a later notify call.
     */
    public void addData(ArrayList<FindDoctorResponseListBean> data) {
        this.mDataList = data;
    }

    public interface DoctorItemClickListner {
        void onDoctorClicked(FindDoctorResponseListBean data);
        void onIndividualAppRedirectSelected(FindDoctorResponseListBean data);
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder{
        /**
         * These initializers run after the RecyclerView.ViewHolder constructor has stored the
         * view, so itemView is set when findViewById is called.
         */
        private ImageView mProfileImage = (ImageView) itemView.findViewById(R.id.profile_image);
        private TextView name = (TextView) itemView.findViewById(R.id.name);
        private Button proceed = (Button) itemView.findViewById(R.id.proceed);
        private TextView degree = (TextView) itemView.findViewById(R.id.degree);
        private TextView exp = (TextView) itemView.findViewById(R.id.experience);
        private TextView locations = (TextView) itemView.findViewById(R.id.location);
        private TextView favorites = (TextView) itemView.findViewById(R.id.favorites);
        private TextView individualAppMessage = (TextView) itemView.findViewById(R.id.individual_app_message);
        private TextView speciality = (TextView) itemView.findViewById(R.id.specialisation);
        private LinearLayout mExpContainer = (LinearLayout) itemView.findViewById(R.id.experience_container);
        private ImageView medalAccolade = (ImageView) itemView.findViewById(R.id.medal_accolade);
        private ImageView certificateAccolade = (ImageView) itemView.findViewById(R.id.certificate_accolade);

        public SpecialityHolder(View v) {
            super(v);


        }
    }
}
