package com.vellevel.simulator.widget.uigame.rmp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 转速表: a half ring (left to right over the top) whose coloured part grows clockwise with the
 * value, from green through yellow to red.
 */
public class ArcRmpProgressBar extends View {

    private Paint allArcPaint; //整个弧形的画笔
    private Paint progressPaint;
    private RectF bgRect = new RectF();
    private Matrix rotateMatrix = new Matrix();
    private float startAngle = 180;//起始角度
    private float sweepAngle = 180;//绘制角度
    private float progressWidth;//弧形宽度
    private int[] mColors = {0xFF31B701, 0xFFFFE500, 0xFFE64C3D, 0xFF31B701};//进度条渐变颜色色组
    private float maxValues = 100f;//最大数值
    private float curValues = 0;

    public ArcRmpProgressBar(Context context) {
        this(context, null);
    }

    public ArcRmpProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcRmpProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        allArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        allArcPaint.setStyle(Paint.Style.STROKE);
        allArcPaint.setStrokeWidth(progressWidth);
        allArcPaint.setColor(Color.parseColor("#2A2A2A"));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the width; its centre sits on the bottom edge when the view is half as
        // tall as wide.
        float diameter = Math.min(getWidth(), getHeight() * 2) - progressWidth;
        float left = (getWidth() - diameter) / 2;
        // Moving down by half the stroke keeps the stroke's outer edge inside the top edge.
        float top = progressWidth / 2;
        bgRect.set(left, top, left + diameter, top + diameter);
        // The full grey half ring goes down first, and the coloured progress is drawn over it.
        canvas.drawArc(bgRect, startAngle, sweepAngle, false, allArcPaint);

        // The gradient starts at the arc's start (180 degrees), so green is on the left.
        SweepGradient sweepGradient = new SweepGradient(bgRect.centerX(), bgRect.centerY(), mColors, new float[]{0f, 0.25f, 0.5f, 1f});
        // SweepGradient starts at 3 o'clock, so it is rotated by startAngle to begin at the left.
        // Over the 180-degree arc, positions 0, 0.25 and 0.5 put green at the left, yellow at the
        // top and red at the right. The fourth colour lies under the unused lower half.
        rotateMatrix.setRotate(startAngle, bgRect.centerX(), bgRect.centerY());
        sweepGradient.setLocalMatrix(rotateMatrix);
        progressPaint.setShader(sweepGradient);
        // The sweep is proportional: 50 of 100 draws 90 degrees, ending at the top.
        canvas.drawArc(bgRect, startAngle, sweepAngle * curValues / maxValues, false, progressPaint);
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
