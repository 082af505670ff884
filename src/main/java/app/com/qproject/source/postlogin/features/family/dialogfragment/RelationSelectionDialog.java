/*
 * Shows a bottom sheet that lists the RelationReaponceBean entries passed in through setmRelation
 * and hands the tapped one to the ProfileSelectionInterface set through setmListner. onCreateView
 * inflates the same selection layout the gender and language sheets use. initUiComponents attaches
 * a vertical RecyclerView with the inner adapter, which reads mRelation directly from the
 * enclosing dialog. Each row shows the relation name beside a fixed relation icon. A tap reads the
 * row position back from the view tag, reports the name, the id and the key "Relation", and then
 * closes the sheet.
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
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.bean.RelationReaponceBean;

import java.util.ArrayList;

public class RelationSelectionDialog extends QupBottomSheetDialogFragment {
    private View mParentView;
    TextView mTitle;
    RecyclerView mRecyclever;
    RelationSelectionAdapter mAdapter ;
    /**
     * Read by getItemCount and onBindViewHolder without a null check, so setmRelation must run
     * before the sheet is laid out.
     */
    private ArrayList<RelationReaponceBean> mRelation;
    /**
     * Called from the row click handler without a null check, so it must be set before the user
     * can tap a row.
     */
    private ProfileSelectionInterface mListner;
    public RelationSelectionDialog() {
    }

    public ArrayList<RelationReaponceBean> getmRelation() {
        return mRelation;
    }

    public void setmRelation(ArrayList<RelationReaponceBean> mRelation) {
        this.mRelation = mRelation;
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
        mAdapter = new RelationSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
        mTitle.setText(R.string.selectRelation);
    }

    private  class RelationSelectionAdapter extends RecyclerView.Adapter<RelationSelectionAdapter.LanguageHolder> {

        @Override
        public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_selection_item, parent, false);
            LanguageHolder placesHolder = new LanguageHolder(view);
            return placesHolder;
        }

        @Override
        public void onBindViewHolder(LanguageHolder holder, int position) {
            // The position is kept in the tag because the click listener is bound only once, in
            // the holder constructor. Rewriting the tag on each bind keeps a recycled row
            // reporting its current item.
            holder.parent.setTag(position);
            holder.txtTitle.setText(mRelation.get(position).getRelationName());

            // Every row gets the same static icon, unlike the gender and language sheets, which
            // build one from the item's text.
            holder.imageView.setImageResource(R.drawable.relation);
        }

        @Override
        public int getItemCount() {
            return mRelation.size();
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
                        // If row 2 holds the relation "Sister", tapping it sends ("Sister", that
                        // bean's relation id, "Relation"). dismiss() runs after the callback
                        // returns, so the listener receives the choice before the sheet closes.
                        mListner.OnItemSelected(mRelation.get(currentPosition).getRelationName(),mRelation.get(currentPosition).getRelationId(),"Relation");
                        dismiss();
                    }
                });
            }
        }
    }
}
