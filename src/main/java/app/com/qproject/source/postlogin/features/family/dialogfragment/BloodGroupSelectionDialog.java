/*
 * Offers a bottom-sheet list of blood groups and reports the one chosen. Before the sheet is
 * shown, the caller must supply the rows through setGroupBeans and a receiver through setmListner.
 * The adapter reads its rows from groupBeans each time and stores each row's position in a view
 * tag. A tap sends that row's value to the listener and closes the sheet.
 */
package app.com.qproject.source.postlogin.features.family.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.bean.BloodGroupBean;

import java.util.ArrayList;
import java.util.Arrays;

public class BloodGroupSelectionDialog extends QupBottomSheetDialogFragment {

    private View mParentView;
    private ArrayList<String> mBloodGroup;
    private TextView mTitle;
    private RecyclerView mRecyclever;
    private BGSelectionAdapter mAdapter;
    private ProfileSelectionInterface mListner;
    /**
     * Source of every row shown; the adapter reads its size and values directly, so it must be set
     * before the list is laid out or getItemCount fails on null.
     */
    private ArrayList<BloodGroupBean> groupBeans;

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    public ArrayList<BloodGroupBean> getGroupBeans() {
        return groupBeans;
    }

    public void setGroupBeans(ArrayList<BloodGroupBean> groupBeans) {
        this.groupBeans = groupBeans;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout gets no parent-derived layout params; the child
        // views are then wired up from this root.
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        initUiComponents();
        return mParentView;
    }

    /**
     * Uses the shared bottomsheet_selection_view layout and only changes its title text and the
     * adapter it holds.
     */
    private void initUiComponents() {

        String[] bgSource = {"A+", "B+", "AB+", "O+", "A-", "B-", "AB-", "O-"};
        mBloodGroup = new ArrayList<>(Arrays.asList(bgSource));
        mTitle = mParentView.findViewById(R.id.txtSelectionTitle);
        mRecyclever = mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BGSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
        mTitle.setText(R.string.rdBloodGroup);
    }

    private class BGSelectionAdapter extends RecyclerView.Adapter<BGSelectionAdapter.BloodGroupHolder> {

        @NonNull
        @Override
        public BloodGroupHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bottom_sheet_selection_item, viewGroup, false);
            return new BloodGroupHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BloodGroupHolder bloodGroupHolder, int i) {
            // Stored so the click listener, created once per holder, can find which bean this
            // recycled view currently shows.
            bloodGroupHolder.parent.setTag(i);
            bloodGroupHolder.txtTitle.setText(groupBeans.get(i).getValue());
            // Every row shows the same icon; only the text depends on the bean.
            bloodGroupHolder.imageView.setImageResource(R.drawable.blood_group);
        }

        @Override
        public int getItemCount() {
            return groupBeans.size();
        }

        public class BloodGroupHolder extends RecyclerView.ViewHolder {
            TextView txtTitle;
            ImageView imageView;
            LinearLayout parent;

            public BloodGroupHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.selectionTitle);
                txtTitle = itemView.findViewById(R.id.selectionName);
                parent = itemView.findViewById(R.id.baseContainer);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int mTag = (int) v.getTag();
                        // The value is passed as both the first and second argument, and
                        // "BloodGroup" tells the shared ProfileSelectionInterface receiver which
                        // field was chosen. mListner must be set, since it is called without a
                        // null check.
                        mListner.OnItemSelected(groupBeans.get(mTag).getValue(),groupBeans.get(mTag).getValue(), "BloodGroup");
                        // The sheet closes only after the listener has been told of the choice.
                        dismiss();
                    }
                });
            }
        }
    }



}
