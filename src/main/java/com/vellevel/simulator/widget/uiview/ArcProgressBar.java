/*
 * Draws a stroked arc progress gauge: a fixed background track with a foreground arc on top, whose
 * sweep is proportional to a 0–100 progress value. The constructor sets defaults and builds both
 * paints once. setProgress either sets the sweep and redraws at once, or hands off to a
 * ValueAnimator whose listener updates the same progress and sweep fields on each frame. onDraw
 * only reads those fields, so progress, sweep and the current animator are the state shared by the
 * setter, the animation callback and drawing.
 */
package com.vellevel.simulator.widget.uiview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

public class ArcProgressBar extends View {
    private Paint mArcPaint;
    private int mBgColor;
    private Paint mBgPaint;
    private long mDuration;
    private int mProgressColor;
    private RectF mRectF;
    private int mStrokeWidth;
    private ValueAnimator valueAnimator;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 150 degrees starts the track at lower left.
     * With the 240-degree track it ends at 390, which is 30 degrees, so the opening is centred on
     * the bottom.
     */
    private float mStartAngle = 150.0f;
    /**
     * The sweep length of the full track; progress maps onto it linearly.
     */
    private float mMaxSweepAngle = 240.0f;
    /**
     * Always set to mCurrentProgress / 100 * mMaxSweepAngle; for example, progress 75 gives 0.75 *
     * 240 = 180 degrees.
     */
    private float mSweepAngle = 0.0f;
    /**
     * Whole percent in 0..100; during an animation it holds the truncated animated value, so the
     * arc advances in one-percent steps.
     */
    private int mCurrentProgress = 0;
    private boolean needDrawBg = true;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private int dp2px(int dpValue) {
        // System display metrics are used, not the view's context.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Defaults must be set before the paints are built, because each paint takes the color and
     * stroke width current at creation.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        initDefaultArcNum();
        initArcPaint();
        if (this.needDrawBg) {
            initBgPaint();
        }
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

    private void initBgPaint() {
        this.mBgPaint = new Paint();
        this.mBgPaint.setAntiAlias(true);
        this.mBgPaint.setColor(this.mBgColor);
        this.mBgPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mBgPaint.setStyle(Paint.Style.STROKE);
        this.mBgPaint.setStrokeWidth(this.mStrokeWidth);
    }

    private void initDefaultArcNum() {
        this.mStrokeWidth = 10;
        this.mProgressColor = Color.parseColor("#f74c31");
        this.mBgColor = Color.parseColor("#5062E9");
        this.mStartAngle = 150.0f;
        this.needDrawBg = true;
        this.mDuration = 1000L;
        this.mCurrentProgress = 0;
        // Starting progress 0 gives a sweep of 0, so a fresh view shows only the background track.
        this.mSweepAngle = 0 / 100.0f * this.mMaxSweepAngle;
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
     * Negative values throw, values above 100 are clamped to 100, and a value equal to the current
     * progress returns without redrawing or animating.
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
        // Cancelling a running animator first keeps two update listeners from writing
        // mCurrentProgress at the same time.
        if (this.valueAnimator != null && this.valueAnimator.isRunning()) {
            this.valueAnimator.cancel();
            this.valueAnimator = null;
        }
        this.valueAnimator = ValueAnimator.ofFloat(this.mCurrentProgress, progress);
        // Duration scales with the distance covered: the full 0 to 100 takes mDuration, and 0 to
        // 50 with the default 1000 ms takes 500 ms.
        long dur = (long) ((progress - this.mCurrentProgress) / 100.0f * this.mDuration);
        // A decrease makes the difference negative; clamping to 0 makes the animator jump straight
        // to the lower value.
        if (dur < 0) {
            dur = 0;
        }
        this.valueAnimator.setDuration(dur);
        this.valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                ArcProgressBar.this.mCurrentProgress = ((Float) animation.getAnimatedValue()).intValue();
                ArcProgressBar.this.mSweepAngle = ArcProgressBar.this.mCurrentProgress / 100.0f * ArcProgressBar.this.mMaxSweepAngle;
                ArcProgressBar.this.invalidate();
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

    /**
     * Bounds are inset by half the stroke width because a stroke is centred on its path; with
     * width 10 the rect sits 5 px in from each edge.
     */
    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mRectF.left = this.mStrokeWidth / 2;
        this.mRectF.top = this.mStrokeWidth / 2;
        this.mRectF.right = getWidth() - (this.mStrokeWidth / 2);
        this.mRectF.bottom = getHeight() - (this.mStrokeWidth / 2);
        if (this.needDrawBg) {
            // The background spans the whole track, so the progress arc drawn next lies on top of
            // it.
            canvas.drawArc(this.mRectF, this.mStartAngle, this.mMaxSweepAngle, false, this.mBgPaint);
        }
        canvas.drawArc(this.mRectF, this.mStartAngle, this.mSweepAngle, false, this.mArcPaint);
    }
}
