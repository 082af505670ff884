package app.com.qproject.framework.network;

import android.content.Context;

import app.com.qproject.R;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;

import retrofit.RestAdapter;

/**
 * Callback and adapter for the content (CMS) host; requests carry the cached token.
 */
public class QupPostLoginCMSNetworkManager extends QupPostLoginNetworkManager {

    public QupPostLoginCMSNetworkManager(NetworkResponseHandler responseHandler) {
        super(responseHandler);
    }

    @Override
    public RestAdapter getBaseAdapter(Context context) {
        return withToken(context, context.getString(R.string.cms_article_url));
    }
}
