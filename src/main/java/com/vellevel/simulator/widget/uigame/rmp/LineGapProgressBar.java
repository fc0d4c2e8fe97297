package com.vellevel.simulator.widget.uigame.rmp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 转速条: a horizontal row of equal blocks with gaps between them; as many blocks light up, in one
 * colour, as the value covers.
 */
public class LineGapProgressBar extends View {

    private Paint paint;
    private int mSection = 20;//格数
    private float gapWidth;
    private int bgColor = Color.parseColor("#2A2A2A");
    private int progressColor = Color.parseColor("#31B701");
    private float maxValues = 100f;//最大数值
    private float curValues = 0;

    public LineGapProgressBar(Context context) {
        this(context, null);
    }

    public LineGapProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineGapProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gap between blocks is 3dp converted to pixels.
        gapWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Twenty blocks share the width left after 19 gaps. For example, 400px with 3px gaps
        // leaves 343px, so each block is 17.15px.
        float blockWidth = (getWidth() - gapWidth * (mSection - 1)) / mSection;
        // A block lights once the value reaches its share, e.g. 50 of 100 lights 10 of 20 blocks.
        int lit = Math.round(curValues / maxValues * mSection);
        for (int i = 0; i < mSection; i++) {
            paint.setColor(i < lit ? progressColor : bgColor);
            // Block i starts after i blocks and i gaps, so the last block ends at the right edge.
            float left = i * (blockWidth + gapWidth);
            canvas.drawRect(left, 0, left + blockWidth, getHeight(), paint);
        }
    }

    /**
     * 设置最大数值
     */
    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    /**
     * 设置当前数值, kept between 0 and the maximum.
     */
    public void setCurrentValues(float curValues) {
        // Clamped against the maximum at the time of the call, so set the maximum first.
        this.curValues = Math.max(0, Math.min(curValues, maxValues));
        invalidate();
    }
}
