/*
 * AppCompatTextView subclass whose only addition is a helper that turns underlining on.
 */
package app.com.qproject.framework.Widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class QupTextView extends AppCompatTextView {

    public QupTextView(Context context) {
        super(context);
    }

    public QupTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QupTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Underlines the text the view shows now.
     */
    public void underlineExistingText() {
        // ORs the underline flag into the paint and keeps the other flags. The flag stays on the
        // paint, so text set later is underlined as well.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
