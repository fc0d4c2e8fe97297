// Stand-in for RangeSeekBar 3.x (com.github.Jay-Goo:RangeSeekBar), not served here: only the members this app calls.
package com.jaygoo.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The thumb of a RangeSeekBar and the indicator text drawn above it.
 */
public class SeekBar {

    private final RangeSeekBar rangeSeekBar;
    private String indicatorText;

    SeekBar(RangeSeekBar rangeSeekBar) {
        this.rangeSeekBar = rangeSeekBar;
    }

    /**
     * Text shown above the thumb in place of its value.
     */
    public void setIndicatorText(String text) {
        indicatorText = text;
        rangeSeekBar.invalidate();
    }

    void draw(Canvas canvas, Paint paint, float x, float y, float radius, float value) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFD7D7D7);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        String text = indicatorText != null ? indicatorText : String.valueOf((int) value);
        canvas.drawText(text, x, y - radius - paint.descent() - radius / 2, paint);
    }
}
