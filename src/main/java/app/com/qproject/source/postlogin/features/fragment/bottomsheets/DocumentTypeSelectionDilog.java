/*
 * Shows a bottom sheet listing document types handed in by the caller and reports the one the user
 * taps. The caller must pass the list with setGroupBeans and the callback with setmListner before
 * the sheet is shown. onCreateView builds the adapter at once, and that adapter reads groupBeans
 * for its row count, its rows and its clicks. A tap sends the document type as both title and id
 * to the listener under the key "SelectedDocumentType", then closes the sheet.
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
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectDocumentTypeBean;

import java.util.ArrayList;

public class DocumentTypeSelectionDilog extends QupBottomSheetDialogFragment {

    private View mParentView;
    private RecyclerView mRecyclever;
    private BGSelectionAdapter mAdapter;
    private ArrayList<SelectDocumentTypeBean> mBloodGroup;
    private TextView mTitle;
    /**
     * Receives the pick. The row click handler calls it directly, so it has to be set before any
     * row can be tapped.
     */
    private ProfileSelectionInterface mListner;
    private TextView addnewunregisterDoctor;
    /**
     * Rows are read straight from this list on every bind and click. It must be set before the
     * sheet's view is created.
     */
    private ArrayList<SelectDocumentTypeBean> groupBeans ;

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    public ArrayList<SelectDocumentTypeBean> getGroupBeans() {
        return groupBeans;
    }

    /**
     * Stores the reference only. Nothing notifies the adapter, so later changes to the list appear
     * only when RecyclerView rebinds.
     */
    public void setGroupBeans(ArrayList<SelectDocumentTypeBean> groupBeans) {
        this.groupBeans = groupBeans;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        // Must follow the inflate, because every lookup in initUiComponents searches mParentView.
        initUiComponents();

        return mParentView;
    }

    private void initUiComponents() {
        mTitle = (TextView) mParentView.findViewById(R.id.txtSelectionTitle);
        mRecyclever = (RecyclerView) mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BGSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
        mTitle.setText("Select Document Type");
        addnewunregisterDoctor = (TextView) mParentView.findViewById(R.id.addnewunregisterDoctorbtn);
        // The shared selection layout also carries an add button that other sheets use. It is
        // hidden here because this sheet offers no way to add a type.
        addnewunregisterDoctor.setVisibility(View.GONE);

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
            // The row's position is stored as a tag on the clickable container. The click listener
            // is set once per holder, and the tag lets it find the entry the holder was last bound
            // to.
            holder.parent.setTag(i);


            holder.txtTitle.setText(groupBeans.get(i).getDocumentType());
            // The icon is built by Utils.getInitial from the same document type text.
            holder.imageView.setImageDrawable(Utils.getInitial(groupBeans.get(i).getDocumentType()));


        }

        @Override
        public int getItemCount() {
            // If groupBeans was never set this throws a NullPointerException. An empty list gives
            // an empty sheet.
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
                        // Reads back the position stored at bind time. For example, the third row
                        // is tagged 2 and maps to groupBeans.get(2).
                        int position = (int) view.getTag();
                        // The type string serves as both title and selection id. The third
                        // argument tells the listener which sheet sent the pick.
                        mListner.OnItemSelected(groupBeans.get(position).getDocumentType(), groupBeans.get(position).getDocumentType(), "SelectedDocumentType");

                        dismiss();
                    }
                });


            }


        }
    }
}
