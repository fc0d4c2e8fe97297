/*
 * Lays a RecyclerView and a row of dot views over each other in a FrameLayout, with a
 * PagerSnapHelper so each scroll stops with one page centred. Scrolling drives two paths: every
 * scroll step rescales the visible pages, and each settle finds the centred child, stores it as
 * currentIndex, rebuilds the dots and tells the select listener. Auto-play is a self-reposting
 * Runnable on a main-thread Handler, guarded by the playing flag. It starts on attach, on adapter
 * set, on data change and when a finger lifts, and stops on detach and on finger down. It turns
 * pages with a custom LinearSmoothScroller, so currentIndex only moves once that scroll settles.
 */
package com.example.library.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library.R;

/**
 * Banner: pages of a RecyclerView adapter shown one at a time, snapping to whole pages, with dots
 * under them. With autoPlaying it turns to the next page every autoPlayDuration ms and wraps
 * around at the end; a touch pauses it. Side pages shrink to centerScale while they move out.
 */
public class BannerLayout extends FrameLayout {

    private RecyclerView mRecyclerView;
    private LinearLayout indicatorContainer;
    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    /**
     * Read from the autoPlaying attribute; while it is false, startPlay posts nothing.
     */
    private boolean isAutoPlaying = true;
    private boolean showIndicator = true;
    /**
     * Delay in ms both before the first turn and between turns. It is read on every post, so a
     * value set through the setter takes effect from the next post.
     */
    private int autoPlayDuration = 4000;//刷新间隔时间
    /**
     * How long the turn to a newly selected page takes, in ms.
     */
    private int selectTime = 400;
    /**
     * At 1 or more, scaling is off and scaleChildren returns at once; below 1, it is the scale a
     * page reaches once it is a whole page away from the middle.
     */
    private float centerScale = 1f;
    /**
     * Adapter position of the page last settled in the middle. Only the idle-state listener,
     * setAdapter and the data observer change it, and the dots are coloured from it.
     */
    private int currentIndex = 0;
    /**
     * True while autoPlayRunnable is queued or running. It stops startPlay from posting the
     * Runnable a second time, which would make pages turn twice as often.
     */
    private boolean playing = false;
    private OnSelectItemListener selectListener;
    /**
     * Bound to the main looper, so the Runnable runs on the UI thread where the RecyclerView may
     * be scrolled.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Turns to the next page and reposts itself, so one post keeps play going until stopPlay
     * removes it. The target wraps by modulo: with 3 items at index 2 it aims at (2 + 1) % 3 = 0.
     * With one item or none it scrolls nothing but still reposts.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            if (count > 1) {
                smoothScrollTo((currentIndex + 1) % count);
            }
            mHandler.postDelayed(this, autoPlayDuration);
        }
    };

    /**
     * Called when a page is chosen by the adapter's item views.
     */
    public interface OnBannerItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Called when the banner settles on a page, with that page's position.
     */
    public interface OnSelectItemListener {
        void onSelectItem(int position);
    }

    public BannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public BannerLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes override the field defaults only when present, since each get call falls back to
     * the current field value. The TypedArray is recycled before the views are built, and
     * orientation is passed on because the layout manager takes it at creation.
     */
    public BannerLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int orientation = LinearLayoutManager.HORIZONTAL;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout);
            isAutoPlaying = a.getBoolean(R.styleable.BannerLayout_autoPlaying, true);
            showIndicator = a.getBoolean(R.styleable.BannerLayout_showIndicator, true);
            autoPlayDuration = a.getInt(R.styleable.BannerLayout_interval, autoPlayDuration);
            centerScale = a.getFloat(R.styleable.BannerLayout_centerScale, centerScale);
            orientation = a.getInt(R.styleable.BannerLayout_orientation, LinearLayoutManager.HORIZONTAL);
            a.recycle();
        }
        initView(context, orientation);
    }

    /**
     * Builds the pager first and the dots second, so the dot row is added later and is drawn above
     * the pages at the bottom edge.
     */
    private void initView(Context context, int orientation) {
        mRecyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, orientation, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Makes each drag or fling end with one child centred, which findCenterView relies on once
        // the scroll goes idle.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a settled scroll counts as a page change, so positions passed during a drag
                // or an auto-play scroll are ignored. The listener fires only when the settled
                // page differs from currentIndex.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View center = findCenterView();
                    if (center != null) {
                        int position = layoutManager.getPosition(center);
                        if (position != currentIndex) {
                            currentIndex = position;
                            refreshIndicator();
                            if (selectListener != null) {
                                selectListener.onSelectItem(currentIndex);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so pages resize smoothly while they move rather than
                // jumping at the end.
                scaleChildren();
            }
        });

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = dp2px(10);
        addView(indicatorContainer, params);
    }

    /**
     * Converts dp to px and truncates toward zero: 10 dp at a density of 2.75 gives 27.5, stored
     * as 27.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns 0 before any adapter is set, so play and dots treat a missing adapter like an empty
     * one.
     */
    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Picks the laid-out child whose middle lies nearest the middle of the list along the scroll
     * axis. With a 1080 px wide list the target is 540, and a child spanning 0 to 1080 has
     * distance 0 and wins. Ties keep the earlier child because the test is strict, and with no
     * children it returns null.
     */
    private View findCenterView() {
        boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        int center = horizontal ? mRecyclerView.getWidth() / 2 : mRecyclerView.getHeight() / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    /**
     * Pages shrink towards centerScale as their centre moves a whole page away from the middle.
     */
    private void scaleChildren() {
        if (centerScale >= 1f) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        float size = horizontal ? mRecyclerView.getWidth() : mRecyclerView.getHeight();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            // With size 1000 and centerScale 0.8, a child centred at 1000 is 500 px off the
            // middle, giving a fraction of 0.5 and a scale of 1 - 0.2 * 0.5 = 0.9. At 1500 or
            // beyond, the fraction is capped at 1 and the scale stays 0.8.
            float fraction = Math.min(1f, Math.abs(childCenter - size / 2) / size);
            float scale = 1f - (1f - centerScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /**
     * Moves to the position at a pace of selectTime per page instead of the scroller's default
     * speed. The snap helper and the idle listener then update the index and the dots.
     */
    private void smoothScrollTo(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // One whole page takes selectTime.
                int pageSize = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL ? mRecyclerView.getWidth() : mRecyclerView.getHeight();
                // Returns ms per pixel: 400 ms over a 1080 px page gives about 0.37 ms per px, so
                // one page takes about 400 ms and two pages twice that. Before layout the size is
                // 0, and the scroller's own speed is used so nothing is divided by zero.
                return pageSize > 0 ? (float) selectTime / pageSize : super.calculateSpeedPerPixel(displayMetrics);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    /**
     * Rebuilds every dot from scratch on each call rather than recolouring them, so the row always
     * matches the current count. The dot at currentIndex is white and the rest are translucent
     * white.
     */
    private void refreshIndicator() {
        indicatorContainer.removeAllViews();
        int count = getItemCount();
        // Hidden for zero or one item even when showIndicator is true.
        indicatorContainer.setVisibility(showIndicator && count > 1 ? VISIBLE : GONE);
        int size = dp2px(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == currentIndex ? Color.WHITE : Color.parseColor("#66FFFFFF"));
            dot.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Dots are 6 dp wide with 3 dp on each side, so their centres sit 12 dp apart.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicatorContainer.addView(dot, params);
        }
    }

    /**
     * Posts the first turn one full interval ahead. Does nothing when auto-play is off, already
     * running, or there are fewer than two pages.
     */
    private void startPlay() {
        if (isAutoPlaying && !playing && getItemCount() > 1) {
            playing = true;
            mHandler.postDelayed(autoPlayRunnable, autoPlayDuration);
        }
    }

    /**
     * Can be called when nothing is queued; clearing the flag lets a later startPlay post again.
     */
    private void stopPlay() {
        playing = false;
        mHandler.removeCallbacks(autoPlayRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The user's finger holds the page; play goes on after it lifts.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }
        // Play control only watches the events; they still reach the children unchanged, so drags
        // and item clicks work as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before super so that no turn runs against a detached view.
        stopPlay();
        super.onDetachedFromWindow();
    }

    /**
     * Shows the adapter's items as pages, starting at the first, and keeps the dots in step with
     * its data changes.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // currentIndex resets before the adapter is attached, so the first dots drawn mark page 0.
        currentIndex = 0;
        mRecyclerView.setAdapter(adapter);
        // Insertions and removals route to onChanged, so any of these three notifications recounts
        // the dots and restarts the play timer. Other notifications, such as item changes or
        // moves, keep the default empty handling.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A list of 5 items at index 4 that shrinks to 3 puts the dots back on page 0.
                if (currentIndex >= getItemCount()) {
                    currentIndex = 0;
                }
                refreshIndicator();
                // Stopping and then starting restarts the countdown from a full interval, and lets
                // play begin or end when the count crosses 2.
                stopPlay();
                startPlay();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        refreshIndicator();
        stopPlay();
        startPlay();
    }

    public void setAutoPlayDuration(int autoPlayDuration) {
        this.autoPlayDuration = autoPlayDuration;
    }

    public void setSelectTime(int selectTime) {
        this.selectTime = selectTime;
    }

    public void setSelectListener(OnSelectItemListener selectListener) {
        this.selectListener = selectListener;
    }
}
