/*
 * Shows family members as selectable tiles, each with a round initial badge, and highlights the
 * last one tapped. The tag given at construction picks the mode. "PROFILE" turns row 0 into an
 * "add member" tile and shows no highlight. "PRESCRIPTION" preselects row 0 on its first bind. Any
 * other value uses plain selection. A tap reports the row position to the
 * FamilyMemberSelectedListener, then redraws the old and new rows so only one stays highlighted.
 */
package app.com.qproject.source.postlogin.features.family.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.List;

public class MyFamilyMemberListAdapterRD extends RecyclerView.Adapter<MyFamilyMemberListAdapterRD.ViewHolder> {

    private List<MyFamilyListResponseBean> mDataList;
    private FamilyMemberSelectedListener mListener;
    /**
     * Position of the highlighted row; -1 means none, so the click handler has no previous row to
     * redraw.
     */
    private int selectedPosition = -1;
    /**
     * Compared with equals on every bind, so it must not be null; it is overwritten with "" once
     * the PRESCRIPTION preselect has run.
     */
    private String tag;

    public MyFamilyMemberListAdapterRD(List<MyFamilyListResponseBean> mSpecialityBeans, FamilyMemberSelectedListener memberSelectedListener, String mTag) {
        mDataList = mSpecialityBeans;
        mListener = memberSelectedListener;
        tag = mTag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.family_member_list_item_rd, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Built by concatenation, so it always has at least one character (" " for two empty
        // names, "null null" for null ones), and charAt(0) below cannot go out of range.
        String mName = getItem(i).getFirstName() + " " + getItem(i).getLastName();
        if (tag.equals("PROFILE")) {
            // Row 0 must still exist in the list in this mode, because mName above is read from it
            // before its data is replaced by the add tile.
            if (i == 0) {
                viewHolder.memberName.setTextColor(Color.WHITE);
                viewHolder.memberName.setText(R.string.rdAddMember);
                TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.parseColor("#05a9b6")).bold().endConfig()
                        .buildRound("+", Color.WHITE);
                viewHolder.profileIntital.setImageDrawable(drawable);
                viewHolder.basView.setBackgroundColor(Color.parseColor("#05a9b6"));
            } else {
                viewHolder.memberName.setTextColor(Color.parseColor("#0f2951"));
                viewHolder.basView.setBackgroundColor(Color.WHITE);
                viewHolder.memberName.setText(mName);
                String firstLetter = mName.charAt(0) + "";
                TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).bold().endConfig()
                        .buildRound(firstLetter, Color.parseColor("#05a9b6"));
                viewHolder.profileIntital.setImageDrawable(drawable);
            }
        } else {
            viewHolder.memberName.setTextColor(Color.parseColor("#0f2951"));
            viewHolder.basView.setBackgroundColor(Color.WHITE);
            viewHolder.memberName.setText(mName);
            String firstLetter = mName.charAt(0) + "";
            TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).bold().endConfig()
                    .buildRound(firstLetter, Color.parseColor("#05a9b6"));
            viewHolder.profileIntital.setImageDrawable(drawable);

            // Checked on every bind because holders are recycled, so a reused view must also be
            // cleared when its row is not the selected one.
            if (selectedPosition == i) {
                viewHolder.parent.setSelected(true);
                viewHolder.underline_Bar.setVisibility(View.VISIBLE);
            } else {
                viewHolder.parent.setSelected(false);
                viewHolder.underline_Bar.setVisibility(View.GONE);
            }

            // Runs only until row 0 is first bound: setting selectedPosition to 0 and clearing tag
            // makes later binds fall back to the plain selection logic. The listener is not called
            // for this preselect.
            if (tag.equals("PRESCRIPTION")) {
                if (i == 0) {
                    selectedPosition = 0;
                    tag = "";
                    viewHolder.parent.setSelected(true);
                    viewHolder.underline_Bar.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.parent.setSelected(false);
                    viewHolder.underline_Bar.setVisibility(View.GONE);
                }
            }

        }
        // The click handler reads the position from this tag, so it is refreshed on every bind to
        // match the holder's current row.
        viewHolder.parent.setTag(i);

    }

    public MyFamilyListResponseBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Swaps the list reference and redraws every row, but leaves selectedPosition unchanged, so it
     * may point to a different member or past the end of the new list.
     */
    public void changeData(List<MyFamilyListResponseBean> data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parent, basView;
        public TextView memberName;
        ImageView profileIntital;
        public View underline_Bar;

        public ViewHolder(View itemView) {
            super(itemView);
            profileIntital = itemView.findViewById(R.id.intial_view);
            parent = itemView.findViewById(R.id.baseContainer);
            basView = itemView.findViewById(R.id.basView);
            underline_Bar = itemView.findViewById(R.id.undrline_Bar);
            memberName = itemView.findViewById(R.id.family_member_name);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMemberSelected((int) v.getTag());

                        if (selectedPosition >= 0)
                            notifyItemChanged(selectedPosition);
                        selectedPosition = (int) v.getTag();
                        notifyItemChanged(selectedPosition);

                    }
                }
            });
        }
    }
}
