/*
 * Draws a half-ring gauge. It has a grey background arc over the top half of a circle, a
 * gradient-shaded arc whose sweep follows the current value, and eighteen evenly spaced tick
 * marks. setMaxValues fixes how many degrees one unit is worth. setCurrentValues clamps a value
 * and animates the shared currentAngle toward that angle, and every animation frame invalidates
 * the view so onDraw repaints with the new sweep. onMeasure has to run before drawing because it
 * sets mRadius and mPadding, which place the ticks.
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

public class ArcGapLineProgressBar extends View {
    private static final String TAG = "ArcGapLineProgressBar";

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
     * Field initializers run after super(), so getContext() already returns the constructor's
     * context here; at density 2, 310 dp becomes 620 px.
     */
    private int   diameter    = dipToPx(310);//圆直径 （310)
    private RectF bgRect;//背景矩形
    private float progressWidth = dipToPx(25);//默认弧形宽度
    private float bgArcWidth    = dipToPx(25);//背景弧形宽度
    private String bgArcColor = "#2A2A2A";
    private int[] mColors   = {0xFF00FF00, 0xFFFFFF00, 0xFFFF0000, 0xFFFF0000};//进度条渐变颜色色组
    private int aniSpeed = 100; //加载速度
    private float maxValues = 60.0f;//最大数值
    private float curValues = 0;
    private float cenX;
    private float cenY;
    private Paint mPaint;
    private int mPadding; //刻度：测量依赖值
    /**线的默认长度 */
    private int mLength1;
    /**线的宽度 */
    private int mStrokeWidth;
    /**半径 */
    private int mRadius;
    private int mSection = 18;
    public ArcGapLineProgressBar(Context context) {
        super(context, null);
        this.mContext = context;
        initCofig(context, null);
        initView();
    }

    public ArcGapLineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.mContext = context;
        initCofig(context, attrs);
        initView();
    }

    public ArcGapLineProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initCofig(context, attrs);
        initView();
    }

    /**
     * Rounds half away from zero instead of truncating: 25 dp at density 2.75 is 68.75, plus 0.5
     * gives 69.25, cast to 69.
     */
    private int dipToPx(float dip) {
        final float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }

    /**
     * Unlike dipToPx, this uses the system display metrics and truncates, so 5 dp at density 2.75
     * gives 13, not 14.
     */
    private int dp2px(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    private int getScreenWidth(){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    private void initCofig(Context context, AttributeSet attrs) {
        // setCurrentValues runs while maxNum is still 0, so the first animation goes from 0 to 0
        // degrees; setMaxValues then sets maxNum to 180 / 60 = 3.
        setCurrentValues(curValues);
        setMaxValues(maxValues);
    }

    private void initView() {
        bgRect = new RectF();
        // The box is inset by half the stroke so the stroke stays inside the view. At density 2,
        // with a 50 px stroke and a 620 px diameter, it spans 31 to 628 on both axes (dp2px(3) is
        // 6, dp2px(4) is 8).
        bgRect.set(progressWidth / 2 + dp2px(3), progressWidth / 2 + dp2px(3),
                diameter + dp2px(4), diameter + dp2px(4));//绘制圆圈，进度条背景
        // Half the size onMeasure asks for (progressWidth + diameter), 335 with the numbers above;
        // the gradient and the tick rotation both pivot here.
        cenX = (progressWidth + diameter) / 2;
        cenY = (progressWidth + diameter) / 2;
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
        // Built from cenX and cenY; setDiameter, setProgressWidth and setBgArcWidth run initView
        // again so the gradient, the rectangle and the centre follow them.
        sweepGradient = new SweepGradient(cenX, cenY, mColors, null);

        rotateMatrix = new Matrix();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokeWidth = dp2px(5);
        // Tick length in px, 60 + 10 = 70 at density 2; onDraw uses two thirds of it.
        mLength1 = dp2px(30) + mStrokeWidth;
    }

    /**
     * 动画效果控制
     *
     * @param fromAngle 开始角度
     * @param toAngle   结束角度
     * @param duration 动画时长
     */
    private void setAnimation(float fromAngle, float toAngle, int duration) {
        // Starts from the angle setCurrentValues passes in, which is the sweep currently drawn,
        // and runs for aniSpeed ms.
        progressAnimator = ValueAnimator.ofFloat(fromAngle, toAngle);
        progressAnimator.setDuration(duration);
        progressAnimator.setTarget(currentAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // curValues is recomputed from the animated angle, so it follows the arc during
                // the animation.
                currentAngle = (float) animation.getAnimatedValue();
                curValues = currentAngle / maxNum;
                invalidate();
            }
        });
        progressAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(mDrawFilter);
        // Android counts angles clockwise from 3 o'clock, so start 180 with sweep 180 covers the
        // upper half from left to right.
        canvas.drawArc(bgRect, startAngle, sweepAngle, false, allArcPaint);
        //带有渐变色圆弧开始的位置旋转角度
        float rotateAngle = 120;
        // Rotating the shader 120 degrees about the centre moves where the gradient's colour
        // sequence begins relative to the arc.
        rotateMatrix.setRotate(rotateAngle, cenX, cenY);
        sweepGradient.setLocalMatrix(rotateMatrix);
        progressPaint.setShader(sweepGradient);


        // Uses the same box and start as the background, so the coloured arc grows clockwise over
        // it, reaching 180 degrees at the maximum value.
        canvas.drawArc(bgRect, startAngle , currentAngle , false, progressPaint);

        //开始角度偏移  让刻度的中部偏移到开始位置
        float hudu0 = this.startAngle - 180;
        // With startAngle 180, hudu0 is 0, so cos is 1 and sin is 0, and the first tick lies
        // horizontally at the arc's left end, at the centre's height.
        double cosVal = Math.cos(Math.toRadians(hudu0));
        double sinVal = Math.sin(Math.toRadians(hudu0));

        mPaint.setStrokeWidth(mStrokeWidth / 2f);
        //刻度开始x起点	刻度y起点																																					刻度x终点	刻度y终点
        float startX = (float) (mPadding + mStrokeWidth + mRadius * (1 - cosVal))-10;
        float startY = (float) (mPadding + mStrokeWidth + mRadius * (1 - sinVal));
        // The inner end lands two thirds of mLength1 in from the edge and is shifted 15 px right;
        // the outer end is shifted 10 px left.
        float endX = (float) (mPadding + mStrokeWidth + mRadius - (mRadius - mLength1 * 2 / 3f) * cosVal)+15;
        float endY = (float) (mPadding + mStrokeWidth + mRadius - (mRadius - mLength1 * 2 / 3f) * sinVal);
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        //平均分配剩余的空余角度 算出每个刻度的角度
        float splitAngle = sweepAngle * 1.0f / mSection;
        for (int i = 1; i < mSection; i++) {
            //通过旋转画布获取该刻度的坐标 进行绘制刻度
            canvas.rotate(splitAngle, cenX, cenY);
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
        // At width 670 with no padding and mStrokeWidth 10, this is (670 - 20) / 2 = 325.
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
        // Clamped to 0..maxValues; with max 60, setting 30 animates the sweep to 30 × 3 = 90
        // degrees over 100 ms.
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
        // onMeasure picks the new diameter up; initView rebuilds bgRect, the centre and the gradient.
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
        // Takes pixels, not dp, unlike setDiameter; initView rebuilds the paints, bgRect and centre.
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
        // No requestLayout here, because the background stroke width is not part of the size
        // onMeasure computes.
        this.bgArcWidth = width;
        initView();
        invalidate();
    }
}
