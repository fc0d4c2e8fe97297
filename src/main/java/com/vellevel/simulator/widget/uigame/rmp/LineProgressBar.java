package com.vellevel.simulator.widget.uigame.rmp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转速条: a rounded horizontal bar filled from the left in proportion to the value, coloured from
 * green through yellow to red along its length.
 */
public class LineProgressBar extends View {

    private Paint bgPaint;
    private Paint progressPaint;
    private RectF rectF = new RectF();
    private String bgColor = "#2A2A2A";
    private int[] mColors = {0xFF31B701, 0xFFFFE500, 0xFFE64C3D};//进度条渐变颜色色组
    private float maxValues = 100f;//最大数值
    private float curValues = 0;

    public LineProgressBar(Context context) {
        this(context, null);
    }

    public LineProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor(bgColor));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // A radius of half the height gives fully round ends.
        float radius = height / 2;
        rectF.set(0, 0, width, height);
        canvas.drawRoundRect(rectF, radius, radius, bgPaint);
        // Nothing is drawn at zero, so no sliver of colour shows at the left end.
        if (curValues <= 0) {
            return;
        }
        // The gradient spans the whole bar, so the end of the fill shows the colour of its level.
        progressPaint.setShader(new LinearGradient(0, 0, width, 0, mColors, null, Shader.TileMode.CLAMP));
        // The fill width is proportional, e.g. 25 of 100 on a 400px bar fills 100px.
        rectF.set(0, 0, width * curValues / maxValues, height);
        canvas.drawRoundRect(rectF, radius, radius, progressPaint);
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
