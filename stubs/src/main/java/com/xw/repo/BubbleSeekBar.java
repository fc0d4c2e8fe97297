// Stand-in for BubbleSeekBar 3.x (com.xw.repo:bubbleseekbar), not served here: only the members this app calls.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar whose thumb shows the value in a bubble while it is dragged. The range is
 * 0..100 unless the layout gives bsb_min / bsb_max (bsb_progress sets the start value).
 */
public class BubbleSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private int trackColor = 0xFFD7D7D7;
    private int secondTrackColor = 0xFFFF4081;
    private int thumbColor = 0xFFFF4081;
    private boolean dragging;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("bsb_min".equals(name)) {
                    // This stub reads each attribute as a raw string by name, so only literal
                    // numbers parse and a resource reference throws, while the library reads them
                    // as styled attributes.
                    min = Float.parseFloat(attrs.getAttributeValue(i));
                } else if ("bsb_max".equals(name)) {
                    max = Float.parseFloat(attrs.getAttributeValue(i));
                } else if ("bsb_progress".equals(name)) {
                    progress = Float.parseFloat(attrs.getAttributeValue(i));
                }
            }
        }
        progress = clamp(progress);
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    private float getProgressFloat() {
        return progress;
    }

    /**
     * Moves the thumb and tells the listener of the change and of the final value.
     */
    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), getProgressFloat());
            listener.getProgressOnFinally(this, getProgress(), getProgressFloat());
        }
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        invalidate();
    }

    public void setSecondTrackColor(int secondTrackColor) {
        this.secondTrackColor = secondTrackColor;
        invalidate();
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        invalidate();
    }

    private float thumbRadius() {
        return (dragging ? 10 : 7) * density;
    }

    private float bubbleRadius() {
        return 16 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bubble is drawn inside this view, so the measured height reserves room for it, while
        // the library shows its bubble in a separate floating window above the bar.
        int wanted = (int) (bubbleRadius() * 2 + 10 * density * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + 10 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 10 * density;
    }

    private float thumbX() {
        float span = max - min;
        return left() + (span == 0 ? 0 : (progress - min) / span) * (right() - left());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - 10 * density;
        float x = thumbX();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setColor(trackColor);
        canvas.drawLine(x, y, right(), y, paint);
        paint.setStrokeWidth(3 * density);
        paint.setColor(secondTrackColor);
        canvas.drawLine(left(), y, x, y, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, y, thumbRadius(), paint);
        if (dragging) {
            float by = y - thumbRadius() - bubbleRadius();
            canvas.drawCircle(x, by, bubbleRadius(), paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(getProgress()), x, by - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(event.getX());
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    listener.getProgressOnFinally(this, getProgress(), getProgressFloat());
                }
                return true;
            default:
                return false;
        }
    }

    private void moveTo(float x) {
        float width = right() - left();
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - left()) / width));
        progress = min + fraction * (max - min);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), getProgressFloat());
        }
    }

    public interface OnProgressChangedListener {

        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }
}
