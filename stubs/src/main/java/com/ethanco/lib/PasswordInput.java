// Stand-in for PasswordInput (EthanCo, com.ethanco.lib), not served here: only the members this app calls.
package com.ethanco.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A PIN field: an EditText drawn as a row of boxes, one per digit, each showing a dot (or the digit
 * when the password is visible) once typed.
 */
public class PasswordInput extends EditText {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float density;
    private int boxCount;
    private float borderWidth;
    private float borderRadius;
    private float dotRadius;
    private int borderColor = 0xFF999999;
    private int dotColor = 0xFF333333;
    private int backgroundColor = Color.TRANSPARENT;
    private int focusedBackgroundColor = Color.TRANSPARENT;
    private boolean passwordVisible;
    private TextLenChangeListen textLenChangeListen;

    public PasswordInput(Context context) {
        this(context, null);
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        borderWidth = density;
        borderRadius = 3 * density;
        dotRadius = 5 * density;
        setBackground(null);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setBoxCount(4);
        setMinHeight((int) (44 * density));
    }

    void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        invalidate();
    }

    void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    void setDotRadius(float dotRadius) {
        this.dotRadius = dotRadius;
        invalidate();
    }

    void setBoxBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    void setFocusedBoxBackgroundColor(int color) {
        focusedBackgroundColor = color;
        invalidate();
    }

    void setPasswordVisible(boolean passwordVisible) {
        this.passwordVisible = passwordVisible;
        invalidate();
    }

    void setTextLenChangeListener(TextLenChangeListen listener) {
        textLenChangeListen = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (textLenChangeListen != null) {
            textLenChangeListen.onTextLenChange(text, text.length());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.max(1, boxCount);
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(height, (width - gap * (count - 1)) / count);
        float start = getPaddingLeft() + (width - side * count - gap * (count - 1)) / 2;
        float top = getPaddingTop() + (height - side) / 2;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(side / 2);
        for (int i = 0; i < count; i++) {
            float left = start + i * (side + gap);
            box.set(left + borderWidth / 2, top + borderWidth / 2, left + side - borderWidth / 2, top + side - borderWidth / 2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == length && isFocused() ? focusedBackgroundColor : backgroundColor);
            canvas.drawRoundRect(box, borderRadius, borderRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawRoundRect(box, borderRadius, borderRadius, paint);
            if (i < length) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(dotColor);
                if (passwordVisible) {
                    canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                            box.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
                } else {
                    canvas.drawCircle(box.centerX(), box.centerY(), dotRadius, paint);
                }
            }
        }
    }

    public interface TextLenChangeListen {
        void onTextLenChange(CharSequence text, int len);
    }
}
