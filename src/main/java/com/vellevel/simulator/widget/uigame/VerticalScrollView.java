/*
 * A NestedScrollView that declines to intercept gestures whose accumulated movement is mostly
 * horizontal, leaving them to its children, and otherwise intercepts as usual.
 */
package com.vellevel.simulator.widget.uigame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 横向滑动时不拦截事件的ScrollView
 */
public class VerticalScrollView extends NestedScrollView {
    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float xDistance, yDistance, xLast, yLast;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();

                // Totals absolute movement on each axis since the press. Two moves of (8, 3) give
                // 16 against 6, so the gesture is left to the child. Interception is also declined
                // once horizontal movement reaches 15 px, even if vertical movement is larger.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                if (xDistance > yDistance) {
                    return false;
                }

                if (xDistance >= 15) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //noinspection all
        return super.onTouchEvent(ev);
    }
}
