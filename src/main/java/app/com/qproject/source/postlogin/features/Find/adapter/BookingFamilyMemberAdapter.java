/*
 * Shows family members as tappable rows for choosing who a booking is for, keeping exactly one row
 * marked through the beans' own selected flag. The constructor and updateAdd clear every flag, so
 * a fresh list starts with nothing selected. Each bind stores the row position as the row view's
 * tag. A tap reads that position back, reports it to the listener, clears all flags, marks the
 * tapped bean and redraws the whole list.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;

import java.util.List;

public class BookingFamilyMemberAdapter extends RecyclerView.Adapter<BookingFamilyMemberAdapter.ViewHolder> {

    private FamilyMemberSelectionListner mListner;
    private List<MyFamilyListResponseBean> mDataList;
    private  int[] colorsData;
    private String mNonPrimeFamliyNameList = "";
    private final boolean isUserPrime;
    Context context;

    public BookingFamilyMemberAdapter(FamilyMemberSelectionListner listner,List<MyFamilyListResponseBean> dataList,Resources res,boolean isPrime, Context context)
    {
        mDataList = dataList;
        mListner = listner;
        this.context = context;
        isUserPrime = isPrime;
        colorsData = new int[]{res.getColor(R.color.bg_gradient_start), res.getColor(R.color.status_leave), res.getColor(R.color.dark_indigo)};

        // Clearing runs in the constructor so no selected flag left on the caller's beans is
        // shown. The list is held as given, so the caller's own beans are changed.
        handlePrimeDataChanges();
        resetAllViews();
    }

    private void handlePrimeDataChanges()
    {
    }

    /**
     * Takes the caller's list as is, clears every selected flag on it and redraws, so a refresh
     * always drops the current choice.
     */
    public void updateAdd(List<MyFamilyListResponseBean> allFamilyMembers ) {
        mDataList = allFamilyMembers;
        resetAllViews();
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=null;

        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_selection_prime_list_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_family_selection_list_item, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


            // The click handler reads this tag back as the position, so it must be set again on
            // every bind because holders are recycled between rows.
            holder.mParentView.setTag(position);
            String placeTitle = mDataList.get(position).getFirstName();
            String lastName = getItem(position).getLastName();
            // A null last name gives the first name followed by a trailing space.
            holder.mTitle.setText(mDataList.get(position).getFirstName() + " " +((mDataList.get(position).getLastName() !=null)?mDataList.get(position).getLastName():""));
            holder.mSubtitle.setText(mDataList.get(position).getRelationInfo().getRelationName());


            // Both branches set the background and the text colour, so a recycled row never keeps
            // the look of the row it showed before.
            if(mDataList.get(position).isSelected())
            {
                holder.mParentView.setBackground(context.getDrawable(R.drawable.bg_white_rounded_capsule_selected));
                holder.mTitle.setTextColor(context.getResources().getColor(R.color.white));
            }
            else
            {
                holder.mParentView.setBackground(context.getDrawable(R.drawable.bg_white_rounded_capsule));
                holder.mTitle.setTextColor(context.getResources().getColor(R.color.gray_text_colour));
            }
    }

    @Override
    public int getItemViewType(int position)
    {
        switch (position) {
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public MyFamilyListResponseBean getItem(int position) {
        return mDataList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mSubtitle;
        private LinearLayout mParentView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mSubtitle = (TextView) itemView.findViewById(R.id.sub_title);
            mParentView = (LinearLayout) itemView.findViewById(R.id.parent_view);
            // The listener is attached once per holder and takes the position from the view tag,
            // so it always reports the row the holder shows now.
            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleclickEvent(v);
                }
            });
        }

    }


    public interface FamilyMemberSelectionListner
    {
        void onFamilyMemberSelected(int position);
        void onGetPrimeClicked(int position);
    }

    /**
     * The listener hears the position before the flags change, so during that call getItem still
     * reports the previous selection. After that, resetAllViews plus setSelected leave exactly one
     * bean marked, and notifyDataSetChanged redraws every row.
     */
    private void handleclickEvent(View v) {
        if(mListner !=null )
        {
            mListner.onFamilyMemberSelected((Integer) v.getTag());
        }
        resetAllViews();
        mDataList.get((Integer) v.getTag()).setSelected(true);
        notifyDataSetChanged();
    }

    private void resetAllViews()
    {
        for(int i = 0; i < mDataList.size(); i++)
        {
            mDataList.get(i).setSelected(false);
        }
    }


}
