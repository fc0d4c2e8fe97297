/*
 * Checkable view whose drawing is driven by one fraction: 0 shows an empty ring, and 1 shows a
 * filled circle with a white tick. setChecked updates the checked flag at once and either jumps
 * the fraction or animates it from its current value. onDraw scales the fill radius and the tick
 * opacity by that fraction. A click toggles the state with animation.
 */
package com.vellevel.simulator.gtble.gtwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.Nullable;

/**
 * 圆形勾选框：选中时填充圆并画勾，可带过渡动画；点击切换选中状态
 */
public class SmoothCheckBox extends View implements Checkable {
    private static final long ANIM_DURATION = 300;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTickPath = new Path();
    /**
     * Holds the target state at once, even while the animation is still moving mFraction.
     */
    private boolean mChecked;
    //0 未选中，1 选中；动画时在两者之间
    private float mFraction;
    private ValueAnimator mAnimator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(density);
        mRingPaint.setColor(Color.parseColor("#DFDFDF"));
        mFillPaint.setColor(Color.parseColor("#FB4846"));
        mTickPaint.setStyle(Paint.Style.STROKE);
        mTickPaint.setStrokeCap(Paint.Cap.ROUND);
        mTickPaint.setStrokeWidth(2 * density);
        mTickPaint.setColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        mChecked = checked;
        // A running animation is cancelled first so two animators never write mFraction at the
        // same time.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (!animate) {
            mFraction = target;
            invalidate();
            return;
        }
        // Starting from the current fraction keeps a reversal smooth; for example, unchecking at
        // 0.4 animates from 0.4 to 0. The duration stays 300 ms even for that shorter distance.
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    public void toggle() {
        setChecked(!mChecked, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves one stroke width of margin so the ring is not clipped; for example, a
        // 48 by 40 px view with a 3 px stroke gives 20 - 3 = 17.
        float r = Math.min(cx, cy) - mRingPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r, mRingPaint);
        // At 0 only the ring is drawn.
        if (mFraction <= 0f) {
            return;
        }
        canvas.drawCircle(cx, cy, r * mFraction, mFillPaint);
        mTickPath.reset();
        // Tick points are fractions of the radius, so the tick scales with the view.
        mTickPath.moveTo(cx - r * 0.45f, cy);
        mTickPath.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        mTickPath.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        // Opacity follows the fraction; for example, 0.5 gives alpha 127.
        mTickPaint.setAlpha((int) (255 * mFraction));
        canvas.drawPath(mTickPath, mTickPaint);
    }
}
