/*
 * Stand-in for the SwitchButton library (com.kyleduo.switchbutton), which no registry serves here:
 * a CompoundButton drawn as a rounded track in its back colour with a white thumb on the left
 * (off) or right (on). A tap toggles it and reports the change to its OnCheckedChangeListener.
 * Only the members the app calls are here.
 */
package com.kyleduo.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private int mBackColor = Color.LTGRAY;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colours the track with the given colour resource.
     */
    public void setBackColorRes(int backColorRes) {
        mBackColor = getContext().getResources().getColor(backColorRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        mTrack.set(0, 0, getWidth(), height);
        mPaint.setColor(mBackColor);
        canvas.drawRoundRect(mTrack, height / 2, height / 2, mPaint);
        float radius = height / 2 - height / 8;
        float centreX = isChecked() ? getWidth() - height / 2 : height / 2;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(centreX, height / 2, radius, mPaint);
    }
}
