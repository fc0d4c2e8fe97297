/*
 * Draws a one-pixel baseline across the vertical middle and a row of round-capped vertical strokes
 * centred on it, whose lengths come from the product of two sine waves driven by phase. A
 * self-reposting runnable is started on attach and removed on detach. While the view is shown, it
 * advances phase by 0.3 and invalidates every invalidateTime milliseconds, and onDraw recomputes
 * every stroke from the current phase.
 */
package com.vellevel.simulator.widget.uiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vellevel.simulator.R;

/**
 * Voice wave shown while recording: a baseline through the middle and evenly spaced vertical
 * strokes whose heights follow a travelling wave. While the view is shown it moves one step every
 * invalidateTime milliseconds.
 */
public class WaveView extends View {

    private int baselineColor = Color.WHITE;
    private int waveColor = Color.WHITE;
    /**
     * Frame delay in milliseconds for stepRunnable.
     */
    private int invalidateTime = 50;
    /**
     * Scale of the computed wave value; stroke length uses the value divided by it, so only the
     * ratio matters.
     */
    private float maxValue = 100;
    /**
     * Gap between strokes; together with the stroke width it sets the horizontal step.
     */
    private float space;
    private float waveStokeWidth;
    private Paint baselinePaint;
    private Paint wavePaint;
    /**
     * Phase of the wave in radians; it advances each frame so the wave travels to the left.
     */
    private double phase = 0;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixel defaults of a 4dp gap and a 2dp stroke, replaced by attributes when present.
        space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        waveStokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0);
            baselineColor = array.getColor(R.styleable.WaveView_baselineColor, baselineColor);
            waveColor = array.getColor(R.styleable.WaveView_waveColor, waveColor);
            invalidateTime = array.getInt(R.styleable.WaveView_invalidateTime, invalidateTime);
            maxValue = array.getFloat(R.styleable.WaveView_maxValue, maxValue);
            space = array.getDimension(R.styleable.WaveView_space, space);
            waveStokeWidth = array.getDimension(R.styleable.WaveView_waveStokeWidth, waveStokeWidth);
            array.recycle();
        }
        baselinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baselinePaint.setColor(baselineColor);
        baselinePaint.setStrokeWidth(1);
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(waveColor);
        wavePaint.setStrokeWidth(waveStokeWidth);
        // Round caps extend each stroke by half its width beyond both ends.
        wavePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop keeps reposting while the view is hidden but only moves and redraws when it
            // is shown.
            if (isShown()) {
                phase += 0.3;
                invalidate();
            }
            postDelayed(this, invalidateTime);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach from running two loops at once.
        removeCallbacks(stepRunnable);
        postDelayed(stepRunnable, invalidateTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so that no frames are scheduled after the view leaves the window.
        removeCallbacks(stepRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY, getWidth(), centerY, baselinePaint);
        float step = space + waveStokeWidth;
        // Number of whole steps that fit; a width of 300 with a 6px step gives 50 strokes.
        int count = (int) (getWidth() / step);
        for (int i = 0; i < count; i++) {
            // A value between 0 and maxValue, drawn as a share of half the height.
            double value = maxValue * (0.5 + 0.5 * Math.sin(i * 0.5 + phase)) * (0.5 + 0.5 * Math.sin(i * 0.13 - phase / 3));
            // Both sine factors lie between 0 and 1, so their product does too, and a stroke
            // reaches at most from the top to the bottom.
            float half = (float) (value / maxValue) * centerY;
            // Centre of slot i; with a 6px step, stroke 0 sits at x = 3.
            float x = i * step + step / 2;
            canvas.drawLine(x, centerY - half, x, centerY + half, wavePaint);
        }
    }
}
