/*
 * Shows family members in a RecyclerView and lets the user choose one, highlighting the chosen
 * row. Each bean's selected flag is the only selection state: onBindViewHolder passes it to
 * handleSelection, which styles the row for either case. Tapping a row reads back the position
 * stored as the row's tag during binding, clears every flag, sets the tapped one, reports the
 * index to the listener and redraws all rows. setSelected marks a member by id from outside, and
 * changeData swaps the list and redraws.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;

import java.util.ArrayList;

public class MyFamilyListAdaptor extends RecyclerView.Adapter<MyFamilyListAdaptor.ViewHolder> {

    /**
     * The caller's list object itself is kept, not a copy, so later edits the caller makes to it
     * show up here once the adapter is notified.
     */
    private ArrayList<MyFamilyListResponseBean> mDataList;
    /**
     * May be null; then row taps change nothing at all, and setSelected only sets the flag without
     * reporting it.
     */
    private FamilyMemberSelectedListener mListener;
    ImageView selectFamilyMember;
    boolean checkClick=true;

    // Provide a suitable constructor (depends on the kind of dataset)
    public MyFamilyListAdaptor(ArrayList<MyFamilyListResponseBean> mDataList, FamilyMemberSelectedListener listener) {
        this.mDataList = mDataList;
        mListener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_family_list_adaptor, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // First and last name are joined with a single space between them.
        holder.memberName.setText(
                getItem(position).getFirstName() +" "+getItem(position).getLastName()
        );

        // When getRelationInfo() returns null, the chained getRelationName() call throws
        // NullPointerException and the catch hides the type label instead of showing text.
        try {

            holder.memberType.setText(
                    getItem(position).getRelationInfo().getRelationName()
            );
            holder.memberType.setVisibility(View.VISIBLE);

        } catch (NullPointerException e) {
            holder.memberType.setVisibility(View.GONE);
        }

        // Without a birth date the age view is emptied and set to GONE, so it takes no space in
        // the row.
        if (getItem(position).getDateOfBirth() != null) {
            holder.memberAge.setText(
                    Utils.getAgefromUtc(getItem(position).getDateOfBirth())
            );
            holder.memberAge.setVisibility(View.VISIBLE);
        }else{
            holder.memberAge.setText(
                    ""
            );
            holder.memberAge.setVisibility(View.GONE);
        }
        // Selection styling runs on every bind, so a recycled row picks up the current flag rather
        // than the style of the item it last showed.
        handleSelection(holder, position);
        holder.contactDetails.setText(
                getItem(position).getMobileNumber()
        );
        // The click listener created in ViewHolder reads this tag back as the row's position, so
        // it must be refreshed on each bind as a holder moves between positions.
        holder.parent.setTag(position);
    }

    /**
     * style the item at the position passed according to whether it is selected
     */
    private void handleSelection(ViewHolder holder, int position) {
        // Both branches set every colour, typeface, checkmark and selected state, because a
        // recycled holder still carries the style of its previous item; dropping a line from
        // either branch would let that style leak into other rows.
        if (mDataList.get(position).isSelected()) {
            holder.parent.setBackgroundColor(Color.parseColor("#E6579C0C"));
            holder.parent.findViewById(R.id.selectFamilyMember).setVisibility(View.VISIBLE);
            holder.parent.setSelected(true);
            holder.memberAge.setTextColor(Color.parseColor("#ffffff"));
            holder.memberAge.setTypeface(null, Typeface.BOLD);
            holder.memberType.setTextColor(Color.parseColor("#ffffff"));
            holder.memberType.setTypeface(null, Typeface.BOLD);
            holder.contactDetails.setTextColor(Color.parseColor("#ffffff"));
            holder.contactDetails.setTypeface(null, Typeface.BOLD);
            holder.memberName.setTextColor(Color.parseColor("#ffffff"));
            holder.memberName.setTypeface(null, Typeface.BOLD);
        } else {
            holder.parent.setBackgroundColor(Color.parseColor("#ffffff"));
            // INVISIBLE rather than GONE keeps the checkmark's space, so selected and unselected
            // rows keep the same layout.
            holder.parent.findViewById(R.id.selectFamilyMember).setVisibility(View.INVISIBLE);
            holder.parent.setSelected(false);
            holder.memberAge.setTextColor(Color.parseColor("#000000"));
            holder.memberAge.setTypeface(null, Typeface.NORMAL);
            holder.memberType.setTextColor(Color.parseColor("#000000"));
            holder.memberType.setTypeface(null, Typeface.NORMAL);
            holder.contactDetails.setTextColor(Color.parseColor("#000000"));
            holder.contactDetails.setTypeface(null, Typeface.NORMAL);
            holder.memberName.setTextColor(Color.parseColor("#000000"));
            holder.memberName.setTypeface(null, Typeface.NORMAL);

        }
    }

    public MyFamilyListResponseBean getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Returns the live list, so changes made through it reach the rows only after a notify call.
     */
    public ArrayList<MyFamilyListResponseBean> getDataSet() {
        return mDataList;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Marks the member with the given id as selected and notifies the listener
     */
    public void setSelected(String mFamilyMemberSelectedId) {

        // Scans from the start and stops at the first id that matches ignoring case, so with
        // "ab12" both "AB12" and "ab12" match and only the earlier one is marked; the other flags
        // and the views are left as they are. No match leaves the list unchanged and the listener
        // uncalled.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getFamilyMemberId().equalsIgnoreCase(mFamilyMemberSelectedId)) {
                mDataList.get(i).setSelected(true);
                if (mListener != null) {
                    mListener.onMemberSelected(i);
                }
                break;
            }
        }
    }

    /**
     * reset all items to not selected
     */

    private void resetOthers() {
        // Clears every flag, including the one about to be set, so after a tap exactly one item is
        // selected.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelected(false);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parent;
        public TextView memberAge, memberType, contactDetails, memberName;


        /**
         * Views are looked up once per holder and the listener is attached here rather than on
         * each bind, so it relies on the position tag to know which item it serves.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            // Define click listener for the ViewHolder's View
            this.parent = itemView.findViewById(R.id.baseContainer);
            memberAge = itemView.findViewById(R.id.family_member_age);
            memberType = itemView.findViewById(R.id.family_member_type);
            contactDetails = itemView.findViewById(R.id.family_member_contact_number);
            memberName = itemView.findViewById(R.id.family_member_name);
            selectFamilyMember = itemView.findViewById(R.id.selectFamilyMember);

            this.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the Integer stored by onBindViewHolder, unboxed here by the cast.
                    int pos = (int) ViewHolder.this.parent.getTag();
                    if (mListener != null) {
                        // Order matters: clearing before setting keeps a single selection, and the
                        // listener hears the index before the redraw.
                        resetOthers();
                        mDataList.get(pos).setSelected(true);
                        mListener.onMemberSelected(pos);
                        // Redraws all rows so the previously selected row loses its highlight as
                        // the tapped row gains it.
                        notifyDataSetChanged();
                    }

                }
            });
        }


    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row; later taps and
     * setSelected calls act on this new list.
     */
    public void changeData(ArrayList<MyFamilyListResponseBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }
}
