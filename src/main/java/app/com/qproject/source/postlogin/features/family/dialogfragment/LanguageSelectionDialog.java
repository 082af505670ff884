/*
 * Shows a bottom sheet that lists the LanguageResponseBean entries passed in through setmLanguages
 * and reports the tapped one to the ProfileSelectionInterface set through setmListner.
 * onCreateView inflates the shared selection layout, and initUiComponents gives it a vertical
 * RecyclerView backed by the inner adapter, which reads mLanguages straight from the enclosing
 * dialog. Each row shows a bean's display name next to a drawable that Utils.getInitial builds
 * from that name. A tap looks up the row's bean by the position kept in the view tag, sends its
 * display name, its language id and the key "Language" to the listener, and then dismisses the
 * sheet.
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
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import java.util.ArrayList;

public class LanguageSelectionDialog extends QupBottomSheetDialogFragment implements NetworkResponseHandler {
    private View mParentView;
    TextView mTitle;
    RecyclerView mRecyclever;
    LanguageSelectionAdapter mAdapter ;
    /**
     * Must be set before the sheet is shown, because getItemCount calls size() on it without a
     * null check. An empty list simply yields a sheet with a title and no rows.
     */
    private ArrayList<LanguageResponseBean> mLanguages;
    /**
     * Receives the selection. The row click handler calls it without a null check, so it must be
     * set before any row can be tapped.
     */
    private ProfileSelectionInterface mListner;
    public LanguageSelectionDialog() {
    }

    public ArrayList<LanguageResponseBean> getmLanguages() {
        return mLanguages;
    }

    public void setmLanguages(ArrayList<LanguageResponseBean> mLanguages) {
        this.mLanguages = mLanguages;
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
        mTitle.setText(R.string.selectLanguage);
        mAdapter = new LanguageSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
    }

    private void loadLanguages() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface profileInterface = manager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        profileInterface.getLanguageList(manager);
    }

    @Override
    public void onSuccess(Object responseBean) {

    }

    @Override
    public void onError(Object errorBean) {

    }

    private class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.LanguageHolder> {

        @Override
        public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_selection_item, parent, false);
            LanguageHolder placesHolder = new LanguageHolder(view);
            return placesHolder;
        }

        @Override
        public void onBindViewHolder(LanguageHolder holder, int position) {
            // Listeners are attached once per holder in its constructor. The bound position is
            // therefore carried in the tag and rewritten on each rebind when RecyclerView recycles
            // a holder for another row.
            holder.parent.setTag(position);
            holder.txtTitle.setText(mLanguages.get(position).getDisplayName());

            holder.imageView.setImageDrawable(
                    Utils.getInitial(mLanguages.get(position).getDisplayName()));
        }

        @Override
        public int getItemCount() {
            return mLanguages.size();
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
                        // Here the label and the value differ: the display name goes first and the
                        // bean's language id second. The "Language" key lets a listener shared
                        // with the other selection sheets tell which field was chosen.
                        mListner.OnItemSelected(mLanguages.get(currentPosition).getDisplayName(),mLanguages.get(currentPosition).getLanguageId(),"Language");
                        dismiss();
                    }
                });
            }
        }
    }
}
