/*
 * Builds a Retrofit service against the base_url endpoint, where every request carries an HTTP
 * Basic Authorization header made from a client id and secret.
 */
package app.com.qproject.framework.network.Interface;

import android.content.Context;
import android.util.Base64;

import app.com.qproject.R;

import retrofit.RestAdapter;

/**
 * Builds a service for the OAuth client calls: requests carry the client's basic credentials.
 */
public class QupServiceGenerator {

    public static <S> S createService(Class<S> serviceClass, String clientId, String clientSecret, Context context) {
        // The header is built once per service as Basic plus the Base64 of id:secret, and NO_WRAP
        // keeps a line break out of the header value.
        final String credentials = "Basic " + Base64.encodeToString((clientId + ":" + clientSecret).getBytes(), Base64.NO_WRAP);
        return new RestAdapter.Builder().setEndpoint(context.getString(R.string.base_url))
                .setRequestInterceptor(request -> request.addHeader("Authorization", credentials))
                .build().create(serviceClass);
    }
}
