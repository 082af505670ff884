package app.com.qproject.framework.network;

import android.content.Context;

import app.com.qproject.R;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;

import retrofit.RestAdapter;

/**
 * Callback and adapter for the content (CMS) host.
 */
public class QupPostLoginCMSNetworkManager extends QupNetworkManager {

    public QupPostLoginCMSNetworkManager(NetworkResponseHandler responseHandler) {
        super(responseHandler);
    }

    @Override
    public RestAdapter getBaseAdapter(Context context) {
        return new RestAdapter.Builder().setEndpoint(context.getString(R.string.cms_article_url)).build();
    }
}
