/*
 * Draws a gauge as a half ring of separate arc segments across the top of the view, and lights a
 * count of them from the left in zone colours. The setters store the value and invalidate. onDraw
 * recomputes the box, the lit count and the colours on each pass, reusing one stroke paint.
 */
package com.vellevel.simulator.widget.uigame.rmp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 转速表: a half ring cut into separate segments with gaps; segments light clockwise up to the
 * value, green for the first third, yellow for the second and red for the last.
 */
public class ArcGapLineProgressBar2 extends View {

    private Paint paint;
    private RectF bgRect = new RectF();
    private float startAngle = 180;//起始角度
    private float sweepAngle = 180;//绘制角度
    private int mSection = 18;//段数
    private float gapAngle = 2;//段间隔角度
    private float progressWidth;//弧形宽度
    private int bgColor = Color.parseColor("#2A2A2A");
    private int[] mColors = {Color.parseColor("#31B701"), Color.parseColor("#FFE500"), Color.parseColor("#E64C3D")};
    private float maxValues = 100f;//最大数值
    private float curValues = 0;

    public ArcGapLineProgressBar2(Context context) {
        this(context, null);
    }

    public ArcGapLineProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcGapLineProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        // Flat ends keep each segment exactly its drawn angle, while rounded ends would reach into
        // the gaps.
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke straddles the box edge, so the diameter loses one stroke width and the top
        // moves down half of one, keeping the ring inside the view.
        float diameter = Math.min(getWidth(), getHeight() * 2) - progressWidth;
        float left = (getWidth() - diameter) / 2;
        float top = progressWidth / 2;
        bgRect.set(left, top, left + diameter, top + diameter);
        float segmentAngle = sweepAngle / mSection;
        // With 18 segments, 50 of 100 gives round(9) = 9 lit. The expression i * 3 / 18 makes
        // segments 0-5 green, 6-11 yellow and 12-17 red, so six green and three yellow light.
        int lit = Math.round(curValues / maxValues * mSection);
        for (int i = 0; i < mSection; i++) {
            paint.setColor(i < lit ? mColors[i * 3 / mSection] : bgColor);
            // Each segment fills its 10-degree slot minus the gap, starting half a gap in, so the
            // first is drawn as 8 degrees from 181.
            canvas.drawArc(bgRect, startAngle + i * segmentAngle + gapAngle / 2, segmentAngle - gapAngle, false, paint);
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
