package app.com.qproject.framework.network;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;

import retrofit.RetrofitError;

/**
 * Hands a call's result to the screen. A failed call whose body carries an error code reaches the
 * screen as an ErrorBean; any other failure as the RetrofitError itself. A screen that has closed
 * gets nothing.
 */
public class GenericResponseHandler implements NetworkResponseHandler {

    private final NetworkResponseHandler mDelegate;
    private final Context mContext;

    public GenericResponseHandler(NetworkResponseHandler delegate, Context context) {
        mDelegate = delegate;
        mContext = context;
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (isClosed()) return;
        mDelegate.onSuccess(responseBean);
    }

    @Override
    public void onError(Object errorBean) {
        if (isClosed()) return;
        if (errorBean instanceof RetrofitError && ((RetrofitError) errorBean).getResponse() != null) {
            ErrorBean bean = null;
            try {
                bean = (ErrorBean) ((RetrofitError) errorBean).getBodyAs(ErrorBean.class);
            } catch (RuntimeException e) {
                // the body is not an error bean
            }
            if (bean != null && bean.getError_code() != null) {
                mDelegate.onError(bean);
                return;
            }
        }
        mDelegate.onError(errorBean);
    }

    /**
     * A reply for a fragment that is no longer added, or for a request that is no longer current,
     * is dropped.
     */
    private boolean isClosed() {
        return !isCurrent() || mDelegate instanceof Fragment && !((Fragment) mDelegate).isAdded();
    }

    /**
     * Whether the screen still waits for this reply; a handler of a request that a later one
     * replaces says no.
     */
    protected boolean isCurrent() {
        return true;
    }
}
