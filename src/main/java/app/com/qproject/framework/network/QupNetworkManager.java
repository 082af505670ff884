/*
 * Connects Retrofit 1 callbacks to a NetworkResponseHandler and supplies the adapter for calls
 * made without a token. A screen passes one instance as the callback, and success and failure
 * forward the bean or the RetrofitError unchanged. Subclasses override getBaseAdapter to add
 * headers or change the host.
 */
package app.com.qproject.framework.network;

import android.content.Context;

import app.com.qproject.R;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback and adapter for the calls made before sign-in: no token is sent.
 */
public class QupNetworkManager implements Callback {

    /**
     * Protected so subclasses share it; it receives every result this callback gets.
     */
    protected final NetworkResponseHandler mResponseHandler;

    public QupNetworkManager(NetworkResponseHandler responseHandler) {
        mResponseHandler = responseHandler;
    }

    public RestAdapter getBaseAdapter(Context context) {
        return new RestAdapter.Builder().setEndpoint(context.getString(R.string.base_url)).build();
    }

    @Override
    public void success(Object responseBean, Response response) {
        mResponseHandler.onSuccess(responseBean);
    }

    @Override
    public void failure(RetrofitError error) {
        mResponseHandler.onError(error);
    }
}
