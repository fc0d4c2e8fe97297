// Stand-in for citypicker (com.liji.citypickerview), not served here: only the members this app calls.
package com.lljjcoder.citypickerview.widget;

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
 * One wheel column of the city picker: a given number of rows shows, the middle one is selected;
 * drags and flings settle on a whole row.
 */
class WheelView extends View {

    interface OnSelectedListener {
        void onSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private List<String> items = new ArrayList<>();
    private int visibleItems = 5;
    private int itemPadding;
    private boolean cyclic;
    private int textColor = 0xFF333333;
    /** Scroll position: row index times row height. */
    private float offset;
    private OnSelectedListener listener;

    WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((items.size() - 1) * rowHeight());
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    void setStyle(float textSizePx, int textColor, int visibleItems, int itemPadding, boolean cyclic) {
        paint.setTextSize(textSizePx);
        this.textColor = textColor;
        this.visibleItems = Math.max(1, visibleItems);
        this.itemPadding = itemPadding;
        this.cyclic = cyclic;
        requestLayout();
    }

    void setItems(List<String> items, int selected) {
        this.items = items;
        scroller.forceFinished(true);
        offset = Math.max(0, Math.min(items.size() - 1, selected)) * rowHeight();
        invalidate();
    }

    void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    int getSelected() {
        if (items.isEmpty()) {
            return 0;
        }
        int index = Math.round(offset / rowHeight());
        return cyclic ? Math.floorMod(index, items.size()) : Math.max(0, Math.min(items.size() - 1, index));
    }

    private float rowHeight() {
        return paint.descent() - paint.ascent() + itemPadding;
    }

    private float clamp(float value) {
        if (cyclic || items.isEmpty()) {
            return value;
        }
        return Math.max(0, Math.min((items.size() - 1) * rowHeight(), value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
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
        float target = clamp(Math.round(offset / rowHeight()) * rowHeight());
        if (Math.abs(target - offset) >= 1) {
            scroller.startScroll(0, Math.round(offset), 0, Math.round(target - offset), 200);
            postInvalidateOnAnimation();
            return;
        }
        offset = target;
        invalidate();
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(getSelected());
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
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
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        int base = (int) Math.floor(offset / row);
        float shift = -(paint.ascent() + paint.descent()) / 2;
        for (int i = base - visibleItems / 2 - 1; i <= base + visibleItems / 2 + 1; i++) {
            int index = cyclic ? Math.floorMod(i, items.size()) : i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * row - offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (row * (visibleItems / 2f + 0.5f)));
            paint.setColor(textColor);
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(items.get(index), getWidth() / 2f, y + shift, paint);
        }
        paint.setAlpha(255);
    }
}
