/*
 * A LinearLayout that can stop touch input from reaching its children: while child clicks are
 * disabled, it intercepts every touch event so the layout itself handles them.
 */
package com.vellevel.simulator.gtble.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {
    private boolean childClickable = true;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture away from the children, so while the flag is false no
        // child receives touches.
        return !childClickable;
    }
    public void setChildClickable(boolean flag) {
        this.childClickable = flag;
    }
}
