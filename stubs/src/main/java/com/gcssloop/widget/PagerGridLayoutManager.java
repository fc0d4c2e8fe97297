// Stand-in for pager-layoutmanager (com.gcssloop.recyclerview:pagerlayoutmanager), not served here: only the members this app calls.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows x columns cells, page after page along the orientation
 * (within a page, row by row). Each cell is a page's width / columns by its height / rows.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    /** How far the pages are scrolled along the orientation, in pixels. */
    private int mOffset;
    private int mPageCount = -1;
    private int mPageIndex = -1;
    private RecyclerView mRecyclerView;
    private PageListener mPageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        if (pageListener != null && mPageCount >= 0) {
            pageListener.onPageSizeChanged(mPageCount);
            pageListener.onPageSelect(Math.max(0, mPageIndex));
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    private int pageSize() {
        return mRows * mColumns;
    }

    private int pageCount() {
        return (getItemCount() + pageSize() - 1) / pageSize();
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** The length of one page along the orientation. */
    private int pageLength() {
        return mOrientation == HORIZONTAL ? usableWidth() : usableHeight();
    }

    private int maxOffset() {
        return Math.max(0, (pageCount() - 1) * pageLength());
    }

    /** Scroll offset at which the page holding position starts. */
    int offsetOfPosition(int position) {
        return position / pageSize() * pageLength();
    }

    int currentOffset() {
        return mOffset;
    }

    int firstPositionOfPage(int page) {
        return page * pageSize();
    }

    int pageIndexAt(int offset) {
        int length = pageLength();
        return length <= 0 ? 0 : Math.round(offset / (float) length);
    }

    boolean isHorizontal() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (heightMode != View.MeasureSpec.EXACTLY && state.getItemCount() > 0 && widthMode != View.MeasureSpec.UNSPECIFIED) {
            View child = recycler.getViewForPosition(0);
            int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int wanted = child.getMeasuredHeight() * mRows + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(child);
            height = heightMode == View.MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
        } else {
            mOffset = Math.max(0, Math.min(maxOffset(), mOffset));
            fill(recycler);
        }
        updatePages();
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int cellWidth = usableWidth() / mColumns;
        int cellHeight = usableHeight() / mRows;
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        int length = pageLength();
        int firstPage = Math.max(0, mOffset / Math.max(1, length));
        int lastPage = Math.min(pageCount() - 1, (mOffset + length - 1) / Math.max(1, length));
        int end = Math.min(getItemCount(), (lastPage + 1) * pageSize());
        for (int position = firstPage * pageSize(); position < end; position++) {
            int page = position / pageSize();
            int cell = position % pageSize();
            int left = getPaddingLeft() + cell % mColumns * cellWidth;
            int top = getPaddingTop() + cell / mColumns * cellHeight;
            if (mOrientation == HORIZONTAL) {
                left += page * length - mOffset;
            } else {
                top += page * length - mOffset;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private void updatePages() {
        int count = pageCount();
        if (count != mPageCount) {
            mPageCount = count;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(count);
            }
        }
        int index = Math.min(Math.max(0, count - 1), pageIndexAt(mOffset));
        if (index != mPageIndex) {
            mPageIndex = index;
            if (mPageListener != null) {
                mPageListener.onPageSelect(index);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(maxOffset(), mOffset + delta));
        int consumed = target - mOffset;
        mOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updatePages();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        mOffset = offsetOfPosition(position);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScrollToPage(position / pageSize());
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int direction = Integer.signum(offsetOfPosition(targetPosition) - mOffset);
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /**
     * Scrolls, animated, to the page with this index (kept within the pages there are).
     */
    public void smoothScrollToPage(int pageIndex) {
        if (mRecyclerView == null || pageCount() == 0) {
            return;
        }
        int page = Math.max(0, Math.min(pageCount() - 1, pageIndex));
        int distance = page * pageLength() - mOffset;
        if (mOrientation == HORIZONTAL) {
            mRecyclerView.smoothScrollBy(distance, 0);
        } else {
            mRecyclerView.smoothScrollBy(0, distance);
        }
    }

    public void smoothPrePage() {
        smoothScrollToPage(pageIndexAt(mOffset) - 1);
    }

    public void smoothNextPage() {
        smoothScrollToPage(pageIndexAt(mOffset) + 1);
    }

    public interface PageListener {
        /** The number of pages has changed. */
        void onPageSizeChanged(int pageSize);

        /** The page with this index is now the current one. */
        void onPageSelect(int pageIndex);
    }
}
