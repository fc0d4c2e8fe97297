// Stand-in for pager-layoutmanager (com.gcssloop.recyclerview:pagerlayoutmanager), not served here: only the members this app calls.
package com.gcssloop.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a RecyclerView laid out by PagerGridLayoutManager stop on whole pages: a fling moves one
 * page in its direction, and a drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int distance = manager.offsetOfPosition(manager.getPosition(targetView)) - manager.currentOffset();
            out[manager.isHorizontal() ? 0 : 1] = distance;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || layoutManager.getChildCount() == 0) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int first = manager.firstPositionOfPage(manager.pageIndexAt(manager.currentOffset()));
        View view = manager.findViewByPosition(first);
        return view != null ? view : manager.getChildAt(0);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.isHorizontal() ? velocityX : velocityY;
        int length = manager.isHorizontal()
                ? manager.getWidth() - manager.getPaddingLeft() - manager.getPaddingRight()
                : manager.getHeight() - manager.getPaddingTop() - manager.getPaddingBottom();
        int page = length <= 0 ? 0 : manager.currentOffset() / length;
        if (velocity > 0) {
            page++;
        }
        int position = manager.firstPositionOfPage(page);
        return Math.max(0, Math.min(manager.getItemCount() - 1, position));
    }
}
