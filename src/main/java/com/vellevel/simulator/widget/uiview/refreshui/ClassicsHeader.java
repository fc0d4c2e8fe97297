/*
 * Builds a pull-down refresh header for the SmartRefreshLayout library: a horizontal row of a
 * hidden spinner and a grey status text, centred in a header at least 60dp tall. The layout calls
 * onStateChanged as the pull moves through its states; this swaps the text and shows the spinner
 * while refreshing. When the refresh ends, it calls onFinish, which hides the spinner and shows
 * success or failure.
 */
package com.vellevel.simulator.widget.uiview.refreshui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 下拉刷新头部: a line of text that follows the pull (pull / release / refreshing / done) with a
 * spinner beside it while refreshing.
 */
public class ClassicsHeader extends InternalAbstract implements RefreshHeader {

    private TextView tv_title;
    private ProgressBar pb_progress;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The 60dp minimum height and 20dp spinner size are converted to pixels for this display.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER_VERTICAL);
        pb_progress = new ProgressBar(context);
        pb_progress.setVisibility(GONE);
        LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams(size, size);
        // Half the spinner size, 10dp, separates the spinner from the text.
        pbParams.rightMargin = size / 2;
        center.addView(pb_progress, pbParams);
        tv_title = new TextView(context);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_title.setTextColor(Color.parseColor("#999999"));
        // Same text as the idle and pulling states, so the header starts as if idle.
        tv_title.setText("下拉可以刷新");
        center.addView(tv_title);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centres the spinner-and-text row in the header.
        params.addRule(CENTER_IN_PARENT);
        addView(center, params);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            // Returning to idle or pulling resets both the text and the spinner.
            case PullDownToRefresh:
                tv_title.setText("下拉可以刷新");
                pb_progress.setVisibility(GONE);
                break;
            // Only the text changes; the spinner keeps whatever visibility it had.
            case ReleaseToRefresh:
                tv_title.setText("释放立即刷新");
                break;
            case Refreshing:
                tv_title.setText("正在刷新...");
                pb_progress.setVisibility(VISIBLE);
                break;
            // Other states leave the text and spinner as they are.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Hidden first so that only the result text shows during the delay.
        pb_progress.setVisibility(GONE);
        tv_title.setText(success ? "刷新完成" : "刷新失败");
        // The result stays readable for half a second before the header springs back.
        return 500;
    }
}
