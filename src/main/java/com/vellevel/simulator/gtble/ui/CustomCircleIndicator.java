/*
 * Draws a row of three page-indicator dots, centred vertically, and fills the dot whose index
 * matches pageIndex in white and the others in a darker colour. onMeasure fixes the view's size
 * and stores the centre point that onDraw uses to place the dots, so drawing depends on a measure
 * pass having run first. setPageIndex changes the selected dot and requests a redraw.
 */
package com.vellevel.simulator.gtble.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

public class CustomCircleIndicator extends View {

    private Paint circleBgPaint;
    private Paint circlePaint;
    /**
     * Horizontal centre, half the measured width; the middle dot sits here and the outer dots sit
     * at half and one and a half times this value.
     */
    private int mComtextX;
    private int mContextY;
    /**
     * Loop bound in onDraw; only indices 0, 1 and 2 have a drawing branch, so a larger value adds
     * no further dots.
     */
    private int pageSize = 3;
    private int pageIndex = 0;

    private int mWidth;
    private int mHeight;
    public CustomCircleIndicator(Context context) {
        this(context, null);
    }

    public CustomCircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }

    private void initview() {
        circleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleBgPaint.setColor(Color.parseColor("#494E51"));
        circleBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private int sp2px(float sphValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sphValue, this.getResources().getDisplayMetrics());
    }

    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, this.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a width of 100 px gives a centre of 50, so the dots are drawn at x = 25, 50 and
        // 75, each with a 5 dp radius. The one shared paint is recoloured before every circle, so
        // each dot's colour depends only on whether its index equals pageIndex.
        for (int i = 0; i < pageSize; i++) {
            if (i == 1) {
                if (pageIndex == 1) {
                    circleBgPaint.setColor(Color.WHITE);
                } else {
                    circleBgPaint.setColor(Color.parseColor("#494E51"));
                }
                canvas.drawCircle(mComtextX, mContextY, dp2px(5), circleBgPaint);
            }
            if (i == 0) {
                if (pageIndex == 0) {
                    circleBgPaint.setColor(Color.WHITE);
                } else {
                    circleBgPaint.setColor(Color.parseColor("#494E51"));
                }
                canvas.drawCircle(mComtextX - (mComtextX/2), mContextY, dp2px(5), circleBgPaint);
            }
            if (i == 2) {
                if (pageIndex == 2) {
                    circleBgPaint.setColor(Color.WHITE);
                } else {
                    circleBgPaint.setColor(Color.parseColor("#494E51"));
                }
                canvas.drawCircle(mComtextX + (mComtextX/2), mContextY, dp2px(5), circleBgPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int specHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // Width follows the spec: an exact size is used as given, AT_MOST is capped at 100 dp, and
        // any other mode gets 100 dp.
        if (specWidthMode == MeasureSpec.EXACTLY){
            mWidth = specWidthSize;
        }else if (specWidthMode == MeasureSpec.AT_MOST){
            mWidth = Math.min(dp2px(100), specWidthSize);
        }else {
            mWidth = dp2px(100);
        }
        // Any height mode other than EXACTLY falls back to a 10 dp height.
        if (specHeightMode == MeasureSpec.EXACTLY){
            mHeight = specHeightSize;
        }else {
            mWidth = dp2px(100);
            mHeight = dp2px(10);
        }

        mComtextX = mWidth/2;
        mContextY = mHeight/2;
        setMeasuredDimension(mWidth,mHeight);
    }

    /**
     * 设置当前页数
     * 
     * @param currentPage
     */
    public void setPageIndex(int currentPage) {
        // The value is not range-checked, so an index outside 0 to 2 leaves every dot in the
        // unselected colour; invalidate schedules onDraw with the new index.
        pageIndex = currentPage;
        invalidate();
    }
}
