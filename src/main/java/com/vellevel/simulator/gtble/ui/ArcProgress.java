/*
 * Dial view that draws a 270 degree track, an orange progress arc, evenly spaced dots and the mode
 * name, and turns a finished tap into a callback. mProgress is kept in degrees, while the arc
 * listener receives the step index. A tap near the middle always reaches the center listener; taps
 * on the ring are ignored while touch is disabled or the arc is locked.
 */
package com.vellevel.simulator.gtble.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 跑马灯风格的档位表盘：270 度的圆弧上有 dialPointNum 档，每档 30 度；中间显示模式名。
 * 点圆弧选档（回调档位值），点中间回调 CENTER（解锁入口）。上锁或不可调时圆弧不响应
 */
public class ArcProgress extends View {
    /**
     * Passed as the progress argument of the center callback.
     */
    public static final int CENTER = 10;
    /**
     * Canvas angles run clockwise from three o'clock, so 135 is lower left and the sweep ends at
     * 45, lower right.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mDialPointNum = 9;
    private int mProgress;
    private String mMode = "";
    private boolean mArcLock;
    private boolean mTouchEnable = true;
    private onArcProgressListener mArcProgressListener;
    private onCenterListener mCenterListener;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setStrokeWidth(12 * density);
        mTrackPaint.setColor(Color.parseColor("#494E51"));
        mProgressPaint.set(mTrackPaint);
        mProgressPaint.setColor(Color.parseColor("#FF8800"));
        mPointPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(18 * density);
    }

    public void setDialPointNum(int dialPointNum) {
        mDialPointNum = dialPointNum;
        invalidate();
    }

    //进度为角度，每档 30 度
    public void setProgress(int progress) {
        // Clamped to 0 to 270 degrees; for example, 300 becomes 270 and -5 becomes 0.
        mProgress = Math.max(0, Math.min((int) SWEEP_ANGLE, progress));
        invalidate();
    }

    public void setMode(String mode) {
        mMode = mode;
        invalidate();
    }

    public void setArcLock(boolean arcLock) {
        mArcLock = arcLock;
        invalidate();
    }

    //true 时圆弧可以拖动选档（已连接且当前模式可调）
    public void isDisconnectedListener(boolean touchEnable) {
        mTouchEnable = touchEnable;
        invalidate();
    }

    public void setOnArcProgressListener(onArcProgressListener listener) {
        mArcProgressListener = listener;
    }

    public void setOnCenterListenter(onCenterListener listener) {
        mCenterListener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - mTrackPaint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        // The progress arc is hidden while the arc is locked or not adjustable, leaving only the
        // grey track.
        if (mTouchEnable && !mArcLock) {
            canvas.drawArc(mOval, START_ANGLE, mProgress, false, mProgressPaint);
        }
        float step = SWEEP_ANGLE / mDialPointNum;
        // Draws dialPointNum + 1 dots, one at each step boundary including both ends; with 9 steps
        // there are 10 dots, 30 degrees apart.
        for (int i = 0; i <= mDialPointNum; i++) {
            double angle = Math.toRadians(START_ANGLE + step * i);
            canvas.drawCircle((float) (cx + r * Math.cos(angle)), (float) (cy + r * Math.sin(angle)),
                    mTrackPaint.getStrokeWidth() / 4, mPointPaint);
        }
        mTextPaint.setAlpha(mArcLock ? 128 : 255);
        // Subtracting half of ascent plus descent centres the text vertically on cy.
        canvas.drawText(mMode, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed so the gesture reaches ACTION_UP; only the release is acted on.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float r = radius();
        double distance = Math.sqrt(dx * dx + dy * dy);
        // The centre zone, under 0.6 of the radius, fires even when the arc is locked or disabled.
        if (distance < r * 0.6f) {
            if (mCenterListener != null) {
                mCenterListener.onCenterSelected(this, CENTER);
            }
            return true;
        }
        // Taps more than two stroke widths beyond the track radius are ignored.
        if (!mTouchEnable || mArcLock || distance > r + mTrackPaint.getStrokeWidth() * 2) {
            return true;
        }
        // The angle from atan2 is shifted by the start angle and wrapped into 0 to 360 along the
        // sweep. For example, a tap straight above centre gives -90 - 135 + 720 = 495, and 495 mod
        // 360 = 135.
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720) % 360);
        // Angles in the gap under the dial are ignored, except the first 15 degrees past the end,
        // which snap to the last step. Angles just before the start are dropped, not snapped to 0.
        if (angle > SWEEP_ANGLE + 15) {
            return true;
        }
        float step = SWEEP_ANGLE / mDialPointNum;
        // Rounds to the nearest step and caps it at the last one; for example, 135 / 30 = 4.5
        // rounds to 5, so progress becomes 150 degrees and the listener gets 5.
        int value = Math.min(mDialPointNum, Math.round(angle / step));
        setProgress((int) (value * step));
        if (mArcProgressListener != null) {
            mArcProgressListener.onProgressSelected(this, value);
        }
        return true;
    }

    public interface onArcProgressListener {
        void onProgressSelected(ArcProgress arcProgress, int progress);
    }

    public interface onCenterListener {
        void onCenterSelected(ArcProgress arcProgress, int progress);
    }
}
