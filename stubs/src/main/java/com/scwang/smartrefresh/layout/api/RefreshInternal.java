// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), not served here: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * What a refresh layout asks of its header or footer view.
 */
public interface RefreshInternal {

    @NonNull
    View getView();

    /**
     * The header or footer is pulled or springs back; offset is how far it shows, height its own
     * height, and percent is offset / height.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /**
     * Refreshing or loading has finished.
     *
     * @return how long, in milliseconds, the finished state stays shown before it springs back
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
