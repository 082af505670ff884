package app.com.qproject.source.postlogin.features.Home.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.postlogin.features.Home.adapter.HomeIndiViewMoreAdapter;
import app.com.qproject.source.postlogin.features.Home.adapter.ViewMoreVideoAdapter;
import app.com.qproject.source.postlogin.features.Home.bean.HomeViewMoreResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

public class HomePageIndiViewMoreFragment extends Fragment implements NetworkResponseHandler {


    @BindView(R.id.data_list)
    RecyclerView mContentList;
    @BindView(R.id.gradient_view)
    View mGradientView;
    @BindView(R.id.sub_gradient_view)
    View mSubGradientView;
    @BindView(R.id.section_name)
    TextView mSectionNameView;

    private View mParentView;
    private Unbinder mUnbinder;

    private LinearLayoutManager mLayoutManager;
    private ArrayList<HomeViewMoreResponseBean.DataItem> mDataList;
   private HomeIndiViewMoreAdapter mAdapter;
   private ViewMoreVideoAdapter mVideoAdapter;
   private String mSectionID;
    private final String mPageSize = "10";
    private boolean loading = true;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private  PAGE_MODE MODE = PAGE_MODE.GENERIC;
    private enum PAGE_MODE {GENERIC,VIDEO_ONLY}
    private String mSectionName = "";
    private int mNewItemCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.home_indi_view_more_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    private void configureAppforTheme() {
        mGradientView.setBackground(Utils.getThemeGradient(getContext()));
        mSubGradientView.setBackground(Utils.getThemeGradient(getContext()));

    }

    private void initUiComponents() {
        if (getArguments() != null && getArguments().getString("payload") != null && getArguments().getString("payload").length() > 0) {
            mSectionID = getArguments().getString("payload");
             mDataList = new ArrayList<>();
            getSectionData("0");

        }
        if(getArguments() != null && getArguments().getString("payloadnew") != null && getArguments().getString("payloadnew").length() > 0){
            mSectionName = getArguments().getString("payloadnew");
            mSectionNameView.setText(mSectionName);
        }

        configureAppforTheme();



    }


    private void getSectionData(String startPosition) {
        QupPostLoginCMSNetworkManager manager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeDynamicPageInterface service = (HomeDynamicPageInterface) manager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class);
        service.getSectionsData(mSectionID,mPageSize,startPosition, manager);


    }

    @Override
    public void onSuccess(Object responseBean) {
        if(responseBean instanceof HomeViewMoreResponseBean){
            HomeViewMoreResponseBean bean = (HomeViewMoreResponseBean) responseBean;
            if(bean.getData().size() > 0){
                mNewItemCount = bean.getData().size();
                mDataList.addAll(bean.getData());
                if(mDataList.size() > 0){
                    if (mDataList.get(0).getType().equalsIgnoreCase("video")){
                        MODE = PAGE_MODE.VIDEO_ONLY;
                        setupGridList();
                    }else{
                        MODE = PAGE_MODE.GENERIC;
                        setupGenericList();
                    }


                }
                loading = bean.getData().size() ==  Integer.parseInt(mPageSize);

            }

        }

    }

    private void setupGridList() {
        if(mVideoAdapter == null){
            mLayoutManager = new LinearLayoutManager(getActivity());
            mContentList.setLayoutManager(mLayoutManager);
            setupPagination();
            mVideoAdapter = new ViewMoreVideoAdapter(mDataList, getActivity(), new ViewMoreVideoAdapter.ItemSelectListner() {
                @Override
                public void onItemSelected(HomeViewMoreResponseBean.DataItem dataItem, int position) {
                    updateViewCount(dataItem.getUnique_cont_id(), dataItem, position);
                }

                @Override
                public void onShareItem(HomeViewMoreResponseBean.DataItem dataItem) {
                    shareItem(dataItem);
                }
            });

            mContentList.setAdapter(mVideoAdapter);
        }
        else{
            mVideoAdapter.notifyItemRangeInserted(mDataList.size() - mNewItemCount, mNewItemCount);
        }

    }

    private void setupGenericList() {
        if(mAdapter == null){
            mLayoutManager= new LinearLayoutManager(getActivity());
            mContentList.setLayoutManager(mLayoutManager);
            setupPagination();
            mAdapter= new HomeIndiViewMoreAdapter(mDataList, getActivity(), new HomeIndiViewMoreAdapter.ItemSelectListner() {
                @Override
                public void onItemSelected(HomeViewMoreResponseBean.DataItem dataItem, int position) {
                    updateViewCount(dataItem.getUnique_cont_id(), dataItem, position);
                }

                @Override
                public void onShareItem(HomeViewMoreResponseBean.DataItem dataItem) {
                    shareItem(dataItem);
                }
            });

            mContentList.setAdapter(mAdapter);
        }
        else{
            mAdapter.notifyItemRangeInserted(mDataList.size() - mNewItemCount, mNewItemCount);
        }
    }


    private void handleItemClick(HomeViewMoreResponseBean.DataItem dataItem) {
        switch (dataItem.getType().toLowerCase()){
            case "video":
                watchYoutubeVideo(getActivity(), dataItem.getUrl());
                break;
            case "article":
                Utils.browserNavigateTo(getString(R.string.cms_article_url)+ dataItem.getUrl(),getActivity());
                break;
            case "link":
                Utils.browserNavigateTo(dataItem.getUrl(),getActivity());

        }
    }

    private void watchYoutubeVideo(Context context, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
        intent.putExtra("force_fullscreen",true);
        startActivity(intent);
    }

    private void updateViewCount(final String unique_cont_id, final HomeViewMoreResponseBean.DataItem dataItem, final int position) {
        QupPostLoginCMSNetworkManager manager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(new NetworkResponseHandler() {
            @Override
            public void onSuccess(Object responseBean) {
                switch (MODE){
                    case GENERIC: mAdapter.updateItem(dataItem);

                        break;
                    case VIDEO_ONLY: mVideoAdapter.updateItem(dataItem);
                        break;
                }


                handleItemClick(dataItem);
            }

            @Override
            public void onError(Object errorBean) {

            }
        }, getActivity()));
        HomeDynamicPageInterface service = (HomeDynamicPageInterface) manager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class);
        service.updateViewCount(unique_cont_id,manager);
    }

    private void shareItem(HomeViewMoreResponseBean.DataItem dataItem) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" App");
        String appLinkText = "For more such knowledge, Download "+getActivity().getString(R.string.app_name)+" App "+getAppLine();
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Share via "+getActivity().getString(R.string.app_name)+" App - "+dataItem.getUrl() +"\n\n"+appLinkText);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Select"));
    }

    private Spanned getAppLine() {
        return Html.fromHtml(" https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
    }


    @Override
    public void onError(Object errorBean) {
        loading = true;
    }

    private void setupPagination() {

        mContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // check for scroll down

                    if (dy > 0 || dy == 0) {

                        visibleItemCount = mLayoutManager.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                        if (loading) {
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                loading = false;
                                getSectionData(totalItemCount + "");
                            }
                        }
                    }

            }
        });
    }
}
