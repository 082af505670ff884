/*
 * Shows a bottom sheet listing contact entries, each of which can be tapped to hand it to a
 * contactInterface handler. The caller sets the entries with setmList and the handler with
 * setmInterface before showing the sheet. The title comes from the "payload" argument, or falls
 * back to a default string resource when no arguments are given. A close icon dismisses the sheet
 * without calling the handler.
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
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;

import java.util.ArrayList;

public class ContactBottomSheetDialog extends QupBottomSheetDialogFragment {

    private View mParentView;
    RecyclerView mRecycler;
    DilogAdapter adapter;
    TextView title;
    /**
     * Read directly by the adapter for the row count and text, so it must be set before the view
     * is created.
     */
    private ArrayList<String> mList;
    private contactInterface mInterface;
    ImageView mCancelButton;

    public contactInterface getmInterface() {
        return mInterface;
    }

    public void setmInterface(contactInterface mInterface) {
        this.mInterface = mInterface;
    }

    public ArrayList<String> getmList() {
        return mList;
    }

    public void setmList(ArrayList<String> mList) {
        this.mList = mList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares its layout with EmailBottomSheetDialog; the two differ only in title, row icon
        // and which callback runs.
        mParentView = inflater.inflate(R.layout.contact_dialog_view, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mRecycler = (RecyclerView) mParentView.findViewById(R.id.contactRecycler);
        title = (TextView) mParentView.findViewById(R.id.title);
        // Arguments are checked as a whole: a Bundle without "payload" still takes the else
        // branch, and getString then yields null.
        if (getArguments() == null) {
            title.setText(R.string.contact_qup_team);
        } else {
            String mTitle = getArguments().getString("payload");
            title.setText(mTitle);
        }

        mCancelButton = mParentView.findViewById(R.id.cancelSheet);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DilogAdapter();
        mRecycler.setAdapter(adapter);
    }

    public class DilogAdapter extends RecyclerView.Adapter<DilogAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bottom_sheet_selection_item, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Binding sets the text and the position tag; the icon is set once per holder in the
            // constructor, because every row uses the same one.
            viewHolder.txtTitle.setText(mList.get(i));
            viewHolder.parent.setTag(i);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtTitle;
            ImageView imageView;
            LinearLayout parent;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.selectionTitle);
                txtTitle = itemView.findViewById(R.id.selectionName);
                parent = itemView.findViewById(R.id.baseContainer);
                // Setting the icon here rather than in onBindViewHolder works because the image
                // never varies between rows.
                imageView.setImageResource(R.drawable.contact_us);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position stored during binding, so the holder passes on
                        // whichever entry it currently shows.
                        int mTag = (int) v.getTag();
                        // Without a handler, a tap does nothing and the sheet stays open.
                        if (mInterface != null) {
                            // The sheet is dismissed before onCall runs, so the handler acts after
                            // the sheet has begun closing, and mList is still read afterward to
                            // get the chosen entry.
                            dismiss();
                            mInterface.onCall(mList.get(mTag));
                        }
                    }
                });
            }
        }
    }
}
