package com.vellevel.simulator.widget.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to show a menu (such as delete). A row's last child is its
 * menu; the row is laid out wider than the list so the menu starts off screen. One row at most
 * stays open; touching elsewhere shuts it at once, and closeMenu() slides it back.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Pixels per second, as computeCurrentVelocity(1000) below measures; it is not scaled for
     * density.
     */
    private static final int SNAP_VELOCITY = 600;
    private int touchSlop;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * The row being dragged or left open, and the width of its menu.
     */
    private ViewGroup flingView;
    private int menuWidth;
    private float firstX, firstY, lastX;
    private boolean isSliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // Events are tracked here as well, so the down event is in the tracker when onTouchEvent
        // takes over.
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a settle stops the row where it stands.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                View touched = findChildViewUnder(x, y);
                // A touch on another row first closes the open one.
                if (flingView != null && flingView != touched && flingView.getScrollX() != 0) {
                    flingView.scrollTo(0, 0);
                }
                // Only a ViewGroup with at least two children can slide; any other touch clears
                // flingView.
                if (touched instanceof ViewGroup && ((ViewGroup) touched).getChildCount() > 1) {
                    flingView = (ViewGroup) touched;
                    // The menu is measured at touch time; a zero width keeps startsSliding false.
                    menuWidth = flingView.getChildAt(flingView.getChildCount() - 1).getWidth();
                } else {
                    flingView = null;
                    menuWidth = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSliding(e)) {
                    isSliding = true;
                    // Taking the gesture makes the row receive ACTION_CANCEL, so it fires no
                    // click.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * A mostly horizontal drag past the touch slop on a row with a menu slides the row instead of
     * scrolling the list.
     */
    private boolean startsSliding(MotionEvent e) {
        float dx = Math.abs(e.getX() - firstX);
        float dy = Math.abs(e.getY() - firstY);
        // A tie between dx and dy goes to the list.
        return flingView != null && menuWidth > 0 && dx > touchSlop && dx > dy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Rows that take no clicks leave the whole gesture to the list, so the drag is also
        // recognised here.
        if (!isSliding && e.getAction() == MotionEvent.ACTION_MOVE && startsSliding(e)) {
            isSliding = true;
        }
        if (isSliding && flingView != null) {
            obtainVelocity(e);
            float x = e.getX();
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A leftward move raises scrollX and shows the menu. Example: scrollX 30,
                    // lastX 200, x 180 gives 50.
                    int scrollX = (int) (flingView.getScrollX() + lastX - x);
                    // Clamped to 0..menuWidth, so the row never slides right of shut or past its
                    // menu.
                    flingView.scrollTo(Math.max(0, Math.min(scrollX, menuWidth)), 0);
                    lastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    int current = flingView.getScrollX();
                    // A quick swipe decides by direction, a slow one by how far the menu shows.
                    boolean open = velocityX < -SNAP_VELOCITY || (velocityX <= SNAP_VELOCITY && current > menuWidth / 2);
                    int target = open ? menuWidth : 0;
                    scroller.startScroll(current, 0, target - current, 0, 200);
                    invalidate();
                    // Cleared here, so the next gesture must pass the slop again.
                    isSliding = false;
                    releaseVelocity();
                    break;
            }
            // Every event is used while sliding, so the list does not scroll meanwhile.
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // The scroller moves the row, not the list; invalidate keeps frames coming until it
        // finishes.
        if (scroller.computeScrollOffset() && flingView != null) {
            flingView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * Slides the open row, if any, back shut.
     */
    public void closeMenu() {
        if (flingView != null && flingView.getScrollX() != 0) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            // Unlike the shut on touch-down, this animates over 200 ms.
            scroller.startScroll(flingView.getScrollX(), 0, -flingView.getScrollX(), 0, 200);
            invalidate();
        }
    }

    private void obtainVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            // Nulled after recycle so the pooled tracker is never fed again; the next gesture
            // obtains a fresh one.
            velocityTracker = null;
        }
    }
}
