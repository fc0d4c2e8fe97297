/*
 * Base for meter views that measures like a RelativeLayout while caching the measured size, and
 * holds three optional listeners. Subclasses read them through the getters to report releases,
 * delete clicks, drag steps and drops on the add area; any of them may be null, so callers check
 * first.
 */
package com.vellevel.simulator.widget.uigame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vellevel.simulator.model.gamevo.GameParamBean;

public abstract class MeterViewBase extends RelativeLayout {
    private onSelectAddViewListener addViewListener;
    private onLayoutViewListener layoutViewListener;
    private int width, height;
    private onEventUpListener eventUpListener;

    public MeterViewBase(Context context) {
        super(context);
    }

    /**
     * The bean is ignored here; subclasses keep it themselves.
     */
    public MeterViewBase(Context context, GameParamBean paramBean) {
        super(context);
    }

    public MeterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeterViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeterViewBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshed after each measure pass.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public abstract void setTypeBgColor(String bgColor);

    public onEventUpListener getEventUpListener() {
        return eventUpListener;
    }

    public onSelectAddViewListener getAddViewListener() {
        return addViewListener;
    }

    public onLayoutViewListener getLayoutViewListener() {
        return layoutViewListener;
    }

    public void setAddViewListener(onSelectAddViewListener addViewListener) {
        this.addViewListener = addViewListener;
    }

    public void setLayoutViewListener(onLayoutViewListener layoutViewListener) {
        this.layoutViewListener = layoutViewListener;
    }

    public void setEventUpListener(onEventUpListener eventUpListener) {
        this.eventUpListener = eventUpListener;
    }


    // 抬起事件监听
    public interface onEventUpListener {
        public void eventUpListener(int l, int t, int r, int b);
        public void eventImgDeleteListener();
        public void eventEditViewListener(String paramName);
    }

    // 移动事件监听
    public interface onLayoutViewListener {
        /**
         * b is the new bottom edge and y the vertical step: the touch delta, or a fixed 10 while
         * snapping.
         */
        public void layoutView(int b, int y);
    }


    // 添加功能监听
    public interface onSelectAddViewListener {
        /**
         * Receives the bean of the meter dropped on the add area.
         */
        public void selectAddView(GameParamBean bean);
    }
}
