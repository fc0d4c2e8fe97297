/*
 * Keeps a vertically scrolling list inside a scrolling parent and decides, on each move, whether
 * the parent may take over the gesture. On press it stops parent interception and remembers the
 * touch point. On each move it sorts the offset from that point into one of four directions and
 * hands horizontal drags to the parent. Vertical drags go to the parent when the list cannot
 * scroll further toward its start or its top sits below the stickY line. Each vertical decision is
 * also reported through InnerConsumeEventListener, with true when the list keeps the gesture.
 */
package com.vellevel.simulator.widget.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ClassName InnerNestingRecyclerView
 * Description  内部嵌套的上下滚动recyclerView
 */
public class InnerNestingRecyclerView extends RecyclerView {

    //滑动方向
    private static final int RIGHT = 114;
    private static final int LEFT = 108;
    private static final int TOP = 98;
    private static final int BOTTOM = 116;

    //初始化记录手指按下的焦点x坐标
    private float downX;
    //初始化记录手指按下的焦点y坐标
    private float downY;
    //固化RecyclerView的位置(上边固定线)
    private int stickY;

    /**
     * A no-op default, so notice can be called without a null check before any listener is set.
     */
    private InnerConsumeEventListener innerConsumeEventListener = b -> {
    };


    public InnerNestingRecyclerView(Context context) {
        super(context);
    }

    public InnerNestingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerNestingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The larger absolute offset wins, and ties count as vertical: dx=30, dy=-10 gives RIGHT;
     * dx=5, dy=-20 gives BOTTOM; a downward movement (dy > 0) gives TOP, and no movement at all
     * gives BOTTOM.
     */
    private int getOrientation(float dx, float dy) {
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? RIGHT : LEFT;
        } else {
            return dy > 0 ? TOP : BOTTOM;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //获取滑动的方向
                int orientation = getOrientation(curX - downX, curY - downY);
                int[] location = {0, 0};
                //getLocationOnScreen  返回的当前view在屏幕中的绝对位置
                this.getLocationOnScreen(location);
                switch (orientation) {
                    case LEFT:
                    case RIGHT:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case TOP:
                        // canScrollVertically(-1) is false once the list is at its start, so the
                        // parent takes over the drag.
                        if (!canScrollVertically(-1)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            innerConsumeEventListener.notice(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            innerConsumeEventListener.notice(true);
                        }
                        break;
                    case BOTTOM:
                        // location[1] is the list's top on screen. With stickY 200 and the list at
                        // 350, the parent scrolls, and returning true consumes the event without
                        // passing it to the list's own scrolling.
                        if (location[1] > stickY) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            innerConsumeEventListener.notice(false);
                            return true;
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            innerConsumeEventListener.notice(true);
                        }
                    default:
                        break;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }


    //设置回调
    public void setInnerConsumeEventListener(InnerConsumeEventListener consumeEventListener) {
        this.innerConsumeEventListener = consumeEventListener;
    }


    //设置上边固定线的位置
    public void setStickY(int stickY) {
        this.stickY = stickY;
    }

    //接口回调作用：父容器监测坐标交给自己来处理
    public interface InnerConsumeEventListener {
        void notice(boolean consume);
    }

}
