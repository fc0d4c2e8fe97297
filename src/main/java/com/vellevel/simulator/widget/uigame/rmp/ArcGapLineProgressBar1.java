/*
 * Draws the same half-ring gauge with eighteen ticks, but fills the progress arc with three
 * solid-colour bands of about 60 degrees each instead of a gradient. setMaxValues sets how many
 * degrees one unit is worth. setCurrentValues clamps a value and animates currentAngle, and each
 * frame rewrites curValues from that angle. onDraw turns curValues back into an angle to decide
 * how many bands to draw and how far each reaches. onMeasure has to run before drawing because it
 * sets the tick radius and padding.
 */
package com.vellevel.simulator.widget.uigame.rmp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

public class ArcGapLineProgressBar1 extends View {
    private static final String TAG = ArcGapLineProgressBar2.class.getSimpleName();

    private Context mContext;

    private Paint   progressPaint;
    private Paint   allArcPaint; //整个弧形的画笔

    private float             startAngle    = 180;//起始角度
    private float             sweepAngle    = 180;//绘制角度
    private SweepGradient     sweepGradient;
    private PaintFlagsDrawFilter mDrawFilter;
    private Matrix                rotateMatrix;
    private float                 currentAngle = 0;
    private ValueAnimator         progressAnimator;
    private float                 maxNum;
    private float                 lastAngle;

    /**
     * Field initializers run after super(), so getContext() is usable; at density 2, 310 dp
     * becomes 620 px.
     */
    private int   diameter    = dipToPx(310);//圆直径 （310)
    private RectF bgRect;//背景矩形
    private float progressWidth = dipToPx(25);//默认弧形宽度
    private float bgArcWidth    = dipToPx(25);//背景弧形宽度
    private String bgArcColor = "#2A2A2A";
    private int[] mColors   = {0xFFe64c3d, 0xFFffe500, 0xFFe64c3d, 0xFFe64c3d};//进度条渐变颜色色组
    private int aniSpeed = 100; //加载速度
    private float maxValues = 60.0f;//最大数值
    private float curValues = 0;
    private float centerX;
    private float centerY;
    private Paint mPaint;
    private int   mPadding; //刻度：测量依赖值
    /**线的默认长度 */
    private int   mLength1;
    /**线的宽度 */
    private int   mStrokeWidth;
    /**半径 */
    private int   mRadius;
    private int   mSection = 18;
    public ArcGapLineProgressBar1(Context context) {
        super(context, null);
        this.mContext = context;
        initCofig(context, null);
        initView();
    }

    public ArcGapLineProgressBar1(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.mContext = context;
        initCofig(context, attrs);
        initView();
    }

    public ArcGapLineProgressBar1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initCofig(context, attrs);
        initView();
    }

    private int dipToPx(float dip) {
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 25 dp at density 2.75 gives 68.75 + 0.5, cast to 69.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }

    private int dp2px(int value) {
        // Uses the system display metrics and truncates, so 5 dp at density 2.75 gives 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    private int getScreenWidth(){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    private void initCofig(Context context, AttributeSet attrs) {
        // setCurrentValues runs while maxNum is still 0, so the first animation targets 0 degrees;
        // setMaxValues then sets maxNum to 3.
        setCurrentValues(curValues);
        setMaxValues(maxValues);
    }

    private void initView() {
        bgRect = new RectF();
        // Inset by half the stroke plus dp2px(7); at density 2, with a 50 px stroke and a 620 px
        // diameter, the box spans 39 to 630.
        bgRect.set(progressWidth / 2 + dp2px(7), progressWidth / 2 + dp2px(7),
                diameter + dp2px(5), diameter + dp2px(5));//绘制圆圈，进度条背景
        // Half of progressWidth + diameter, the size onMeasure asks for; the tick rotation in
        // onDraw pivots here.
        centerX = (progressWidth + diameter) / 2;
        centerY = (progressWidth + diameter) / 2;
        allArcPaint = new Paint();
        allArcPaint.setAntiAlias(true);
        allArcPaint.setStyle(Paint.Style.STROKE);
        allArcPaint.setStrokeWidth(bgArcWidth);
        allArcPaint.setColor(Color.parseColor(bgArcColor));
        allArcPaint.setStrokeCap(Paint.Cap.BUTT);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(0xFF00FF00);

        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        sweepGradient = new SweepGradient(centerX, centerY, mColors, null);

        rotateMatrix = new Matrix();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokeWidth = dp2px(5);
        // Four stroke widths are added here, so at density 2 a tick is 60 + 40 = 100 px, and two
        // thirds of it is about 66.7 px.
        mLength1 = dp2px(30) + mStrokeWidth * 4;
    }

    /**
     * 动画效果控制
     *
     * @param fromAngle 开始角度
     * @param toAngle   结束角度
     * @param duration 动画时长
     */
    private void setAnimation(float fromAngle, float toAngle, int duration) {
        // Runs from the sweep currently drawn to the new target angle over aniSpeed ms.
        progressAnimator = ValueAnimator.ofFloat(fromAngle, toAngle);
        progressAnimator.setDuration(duration);
        progressAnimator.setTarget(currentAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) animation.getAnimatedValue();
                // onDraw reads curValues rather than currentAngle, so this rewrite is what moves
                // the bands on each frame.
                curValues = currentAngle / maxNum;
                invalidate();
            }
        });
        progressAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(mDrawFilter);
        // Clockwise from 3 o'clock, start 180 with sweep 180 is the upper half from left to right.
        canvas.drawArc(bgRect, startAngle, sweepAngle, false, allArcPaint);
        rotateMatrix.setRotate(120, centerX, centerY);

        //显示弧形 分三段颜色绘制
        float angle = curValues * maxNum;
        //limit 60 百分之33
        if (curValues > 0){
            progressPaint.setColor(Color.parseColor("#31B701"));
            if (angle > 60){
                canvas.drawArc(bgRect, startAngle, 60,false,progressPaint);
            }else {
                canvas.drawArc(bgRect, startAngle,angle,false,progressPaint);
            }
        }
        //limit 120 百分之66
        if (angle > 60){
            progressPaint.setColor(Color.parseColor("#FFE500"));
            if (angle >= 120){
                canvas.drawArc(bgRect, 240, 61,false,progressPaint);
            }else {
                canvas.drawArc(bgRect, 240,angle-60,false,progressPaint);
            }
        }
        //limit 180 百分之100
        if (angle > 120){
            progressPaint.setColor(Color.parseColor("#E64C3D"));
            if (angle >= 180){
                canvas.drawArc(bgRect, 301, 60,false,progressPaint);
            }else {
                canvas.drawArc(bgRect, 301,angle-120,false,progressPaint);
            }
        }
        //开始角度偏移  让刻度的中部偏移到开始位置
        float hudu0 = this.startAngle - 180;
        double cosVal = Math.cos(Math.toRadians(hudu0));
        double sinVal = Math.sin(Math.toRadians(hudu0));

        mPaint.setStrokeWidth(mStrokeWidth / 2f);
        //刻度开始x起点	刻度y起点																																					刻度x终点	刻度y终点
        float startX = (float) (mPadding + mStrokeWidth + mRadius * (1 - cosVal)) + dipToPx(3);
        float startY = (float) (mPadding + mStrokeWidth + mRadius * (1 - sinVal));
        float endX = (float) (mPadding + mStrokeWidth + mRadius - (mRadius - mLength1 * 2 / 3f) * cosVal) -  dipToPx(7);
        float endY = (float) (mPadding + mStrokeWidth + mRadius - (mRadius - mLength1 * 2 / 3f) * sinVal);
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        //平均分配剩余的空余角度 算出每个刻度的角度
        float splitAngle = sweepAngle * 1.0f / mSection;
        for (int i = 1; i < mSection; i++) {
            //通过旋转画布获取该刻度的坐标 进行绘制刻度
            canvas.rotate(splitAngle, centerX, centerY);
            canvas.drawLine(startX, startY, endX, endY, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int exceptSize = (int) (progressWidth + diameter);
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;

        width = resolveSize(exceptSize, widthMeasureSpec);
        // Both sizes are resolved against the width spec, so the measured height always equals the
        // measured width.
        height = resolveSize(exceptSize, widthMeasureSpec);
        setMeasuredDimension(width, height);

        //padding值的大小为控件的4个边框的最大值
        mPadding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        // Depends on the measured width, so tick positions hold only after measuring; width 670
        // with no padding and a 10 px stroke gives 325.
        mRadius = (width - mPadding * 2 - mStrokeWidth * 2) / 2;
    }

    /**
     * 设置最大数值
     *
     * @param maxValues
     */
    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        //设置相对于最大值 每个数值上应该有的弧长
        maxNum = sweepAngle / this.maxValues;
    }

    /**
     * 设置当前数值
     *
     * @param curValues
     */
    public void setCurrentValues(float curValues) {
        // Clamped to 0..maxValues; with max 60, setting 45 animates to 135 degrees and shows all
        // three bands, the last one 15 degrees long.
        if (curValues > maxValues) {
            curValues = maxValues;
        }
        if (curValues < 0) {
            curValues = 0;
        }
        this.curValues = curValues;
        lastAngle = currentAngle;
        setAnimation(lastAngle, curValues * maxNum, aniSpeed);
    }

    /**
     * 设置圆环的直径 dp值
     *
     * @param diameterJ
     */
    public void setDiameter(int diameterJ) {
        this.diameter = dipToPx(diameterJ);
        initView();
        requestLayout();
        invalidate();
    }

    /**
     * 设置圆环的宽度
     *
     * @param width
     */
    public void setProgressWidth(int width) {
        this.progressWidth = width;
        initView();
        requestLayout();
        invalidate();
    }

    /**
     * 设置圆环背景的宽度
     *
     * @param width
     */
    public void setBgArcWidth(int width) {
        // No requestLayout, because the background stroke width does not enter the size onMeasure
        // computes.
        this.bgArcWidth = width;
        initView();
        invalidate();
    }

}
