/*
 * Shows a bottom sheet where the user picks one language from a supplied list and saves the choice
 * to the server. The caller must pass the list through setmLanguages before the view is built. The
 * entry matching the cached user_language_id starts marked, and tapping a row moves the mark and
 * records that row's id and name. The update button sends the chosen id with the cached
 * user_qup_id. Only a success response writes the choice to the cache, applies it through
 * LanguageUtils, notifies the delegate and closes the sheet.
 */
package app.com.qproject.source.postlogin.features.Home.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import java.util.ArrayList;

public class LanguageResetFragmentDialog extends QupBottomSheetDialogFragment implements NetworkResponseHandler,
        View.OnClickListener {

    private View mParentView;
    /**
     * Optional listener, told only after a successful update; it may stay null.
     */
    private LanguageChangeInterface delegate;
    Button btnUpdate, btnCancel;
    /**
     * Shared with the adapter. The selection lives in the isDefaultLanguage flag on these same
     * objects, so the caller's beans are changed in place.
     */
    private ArrayList<LanguageResponseBean> mLanguages;
    RecyclerView mRecyclever;
    LanguageSelectionAdapter mAdapter;
    /**
     * Set by the preselection loop and by row taps, then read when the update is sent and when it
     * is saved. Both stay null until something is selected.
     */
    String selectedLanguageId, selectedLanguageName;


    public void setDelegate(LanguageChangeInterface delegate) {
        this.delegate = delegate;
    }

    public ArrayList<LanguageResponseBean> getmLanguages() {
        return mLanguages;
    }

    public void setmLanguages(ArrayList<LanguageResponseBean> mLanguages) {
        this.mLanguages = mLanguages;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.language_home_view, null);
        initUiComponents();
        return mParentView;
    }

    /**
     * Needs mLanguages to be set first, because a null list throws on the first size call. If no
     * entry matches the cached id, no row is highlighted and the selected id and name stay null
     * until a row is tapped.
     */
    private void initUiComponents() {

        // Preselect the language currently stored for the user
        for (int i = 0; i < mLanguages.size(); i++) {
            if (DataCacheManager.getInstance(getActivity()).getData("user_language_id").equals(mLanguages.get(i).getLanguageId())) {
                mLanguages.get(i).setDefaultLanguage(true);
                selectedLanguageId = mLanguages.get(i).getLanguageId();
                selectedLanguageName = mLanguages.get(i).getLanguageName();
            } else {
                mLanguages.get(i).setDefaultLanguage(false);
            }
        }

        btnCancel = (Button) mParentView.findViewById(R.id.cancelButton);
        btnCancel.setOnClickListener(this);
        btnUpdate = (Button) mParentView.findViewById(R.id.updateButton);
        btnUpdate.setOnClickListener(this);

        mRecyclever = (RecyclerView) mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LanguageSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Runs only on a success response. The cache is written before LanguageUtils is called, so
        // the stored id and name already hold the new choice when the language is applied.
        DataCacheManager.getInstance(getActivity()).storeData("user_language_id", selectedLanguageId);
        DataCacheManager.getInstance(getActivity()).storeData("user_language_name", selectedLanguageName);
        LanguageUtils.getInstance(getActivity()).setLanguage(selectedLanguageName);
        LanguageUtils.getInstance(getActivity()).setSavedLanguage();
        if (delegate != null)
            delegate.resetField();
        dismiss();
    }

    /**
     * Does nothing, so on failure the sheet stays open and the cached language is unchanged.
     */
    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.updateButton:
                updateLanguage();
                break;
        }
    }

    /**
     * The network manager itself is passed as the callback argument. The handler it was built with
     * wraps this dialog, which implements NetworkResponseHandler.
     */
    private void updateLanguage() {

        String user_qup_id = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface preLoginServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        preLoginServiceInterface.getUpdateLanguage(user_qup_id, selectedLanguageId, qupPostLoginNetworkManager);
    }

    private class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.LanguageHolder> {

        @Override
        public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View conferenceView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.bottom_sheet_selection_item, parent, false);
            return new LanguageHolder(conferenceView);

        }

        @Override
        public void onBindViewHolder(LanguageHolder holder, int position) {
            // The row index is stored as a tag because each holder's click listener is created
            // once, in its constructor, and must read the row's current position when tapped.
            holder.parent.setTag(position);
            holder.txtTitle.setText(mLanguages.get(position).getDisplayName());
            holder.imageView.setImageDrawable(Utils.getInitial(mLanguages.get(position).getDisplayName()));

            // The background shows the flag: ice_blue for the selected entry and white for the
            // rest.
            if (mLanguages.get(position).isDefaultLanguage()) {
                holder.parent.setBackgroundColor(getResources().getColor(R.color.ice_blue));
            } else {
                holder.parent.setBackgroundColor(getResources().getColor(R.color.white));
            }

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
                imageView = (ImageView) itemView.findViewById(R.id.selectionTitle);
                txtTitle = (TextView) itemView.findViewById(R.id.selectionName);

                parent = (LinearLayout) itemView.findViewById(R.id.baseContainer);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();

                        // Clearing every flag before setting the tapped one keeps exactly one
                        // entry selected. With three languages and index 0 selected, tapping row 2
                        // leaves the flags false, false, true.
                        for (int i = 0; i < mLanguages.size(); i++) {
                            mLanguages.get(i).setDefaultLanguage(false);

                        }
                        mLanguages.get(position).setDefaultLanguage(true);
                        selectedLanguageId = mLanguages.get(position).getLanguageId();
                        selectedLanguageName = mLanguages.get(position).getLanguageName();
                        // Rebinds every row so that both the old and the new selection repaint
                        // their backgrounds.
                        LanguageSelectionAdapter.this.notifyItemRangeChanged(0, mLanguages.size());
                    }
                });
            }
        }
    }


    /**
     * Implemented by the caller. resetField runs after the new language is saved and applied, just
     * before the sheet dismisses.
     */
    public interface LanguageChangeInterface {
        void resetField();
    }
}
