/*
 * Lists the languages fetched from the server and, on a tap, stores the chosen one and moves on to
 * sign-up. onCreateView sets up an adapter over the empty mLanguages and starts the request;
 * onSuccess refills that same list and refreshes the adapter. Each row's click finds its language
 * through the position saved in the view's tag. selectLanguage depends on mMasterFragment, which
 * onResume looks up by the tag the activity used when it added the pre-login master.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import java.util.ArrayList;

/**
 * Language choice of a new user (a number the server does not know). The chosen language is
 * cached for the sign-up request and applied to the app, then the sign-up screen opens.
 */
public class LanguageSelectionFragment extends Fragment implements NetworkResponseHandler {

    private View mParentView;
    private RecyclerView mLanguageList;
    private LanguageAdapter mAdapter;
    /**
     * The adapter reads this list directly; it is final and only cleared and refilled, so the
     * adapter always sees the same instance.
     */
    private final ArrayList<LanguageResponseBean> mLanguages = new ArrayList<>();
    private PreLoginMasterFragment mMasterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.language_selection_fragment, container, false);
        mLanguageList = mParentView.findViewById(R.id.language_list);
        mLanguageList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LanguageAdapter();
        mLanguageList.setAdapter(mAdapter);
        getLanguages();
        return mParentView;
    }

    private void getLanguages() {
        // The answer reaches this fragment's onSuccess or onError through GenericResponseHandler;
        // the network manager itself is the Retrofit callback.
        QupNetworkManager networkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getLanguageList(networkManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMasterFragment = (PreLoginMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        ((PreLoginActivity) getActivity()).setStatusBarColor(0);
    }

    private void selectLanguage(LanguageResponseBean language) {
        // The cache is written before the language is applied and the sign-up screen loads, so the
        // next screen can already read both keys.
        DataCacheManager.getInstance(getActivity()).storeData("user_language_id", language.getLanguageId());
        DataCacheManager.getInstance(getActivity()).storeData("user_language_name", language.getLanguageName());
        LanguageUtils.getInstance(getActivity()).setLanguage(language.getLanguageName());
        LanguageUtils.getInstance(getActivity()).setSavedLanguage();
        // Loaded with history, so Back from sign-up returns to this list.
        mMasterFragment.loadFragment(new PatientSignUpFragment(), true);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Only a non-empty list whose first element is a LanguageResponseBean is taken; an empty
        // list or any other answer leaves the current rows as they are.
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0
                && ((ArrayList) responseBean).get(0) instanceof LanguageResponseBean) {
            mLanguages.clear();
            mLanguages.addAll((ArrayList<LanguageResponseBean>) responseBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    private class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

        @Override
        public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_selection_item, parent, false);
            return new LanguageHolder(view);
        }

        @Override
        public void onBindViewHolder(LanguageHolder holder, int position) {
            // The position is saved on the view at bind time and read back on click, because the
            // holder's listener is set once in its constructor and serves every row the holder is
            // later bound to.
            holder.name.setTag(position);
            holder.name.setText(mLanguages.get(position).getDisplayName());
        }

        @Override
        public int getItemCount() {
            return mLanguages.size();
        }

        class LanguageHolder extends RecyclerView.ViewHolder {
            TextView name;

            LanguageHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.language_name);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectLanguage(mLanguages.get((Integer) v.getTag()));
                    }
                });
            }
        }
    }
}
