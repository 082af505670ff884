/*
 * Fills doctor search result cards in a RecyclerView list from a list of
 * FindDoctorResponseListBean. Each bind writes the doctor's name, a shortened degree label, an
 * experience string worked out from the registration year and month, locations, the slot date and
 * time, a status icon, one icon per accolade and a photo loaded by Picasso. The Quick Book button
 * and the Know More link carry the bound bean as their view tag. The adapter is their click
 * listener and passes that bean to a DoctorItemClickListner. The list can be swapped through
 * changeData, which also refreshes the rows, or through addData, which does not.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

public class FindDoctorBySpecialityListAdapter extends RecyclerView.Adapter<FindDoctorBySpecialityListAdapter.SpecialityHolder> implements View.OnClickListener {
    /**
     * Backing list read by position on every bind; replaced wholesale by changeData and addData,
     * never edited in place here.
     */
    private ArrayList<FindDoctorResponseListBean> mDataList;
    /**
     * Callback for the two card actions; may be null, in which case clicks are dropped in onClick.
     */
    private DoctorItemClickListner mListner;
    private final Context ctx;


    public FindDoctorBySpecialityListAdapter(Context context, ArrayList<FindDoctorResponseListBean> data, DoctorItemClickListner listner) {
        this.mDataList = data;
        this.mListner = listner;
        this.ctx = context;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctor_list_item, parent, false);
        return new SpecialityHolder(view);
    }


    @Override
    public void onBindViewHolder(SpecialityHolder holder, final int position) {
        holder.likeCount.setText(mDataList.get(position).getFavouriteCount());
        // Both action views carry the whole bean, not the position, so onClick can hand it over
        // without looking back into mDataList.
        holder.quickBook.setTag(mDataList.get(position));
        holder.knowMore.setTag(mDataList.get(position));

        holder.doctorName.setText(mDataList.get(position).getDoctorFullName());
        // Labels over 18 characters are cut to their first 18 plus "...": "MBBS (General
        // Medicine)" (23 chars) shows as "MBBS (General Medi...".
        String degree = mDataList.get(position).getPrimaryDegreeName() + " (" + mDataList.get(position).getPrimarySpecialityName() + ")";
        if (degree.length() <= 18) {
            holder.docotrDegree.setText(degree);
        } else {
            holder.docotrDegree.setText(degree.substring(0, 18) + "...");
        }
        // Experience text comes from getExp, so the registration year and month strings must parse
        // as integers.
        holder.doctorExp.setText("" + getExp(mDataList.get(position).getRegistrationYear(), mDataList.get(position).getRegistrationMonth()));
        holder.recoCount.setText(mDataList.get(position).getYesRecommendation());
        // The clinic count is compared as the string "0"; a value such as "2" gives "Area (+2
        // Locations)", while "0" shows the area alone.
        if (!mDataList.get(position).getNoOfAdditionalClinics().equalsIgnoreCase("0")) {
            holder.multipleLocations.setText(mDataList.get(position).getEntityArea() + " (+" + mDataList.get(position).getNoOfAdditionalClinics() + " Locations)");
        } else {
            holder.multipleLocations.setText(mDataList.get(position).getEntityArea());
        }
        holder.doctorLocality.setText(mDataList.get(position).getEntityArea());
        holder.date.setText(mDataList.get(position).getBookingSlotDateAsFormattedStringPerIST());
        holder.timing.setText(mDataList.get(position).getTimeDetails());

        holder.bookingStatus.setText(mDataList.get(position).getOpdSlotStatusDisplayName());
        holder.knowMore.underlineExistingText();
        // Both helpers reset their views on every bind, because a recycled holder still shows the
        // previous doctor's icon and accolades.
        setStatusIcon(holder, position);
        loadAccolades(holder, position);

        // The face image is fitted and centred in the view, with the no_doctor drawable shown
        // while loading and when loading fails.
        Picasso.with(ctx)
                .load(mDataList.get(position).getFaceImageUrl())
                .fit()
                .centerInside()
                .error(R.drawable.no_doctor)
                .fit()
                .centerInside()
                .placeholder(R.drawable.no_doctor)
                .fit()
                .centerInside().into(holder.image);
        //setting up book type
        if (mDataList.get(position).isAcceptsOnlineBooking() && (mDataList.get(position).getOpdSlotStatus().equalsIgnoreCase("AVAILABLE") || mDataList.get(position).getOpdSlotStatus().equalsIgnoreCase("FILLING_FAST"))) {
            // Reached only when online booking is accepted and the slot status is AVAILABLE or
            // FILLING_FAST (in any case); any other status, or no online booking, gets the proceed
            // label.
            holder.quickBook.setText(ctx.getString(R.string.quickBook));
        } else {
            holder.quickBook.setText(ctx.getString(R.string.proceed));
        }

    }

    /**
     * Builds one small icon per accolade in the holder's container. A null accolade array leaves
     * the container visible but empty, and an empty array hides it.
     */
    private void loadAccolades(SpecialityHolder holder, int position) {
        // Clears icons left from an earlier bind of this recycled holder before any are added.
        holder.mAccoladesContainer.removeAllViews();
        holder.mAccoladesContainer.setVisibility(View.VISIBLE);
        if (mDataList.get(position).getDoctorAccoladesSet() != null && mDataList.get(position).getDoctorAccoladesSet().length == 0) {
            holder.mAccoladesContainer.setVisibility(View.GONE);
            return;
        }
        if (mDataList.get(position).getDoctorAccoladesSet() != null) {

            for (int i = 0; i < mDataList.get(position).getDoctorAccoladesSet().length; i++) {
                ImageView ivAccolade = new ImageView(ctx);
                // Each icon is a square sized by button_dimen_small, with a 4dp start margin to
                // space it from the one before.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ctx.getResources().getDimension(R.dimen.button_dimen_small), (int) ctx.getResources().getDimension(R.dimen.button_dimen_small));
                layoutParams.setMarginStart((int) Utils.convertDpToPixel(4, ctx));
                ivAccolade.setLayoutParams(layoutParams);
                // The accolade type, lower-cased, picks the image, with "medal" passed as the
                // extra argument.
                Utils.setImageDynamically(ctx, mDataList.get(position).getDoctorAccoladesSet()[i].getAccoladeType().toLowerCase(), ivAccolade, "medal");
                holder.mAccoladesContainer.addView(ivAccolade);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    @Override
    public void onClick(View view) {
        // The clicked view's id picks the action, and its tag, set in onBindViewHolder, is cast
        // back to the bean.
        switch (view.getId()) {
            case R.id.btnQuickBook:
                if (mListner != null) {
                    mListner.onQuickBookPressed((FindDoctorResponseListBean) view.getTag());
                }
                break;
            case R.id.txtKnowMore:
                if (mListner != null) {
                    mListner.onKnowMoreClicked((FindDoctorResponseListBean) view.getTag());
                }
                break;
        }
    }

    /**
     * Swaps the list and redraws every row.
     */
    public void changeData(ArrayList<FindDoctorResponseListBean> updatedDoctors) {
        mDataList = updatedDoctors;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without any change notification, so the rows already shown stay as they are
     * until the adapter is notified.
     */
    public void addData(ArrayList<FindDoctorResponseListBean> updatedDoctors) {
        mDataList = updatedDoctors;
    }

    /**
     * Receiver of the card actions; each method gets the bean of the tapped row.
     */
    public interface DoctorItemClickListner {
        void onQuickBookPressed(FindDoctorResponseListBean doctor);

        void onKnowMoreClicked(FindDoctorResponseListBean doctor);
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder {
        public TextView likeCount, doctorName, docotrDegree, doctorExp, recoCount,
                multipleLocations, doctorLocality, bookingStatus, date, timing;
        private ImageView image, statusIcon;
        private Button quickBook;
        private QupTextView knowMore;
        private LinearLayout mAccoladesContainer;
        private CardView parent;

        public SpecialityHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            likeCount = view.findViewById(R.id.txtLikeCount);
            image = view.findViewById(R.id.imgDoctor);
            doctorName = view.findViewById(R.id.txtDoctorName);
            docotrDegree = view.findViewById(R.id.txtQualification);
            doctorExp = view.findViewById(R.id.txtExperience);
            recoCount = view.findViewById(R.id.txtrecomendations);
            multipleLocations = view.findViewById(R.id.txtLocationCount);
            doctorLocality = view.findViewById(R.id.txtLocation);
            date = view.findViewById(R.id.txtDate);
            timing = view.findViewById(R.id.txtTime);
            bookingStatus = view.findViewById(R.id.txtBookingStatus);
            knowMore = view.findViewById(R.id.txtKnowMore);
            // The adapter itself handles clicks, registered once when the holder is created rather
            // than on each bind.
            knowMore.setOnClickListener(FindDoctorBySpecialityListAdapter.this);
            statusIcon = view.findViewById(R.id.status_icon);
            quickBook = view.findViewById(R.id.btnQuickBook);
            quickBook.setOnClickListener(FindDoctorBySpecialityListAdapter.this);
            mAccoladesContainer = view.findViewById(R.id.accolades_container);

        }
    }

    /**
     * get experience
     *
     * @param year  yearPart
     * @param month monthPart
     */
    private String getExp(String year, String month) {
        // Builds "Exp - Y yrs, M mnth" from now and the registration date pinned to day 1; invalid
        // numeric strings make Integer.parseInt throw.
        Calendar current = Calendar.getInstance();
        Calendar reg = Calendar.getInstance();
        // The month string is used directly as Calendar's zero-based month, so "5" means June.
        reg.set(Integer.parseInt(year), Integer.parseInt(month), 1);
        int y = current.get(Calendar.YEAR) - reg.get(Calendar.YEAR);
        // Example: registration 2010/"5" and a current month index of 2 in 2024 give y=14 and
        // m=2-5+1=-2, which becomes 13 years and 10 months; m always ends between 0 and 12.
        int m = current.get(Calendar.MONTH) - reg.get(Calendar.MONTH) + 1;
        if (m < 0) {
            m = 12 + m;
            y = y - 1;
        }
        return "Exp - " + y + " yrs, " + m + " mnth";
    }

    private void setStatusIcon(SpecialityHolder holder, int position) {
        // Switching on a String needs a non-null status; a null one throws NullPointerException.
        switch (mDataList.get(position).getOpdSlotStatus()) {
            case "AVAILABLE":
                holder.statusIcon.setBackgroundResource(R.drawable.status_active);
                break;
            case "FILLING_FAST":
                holder.statusIcon.setBackgroundResource(R.drawable.status_fast);
                break;
            case "CLOSED":
                holder.statusIcon.setBackgroundResource(R.drawable.status_full);
                break;
            case "ON_LEAVE":
                holder.statusIcon.setBackgroundResource(R.drawable.status_on_leave);
                break;
            case "YET_TO_OPEN":
                holder.statusIcon.setBackgroundResource(R.drawable.status_yet_to_open);
                break;
            // Any status not listed above shows the same icon as AVAILABLE.
            default:
                holder.statusIcon.setBackgroundResource(R.drawable.status_active);
                break;
        }
    }
}
