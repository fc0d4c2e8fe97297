/*
 * Shows firmware-upgrade progress as a ring inside a dialog that cannot be cancelled. The builder
 * collects colours and sizes. build() passes the builder to the private constructor, which creates
 * a RingView that reads those values once, and then seeds the starting progress. After that,
 * setProgress and updateProgress clamp the value, replace the centre text, redraw the ring and
 * show the dialog if it is hidden. RingView keeps progress and text as plain fields, and the
 * dialog writes them directly before each invalidate.
 */
package com.vellevel.simulator.gtble.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * 固件升级进度框：圆环进度和中间的文字。由 ProgressBarDialogBuilder 创建，
 * 第一次 setProgress/updateProgress 时显示
 */
public class ProgressBarDialog extends Dialog {

    private final RingView mRingView;

    private ProgressBarDialog(ProgressBarDialogBuilder builder) {
        super(builder.context);
        // Back and outside taps cannot dismiss the dialog; it stays until the caller dismisses it.
        setCancelable(false);
        mRingView = new RingView(builder);
        setContentView(mRingView);
        if (getWindow() != null) {
            // The window background is the builder's dialog colour, which is transparent by
            // default, so only the ring is visible unless a colour is set.
            getWindow().setBackgroundDrawable(new ColorDrawable(builder.dialogBackgroundColor));
        }
    }

    //progress 为 0-100；showText 为 false 时不显示文字
    public void setProgress(int progress, String text, boolean showText) {
        // Out-of-range values are pinned, so -5 becomes 0 and 130 becomes 100.
        mRingView.progress = Math.max(0, Math.min(100, progress));
        // When showText is false the old text is cleared, so the centre becomes empty instead of
        // keeping the last message.
        mRingView.text = showText ? text : "";
        mRingView.invalidate();
        // Only a call on a hidden dialog shows it; calls while it is showing just redraw.
        if (!isShowing()) {
            show();
        }
    }

    public void updateProgress(int progress, String text, boolean showText) {
        setProgress(progress, text, showText);
    }

    private static class RingView extends View {
        private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        /**
         * Side of the square view in pixels, fixed at 120 dp.
         */
        private final int size;
        private final float padding;
        private int progress;
        private String text = "";

        RingView(ProgressBarDialogBuilder builder) {
            super(builder.context);
            float density = builder.context.getResources().getDisplayMetrics().density;
            size = (int) (120 * density);
            // The builder's padding and its radius both move the ring inward from the view edge;
            // both are in dp.
            padding = (builder.padding + builder.radius) * density;
            trackPaint.setStyle(Paint.Style.STROKE);
            trackPaint.setStrokeWidth(builder.strokeWidth * density);
            trackPaint.setColor(builder.backgroundColor);
            // Copies style and stroke width from the track paint, so the track must be set up
            // first; only the cap and the colour differ.
            progressPaint.set(trackPaint);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setColor(builder.progressColor);
            fillPaint.setColor(builder.fillColor);
            textPaint.setColor(builder.textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // A text size of 0 or less falls back to 12 dp.
            textPaint.setTextSize((builder.textSize > 0 ? builder.textSize : 12) * density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the parent's constraints and always takes the fixed square size.
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Adding half the stroke width keeps the whole stroke inside the padding; with density
            // 2, a 2 dp stroke and no padding, the stroke is 4 px and the oval runs from 2 to 238
            // in a 240 px view.
            float inset = padding + trackPaint.getStrokeWidth() / 2;
            oval.set(inset, inset, size - inset, size - inset);
            canvas.drawOval(oval, fillPaint);
            canvas.drawArc(oval, 0, 360, false, trackPaint);
            // Starts at the top (-90°) and sweeps 3.6° per percent, so 25 draws a quarter turn
            // clockwise.
            canvas.drawArc(oval, -90, progress * 3.6f, false, progressPaint);
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyphs vertically.
            canvas.drawText(text, size / 2f, size / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    /**
     * 进度框的样式。两个调用页面各用一套名字：setStyle/setMode 为样式，setRadius/setCornerRadius
     * 为圆角，setBackgroundColor 为圆环底色，setDialogBackgroundColor 为对话框底色
     */
    public static class ProgressBarDialogBuilder {
        private final Context context;
        private int style;
        /**
         * Ring line width in dp; RingView multiplies it by density.
         */
        private float strokeWidth = 2f;
        private int progressColor = Color.WHITE;
        private int backgroundColor = Color.BLACK;
        private int dialogBackgroundColor = Color.TRANSPARENT;
        private int fillColor = Color.TRANSPARENT;
        private int textColor = Color.BLACK;
        /**
         * Both setRadius and setCornerRadius store their value here, and RingView adds it to the
         * padding as extra inset for the ring, in dp.
         */
        private float radius;
        private int padding;
        private int max = 100;
        private int textSize;
        private int gravity;
        private int lineColorStyle;
        private int fillColorStyle;
        /**
         * build() copies this into the ring; the dialog stays hidden until the first setProgress
         * or updateProgress.
         */
        private int initialProgress;

        public ProgressBarDialogBuilder(Context context) {
            this.context = context;
        }

        public ProgressBarDialogBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public ProgressBarDialogBuilder setMode(int mode) {
            return setStyle(mode);
        }

        public ProgressBarDialogBuilder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public ProgressBarDialogBuilder setProgressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public ProgressBarDialogBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public ProgressBarDialogBuilder setDialogBackgroundColor(int dialogBackgroundColor) {
            this.dialogBackgroundColor = dialogBackgroundColor;
            return this;
        }

        public ProgressBarDialogBuilder setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public ProgressBarDialogBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public ProgressBarDialogBuilder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public ProgressBarDialogBuilder setCornerRadius(float cornerRadius) {
            return setRadius(cornerRadius);
        }

        public ProgressBarDialogBuilder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public ProgressBarDialogBuilder setMax(int max) {
            this.max = max;
            return this;
        }

        public ProgressBarDialogBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public ProgressBarDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ProgressBarDialogBuilder setLineColorStyle(int lineColorStyle) {
            this.lineColorStyle = lineColorStyle;
            return this;
        }

        public ProgressBarDialogBuilder setFillColorStyle(int fillColorStyle) {
            this.fillColorStyle = fillColorStyle;
            return this;
        }

        public ProgressBarDialogBuilder setInitialProgress(int initialProgress) {
            this.initialProgress = initialProgress;
            return this;
        }

        public ProgressBarDialog build() {
            ProgressBarDialog dialog = new ProgressBarDialog(this);
            // Writes the ring field directly, without going through setProgress, so the dialog is
            // built hidden.
            dialog.mRingView.progress = initialProgress;
            return dialog;
        }
    }
}
