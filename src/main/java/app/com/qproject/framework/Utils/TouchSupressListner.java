package app.com.qproject.framework.Utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch, so touches on a screen do not reach the screens stacked under it.
 */
public class TouchSupressListner implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
