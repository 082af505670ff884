/*
 * Dialog that filters the checkups list. The caller passes the member list and a listener before
 * showing it. The member rows act as a single choice by setting the selected flag on the caller's
 * beans in place. The "from" and "to" date fields share one DatePickerDialog callback, told apart
 * by the picker's fragment tag. Apply checks that a member is chosen and that the dates are in
 * order, then passes the member's ids, mobile number, relation and dates to the listener and
 * closes. Reset only tells the listener and closes; the chosen member and dates are left as they
 * are.
 */
package app.com.qproject.source.postlogin.features.checkups.fragment.dialogue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Filter for the checkups list: one family member and, optionally, a date range (yyyy-MM-dd, both
 * ends included). Apply hands them to the listener; Reset asks it to show every checkup again.
 * The members come in with their full name in lastName.
 */
public class CheckFilterDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Empty by default, so the dialog lists no members if setMyMemberList is never called.
     */
    private ArrayList<MyFamilyListResponseBean> myMemberList = new ArrayList<>();
    /**
     * Used with no null check by Apply and Reset, so it must be set before either is tapped.
     */
    private CheckupFilterInterface mlistner;
    private TextView fromDate, toDate;
    /**
     * Each stays null until a date is picked, and a null end is passed to the listener as null.
     */
    private String mFromDate, mToDate;

    public void setMyMemberList(ArrayList<MyFamilyListResponseBean> myMemberList) {
        this.myMemberList = myMemberList;
    }

    public void setMlistner(CheckupFilterInterface mlistner) {
        this.mlistner = mlistner;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_filter_dialog, container, false);
        RecyclerView members = view.findViewById(R.id.filter_member_list);
        members.setLayoutManager(new LinearLayoutManager(getContext()));
        members.setAdapter(new MemberAdapter());
        fromDate = view.findViewById(R.id.filter_from_date);
        toDate = view.findViewById(R.id.filter_to_date);
        fromDate.setOnClickListener(v -> openCalendar("from"));
        toDate.setOnClickListener(v -> openCalendar("to"));
        view.findViewById(R.id.filter_apply).setOnClickListener(v -> apply());
        view.findViewById(R.id.filter_reset).setOnClickListener(v -> {
            // The listener decides what "every checkup" means; this dialog keeps its own
            // selections.
            mlistner.resetFilter();
            dismiss();
        });
        return view;
    }

    /**
     * The tag is read back in onDateSet to choose which field gets the date; the picker opens at
     * today.
     */
    private void openCalendar(String tag) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog picker = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.setLocale(Locale.ENGLISH);
        picker.show(getChildFragmentManager(), tag);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so month index 0 becomes "01"; the year is padded to four
        // digits and the day to two, giving text that sorts in date order.
        String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        // Any tag other than "from" fills the "to" field.
        if ("from".equals(view.getTag())) {
            mFromDate = date;
            fromDate.setText(date);
        } else {
            mToDate = date;
            toDate.setText(date);
        }
    }

    private void apply() {
        // Picks the last selected member; rows tapped in this dialog leave at most one selected.
        MyFamilyListResponseBean member = null;
        for (MyFamilyListResponseBean candidate : myMemberList) {
            if (candidate.isSelected()) {
                member = candidate;
            }
        }
        // With no member chosen the dialog stays open.
        if (member == null) {
            Toast.makeText(getContext(), R.string.filter_choose_member, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dates are yyyy-MM-dd, so they compare as text.
        if (mFromDate != null && mToDate != null && mFromDate.compareTo(mToDate) > 0) {
            // Only a reversed pair is refused; a single end, or none, is passed on.
            Toast.makeText(getContext(), R.string.filter_dates_order, Toast.LENGTH_SHORT).show();
            return;
        }
        // The relation name is null when the member has no relation info.
        mlistner.onOtherCheckUpSearch(member.getPatientAppUserId(), member.getMobileNumber(), mFromDate, mToDate,
                member.getRelationInfo() == null ? null : member.getRelationInfo().getRelationName(), member.getFamilyMemberId());
        dismiss();
    }

    private class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.check_filter_member_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MyFamilyListResponseBean member = myMemberList.get(position);
            // lastName holds the member's full name.
            holder.name.setText(member.getLastName());
            holder.name.setSelected(member.isSelected());
            // The selected row gets the highlight colour; the others are transparent.
            holder.name.setBackgroundResource(member.isSelected() ? R.color.filter_selected : android.R.color.transparent);
            // Tells the click listener which member this row shows.
            holder.name.setTag(position);
        }

        @Override
        public int getItemCount() {
            return myMemberList.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            final TextView name;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.filter_member_name);
                name.setOnClickListener(v -> {
                    int picked = (int) v.getTag();
                    // Makes a single choice: the tapped member is selected and every other is
                    // cleared, so all rows are redrawn.
                    for (int i = 0; i < myMemberList.size(); i++) {
                        myMemberList.get(i).setSelected(i == picked);
                    }
                    notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * Receives the filter the user applied, or the request to drop it.
     */
    public interface CheckupFilterInterface {

        void onOtherCheckUpSearch(String id, String mobileNumber, String fromDate, String toDate, String relationName, String familyMemberId);

        void resetFilter();
    }
}
