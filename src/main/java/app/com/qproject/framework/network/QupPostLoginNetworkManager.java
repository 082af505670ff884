package app.com.qproject.framework.network;

import android.content.Context;

import app.com.qproject.R;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.storage.NetworkCacheManager;

import retrofit.RestAdapter;

/**
 * Callback and adapter for the calls made after sign-in: each request carries the cached token.
 */
public class QupPostLoginNetworkManager extends QupNetworkManager {

    public QupPostLoginNetworkManager(NetworkResponseHandler responseHandler) {
        super(responseHandler);
    }

    @Override
    public RestAdapter getBaseAdapter(Context context) {
        return getBaseAdapter(context, true);
    }

    /**
     * The flag is given by screens that draw their own progress; no shared progress is shown.
     */
    public RestAdapter getBaseAdapter(Context context, boolean showProgress) {
        return withToken(context, context.getString(R.string.base_url));
    }

    protected RestAdapter withToken(Context context, String endpoint) {
        final String token = NetworkCacheManager.getInstance(context).getData("access_sec_token");
        return new RestAdapter.Builder().setEndpoint(endpoint)
                .setRequestInterceptor(request -> request.addHeader("Authorization", "Bearer " + token))
                .build();
    }
}
