package com.vellevel.simulator.widget.uiview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Wheel picker over a list of texts. The selected text sits in the middle, larger and solid; the
 * neighbours above and below shrink and fade. Dragging up or down moves the selection, and on
 * release it settles on the nearest text.
 */
public class PickerView extends View {

    /**
     * Starts empty so drawing and the drag bounds work before setTextString is called.
     */
    private String[] texts = new String[0];
    private int selectedIndex = 0;
    /**
     * Drag offset in pixels from the selected text; positive when dragged down.
     */
    private float moveOffset = 0;
    private float lastY;
    private float maxTextSize;
    private float minTextSize;
    private Paint paint;
    private ValueAnimator settleAnimator;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
    }

    /**
     * Replaces the texts and selects the first one.
     */
    public void setTextString(String[] texts) {
        this.texts = texts;
        selectedIndex = 0;
        moveOffset = 0;
        invalidate();
    }

    public int getSelectedTextIndex() {
        return selectedIndex;
    }

    /**
     * Before layout the height is 0, so rows fall back to twice the largest text size. For
     * example, a 250 px tall view gives 50 px rows.
     */
    private float itemHeight() {
        // Five rows fit the height.
        return getHeight() > 0 ? getHeight() / 5f : maxTextSize * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.length == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // Three rows each side, one more than the five that fit, so a row sliding in during a drag
        // is drawn before it reaches the edge.
        for (int i = -3; i <= 3; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= texts.length) {
                continue;
            }
            float distance = i * itemHeight + moveOffset;
            // Size and opacity fall off linearly with the distance from the middle.
            float scale = Math.max(0f, 1f - Math.abs(distance) / (getHeight() / 2f));
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            paint.setAlpha((int) (255 * (0.25f + 0.75f * scale)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the glyphs' vertical centre on the
            // row's position.
            float baseline = centerY + distance - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(texts[index], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A running settle would keep overwriting moveOffset while the finger drags.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                // Keeps a scrolling parent from taking the vertical drag away from the picker.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                float itemHeight = itemHeight();
                // Each full row dragged moves the selection by one, within the list.
                while (moveOffset > itemHeight / 2 && selectedIndex > 0) {
                    selectedIndex--;
                    // Shifting by a whole row keeps the drawing continuous: the new selection is
                    // drawn where its row already was. At either end of the list the offset is not
                    // limited and settle brings it back.
                    moveOffset -= itemHeight;
                }
                while (moveOffset < -itemHeight / 2 && selectedIndex < texts.length - 1) {
                    selectedIndex++;
                    moveOffset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Claims the whole gesture from ACTION_DOWN on, or no move events would follow.
        return true;
    }

    /**
     * Animates the remaining offset back to zero, centring the selected text.
     */
    private void settle() {
        // Starts from wherever the drag left off; a new touch cancels it part-way.
        settleAnimator = ValueAnimator.ofFloat(moveOffset, 0);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.start();
    }
}
