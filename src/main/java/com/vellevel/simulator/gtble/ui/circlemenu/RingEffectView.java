/*
 * Draws one stroked arc centred in the view, used as the click effect of the circular menu. Each
 * setter stores its value (radius, start angle, stroke width or colour) and then redraws. getAngle
 * and setAngle form the "angle" property that an ObjectAnimator drives; when only an end value is
 * given, the animator reads the start value from getAngle.
 */
package com.vellevel.simulator.gtble.ui.circlemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * 圆形菜单的点击效果环：以控件中心为圆心、radius 为半径，从 startAngle 开始画 angle 度的圆环
 * （angle 由属性动画 "angle" 改变）
 */
public class RingEffectView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mRadius;
    private float mStartAngle;
    private float mAngle;

    public RingEffectView(Context context) {
        this(context, null);
    }

    public RingEffectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setStrokeWidth(int strokeWidth) {
        mPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it against the view's context.
     */
    public void setStrokeColor(@ColorRes int color) {
        mPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public float getAngle() {
        return mAngle;
    }

    public void setAngle(float angle) {
        mAngle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the circle, so half of it is drawn inside the radius.
        float r = mRadius - mPaint.getStrokeWidth() / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // With radius 100 and stroke 20, r is 90, so the band covers 80 to 100 from the centre and
        // its outer edge lands exactly on the radius.
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        // Nothing is filled toward the centre; a sweep of 360 closes the ring and a sweep of 0
        // draws nothing.
        canvas.drawArc(mRect, mStartAngle, mAngle, false, mPaint);
    }
}
