/*
 * Draws a row of numLength input cells and shows the stored text inside them, either as masked
 * symbols (a filled circle or "*") or as the plain characters. Constructors first read XML
 * attributes into fields in setAttr, falling back to built-in defaults, and only then build the
 * paints in init. onMeasure picks a size from the measure specs and scales it down. onDraw derives
 * a square cell side from the measured size, outlines or fills each cell as a square or rounded
 * path, records each cell's RectF in list, and then centers one character or symbol in each
 * recorded cell. Callers change content through setText, which triggers a redraw.
 */
package com.vellevel.simulator.gtble.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.vellevel.simulator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Only setText calls invalidate. The other setters just store a value, so their effect shows on
 * the next draw or measure pass started elsewhere. None of them requests a new layout, even those
 * that onMeasure reads (numLength, widthSpace).
 */
public class VerifyPwdCodeView extends View {
    /**
     * 是否获得焦点
     */
    private boolean isFocus = false;
    /**
     * 存储内容的字符串对象
     */
    private String text = "";
    /**
     * 存放格子的容器
     */
    private List<RectF> list = new ArrayList<RectF>();
    /**
     * In onDraw this paint gets FILL_AND_STROKE style and rectStroke width. Its color is chosen
     * per cell: rectChooseColor while focused for cells 0 through text.length() inclusive, and
     * rectNormalColor otherwise.
     */
    private Paint rectPaint;
    /**
     * 密码图形的画笔
     */
    private Paint textPaint;
    /**
     * 是否自动关闭软键盘
     */
    private boolean isAutoCloseKeyBoard = true;
    /**
     * 为 true 时不进行绘制
     */
    private boolean isArCountry = false;
    /**
     * 边框的画笔
     */
    private Paint borderPaint;
    /**
     * 密码格之间横向间隔
     */
    private int widthSpace;
    /**
     * 密码格之间竖向间隔
     */
    private int heightSpace;
    /**
     * 密码格的颜色
     */
    private int rectNormalColor;

    /**
     * 密码输入框外边框宽度
     */
    private float borderWidth;

    /**
     * 边框弧度,默认圆角15
     */
    private float radian = 15.0f;

    /**
     * 验证码格选中时的背景
     */
    private int rectChooseColor;
    /**
     * 组成密码的圆形半径
     */
    private int pwdType_CircleRadius;
    /**
     * 是否需要虚线
     */
    private boolean isNeedDash;

    /**
     * 虚线的颜色
     */
    private int dottedColor;
    /**
     * 密码格的描边
     */
    private int rectStroke;
    /**
     * 为 true 时填充格子，否则边框只描边
     */
    private boolean isFill = false;
    /**
     * 密码类型
     */
    private PwdType pwdType;
    /**
     * 文本颜色
     */
    private int textColor;
    /**
     * 边框颜色
     */
    private int broderColor;
    /**
     * 文本大小
     */
    private int txtSize;
    /**
     * 格子数量
     */
    private int numLength;
    /**
     * 是否填充背景
     */
    private boolean isBgFill;
    /**
     * 使用圆角矩形吗
     */
    private boolean isCorner;
    /**
     * 是否以密码形式显示
     */
    private boolean isPwd;
    /**
     * 用于测量文字的边界
     */
    private Rect textRect;

    /**
     * Returns the content exactly as last passed to setText; it may be longer than numLength, but
     * only the first numLength characters get a cell when drawn.
     */
    public String getTextToStirng() {
        return text;
    }

    public boolean isBgFill() {
        return isBgFill;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isPwd() {
        return isPwd;
    }

    /**
     * Paint colors, sizes and styles are reapplied on every pass, so setter changes take effect on
     * the next draw without rebuilding the paints.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("", "我执行这个");
        rectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rectPaint.setStrokeWidth(rectStroke);
        // 设置边框画笔的颜色
        borderPaint.setColor(broderColor);
        dottedPaint.setColor(dottedColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(txtSize);
        // When isFill is true, the whole cell shape is filled with broderColor. Otherwise the
        // border path is only outlined.
        if (isFill) {
            borderPaint.setStyle(Paint.Style.FILL);

        } else {
            borderPaint.setStyle(Paint.Style.STROKE);
        }
        // With spacing the cell side is the smaller of the height and an equal share of the width;
        // for example, 600x120 with 6 cells gives min(120, 100) = 100. Without spacing the side is
        // simply the height.
        int widthHeight = 0;
        if (widthSpace > 0) {
            widthHeight = Math.min(getMeasuredHeight(), getMeasuredWidth() / numLength); //每个格子的边长
        } else {
            widthHeight = getMeasuredHeight();
        }
        // When isArCountry is true nothing is drawn and list is not rebuilt, so it keeps the
        // rectangles from the last drawn pass.
        if (!isArCountry) {
            // The list is rebuilt each pass because the text loop below places each character by
            // the cell at the same index.
            list.clear();
            for (int i = 0; i < numLength; i++) {
                // Focused with text "12": cells 0, 1 and 2 get rectChooseColor, so the next empty
                // cell is marked as well.
                if (i <= text.length() && isFocus) {
                    rectPaint.setColor(rectChooseColor);
                } else {
                    rectPaint.setColor(rectNormalColor);
                }
                RectF rectF;
                if (widthSpace > 0) {
                    // Each cell is inset by the gaps; side 100 with widthSpace 5 and heightSpace 5
                    // gives cell 2 = (205, 5, 295, 95).
                    rectF = new RectF(i * widthHeight + widthSpace, heightSpace, i * widthHeight + widthHeight - widthSpace, widthHeight - heightSpace);
                } else {
                    /**
                     * 每个格子的区域
                     */
                    rectF = new RectF(i * (widthHeight - borderWidth) + (borderWidth), borderWidth, (1 + i) * (widthHeight - borderWidth), widthHeight - borderWidth);
                }
                // In the gapless case, cells step by widthHeight - borderWidth so neighbours share
                // one border. With height 100 and borderWidth 2, cell 1 spans x 100 to 196.
                list.add(rectF);
                if (isCorner) { //使用圆角矩形
                    Path path = new Path();
                    if (widthSpace > 0) {
                        // Each corner is cut by a quadratic curve whose control point is the sharp
                        // corner, running radian pixels along each adjoining side. Straight lines
                        // join the curves clockwise back to the starting point.
                        path.moveTo(i * widthHeight + widthSpace, heightSpace + radian);
                        path.quadTo(i * widthHeight + widthSpace, heightSpace,
                                i * widthHeight + widthSpace + radian, heightSpace);

                        path.lineTo(i * widthHeight + widthHeight - widthSpace - radian, heightSpace);
                        path.quadTo(i * widthHeight + widthHeight - widthSpace, heightSpace,
                                i * widthHeight + widthHeight - widthSpace, heightSpace + radian);

                        path.lineTo(i * widthHeight + widthHeight - widthSpace, widthHeight - heightSpace - radian);
                        path.quadTo(i * widthHeight + widthHeight - widthSpace, widthHeight - heightSpace,
                                i * widthHeight + widthHeight - widthSpace - radian, widthHeight - heightSpace);

                        path.lineTo(i * widthHeight + widthSpace + radian, widthHeight - heightSpace);
                        path.quadTo(i * widthHeight + widthSpace, widthHeight - heightSpace,
                                i * widthHeight + widthSpace, widthHeight - heightSpace - radian);

                        path.lineTo(i * widthHeight + widthSpace, heightSpace + radian);

                        canvas.drawPath(path, borderPaint);
                    } else {
                        // The first cell is a closed square. Later cells draw only top, right and
                        // bottom, because their left edge coincides with the previous cell's right
                        // edge. For i = 1 the left x is (widthHeight - borderWidth) +
                        // borderWidth/2, which equals cell 0's right x of widthHeight -
                        // borderWidth/2.
                        if (i == 0) {
                            /**
                             * 描边时线宽的一半落在路径外侧，所以各点都向内偏移 borderWidth / 2。
                             */
                            path.moveTo(i * widthHeight + borderWidth / 2, borderWidth / 2);
                            path.lineTo(i * widthHeight + widthHeight - borderWidth / 2, borderWidth / 2);
                            path.lineTo(i * widthHeight + widthHeight - borderWidth / 2, widthHeight - borderWidth / 2);
                            path.lineTo(i * widthHeight + borderWidth / 2, widthHeight - borderWidth / 2);
                            path.lineTo(i * widthHeight + borderWidth / 2, borderWidth / 2);
                        } else {
                            path.moveTo(i * (widthHeight - borderWidth) + borderWidth / 2, borderWidth / 2);
                            path.lineTo((i + 1) * (widthHeight - borderWidth) + borderWidth / 2, borderWidth / 2);
                            path.lineTo((i + 1) * (widthHeight - borderWidth) + borderWidth / 2, widthHeight - borderWidth / 2);
                            path.lineTo(i * (widthHeight - borderWidth) + borderWidth / 2, widthHeight - borderWidth / 2);
                        }
                        canvas.drawPath(path, borderPaint);
                    }
                } else {
                    Path path = new Path();
                    // These are the square-cornered counterparts of the rounded paths above, using
                    // the same inset corners and the same shared-edge rule for the gapless case.
                    if (widthSpace > 0) { // 设置了横向间隔
                        // 先画边
                        path.moveTo(i * widthHeight + widthSpace, heightSpace);
                        path.lineTo(i * widthHeight + widthHeight - widthSpace, heightSpace);
                        path.lineTo(i * widthHeight + widthHeight - widthSpace, widthHeight - heightSpace);
                        path.lineTo(i * widthHeight + widthSpace, widthHeight - heightSpace);
                        // 把起始点闭合
                        path.lineTo(i * widthHeight + widthSpace, heightSpace);
                    } else {
                        if (i == 0) {
                            path.moveTo(i * widthHeight + borderWidth / 2, borderWidth / 2);
                            path.lineTo(i * widthHeight + widthHeight - borderWidth / 2, borderWidth / 2);
                            path.lineTo(i * widthHeight + widthHeight - borderWidth / 2, widthHeight - borderWidth / 2);
                            path.lineTo(i * widthHeight + borderWidth / 2, widthHeight - borderWidth / 2);
                            path.lineTo(i * widthHeight + borderWidth / 2, 0);

                        } else {
                            path.moveTo(i * (widthHeight - borderWidth) + borderWidth / 2, borderWidth / 2);
                            path.lineTo((i + 1) * (widthHeight - borderWidth) + borderWidth / 2, borderWidth / 2);
                            path.lineTo((i + 1) * (widthHeight - borderWidth) + borderWidth / 2, widthHeight - borderWidth / 2);
                            path.lineTo(i * (widthHeight - borderWidth) + borderWidth / 2, widthHeight - borderWidth / 2);
                        }
                    }
                    canvas.drawPath(path, borderPaint);
                }
            }
            /**
             * 画密码组成的点
             */
            for (int i = 0; i < text.length() && i < list.size(); i++) {
                if (isPwd) {
                    //画圆点或 *
                    switch (pwdType) {
                        case CIRCLE:
                            canvas.drawCircle(list.get(i).centerX(), list.get(i).centerY(), pwdType_CircleRadius, textPaint);
                            break;
                        case XINGHAO:
                            // The star is centered horizontally using its measured advance width.
                            // Its baseline sits at the cell's vertical center plus the full glyph
                            // bounds height.
                            textPaint.getTextBounds("*", 0, 1, textRect);
                            int textWidth = (int) textPaint.measureText("*");
                            canvas.drawText("*", list.get(i).left + (list.get(i).right - list.get(i).left) / 2 - textWidth / 2,
                                    list.get(i).top + (list.get(i).bottom - list.get(i).top) / 2 + textRect.height(), textPaint);
                            break;
                    }
                } else {
                    //画明文字符
                    textPaint.getTextBounds(text.substring(i, i + 1), 0, 1, textRect);
                    int textWidth = (int) textPaint.measureText(text.substring(i, i + 1));
                    canvas.drawText(text.substring(i, i + 1), list.get(i).left + (list.get(i).right - list.get(i).left) / 2 - textWidth / 2,
                            list.get(i).top + (list.get(i).bottom - list.get(i).top) / 2 + textRect.height() / 2, textPaint);
                }
            }
        }
    }

    /**
     * The size is chosen per mode first, then both dimensions are scaled down. onDraw reads only
     * the measured size, so the cell side follows these values.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightspecmode = MeasureSpec.getMode(heightMeasureSpec);
        int widthspecmode = MeasureSpec.getMode(widthMeasureSpec);
        int heightspecsize = MeasureSpec.getSize(heightMeasureSpec);
        int widthspecsize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize;
        int widthSize;

        switch (heightspecmode) {
            case MeasureSpec.AT_MOST:
                // Under AT_MOST the height is one cell's share of the available width; 600 with 6
                // cells gives 100. A numLength of zero makes this integer division throw
                // ArithmeticException.
                heightSize = widthspecsize / numLength;
                break;
            case MeasureSpec.EXACTLY:
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
                break;
            default:
                heightSize = heightspecsize;
                break;
        }

        switch (widthspecmode) {
            case MeasureSpec.AT_MOST:
                // With spacing, the view takes all the available width. Otherwise the width fits
                // numLength cells of side heightSize that share borders: height 100, border 2 and
                // 6 cells give 98 * 6 + 2 = 590.
                if (widthSpace > 0) {
                    widthSize = MeasureSpec.getSize(widthMeasureSpec);
                } else {
                    widthSize = (int) ((heightSize - borderWidth) * numLength + borderWidth);
                }
                break;
            case MeasureSpec.EXACTLY:
                widthSize = MeasureSpec.getSize(widthMeasureSpec);
                break;
            default:
                widthSize = widthspecsize;
                break;
        }
        // Both dimensions are cut to 60 percent after the mode choice, truncating to int; for
        // example, 600x100 becomes 360x60.
        widthSize = (int) (widthSize * 0.6);
        heightSize = (int) (heightSize * 0.6);
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setArCountry(boolean arCountry) {
        isArCountry = arCountry;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setHeightSpace(int heightSpace) {
        this.heightSpace = heightSpace;
    }

    public void setIsBgFill(boolean bgFill) {
        isBgFill = bgFill;
    }

    public void setIsFull(boolean full) {
        isFill = full;
    }

    public void setIsPwd(boolean pwd) {
        isPwd = pwd;
    }

    public void setNumLength(int numLength) {
        this.numLength = numLength;
    }

    public void setPwdType(PwdType pwdType) {
        this.pwdType = pwdType;
    }

    public void setRectChooseColor(int rectChooseColor) {
        this.rectChooseColor = rectChooseColor;
    }

    public void setRectNormalColor(int rectNormalColor) {
        this.rectNormalColor = rectNormalColor;
    }

    public void setRectStroke(int rectStroke) {
        this.rectStroke = rectStroke;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTxtSize(int txtSize) {
        this.txtSize = txtSize;
    }

    public void setWidthSpace(int widthSpace) {
        this.widthSpace = widthSpace;
    }

    /**
     * All constructors read attributes before init, because init copies borderWidth into
     * borderPaint's stroke width.
     */
    public VerifyPwdCodeView(Context context) {
        super(context);
        setAttr(null, 0);
        init();
    }

    public VerifyPwdCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttr(attrs, 0);
        init();
    }

    public VerifyPwdCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttr(attrs, defStyle);
        init();
    }

    /**
     * onDraw later overrides borderPaint's style according to isFill and textPaint's color and
     * size. The styles set here mainly matter for dottedPaint and for textPaint's fill.
     */
    private void init() {
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dottedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.FILL);
        dottedPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStyle(Paint.Style.FILL);
        dottedPaint.setStrokeWidth(1.0f);
        borderPaint.setStrokeWidth(borderWidth);
        textRect = new Rect();
        setBackgroundDrawable(null);
        setLongClickable(false);
    }

    /**
     * 密码框之间的虚线画笔
     */
    private Paint dottedPaint;

    /**
     * 设置一些属性
     * 如果在布局文件里没有加上这些属性，那么将使用默认值
     */
    private void setAttr(AttributeSet attrs, int defStyle) {
        // Any attribute missing from the layout or style falls back to the default passed with it.
        // dp and sp defaults are converted to pixels with the current display metrics.
        TypedArray a = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.VerifyPwdCodeView, defStyle, 0);
        isPwd = a.getBoolean(R.styleable.VerifyPwdCodeView_isPassword, true);
        isAutoCloseKeyBoard = a.getBoolean(R.styleable.VerifyPwdCodeView_isAutoCloseKeyBoard, true);

        // Integer pixel fields use getDimensionPixelSize. borderWidth is read further down with
        // getDimension, so it keeps its fractional pixels for the half-width insets in onDraw.
        widthSpace = a.getDimensionPixelSize(R.styleable.VerifyPwdCodeView_widthSpace, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        pwdType_CircleRadius = a.getDimensionPixelSize(R.styleable.VerifyPwdCodeView_circleRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        heightSpace = a.getDimensionPixelSize(R.styleable.VerifyPwdCodeView_heightSpace, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        rectStroke = a.getDimensionPixelSize(R.styleable.VerifyPwdCodeView_rectStroke, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        txtSize = a.getDimensionPixelSize(R.styleable.VerifyPwdCodeView_txtSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        isBgFill = a.getBoolean(R.styleable.VerifyPwdCodeView_isBgFill, false);
        numLength = a.getInt(R.styleable.VerifyPwdCodeView_num, 6);
        textColor = a.getColor(R.styleable.VerifyPwdCodeView_codeTextColor, 0xff666666);
        isCorner = a.getBoolean(R.styleable.VerifyPwdCodeView_isCorner, true);
        isNeedDash = a.getBoolean(R.styleable.VerifyPwdCodeView_isNeedDash, true);
        broderColor = a.getColor(R.styleable.VerifyPwdCodeView_broderColor, 0xff666666);
        borderWidth = a.getDimension(R.styleable.VerifyPwdCodeView_borderWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        dottedColor = a.getColor(R.styleable.VerifyPwdCodeView_dottedColor, 0xff666666);
        rectNormalColor = a.getColor(R.styleable.VerifyPwdCodeView_rectNormalColor, 0xff808080);
        rectChooseColor = a.getColor(R.styleable.VerifyPwdCodeView_rectChooseColor, 0xff44ce61);
        // A stored value of 0 selects CIRCLE; any other value selects XINGHAO.
        int type = a.getInt(R.styleable.VerifyPwdCodeView_pwdType, 0);
        pwdType = type == 0 ? PwdType.CIRCLE : PwdType.XINGHAO;
        isFill = a.getBoolean(R.styleable.VerifyPwdCodeView_isFill, false);
        // Every read happens before recycle, because the TypedArray must not be accessed after it
        // has been returned.
        a.recycle();
    }

    /**
     * Chooses the mask symbol onDraw uses when isPwd is true: a filled circle or an asterisk.
     */
    public static enum PwdType {
        CIRCLE, XINGHAO
    }
}
