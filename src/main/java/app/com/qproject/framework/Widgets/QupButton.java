/*
 * AppCompatButton subclass that adds nothing. Its three constructors forward unchanged, so it can
 * be built in code or inflated from XML layouts.
 */
package app.com.qproject.framework.Widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button.
 */
public class QupButton extends AppCompatButton {

    public QupButton(Context context) {
        super(context);
    }

    /**
     * The constructor that layout inflation calls, with the XML attributes.
     */
    public QupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QupButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
