/*
 * Shows a list of FAQ entries loaded from a CMS service, with a back button that leaves the
 * screen. onCreateView inflates the layout, and initUiComponents finds the views and then starts
 * the request. The answer comes back through this fragment's NetworkResponseHandler methods, and
 * onSuccess attaches a layout manager and an FAQAdapter built from the response to the recycler.
 * onResume separately refreshes the host activity's current fragment reference.
 */
package app.com.qproject.source.postlogin.features.Home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.postlogin.features.Home.adapter.FAQAdapter;
import app.com.qproject.source.postlogin.features.Home.bean.FAQResponseBean;

import java.util.List;

public class TestimonialFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler {

    private MasterFragment mMasterFragment;
    private View mParentView;
    private RecyclerView faq_recyclar;
    private FAQAdapter mAdapter;
    List<FAQResponseBean.Faq> faqResponseBean;
    private ImageView back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.faq_fragment_layout, container, false);
        // Registering even a null listener marks the root view clickable, so taps on empty areas
        // are consumed here instead of reaching views underneath.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
       back=mParentView.findViewById(R.id.back);
        faq_recyclar = mParentView.findViewById(R.id.faq_recyclar);
        back.setOnClickListener(this);
        // The request is sent only after faq_recyclar has been looked up, because onSuccess writes
        // into it when the answer arrives.
        getfaq();
    }

    private void getfaq() {
        // This fragment is passed as the response handler, so the result of getFAQ is delivered to
        // onSuccess or onError below.
        QupPostLoginCMSNetworkManager mQupIdIntakeManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeDynamicPageInterface homeService = mQupIdIntakeManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class);
        homeService.getFAQ(mQupIdIntakeManager);

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be QupHomeActivity; the reference is read again on every
        // resume rather than cached once.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();

    }

    @Override
    public void onSuccess(Object response) {
        // Only an FAQResponseBean fills the list; any other response object leaves the recycler as
        // it is.
        if (response instanceof FAQResponseBean) {
            FAQResponseBean bean = (FAQResponseBean) response;
            faq_recyclar.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new FAQAdapter(bean.getFaq(), getContext());
            faq_recyclar.setAdapter(mAdapter);
        }
    }

    @Override
    public void onError(Object error) {


    }
}
