package app.com.qproject.framework.network.Interface;

/**
 * Receives the result of a network call: the parsed bean, or an ErrorBean / RetrofitError.
 */
public interface NetworkResponseHandler {

    void onSuccess(Object responseBean);

    void onError(Object errorBean);
}
