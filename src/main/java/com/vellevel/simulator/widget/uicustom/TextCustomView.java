/*
 * Creates a single 14sp TextView in code inside a horizontal row with 10dp of top and bottom
 * padding; the caller fills in the text through the getter.
 */
package com.vellevel.simulator.widget.uicustom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One line of the sign-up form preview: the item's title, set by the caller through getTv_title().
 */
public class TextCustomView extends LinearLayout {

    private TextView tv_title;

    public TextCustomView(Context context) {
        this(context, null);
    }

    public TextCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Converts 10dp to pixels for the screen density, e.g. 30 px at density 3.0, with the cast
        // dropping any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        tv_title = new TextView(context);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A wrap-content width keeps the title only as wide as its text.
        addView(tv_title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTv_title() {
        return tv_title;
    }
}
