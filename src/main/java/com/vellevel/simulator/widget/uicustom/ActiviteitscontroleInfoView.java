/*
 * Builds its two text views in code rather than from a layout, both at 13sp, with 5dp converted to
 * pixels as top and bottom padding. The getters return the views themselves, so the caller writes
 * into them directly.
 */
package com.vellevel.simulator.widget.uicustom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One answer of a sign-up in the review list: the item's title on the left and the answer after
 * it, both filled in by the caller.
 */
public class ActiviteitscontroleInfoView extends LinearLayout {

    private TextView tv_title_info;
    private TextView tv_value_info;

    public ActiviteitscontroleInfoView(Context context) {
        this(context, null);
    }

    public ActiviteitscontroleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // applyDimension converts 5dp to pixels for the current density, e.g. 5 × 2.0 = 10 px on a
        // density-2 screen, and the cast then drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        tv_title_info = new TextView(context);
        tv_title_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(tv_title_info, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv_value_info = new TextView(context);
        tv_value_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Width 0 with weight 1 gives the value all the width the title leaves, so a long answer
        // wraps in its own column.
        addView(tv_value_info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public TextView getTv_title_info() {
        return tv_title_info;
    }

    public TextView getTv_value_info() {
        return tv_value_info;
    }
}
