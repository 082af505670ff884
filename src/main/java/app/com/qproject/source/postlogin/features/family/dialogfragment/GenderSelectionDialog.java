/*
 * Shows a bottom sheet that lists the gender strings passed in through setmGender and reports the
 * tapped one to the ProfileSelectionInterface set through setmListner. onCreateView inflates the
 * shared selection layout, and initUiComponents wires a vertical RecyclerView to the inner
 * adapter, which reads mGender directly from the enclosing dialog. At bind time each row stores
 * its position as a view tag. The click handler reads that position back, passes the string to the
 * listener with the key "Gender" and dismisses the sheet. Both setters must run before the sheet
 * is shown and a row is tapped, because nothing here fills either field.
 */
package app.com.qproject.source.postlogin.features.family.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;

import java.util.ArrayList;

public class GenderSelectionDialog extends QupBottomSheetDialogFragment {
    private View mParentView;
    TextView mTitle;
    RecyclerView mRecyclever;
    private GenderSelectionAdapter mAdapter ;
    /**
     * Backing list for the adapter. getItemCount and onBindViewHolder read it without a null
     * check, so it must be set before the RecyclerView lays out.
     */
    private ArrayList<String> mGender;
    private ProfileSelectionInterface mListner;
    public GenderSelectionDialog() {
    }

    public ArrayList<String> getmGender() {
        return mGender;
    }

    public void setmGender(ArrayList<String> mGender) {
        this.mGender = mGender;
    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mTitle = (TextView) mParentView.findViewById(R.id.txtSelectionTitle);
        mRecyclever = (RecyclerView) mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GenderSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
        mTitle.setText(R.string.rdSelectGender);
    }

    private class GenderSelectionAdapter extends RecyclerView.Adapter<GenderSelectionAdapter.LanguageHolder> {

        @Override
        public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_selection_item, parent, false);
            LanguageHolder placesHolder = new LanguageHolder(view);
            return placesHolder;
        }

        @Override
        public void onBindViewHolder(LanguageHolder holder, int position) {
            // The click listener is attached only once per holder, in its constructor. The current
            // position therefore travels through the tag, which is rewritten here on every rebind
            // as holders are recycled.
            holder.parent.setTag(position);
            holder.txtTitle.setText(mGender.get(position));

            holder.imageView.setImageDrawable(
                    Utils.getInitial(mGender.get(position)));
        }

        @Override
        public int getItemCount() {
            return mGender.size();
        }

        public class LanguageHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtTitle;
            LinearLayout parent;
            public LanguageHolder(View itemView) {
                super(itemView);
                imageView = (ImageView)itemView.findViewById(R.id.selectionTitle);
                txtTitle = (TextView) itemView.findViewById(R.id.selectionName);
                parent = (LinearLayout)itemView.findViewById(R.id.baseContainer);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int currentPosition = (Integer) v.getTag();
                        // Gender has no separate id, so the same string is sent as both the
                        // display text and the value. With ["Male","Female"], tapping row 1 sends
                        // ("Female", "Female", "Gender").
                        mListner.OnItemSelected(mGender.get(currentPosition),mGender.get(currentPosition),"Gender");
                        dismiss();
                    }
                });
            }
        }
    }
}
