/*
 * Adds no behaviour of its own: both constructors pass straight to CustomLinearLayout, so all
 * touch handling comes from that parent.
 */
package com.vellevel.simulator.gtble.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * setChildClickable(false) 时拦截触摸，子控件都不能点击（同 CustomLinearLayout）
 */
public class ChildClickableLinearLayout extends CustomLinearLayout {

    public ChildClickableLinearLayout(Context context) {
        super(context);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
