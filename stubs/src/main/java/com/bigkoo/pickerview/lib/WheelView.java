// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView), not served here: only the members this app calls.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel column: the items scroll vertically, the one between the two divider lines is the
 * selected one and is drawn in the centre colour. Drags and flings settle on a whole item.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private List<String> items = new ArrayList<>();
    private String label = "";
    private boolean centerLabelOnly = true;
    private boolean cyclic;
    private float lineSpacingMultiplier = 1.6f;
    private int centerColor = 0xFF2A2A2A;
    private int outColor = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private int xOffset;
    /** Scroll position: item index times item height. */
    private float offset;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((items.size() - 1) * itemHeight());
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setItems(List<String> items, int selected) {
        this.items = items;
        offset = Math.max(0, Math.min(items.size() - 1, selected)) * itemHeight();
        scroller.forceFinished(true);
        requestLayout();
        invalidate();
    }

    private int getCurrentItem() {
        if (items.isEmpty()) {
            return 0;
        }
        int index = Math.round(offset / itemHeight());
        return cyclic ? Math.floorMod(index, items.size()) : Math.max(0, Math.min(items.size() - 1, index));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label, boolean centerLabelOnly) {
        this.label = label == null ? "" : label;
        this.centerLabelOnly = centerLabelOnly;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextSize(float px) {
        // The size is used as pixels here; the library's WheelView multiplies the given size by
        // the display density.
        paint.setTextSize(px);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setColors(int centerColor, int outColor, int dividerColor) {
        this.centerColor = centerColor;
        this.outColor = outColor;
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    private float itemHeight() {
        return (paint.descent() - paint.ascent()) * Math.max(1f, lineSpacingMultiplier);
    }

    private float clampOffset(float value) {
        if (cyclic || items.isEmpty()) {
            return value;
        }
        return Math.max(0, Math.min((items.size() - 1) * itemHeight(), value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    private void settle() {
        float target = Math.round(offset / itemHeight()) * itemHeight();
        target = clampOffset(target);
        if (Math.abs(target - offset) >= 1) {
            scroller.startScroll(0, Math.round(offset), 0, Math.round(target - offset), 200);
            postInvalidateOnAnimation();
            return;
        }
        offset = target;
        invalidate();
        if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clampOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);

        int base = (int) Math.floor(offset / itemHeight);
        float textShift = -(paint.ascent() + paint.descent()) / 2;
        for (int i = base - VISIBLE_ITEMS / 2 - 1; i <= base + VISIBLE_ITEMS / 2 + 1; i++) {
            int index = cyclic ? Math.floorMod(i, items.size()) : i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            String text = items.get(index) + (center || !centerLabelOnly ? label : "");
            paint.setColor(center ? centerColor : outColor);
            canvas.drawText(text, getWidth() / 2f + (center ? 0 : xOffset), y + textShift, paint);
        }
    }
}
