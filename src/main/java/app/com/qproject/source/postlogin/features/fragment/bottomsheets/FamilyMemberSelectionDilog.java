/*
 * Lets the user pick a family member from a list handed in by the caller, or jump to a screen that
 * adds a new member. setGroupBeans and setmListner must be called before the sheet is shown,
 * because the adapter reads groupBeans for every row and click. A tap reports the member's full
 * name and family-member id under the key "SelectedFamilyMember" and closes the sheet. The add
 * button instead asks the fragment currently shown by QupHomeActivity to load
 * AddFamilyMemberFragment. That host fragment is looked up in onResume, so the sheet depends on
 * being attached to a QupHomeActivity.
 */
package app.com.qproject.source.postlogin.features.fragment.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;

import java.util.ArrayList;

public class FamilyMemberSelectionDilog extends QupBottomSheetDialogFragment {

    private View mParentView;
    private RecyclerView mRecyclever;
    private BGSelectionAdapter mAdapter;
    private ArrayList<MyFamilyListResponseBean> mBloodGroup;
    private TextView mTitle;
    private ProfileSelectionInterface mListner;
    private TextView addnewunregisterDoctor;
    private ArrayList<MyFamilyListResponseBean> groupBeans;
    /**
     * The fragment the home activity reports as current, fetched again on every resume. The add
     * button uses it to open the add-member screen, so it stays null until onResume has run.
     */
    private MasterFragment mMasterFragment;

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    public ArrayList<MyFamilyListResponseBean> getGroupBeans() {
        return groupBeans;
    }

    public void setGroupBeans(ArrayList<MyFamilyListResponseBean> groupBeans) {
        this.groupBeans = groupBeans;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        initUiComponents();


        return mParentView;
    }

    private void initUiComponents() {
        mTitle = (TextView) mParentView.findViewById(R.id.txtSelectionTitle);
        mRecyclever = (RecyclerView) mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BGSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);

        mTitle.setText(R.string.selectFamilyMember);
        addnewunregisterDoctor = (TextView) mParentView.findViewById(R.id.addnewunregisterDoctorbtn);
        // The shared layout's extra button is reused here as the entry point for adding a family
        // member.
        addnewunregisterDoctor.setText(R.string.addfamilyMember);
        addnewunregisterDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AddFamilyMemberFragment addFamilyMemberFragment = new AddFamilyMemberFragment();
                // Opens the add screen through the host fragment, then dismisses the sheet so it
                // does not stay over that screen.
                mMasterFragment.loadFragment(addFamilyMemberFragment, true);
                dismiss();

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, after the run already made from onCreateView. The views are
        // looked up again, a fresh adapter replaces the old one and the add button's listener is
        // set again.
        initUiComponents();
        // Casts the host activity. Under any other activity type the cast throws
        // ClassCastException.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    private class BGSelectionAdapter extends RecyclerView.Adapter<BGSelectionAdapter.BloodGroupHolder> {


        public BGSelectionAdapter() {

        }


        @Override
        public BloodGroupHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.bottom_sheet_selection_item, viewGroup, false);
            return new BloodGroupHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BloodGroupHolder holder, int i) {
            // As in the other selection sheets, the position rides on the container as its tag for
            // the click handler to read back.
            holder.parent.setTag(i);


            // The shown name is the first and last name joined by one space. For example, first
            // name "A" and last name "B" show as "A B".
            holder.txtTitle.setText(groupBeans.get(i).getFirstName() + " " + groupBeans.get(i).getLastName());
            // The icon uses the first name only.
            holder.imageView.setImageDrawable(Utils.getInitial(groupBeans.get(i).getFirstName()));


        }

        @Override
        public int getItemCount() {
            return groupBeans.size();
        }

        public class BloodGroupHolder extends RecyclerView.ViewHolder {

            TextView txtTitle;
            LinearLayout parent;
            ImageView imageView;

            public BloodGroupHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.selectionTitle);
                txtTitle = itemView.findViewById(R.id.selectionName);
                parent = (LinearLayout) itemView.findViewById(R.id.baseContainer);

                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) view.getTag();
                        // Unlike the document-type sheet, title and id differ here: the title is
                        // the displayed full name and the id is the member's family-member id.
                        mListner.OnItemSelected(groupBeans.get(position).getFirstName() + " " + groupBeans.get(position).getLastName(),
                                groupBeans.get(position).getFamilyMemberId(), "SelectedFamilyMember");
                        dismiss();
                    }
                });


            }


        }
    }
}
