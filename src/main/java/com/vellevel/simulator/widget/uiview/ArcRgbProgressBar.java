/*
 * Draws the same kind of arc gauge, but colors the progress arc with a sweep gradient across three
 * resource colors. The constructor sets defaults and paints. onMeasure then fixes the size, a
 * uniform padding, the drawing rect and the gradient center, and onDraw draws the background track
 * and the progress arc. setProgress changes progress directly or through a ValueAnimator, and both
 * paths update mCurrentProgress and mSweepAngle and then invalidate. onDraw depends on onMeasure
 * having run, because mRectF and the center are only filled in there.
 */
package com.vellevel.simulator.widget.uiview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vellevel.simulator.R;

public class ArcRgbProgressBar extends View {
    private Paint mArcPaint;
    private int mBgColor;
    private Paint mBgPaint;
    private float mCenterX;
    private float mCenterY;
    private int[] mColors;
    private long mDuration;
    private int mPadding;
    private int mProgressColor;
    /**
     * Computed in onMeasure from the resolved width, padding and stroke; for example, 750 px wide,
     * no padding and stroke 40 give (750 - 0 - 80) / 2 = 335.
     */
    private int mRadius;
    private RectF mRectF;
    private int mStrokeWidth;
    private boolean needDrawBg;
    private ValueAnimator valueAnimator;
    private float mStartAngle = 150.0f;
    private float mMaxSweepAngle = 240.0f;
    private float mSweepAngle = 0.0f;
    private int mCurrentProgress = 0;

    public ArcRgbProgressBar(Context context) {
        this(context, null);
    }

    public ArcRgbProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcRgbProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initArcPaint() {
        this.mRectF = new RectF();
        this.mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mArcPaint.setAntiAlias(true);
        this.mArcPaint.setColor(this.mProgressColor);
        this.mArcPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mArcPaint.setStyle(Paint.Style.STROKE);
        this.mArcPaint.setStrokeWidth(this.mStrokeWidth);
    }

    private int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    private void initAttr(Context context, AttributeSet attrs) {
        initDefaultNum();
        initArcPaint();
        if (this.needDrawBg) {
            initBgPaint();
        }
    }

    /**
     * Rebuilt on every draw because the last color stop follows mSweepAngle, so the colors spread
     * over the drawn part of the arc, not the whole circle.
     */
    private SweepGradient generateSweepGradient() {
        // A SweepGradient position of 1 is a full turn, so mSweepAngle / 360 places the last color
        // at the arc's end; for example, a 180-degree sweep puts it at 0.5.
        SweepGradient sweepGradient = new SweepGradient(this.mCenterX, this.mCenterY, this.mColors, new float[]{0.0f, 0.3888889f, this.mSweepAngle / 360.0f});
        Matrix gradientMatrix = new Matrix();
        // A sweep gradient begins at 3 o'clock; rotating it by the start angle less 3 degrees puts
        // its first color 3 degrees before the arc begins.
        gradientMatrix.setRotate(this.mStartAngle - 3.0f, this.mCenterX, this.mCenterY);
        sweepGradient.setLocalMatrix(gradientMatrix);
        return sweepGradient;
    }

    private void initBgPaint() {
        this.mBgPaint = new Paint();
        this.mBgPaint.setAntiAlias(true);
        this.mBgPaint.setColor(this.mBgColor);
        this.mBgPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mBgPaint.setStyle(Paint.Style.STROKE);
        this.mBgPaint.setStrokeWidth(this.mStrokeWidth);
    }

    private void initDefaultNum() {
        this.mStrokeWidth = 40;
        this.mProgressColor = Color.parseColor("#f74c31");
        this.mBgColor = Color.parseColor("#5062E9");
        this.mStartAngle = 150.0f;
        this.needDrawBg = true;
        this.mDuration = 1000L;
        this.mCurrentProgress = 0;
        this.mSweepAngle = 0 / 100.0f * this.mMaxSweepAngle;
        // getContext() works here because the View superclass constructor has already run before
        // initAttr.
        this.mColors = new int[]{ContextCompat.getColor(getContext(), R.color.color_green), ContextCompat.getColor(getContext(), R.color.color_yellow), ContextCompat.getColor(getContext(), R.color.color_red)};
    }

    public void setAnimatorDuration(long duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Duration value can not be less than 0");
        }
        this.mDuration = duration;
    }

    public void setBgColor(int color) {
        if (color == 0) {
            throw new IllegalArgumentException("Color can no be 0");
        }
        this.mBgColor = color;
    }

    /**
     * Same contract as the plain arc bar: negative values throw, values above 100 clamp, an equal
     * value does nothing, and the sweep is progress / 100 * 240 degrees.
     */
    public void setProgress(int progress, boolean animate) {
        if (progress < 0) {
            throw new IllegalArgumentException("Progress value can not be less than 0");
        }
        if (progress > 100) {
            progress = 100;
        }
        if (progress == this.mCurrentProgress) {
            return;
        }
        if (animate) {
            startAnimation(progress);
            return;
        }
        this.mCurrentProgress = progress;
        this.mSweepAngle = progress / 100.0f * this.mMaxSweepAngle;
        invalidate();
    }

    private void startAnimation(int progress) {
        if (this.valueAnimator != null && this.valueAnimator.isRunning()) {
            this.valueAnimator.cancel();
            this.valueAnimator = null;
        }
        this.valueAnimator = ValueAnimator.ofFloat(this.mCurrentProgress, progress);
        // Scales mDuration by the fraction covered, so 20 to 80 with 1000 ms gives 600 ms. A
        // decrease gives a negative value, which is clamped to 0, so the arc jumps.
        long dur = (long) ((progress - this.mCurrentProgress) / 100.0f * this.mDuration);
        if (dur < 0) {
            dur = 0;
        }
        this.valueAnimator.setDuration(dur);
        this.valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                // Truncation keeps progress in whole percents, so the sweep grows in 2.4-degree
                // steps.
                ArcRgbProgressBar.this.mCurrentProgress = ((Float) animation.getAnimatedValue()).intValue();
                ArcRgbProgressBar.this.mSweepAngle = ArcRgbProgressBar.this.mCurrentProgress / 100.0f * ArcRgbProgressBar.this.mMaxSweepAngle;
                ArcRgbProgressBar.this.invalidate();
            }
        });
        this.valueAnimator.start();
    }

    public void setProgressColor(int color) {
        if (color == 0) {
            throw new IllegalArgumentException("Color can no be 0");
        }
        this.mProgressColor = color;
    }

    public void setStartAngle(int startAngle) {
        this.mStartAngle = startAngle;
    }

    public void setStrokeWidth(int strokeWidth) {
        if (strokeWidth < 0) {
            throw new IllegalArgumentException("strokeWidth value can not be less than 0");
        }
        this.mStrokeWidth = strokeWidth;
    }

    public int getProgress() {
        return this.mCurrentProgress;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.needDrawBg) {
            canvas.drawArc(this.mRectF, this.mStartAngle, this.mMaxSweepAngle, false, this.mBgPaint);
        }
        // With a shader set, the arc's colors come from the gradient, not from mProgressColor.
        this.mArcPaint.setShader(generateSweepGradient());
        canvas.drawArc(this.mRectF, this.mStartAngle, this.mSweepAngle, false, this.mArcPaint);
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The largest of the four paddings is applied to every side, so the arc stays centred even
        // when the paddings differ.
        int maxPadding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        this.mPadding = maxPadding;
        setPadding(maxPadding, maxPadding, maxPadding, maxPadding);
        // Per View.resolveSize, the width is 250 dp unless the spec is exact or an at-most limit
        // is smaller.
        this.mRadius = ((resolveSize(dp2px(250), widthMeasureSpec) - (this.mPadding * 2)) - (this.mStrokeWidth * 2)) / 2;
        // The height is the vertical padding plus 260 dp, resolved against the width spec.
        setMeasuredDimension(resolveSize(dp2px(250), widthMeasureSpec), (getPaddingTop() + getPaddingBottom()) + resolveSize(dp2px(260), widthMeasureSpec));
        // The center uses half the width for both coordinates, matching the square rect below,
        // whose bottom is also derived from the measured width.
        float halfWidth = getMeasuredWidth() / 2.0f;
        this.mCenterX = halfWidth;
        this.mCenterY = halfWidth;
        // The rect is inset by padding plus a full stroke width on every side; with width 750,
        // padding 0 and stroke 40 it spans 40,40 to 710,710 around the center 375,375.
        this.mRectF.set(getPaddingLeft() + this.mStrokeWidth, getPaddingTop() + this.mStrokeWidth, (getMeasuredWidth() - getPaddingRight()) - this.mStrokeWidth, (getMeasuredWidth() - getPaddingBottom()) - this.mStrokeWidth);
    }
}
