package com.vellevel.simulator.widget.uigame.rmp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 转速条: a rising staircase of bars with gaps, each taller than the one before, lit up to the
 * value in green, yellow and red thirds.
 */
public class LineGapProgressBar2 extends View {

    private Paint paint;
    private int mSection = 15;//格数
    private float gapWidth;
    private int bgColor = Color.parseColor("#2A2A2A");
    private int[] mColors = {Color.parseColor("#31B701"), Color.parseColor("#FFE500"), Color.parseColor("#E64C3D")};
    private float maxValues = 100f;//最大数值
    private float curValues = 0;

    public LineGapProgressBar2(Context context) {
        this(context, null);
    }

    public LineGapProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineGapProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gapWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float blockWidth = (getWidth() - gapWidth * (mSection - 1)) / mSection;
        // Rounds to the nearest bar: 50 of 100 gives 7.5, which rounds up to 8 of 15.
        int lit = Math.round(curValues / maxValues * mSection);
        for (int i = 0; i < mSection; i++) {
            // With 15 bars the colour zones are 0-4, 5-9 and 10-14.
            paint.setColor(i < lit ? mColors[i * 3 / mSection] : bgColor);
            float left = i * (blockWidth + gapWidth);
            // Bar heights rise evenly from a third of the view to its full height.
            float barHeight = height / 3 + (height * 2 / 3) * i / (mSection - 1);
            // Bars stand on the bottom edge and grow upward.
            canvas.drawRect(left, height - barHeight, left + blockWidth, height, paint);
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
        this.curValues = Math.max(0, Math.min(curValues, maxValues));
        invalidate();
    }
}
