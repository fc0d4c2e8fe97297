/*
 * Draws a round progress ring: a full background circle, a progress arc clockwise from twelve
 * o'clock, and the percentage as centred text. The constructor reads colours, the gradient flag
 * and the radius from XML attributes, and builds the three paints once. setPercentage clamps the
 * value and invalidates, and onDraw recomputes the geometry from the current size on each pass.
 */
package com.vellevel.simulator.widget.uiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vellevel.simulator.R;

/**
 * Round progress: a ring whose arc grows clockwise from the top with the percentage, and the
 * percentage written in the middle. The arc is one colour, or a start-to-end gradient when
 * circleIsGradient is set.
 */
public class CirclePercentView extends View {

    private int mBgColor = Color.parseColor("#66000000");
    private int mProgressColor = Color.WHITE;
    private int mStartColor = Color.WHITE;
    private int mEndColor = Color.WHITE;
    private boolean isGradient;
    /**
     * Zero, the default when the attribute is absent, lets onDraw size the ring from the view.
     */
    private float mRadius;
    private float mStrokeWidth;
    private int mPercentage;
    private Paint bgPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF rectF = new RectF();

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView, defStyleAttr, 0);
            mBgColor = array.getColor(R.styleable.CirclePercentView_circleBgColor, mBgColor);
            mProgressColor = array.getColor(R.styleable.CirclePercentView_circleProgressColor, mProgressColor);
            mStartColor = array.getColor(R.styleable.CirclePercentView_circleStartColor, mStartColor);
            mEndColor = array.getColor(R.styleable.CirclePercentView_circleEndColor, mEndColor);
            isGradient = array.getBoolean(R.styleable.CirclePercentView_circleIsGradient, false);
            mRadius = array.getDimension(R.styleable.CirclePercentView_circlePercentRadius, 0);
            array.recycle();
        }
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(mStrokeWidth);
        bgPaint.setColor(mBgColor);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(mStrokeWidth);
        // Round caps reach half a stroke past each end of the arc.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(mProgressColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text takes the progress colour even when the arc uses a gradient.
        textPaint.setColor(mProgressColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Without a radius attribute the ring fills the smaller side.
        float radius = mRadius > 0 ? mRadius : Math.min(cx, cy) - mStrokeWidth / 2;
        // For a 200 by 100 view with a 6 px stroke, cx = 100, cy = 50 and the radius is 50 - 3 =
        // 47, so the stroke's outer edge meets the top and bottom.
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, bgPaint);
        if (isGradient) {
            // The gradient runs diagonally across the ring's box, from the start colour at top
            // left to the end colour at bottom right, and its shader overrides the paint colour.
            progressPaint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        }
        // Minus 90 degrees is twelve o'clock, and 25 percent sweeps 360 * 25 / 100 = 90 degrees to
        // three o'clock.
        canvas.drawArc(rectF, -90, 360f * mPercentage / 100, false, progressPaint);
        textPaint.setTextSize(radius * 0.6f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so shifting the baseline by minus half their
        // sum centres the glyphs on cy.
        canvas.drawText(mPercentage + "%", cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    /**
     * Sets the percentage, kept between 0 and 100.
     */
    public void setPercentage(int percentage) {
        // Out-of-range input is clamped, so 150 shows 100 and -5 shows 0.
        mPercentage = Math.max(0, Math.min(percentage, 100));
        invalidate();
    }
}
