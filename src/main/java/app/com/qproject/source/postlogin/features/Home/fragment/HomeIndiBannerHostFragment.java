/*
 * Builds the home screen from three separate CMS requests (page sections, FAQ, testimonials), each
 * sent with a handler that reports back to this fragment's onSuccess or onError. onSuccess tells
 * the replies apart by bean type: sections fill the main list, the social card and the logo
 * callback; the FAQ reply shows a card that opens the FAQ screen; testimonials fill a horizontal
 * banner row that a Timer scrolls. Navigation goes through mMasterFragment, which is read from the
 * host activity in onResume. A tapped section item is first reported to the server and opened only
 * once that call succeeds. An error hides the whole view, and an HTTP 412 also logs the user out.
 */
package app.com.qproject.source.postlogin.features.Home.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.postlogin.features.Home.adapter.BannerAdapter;
import app.com.qproject.source.postlogin.features.Home.adapter.HomeIndiSectionAdapter;
import app.com.qproject.source.postlogin.features.Home.adapter.HomeSocialLinkAdapter;
import app.com.qproject.source.postlogin.features.Home.bean.FAQResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.HomeDynamicContentBean;
import app.com.qproject.source.postlogin.features.Home.bean.TestimonialResponceBean;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;

/**
 * A {@link Fragment} that shows the home page sections, the testimonial banners,
 * the FAQ entry and the social links.
 */
public class HomeIndiBannerHostFragment extends Fragment implements NetworkResponseHandler
{
    /**
     * {@link TopLoaderInterfaceCallback}
     * Allows callback interface to update the logo based on received data.
     */
    public interface TopLoaderInterfaceCallback
    {
        /**
         * Callback to update the logo on load.
         * @param logoImage
         */
        void loadHomePageLogo(final String logoImage);
    }

    /**
     * The Attached view
     */
    private View mParentView;
    /**
     * Hidden once an accepted sections reply has been laid out, and shown again in onSuccess's
     * else branch.
     */
    private LottieAnimationView loading;

    /**
     * Butter knife unbinder for this view.
     */
    private Unbinder mUnbinder;

    /**
     * HCMS Page Banner Adapter
     */
    private BannerAdapter bannerAdapter;
    /**
     * Created in autoScrollBanners, replaced each time testimonials arrive and cancelled in
     * onDestroy, so at most one scroll schedule runs.
     */
    private Timer mBannerTimer;

    /**
     * Looked up by hand in initui, not bound by ButterKnife, and hidden when the testimonial list
     * is null.
     */
    private RecyclerView rvBanners;

    /**
     * Set only when a testimonial list arrives; the scroll task reads it together with
     * bannerAdapter.
     */
    private LinearLayoutManager layoutManagerBanners;

    /**
     * Callback for updating the logo on screen.
     */
    private TopLoaderInterfaceCallback mLogoLoaderInterface;

    /**
     * Fragment manager so that we can use the attached host Master Fragment.
     */
    private MasterFragment mMasterFragment ;

    /**
     * Scroll container which wraps the cards into sections
     */
    @BindView(R.id.page_parent) RecyclerView mParentScroll;

    /**
     * Scroll container for the social links.
     */
    @BindView(R.id.social_list) RecyclerView mSocialParentScroll;

    /**
     * Parent card for the social links
     */
    @BindView(R.id.social_parent) CardView mSocialParent;

    /**
     * Adapter for displaying the home page sections
     */
    private HomeIndiSectionAdapter mAdapter;
    private HomeSocialLinkAdapter mSocialAdapter;

    /**
     * The last accepted sections reply; the banner click handler in onSuccess reads the local
     * variable of the same name, not this field.
     */
    private HomeDynamicContentBean homeDynamicContentBean;

    /**
     * Shown when the FAQ reply holds a non-null list and hidden otherwise; its click listener
     * carries the whole reply.
     */
    @BindView(R.id.faq_cardBtn)
    CardView faq_cardBtn ;



    /***
     * Inflate the view.
     * @param inflater {@link LayoutInflater}
     * @param container {@link ViewGroup}
     * @param savedInstanceState {@link Bundle}
     * @return the generated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        mParentView = inflater.inflate(R.layout.home_indi_banner_host_layout, container, false);
        // Bind all UI components.
        mUnbinder = ButterKnife.bind(this,mParentView) ;

        // Starts the sections request; initui then starts the FAQ and testimonial requests, and
        // since every reply is matched by type, the dispatch does not depend on which one comes
        // back first.
        getIndiClinicHomeData();
        initui();
        return mParentView ;
    }

    private void initui()
    {
        // These two views are not ButterKnife-bound fields, so they are found on the inflated
        // view.
        loading = mParentView.findViewById(R.id.loading);
        rvBanners = (RecyclerView) mParentView.findViewById(R.id.rvBanners);
        getfaq();
        getTestimonial();
    }

    private void getfaq()
    {
        // Each request builds its own manager, whose GenericResponseHandler wraps this fragment,
        // and the same manager is passed as the call's callback, so the reply ends up in onSuccess
        // or onError.
        QupPostLoginCMSNetworkManager cmsAdapter = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        cmsAdapter.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getFAQ(cmsAdapter);
    }

    private void getTestimonial()
    {
        QupPostLoginCMSNetworkManager cmsAdapter = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        cmsAdapter.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getTestimonial(cmsAdapter);
    }


    /**
     * On Resume
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // The host must be a QupHomeActivity or this cast throws; the FAQ and view-more clicks
        // push screens through this value, so they rely on onResume having run.
        mMasterFragment = ((QupHomeActivity)getActivity()).getCurrentFragment() ;

    }

    /***
     * Get all sections from HCMS for the indi home page.
     */
    private void getIndiClinicHomeData()
    {
        QupPostLoginCMSNetworkManager cmsAdapter = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        cmsAdapter.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getHomePageData(cmsAdapter);
    }

    /**
     * When set, every accepted sections reply passes its hospital logo to this callback; left
     * null, the logo step is skipped.
     */
    public void setmLogoLoaderInterface(TopLoaderInterfaceCallback mLogoLoaderInterface)
    {
        this.mLogoLoaderInterface = mLogoLoaderInterface;
    }

    /**
     * Trigger when new data is received by the parent.
     */
    public void loadNewData()
    {
        // Only the sections are fetched again; the FAQ card and the banners keep their current
        // data.
        getIndiClinicHomeData() ;
    }

    /**
     * Destroy all views
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancelling the Timer stops further scroll tasks from being posted to rvBanners once the
        // fragment is gone.
        if (mBannerTimer != null) {
            mBannerTimer.cancel();
        }
        if (mUnbinder != null)
        {
            mUnbinder.unbind();
        }
    }

    private void watchYoutubeVideo(Context context, String id) {
        // The id argument is parsed as a full URI and opened by any app that handles ACTION_VIEW,
        // with a full-screen extra for players that read it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
        intent.putExtra("force_fullscreen", true);
        startActivity(intent);

    }

    private void openLink(String url) {
        // A null URL does nothing; any other string is parsed and handed to a browser intent.
        if(url != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        }
    }

    /**
     * Runs immediately and then every 3000 ms; the Timer's own thread hands each scroll to the
     * main thread. Each call replaces the previous Timer, and the screen's destruction stops it.
     */
    private void autoScrollBanners() {
        new LinearSnapHelper();
        if (mBannerTimer != null) {
            mBannerTimer.cancel();
        }
        mBannerTimer = new Timer();
        mBannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                rvBanners.post(() -> {
                    // Example with 4 banners: if position 1 is the last fully visible one, it
                    // scrolls to 2; at 3 (count − 1) it wraps to 0; if none is fully visible (−1),
                    // −1 < 3 and it scrolls to 0.
                    if(layoutManagerBanners.findLastCompletelyVisibleItemPosition() < (bannerAdapter.getItemCount()-1)) {

                        layoutManagerBanners.smoothScrollToPosition(rvBanners, new RecyclerView.State(), layoutManagerBanners.findLastCompletelyVisibleItemPosition()+1);

                    } else if(layoutManagerBanners.findLastCompletelyVisibleItemPosition() == (bannerAdapter.getItemCount()-1))
                        layoutManagerBanners.smoothScrollToPosition(rvBanners, new RecyclerView.State(), 0);
                });
            }
        }, 0, 3000);
    }

    @Override
    public void onSuccess(Object responseBean)
    {
        // The three checks are independent; a reply of any other type falls through all of them
        // and is ignored.
        if (responseBean instanceof FAQResponseBean) {
            final FAQResponseBean faqResponseBeans = (FAQResponseBean) responseBean;

            // Only null hides the card; an empty FAQ list still shows it.
            if (faqResponseBeans.getFaq() != null) {

                faq_cardBtn.setVisibility(View.VISIBLE);
                faq_cardBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FAQFragment bottomSheetDialogFragment = new FAQFragment();

                        Bundle args = new Bundle();
                        // The whole reply, not just its list, goes to FAQFragment under the
                        // "payload" key.
                        args.putSerializable("payload", faqResponseBeans);
                        bottomSheetDialogFragment.setArguments(args);
                        mMasterFragment.loadFragment(bottomSheetDialogFragment, true);
                    }
                });

                faqResponseBeans.getFaq();
            }else {
                faq_cardBtn.setVisibility(View.GONE);
            }
        }

        if (responseBean instanceof TestimonialResponceBean) {
            TestimonialResponceBean testimonialResponceBean = (TestimonialResponceBean) responseBean;

            // Each non-null list gets a fresh layout manager and adapter, and the scroll Timer is
            // restarted against them.
            if (testimonialResponceBean.getFaq() != null) {
                List<TestimonialResponceBean.Faq> list = testimonialResponceBean.getFaq();

                rvBanners.setVisibility(View.VISIBLE);

                layoutManagerBanners = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
                rvBanners.setLayoutManager(layoutManagerBanners);
                bannerAdapter = new BannerAdapter(getContext(), list, new BannerAdapter.OnItemSelectedListner() {
                    @Override
                    public void onBannerClicked(int selectedElement, int parentPosition) {

                        final String elementType = list.get(selectedElement).getType().toLowerCase() ;
                        switch (elementType) {

                        }
                    }
                });

                rvBanners.setAdapter(bannerAdapter);

                // Must come after the adapter and layout manager are set, because the Timer task
                // reads both.
                autoScrollBanners();
            }else {
                rvBanners.setVisibility(View.GONE);
            }
        }

        if (responseBean instanceof HomeDynamicContentBean) {
            HomeDynamicContentBean homeDynamicContentBean = (HomeDynamicContentBean) responseBean;
            if(homeDynamicContentBean.getData().size() >= 0)
            {
                // Stored before the list is built so the field matches what is on screen.
                this.homeDynamicContentBean = homeDynamicContentBean;
                if(mLogoLoaderInterface != null)
                {
                    /* Load the image logo here */
                    mLogoLoaderInterface.loadHomePageLogo(homeDynamicContentBean.getHospital_logo());
                }

                // A new adapter is made for each reply; item taps go through updateViewCount, and
                // "view more" pushes HomePageIndiViewMoreFragment with the section name as
                // "payload" and the org type as "payloadnew".
                mAdapter = new HomeIndiSectionAdapter(homeDynamicContentBean.getData(), getActivity(), getViewLifecycleOwner(), new HomeIndiSectionAdapter.OnItemSelectedListner() {
                    @Override
                    public void onItemSelected(final HomeDynamicContentBean.DataItem item, final int position, final int position_parent)
                    {
                        /* Increase the view count of the clicked item, then open it */
                        updateViewCount(item.getUnique_cont_id(), item, position, position_parent) ;
                    }

                    @Override
                    public void onViewMoreClicked(String sectionName, String orgType) {
                        Bundle args = new Bundle();
                        args.putString("payload", sectionName);
                        args.putString("payloadnew", orgType);
                        HomePageIndiViewMoreFragment indiViewMoreFragment = new HomePageIndiViewMoreFragment() ;
                        indiViewMoreFragment.setArguments(args);
                        mMasterFragment.loadFragment(indiViewMoreFragment, true);
                    }

                    @Override
                    public void onBannerClicked(int parentPosition, int selectedElement) {

                        // The media link is found by section index, then element index, in the
                        // reply this adapter was built from; types other than video, link and
                        // article do nothing.
                        final String elementType = homeDynamicContentBean.getData().get(parentPosition).getMedia_links().get(selectedElement).getType().toLowerCase() ;
                        switch (elementType) {
                            case "video":
                                watchYoutubeVideo(getActivity(), homeDynamicContentBean.getData().get(parentPosition).getMedia_links().get(selectedElement).getUrl());
                                break;
                            case "link":
                                Utils.browserNavigateTo(homeDynamicContentBean.getData().get(parentPosition).getMedia_links().get(selectedElement).getUrl(), getActivity());
                                break;
                            case "article":
                                // Article links hold only a path that is appended to the
                                // cms_article_url resource string.
                                Utils.browserNavigateTo(getString(R.string.cms_article_url) + homeDynamicContentBean.getData().get(parentPosition).getMedia_links().get(selectedElement).getUrl(), getActivity());
                                break;
                        }
                    }
                });

                if(mParentScroll == null)
                {
                    // Falls back to a direct lookup when the bound field is null, such as after
                    // unbinding.
                    mParentScroll = mParentView.findViewById(R.id.page_parent);
                }

                /* Set the layout manager  */
                mParentScroll.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));
                mParentScroll.setAdapter(mAdapter);
                // Saves the reply's version count under "home_content_version" in the data cache.
                DataCacheManager.getInstance(getContext()).storeData("home_content_version", homeDynamicContentBean.getVersion_count());

                // The social card is shown only for a non-null, non-empty list; a null or empty
                // one hides it.
                if((homeDynamicContentBean.getSocial_links() != null ) && (homeDynamicContentBean.getSocial_links().size() > 0))
                {
                    /* While creating a social media object , need to check if social media links are present or not */
                    mSocialParentScroll.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL, false));
                    mSocialParentScroll.setAdapter(new HomeSocialLinkAdapter(getActivity(), homeDynamicContentBean.getSocial_links()));
                    mSocialParent.setVisibility(View.VISIBLE);
                }
                else
                {
                    mSocialParent.setVisibility(View.GONE);
                }
                loading.setVisibility(View.GONE);
                mParentScroll.setVisibility(View.VISIBLE);
            }
            else
            {
                loading.setVisibility(View.VISIBLE);
                mParentScroll.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Update Item view count when clicked and open the item
     * @param uniqueID
     * @param itemClicked
     * @param position
     */
    private void updateViewCount(final String uniqueID, final HomeDynamicContentBean.DataItem itemClicked,
                                 final int position, final int position_parent)
    {
        // A separate handler keeps the view-count reply out of this fragment's onSuccess; on error
        // nothing is refreshed or opened.
        NetworkResponseHandler cmsRsponseHandler = new NetworkResponseHandler() {
            @Override
            public void onSuccess(Object responseBean)
            {
                /* Refresh the clicked item */
                mAdapter.updateItem(itemClicked, position_parent, position) ;

                /* Open the clicked item */

                handleItemClick(itemClicked) ;
            }

            @Override
            public void onError(Object errorBean) {
            }
        } ;


        QupPostLoginCMSNetworkManager cmsAdapter = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(cmsRsponseHandler, getActivity()));
        cmsAdapter.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).updateViewCount(uniqueID, cmsAdapter);
    }

    private void handleItemClick(HomeDynamicContentBean.DataItem item){
        // Types are matched in lower case, so "Video" and "VIDEO" both play; unknown types do
        // nothing, and article paths get the cms_article_url prefix.
        switch (item.getType().toLowerCase())
        {
            case "video":
                watchYoutubeVideo(getActivity(), item.getUrl());
                break;
            case "link":
                Utils.browserNavigateTo(item.getUrl(), getActivity());
                break;
            case "article":
                Utils.browserNavigateTo(getString(R.string.cms_article_url) + item.getUrl(), getActivity());
                break;
        }
    }

    @Override
    public void onError(Object errorBean)
    {
        // Any error from the three page requests hides the whole fragment view; view-count errors
        // go to their own handler and never reach here.
        mParentView.setVisibility(View.GONE);
        // Logout happens only when the error is a RetrofitError that carries a response whose HTTP
        // status is 412.
        if((errorBean instanceof RetrofitError) &&
                (((RetrofitError) errorBean).getResponse() != null) &&
                (((RetrofitError) errorBean).getResponse().getStatus()
                        == Integer.parseInt("412")))
        {
            logout() ;
        }
    }

    /**
     * Handle logout.
     * Remove the saved data from network and storage.
     */
    private void logout()
    {
        /* Clear all cached data */
        NetworkCacheManager.getInstance(getActivity()).clearAllData() ;
        // Both caches are cleared before the pre-login screen starts, and the host activity is
        // then finished, so the home screen is not left behind it.
        DataCacheManager.getInstance(getActivity()).clearAllData();
        Intent preloginActivity = new Intent(getActivity(), PreLoginActivity.class);
        getActivity().startActivity(preloginActivity);
        ((QupHomeActivity)getActivity()).finish();
    }

}
