/*
 * Provides two widgets for the grid-style page: a level bar drawn as a row of cells, and a
 * GridView that grows to the full height of its items. In the level bar, setProgress turns an
 * angle-style value into a level. onDraw lights that many cells and writes a status line under
 * them. onTouchEvent turns a tap on the upper half into a new level and reports it, while a tap on
 * the lower half is reported as CENTER. Drawing and touch handling share the lock and touch flags,
 * so a locked or disabled bar shows no lit cells and ignores taps on cells.
 */
package com.vellevel.simulator.gtble.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.Nullable;

/**
 * 宫格风格页面用到的控件
 */
public class GirdView {

    /**
     * 宫格风格的档位条：一排 dialPointNum 格，点亮到当前档位；下半部分是文字区，
     * 点文字区回调 CENTER（解锁入口），点格子选档。上锁或不可调时格子不响应
     */
    public static class GridViewMode extends View {
        /**
         * Sent as the progress argument of onGridProgressSelected when the lower text half is
         * tapped, instead of a level.
         */
        public static final int CENTER = 10;
        private static final int STEP_ANGLE = 30;

        private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Number of cells; it is also the upper bound for mValue and the divisor in cellWidth.
         */
        private int mDialPointNum = 9;
        /**
         * Current level, from 0 to mDialPointNum, not the angle passed to setProgress.
         */
        private int mValue;
        private boolean mGridLock;
        private boolean mTouchEnable = true;
        private boolean mTextEn;
        private onArcProgressListener mArcProgressListener;
        private onGridProgressListener mGridProgressListener;

        public GridViewMode(Context context) {
            this(context, null);
        }

        public GridViewMode(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
        }

        public void setDialPointNum(int dialPointNum) {
            mDialPointNum = dialPointNum;
            invalidate();
        }

        //与 ArcProgress 相同，进度按每档 30 度传入
        public void setProgress(int progress) {
            // The angle is divided by 30 with integer division and then clamped; for example 95
            // gives level 3, and 400 with 9 cells gives 9.
            mValue = Math.max(0, Math.min(mDialPointNum, progress / STEP_ANGLE));
            invalidate();
        }

        public void setGridLock(boolean gridLock) {
            mGridLock = gridLock;
            invalidate();
        }

        //true 时格子可以点选（已连接且当前模式可调）
        public void isConnection(boolean touchEnable) {
            mTouchEnable = touchEnable;
            invalidate();
        }

        public void setTextEn(boolean textEn) {
            mTextEn = textEn;
            invalidate();
        }

        public void setOnArcProgressListener(onArcProgressListener listener) {
            mArcProgressListener = listener;
        }

        public void setOnCenterGridViewListener(onGridProgressListener listener) {
            mGridProgressListener = listener;
        }

        private float cellWidth() {
            return getWidth() / (float) mDialPointNum;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cell = cellWidth();
            // Cells fill the top half: each bar runs from a tenth of the height down to the
            // middle, with 15% of the cell width left empty on each side.
            float barBottom = getHeight() / 2f;
            for (int i = 0; i < mDialPointNum; i++) {
                // A cell is lit only when taps are enabled, the bar is unlocked and its index is
                // below the level.
                boolean lit = mTouchEnable && !mGridLock && i < mValue;
                mBarPaint.setColor(lit ? Color.parseColor("#FF8800") : Color.parseColor("#494E51"));
                canvas.drawRect(i * cell + cell * 0.15f, barBottom * 0.2f, (i + 1) * cell - cell * 0.15f, barBottom, mBarPaint);
            }
            String text;
            if (mGridLock) {
                text = mTextEn ? "Click to unlock" : "点击解锁";
            } else {
                text = (mTextEn ? "Level " : "档位 ") + mValue;
            }
            canvas.drawText(text, getWidth() / 2f, getHeight() * 0.75f, mTextPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true for DOWN and MOVE keeps the gesture coming to this view, so the UP
            // that decides the action arrives here.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            // The lower half answers taps even while the bar is locked, because the unlock request
            // comes from this area.
            if (event.getY() > getHeight() / 2f) {
                if (mGridProgressListener != null) {
                    mGridProgressListener.onGridProgressSelected(this, CENTER);
                }
                return true;
            }
            if (!mTouchEnable || mGridLock) {
                return true;
            }
            // The tapped cell index plus one becomes the level, capped at the cell count; with
            // width 900 and 9 cells, x = 250 gives 250 / 100 = 2, so the level is 3.
            int value = Math.min(mDialPointNum, (int) (event.getX() / cellWidth()) + 1);
            // Stored through setProgress as level times 30, so it passes through the same clamp as
            // outside updates; the listener receives the level itself.
            setProgress(value * STEP_ANGLE);
            if (mArcProgressListener != null) {
                mArcProgressListener.onProgressSelected(this, value);
            }
            return true;
        }

        public interface onArcProgressListener {
            void onProgressSelected(GridViewMode arcGrid, int progress);
        }

        public interface onGridProgressListener {
            void onGridProgressSelected(GridViewMode arcGrid, int progress);
        }
    }

    /**
     * 不滚动的 GridView：高度按全部条目展开
     */
    public static class MyGridView extends GridView {

        public MyGridView(Context context) {
            super(context);
        }

        public MyGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Offers an AT_MOST height large enough for every row, so the GridView measures itself
            // to show all items instead of scrolling; the shift keeps the size inside the bits
            // that MeasureSpec reserves for it.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
